/*
 * Stand-in for the signed-in user.
 */
package c.e.b.l;

public abstract class q {
    /**
     * True for an anonymous user.
     */
    public abstract boolean i();

    public abstract String getUid();
}
