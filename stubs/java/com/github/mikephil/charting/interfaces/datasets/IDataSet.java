/*
 * Stand-in for MPAndroidChart's IDataSet interface (no registry here serves the library):
 * setValueFormatter sets the formatter its values are written through.
 */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.formatter.ValueFormatter;

public interface IDataSet {

    void setValueFormatter(ValueFormatter formatter);
}
