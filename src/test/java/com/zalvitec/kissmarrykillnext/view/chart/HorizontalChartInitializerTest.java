/*
 * Checks that HorizontalChartInitializer.setData with zero kill, kiss and marry counts gives three
 * zero shares, not a 0/0 result. The test reads the stack of the first entry of the chart's first
 * data set.
 */
package com.zalvitec.kissmarrykillnext.view.chart;

import static org.junit.Assert.assertArrayEquals;

import android.content.Context;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.data.BarDataSet;
import com.zalvitec.kissmarrykillnext.AppTestCase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class HorizontalChartInitializerTest extends AppTestCase {

    @Test
    public void noAnswersGiveZeroShares() {
        Context context = RuntimeEnvironment.getApplication();
        HorizontalBarChart chart = new HorizontalBarChart(context, null);
        HorizontalChartInitializer.setData(context, chart, 0L, 0L, 0L);
        // A delta of 0 requires exact zeros.
        assertArrayEquals(new float[]{0, 0, 0}, ((BarDataSet) chart.mData.mDataSets.get(0)).entries.get(0).stack, 0);
    }
}
