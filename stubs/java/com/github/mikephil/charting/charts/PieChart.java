/*
 * Stand-in for MPAndroidChart's PieChart (no registry here serves the library): only its flag
 * mUsePercentValues (values are shown as percents) is read by the app, and nothing here draws a pie.
 */
package com.github.mikephil.charting.charts;

public class PieChart {

    public boolean mUsePercentValues;
}
