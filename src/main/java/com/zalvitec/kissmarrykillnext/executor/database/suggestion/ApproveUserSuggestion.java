/*
 * Marks one suggestion record as approved in the Firebase Realtime Database. It reads the record's
 * approved child once, then writes true to that same child. The write happens inside the
 * single-value callback, so it only runs after the read returns.
 */
package com.zalvitec.kissmarrykillnext.executor.database.suggestion;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import com.zalvitec.kissmarrykillnext.model.Suggestion;

public class ApproveUserSuggestion {

    /**
     * Set flag "approved" in the database for object [suggestion]
     */
    public static void execute(Suggestion suggestion) {
        DatabaseReference reference = FirebaseDatabase.getInstance()
                .getReference()
                .child("suggestion")
                .child(suggestion.getId())
                .child("approved");

        reference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                Boolean approved = (Boolean) snapshot.getValue();
                // A missing approved child reads as null, so a record without that field is left
                // unchanged and the field is not created.
                if (approved == null) {
                    return;
                }

                // set flag
                reference.setValue(true);
            }

            @Override
            public void onCancelled(DatabaseError error) {
                // do nothing
            }
        });
    }
}
