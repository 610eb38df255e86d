package com.zalvitec.kissmarrykillnext.view.chart;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;

/**
 * Formats whole numbers with grouping. Example: 12.6 becomes "13%".
 */
public class PercentFormatter extends ValueFormatter {

    public DecimalFormat mFormat;
    public PieChart pieChart;

    public PercentFormatter() {
        mFormat = new DecimalFormat("###,###,##0");
    }

    public PercentFormatter(PieChart pieChart) {
        this();
        this.pieChart = pieChart;
    }

    @Override
    public String getFormattedValue(float value) {
        return mFormat.format(value) + "%";
    }

    @Override
    public String getPieLabel(float value, PieEntry pieEntry) {
        // The "%" is added only when a pie chart is attached and its mUsePercentValues flag is set;
        // otherwise the number is shown alone.
        if (pieChart != null && pieChart.mUsePercentValues)
            return getFormattedValue(value);
        else
            return mFormat.format(value);
    }

}
