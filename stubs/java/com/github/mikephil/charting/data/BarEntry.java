/*
 * Stand-in for MPAndroidChart's BarEntry (no registry here serves the library): a position x and
 * the stacked values of one bar.
 */
package com.github.mikephil.charting.data;

public class BarEntry {

    public float x;
    public float[] stack;

    public BarEntry(float x, float[] stack) {
        this.x = x;
        this.stack = stack;
    }
}
