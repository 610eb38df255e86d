/*
 * Stand-in for the result of a sign-in: the user.
 */
package c.e.b.l.h0;

public class x {
    public final c0 user;

    public x(c0 user) {
        this.user = user;
    }
}
