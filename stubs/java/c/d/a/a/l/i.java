/*
 * Stand-in for MPAndroidChart's measuring helpers (no registry here serves the library).
 */
package c.d.a.a.l;

import android.content.res.Resources;

public class i {

    /**
     * Density-independent pixels to pixels, by the screen's density.
     */
    public static float a(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
