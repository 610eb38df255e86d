/*
 * Stand-in for MPAndroidChart's ComponentBase (no registry here serves the library): a part of the
 * chart (axis, description, legend); mEnabled is whether it is shown. The stand-in draws none of
 * them.
 */
package com.github.mikephil.charting.components;

public class ComponentBase {

    public boolean mEnabled = true;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }
}
