/*
 * Stand-in for MPAndroidChart's data set interface (no registry here serves the library): a(...)
 * sets the formatter its values are written through.
 */
package c.d.a.a.h.b;

import c.d.a.a.f.c_2;

public interface d_2 {

    void a(c_2 formatter);
}
