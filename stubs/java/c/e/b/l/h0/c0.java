/*
 * Stand-in for the sign-in service's user.
 */
package c.e.b.l.h0;

import c.e.b.l.q;

public class c0 extends q {
    private final String uid;
    private final boolean anonymous;

    /**
     * True while the user has just been made.
     */
    public boolean l;

    public c0(String uid, boolean anonymous) {
        this.uid = uid;
        this.anonymous = anonymous;
    }

    @Override
    public boolean i() {
        return anonymous;
    }

    @Override
    public String getUid() {
        return uid;
    }
}
