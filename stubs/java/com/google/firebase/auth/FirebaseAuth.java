/*
 * Stand-in for the sign-in client: the current user (kept in memory) and the api that signs in.
 */
package com.google.firebase.auth;

import c.e.b.d_2;
import c.e.b.l.g0.a.g;
import c.e.b.l.h0.c0;
import c.e.b.l.q;

public class FirebaseAuth {
    private static FirebaseAuth instance;

    public q f_3;
    public final g e = new g();
    public final d_2 a_5 = d_2.f();
    /**
     * The tenant id; there is none here.
     */
    public String h;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) instance = new FirebaseAuth();
        return instance;
    }

    /**
     * The current user's id, or null when no one is signed in.
     */
    public String a() {
        return f_3 == null ? null : f_3.getUid();
    }

    /**
     * Takes the user a sign-in gives as the current user.
     */
    public class c_2 {
        public void a(c0 user) {
            f_3 = user;
        }
    }
}
