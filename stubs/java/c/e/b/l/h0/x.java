package c.e.b.l.h0;

/**
 * Stand-in for the result of a sign-in: the user.
 */
public class x {
    public final c0 user;

    public x(c0 user) {
        this.user = user;
    }
}
