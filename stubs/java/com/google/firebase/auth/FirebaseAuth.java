/*
 * Stand-in for the sign-in client (no registry here serves the library): anonymous sign-in always
 * succeeds, and the user it makes (a fresh id, kept in memory) stays signed in.
 */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseAuth {
    private static FirebaseAuth instance;

    private String uid;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) instance = new FirebaseAuth();
        return instance;
    }

    /**
     * The current user's id, or null when no one is signed in.
     */
    public String getUid() {
        return uid;
    }

    /**
     * Signs in a new anonymous user, or keeps the one already signed in.
     */
    public Task<AuthResult> signInAnonymously() {
        if (uid == null) uid = UUID.randomUUID().toString();
        return Tasks.forResult(new AuthResult());
    }
}
