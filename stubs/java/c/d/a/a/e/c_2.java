/*
 * Stand-in for MPAndroidChart's bar entry (no registry here serves the library): a position x and
 * the stacked values of one bar.
 */
package c.d.a.a.e;

public class c_2 {

    public float x;
    public float[] stack;

    public c_2(float x, float[] stack) {
        this.x = x;
        this.stack = stack;
    }
}
