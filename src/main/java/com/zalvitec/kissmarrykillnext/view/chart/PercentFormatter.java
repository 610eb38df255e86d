package com.zalvitec.kissmarrykillnext.view.chart;

import c.d.a.a.c.e_2;
import c.d.a.a.e.n;
import c.d.a.a.f.c_2;

import java.text.DecimalFormat;

/**
 * Formats whole numbers with grouping. Example: 12.6 becomes "13%".
 */
public class PercentFormatter extends c_2 {

    public DecimalFormat mFormat;
    public e_2 pieChart;

    public PercentFormatter() {
        mFormat = new DecimalFormat("###,###,##0");
    }

    public PercentFormatter(e_2 pieChart) {
        this();
        this.pieChart = pieChart;
    }

    @Override
    public String getFormattedValue(float value) {
        return mFormat.format(value) + "%";
    }

    @Override
    public String getPieLabel(float value, n pieEntry) {
        // The "%" is added only when a pie chart is attached and its R flag is set; otherwise the
        // number is shown alone.
        if (pieChart != null && pieChart.R)
            return getFormattedValue(value);
        else
            return mFormat.format(value);
    }

}
