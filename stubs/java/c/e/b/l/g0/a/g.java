/*
 * Stand-in for the sign-in service's api.
 */
package c.e.b.l.g0.a;

import c.e.a.a.l.j;
import c.e.b.l.h0.c0;
import c.e.b.l.h0.x;

public class g {
    /**
     * The task the request will complete.
     */
    public j<x> b(w0 request) {
        return new j<>();
    }

    /**
     * Runs the request: its callback takes the user, and task succeeds with it.
     */
    public j<x> a(j<x> task, w0 request) {
        c0 user = request.signIn();
        request.callback.a(user);
        task.setResult(new x(user));
        return task;
    }
}
