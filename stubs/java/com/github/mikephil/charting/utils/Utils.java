/*
 * Stand-in for MPAndroidChart's Utils measuring helpers (no registry here serves the library).
 */
package com.github.mikephil.charting.utils;

import android.content.res.Resources;

public class Utils {

    /**
     * Density-independent pixels to pixels, by the screen's density.
     */
    public static float convertDpToPixel(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
