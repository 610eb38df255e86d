package c.e.b.l;

/**
 * Stand-in for the signed-in user.
 */
public abstract class q {
    /**
     * True for an anonymous user.
     */
    public abstract boolean i();

    public abstract String getUid();
}
