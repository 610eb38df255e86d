/*
 * Stand-in for MPAndroidChart's bar data (no registry here serves the library): chart data made of
 * bar data sets.
 */
package c.d.a.a.e;

public class a_2 extends i {

    public a_2(b_2... sets) {
        super(sets);
    }
}
