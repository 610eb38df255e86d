/*
 * Writes a whole suggestion under suggestion/<id> in Firebase, replacing any record with that id.
 * The outcome of the write is reported through the caller's success and failure listeners.
 */
package com.zalvitec.kissmarrykillnext.executor.database.suggestion;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.FirebaseDatabase;

import com.zalvitec.kissmarrykillnext.model.Suggestion;

public class SendUserSuggestion {

    /**
     * Send user suggestion to database
     */
    public static void execute(Suggestion suggestion, OnSuccessListener<? super Void> successListener, OnFailureListener failureListener) {
        FirebaseDatabase.getInstance()
                .getReference()
                .child("suggestion")
                .child(suggestion.getId())
                .setValue(suggestion)
                .addOnSuccessListener(successListener)
                .addOnFailureListener(failureListener);
    }
}
