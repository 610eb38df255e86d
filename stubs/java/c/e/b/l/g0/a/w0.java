/*
 * Stand-in for a sign-in request: for an app, with the callback that takes the signed-in user.
 */
package c.e.b.l.g0.a;

import c.e.b.d_2;
import c.e.b.l.h0.c0;

import com.google.firebase.auth.FirebaseAuth;

public abstract class w0 {
    public d_2 app;
    public FirebaseAuth.c_2 callback;

    public void a(d_2 app) {
        this.app = app;
    }

    public void a(FirebaseAuth.c_2 callback) {
        this.callback = callback;
    }

    /**
     * Signs in on the service; gives the user.
     */
    abstract c0 signIn();
}
