package c.e.b.u.m;

/**
 * Stand-in for the remote config's value lookup: the stores it reads, active values first.
 */
public class l {
    public final e a;
    public final e b;

    public l(e active, e defaults) {
        a = active;
        b = defaults;
    }
}
