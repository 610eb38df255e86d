/*
 * Stand-in for MPAndroidChart's bar data set (no registry here serves the library): the entries and
 * label, with the value text colours (d), the value text size in pixels (p), the bar colours (a)
 * and the value formatter.
 */
package c.d.a.a.e;

import android.graphics.Color;

import c.d.a.a.f.c_2;
import c.d.a.a.h.b.d_2;
import c.d.a.a.l.a_2;
import c.d.a.a.l.i;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class b_2 implements d_2 {

    public List<c.d.a.a.e.c_2> entries;
    public String label;
    public List<Integer> d = new ArrayList<>(Collections.singletonList(Color.BLACK));
    public float p = i.a(12f);
    public List<Integer> a = new ArrayList<>(Collections.singletonList(Color.GRAY));
    public c_2 formatter;

    public b_2(List<c.d.a.a.e.c_2> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    /**
     * Makes the given colour the only value text colour.
     */
    public void setValueTextColor(int color) {
        d.clear();
        d.add(color);
    }

    /**
     * The size is in dp; it is kept in pixels.
     */
    public void setValueTextSize(float size) {
        p = i.a(size);
    }

    public void setColors(int... colors) {
        a = a_2.a(colors);
    }

    @Override
    public void a(c_2 formatter) {
        this.formatter = formatter;
    }
}
