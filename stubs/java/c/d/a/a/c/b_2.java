/*
 * Stand-in for MPAndroidChart's view-port job (no registry here serves the library): posted to the
 * chart, it sets the chart's view-port offsets.
 */
package c.d.a.a.c;

import com.github.mikephil.charting.charts.HorizontalBarChart;

public class b_2 implements Runnable {

    public final HorizontalBarChart chart;
    public final float left, top, right, bottom;

    public b_2(HorizontalBarChart chart, float left, float top, float right, float bottom) {
        this.chart = chart;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void run() {
        chart.setViewPortOffsets(left, top, right, bottom);
    }
}
