package com.zalvitec.kissmarrykillnext.executor.database.suggestion;

import com.google.firebase.database.FirebaseDatabase;

import com.zalvitec.kissmarrykillnext.model.Suggestion;

public class DeleteUserSuggestion {

    /**
     * Delete from the database child by the object [suggestion]
     */
    public static void execute(Suggestion suggestion) {
        // Uses the same "suggestion"/id key as SendUserSuggestion; writing null deletes the child.
        FirebaseDatabase.getInstance()
                .getReference()
                .child("suggestion")
                .child(suggestion.getId())
                .setValue(null);
    }
}
