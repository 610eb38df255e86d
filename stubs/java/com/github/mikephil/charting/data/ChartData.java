/*
 * Stand-in for MPAndroidChart's ChartData (no registry here serves the library): the list of data
 * sets (mDataSets).
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ChartData {

    public List<IDataSet> mDataSets;

    public ChartData(IDataSet... sets) {
        mDataSets = new ArrayList<>(Arrays.asList(sets));
    }
}
