/*
 * Stand-in for MPAndroidChart's ColorTemplate colour helpers (no registry here serves the library).
 */
package com.github.mikephil.charting.utils;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class ColorTemplate {

    /**
     * Parses "#RRGGBB" or "#AARRGGBB".
     */
    public static int rgb(String color) {
        return Color.parseColor(color);
    }

    public static List<Integer> createColors(int[] colors) {
        List<Integer> list = new ArrayList<>();
        for (int color : colors) list.add(color);
        return list;
    }
}
