/*
 * Stand-in for MPAndroidChart's value formatter base class (no registry here serves the library):
 * turns a value into its label.
 */
package c.d.a.a.f;

import c.d.a.a.e.n;

public class c_2 {

    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }

    public String getPieLabel(float value, n pieEntry) {
        return getFormattedValue(value);
    }
}
