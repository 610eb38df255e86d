/*
 * Stand-in for the remote config's value lookup: the stores it reads, active values first.
 */
package c.e.b.u.m;

public class l {
    public final e a;
    public final e b;

    public l(e active, e defaults) {
        a = active;
        b = defaults;
    }
}
