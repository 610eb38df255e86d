/*
 * Stand-in for MPAndroidChart's PieEntry (no registry here serves the library): named only as a
 * parameter of the value formatter, so it holds nothing.
 */
package com.github.mikephil.charting.data;

public class PieEntry {
}
