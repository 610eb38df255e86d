/*
 * Stand-in for MPAndroidChart's BarData (no registry here serves the library): chart data made of
 * bar data sets.
 */
package com.github.mikephil.charting.data;

public class BarData extends ChartData {

    public BarData(BarDataSet... sets) {
        super(sets);
    }
}
