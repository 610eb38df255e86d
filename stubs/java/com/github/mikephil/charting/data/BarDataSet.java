/*
 * Stand-in for MPAndroidChart's BarDataSet (no registry here serves the library): the entries and
 * label, with the value text colours (mValueColors), the value text size in pixels
 * (mValueTextSize), the bar colours (mColors) and the value formatter.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BarDataSet implements IDataSet {

    public List<BarEntry> entries;
    public String label;
    public List<Integer> mValueColors = new ArrayList<>(Collections.singletonList(Color.BLACK));
    public float mValueTextSize = Utils.convertDpToPixel(12f);
    public List<Integer> mColors = new ArrayList<>(Collections.singletonList(Color.GRAY));
    public ValueFormatter formatter;

    public BarDataSet(List<BarEntry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    /**
     * Makes the given colour the only value text colour.
     */
    public void setValueTextColor(int color) {
        mValueColors.clear();
        mValueColors.add(color);
    }

    /**
     * The size is in dp; it is kept in pixels.
     */
    public void setValueTextSize(float size) {
        mValueTextSize = Utils.convertDpToPixel(size);
    }

    public void setColors(int... colors) {
        mColors = ColorTemplate.createColors(colors);
    }

    @Override
    public void setValueFormatter(ValueFormatter formatter) {
        this.formatter = formatter;
    }
}
