/*
 * Stand-in for MPAndroidChart's chart data (no registry here serves the library): the list of data
 * sets (i_2).
 */
package c.d.a.a.e;

import c.d.a.a.h.b.d_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class i {

    public List<d_2> i_2;

    public i(d_2... sets) {
        i_2 = new ArrayList<>(Arrays.asList(sets));
    }
}
