/*
 * Sets up an MPAndroidChart horizontal bar chart and fills it with three point counts, drawn as a
 * single stacked bar of percentages. init shows the view, turns off touch, axes, description and
 * legend, and zeroes every offset, so the bar fills the whole view. setData turns the counts into
 * shares of their sum and builds one stacked entry. It colours the segments with getColors and
 * labels them through PercentFormatter. hide clears the data. setData and hide leave init's
 * styling alone and only swap the data and redraw.
 */
package com.zalvitec.kissmarrykillnext.view.chart;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.zalvitec.kissmarrykillnext.R;

import java.util.ArrayList;
import java.util.List;

public class HorizontalChartInitializer {

    public static void init(final HorizontalBarChart horizontalBarChart) {
        horizontalBarChart.setVisibility(View.VISIBLE);

        horizontalBarChart.setDrawValueAboveBar(false);
        horizontalBarChart.setNoDataText("");
        horizontalBarChart.setTouchEnabled(false);

        horizontalBarChart.getXAxis().setEnabled(false);
        horizontalBarChart.getAxisLeft().setEnabled(false);
        horizontalBarChart.getAxisRight().setEnabled(false);
        horizontalBarChart.getDescription().setEnabled(false);
        horizontalBarChart.getLegend().setEnabled(false);

        horizontalBarChart.setMinOffset(0);
        horizontalBarChart.offsetLeftAndRight(0);
        horizontalBarChart.offsetTopAndBottom(0);

        horizontalBarChart.setExtraLeftOffset(0);
        horizontalBarChart.setExtraTopOffset(0);
        horizontalBarChart.setExtraRightOffset(0);
        horizontalBarChart.setExtraBottomOffset(0);

        // setViewPortOffsets posts the offsets: View.post runs them on the UI thread after the
        // current pass, not inline.
        horizontalBarChart.setViewPortOffsets(0.0f, 0.0f, 0.0f, 0.0f);
        horizontalBarChart.invalidate();
    }

    /**
     * The Long counts are unboxed for the sum, so a null count throws NullPointerException. A zero
     * sum is replaced by 1 so the division stays finite: all zeros give three 0% segments. Counts
     * 3, 1, 0 give a sum of 4 and segments of 75, 25 and 0.
     */
    public static void setData(Context context, HorizontalBarChart horizontalBarChart, Long queenPoint, Long kingPoint, Long jackPoint) {
        Long sum = (queenPoint + kingPoint + jackPoint);
        sum = sum == 0 ? 1 : sum;

        List<BarEntry> valueSet1 = new ArrayList<>();
        float[] float_types = {
                toPercent(queenPoint, sum),
                toPercent(kingPoint, sum),
                toPercent(jackPoint, sum)};
        // A single entry at x = 0 with a float array makes one stacked bar. The segment order
        // (queen, king, jack) lines up with getColors' order (skull, kiss, ring).
        valueSet1.add(new BarEntry(0, float_types));

        BarDataSet barDataSet;
        barDataSet = new BarDataSet(valueSet1, "Label");
        String hexColor1 = "#FFFFFF";
        // value text colour
        barDataSet.setValueTextColor(ColorTemplate.rgb(hexColor1));
        // value text size
        barDataSet.setValueTextSize(13f);
        // bar colours
        barDataSet.setColors(getColors(context));

        ChartData barData = new BarData(barDataSet);

        PercentFormatter percentFormatter = new PercentFormatter();
        // Every data set gets the formatter, so each segment prints as a whole number with "%".
        // For example, 66.67 shows as "67%".
        for (Object set : barData.mDataSets) ((IDataSet) set).setValueFormatter(percentFormatter);

        horizontalBarChart.setData(barData);

        horizontalBarChart.invalidate();
    }

    /**
     * Plain float arithmetic, with Long arguments widened to float. The caller has to keep sum
     * above zero: setData does this by swapping 0 for 1.
     */
    public static float toPercent(float val, float sum) {
        return (val / sum) * 100;
    }

    /**
     * Resolves the three resource colours and rebuilds each one from its hex string through
     * ColorTemplate.rgb. The array order is the stacked segment order used by setData.
     */
    public static int[] getColors(Context context) {
        int skullColor = ContextCompat.getColor(context, R.color.colorSkull);
        int kissColor = ContextCompat.getColor(context, R.color.colorKiss);
        int ringColor = ContextCompat.getColor(context, R.color.colorRing);

        return new int[]{ColorTemplate.rgb("#" + Integer.toHexString(skullColor)), ColorTemplate.rgb("#" + Integer.toHexString(kissColor)), ColorTemplate.rgb("#" + Integer.toHexString(ringColor))};
    }

    /**
     * Because init sets the no-data text to "", the cleared chart draws as a blank area.
     */
    public static void hide(HorizontalBarChart horizontalBarChart) {
        horizontalBarChart.clear();
        horizontalBarChart.invalidate();
    }

}
