package com.zalvitec.kissmarrykillnext.executor.database.suggestion;

import c.e.a.a.l.OnFailureListener;
import c.e.a.a.l.OnSuccessListener;
import com.google.firebase.database.FirebaseDatabase;

import com.zalvitec.kissmarrykillnext.model.Suggestion;

public class SendUserSuggestion {

    /**
     * Send user suggestion to database
     */
    public static void execute(Suggestion suggestion, OnSuccessListener<? super Void> successListener, OnFailureListener failureListener) {
        // Keyed by suggestion id, the same path Approve, Vote and Delete use; the listeners are
        // passed on, not called here.
        FirebaseDatabase.getInstance()
                .getReference()
                .child("suggestion")
                .child(suggestion.getId())
                .setValue(suggestion)
                .a(successListener)
                .a(failureListener);
    }
}
