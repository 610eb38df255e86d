/*
 * Stand-in for MPAndroidChart's colour helpers (no registry here serves the library).
 */
package c.d.a.a.l;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class a_2 {

    /**
     * Parses "#RRGGBB" or "#AARRGGBB".
     */
    public static int a(String color) {
        return Color.parseColor(color);
    }

    public static List<Integer> a(int[] colors) {
        List<Integer> list = new ArrayList<>();
        for (int color : colors) list.add(color);
        return list;
    }
}
