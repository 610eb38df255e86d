/*
 * Stand-in for MPAndroidChart's horizontal bar chart (no registry here serves the library). It
 * keeps the data it is given and draws each stacked entry as one bar across the width, each stack
 * value as its share of the bar, in the data set's colours, with the values written through the
 * data set's formatter. Only the members the app calls are here.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

public class HorizontalBarChart extends View {

    /**
     * The data drawn; null draws the no-data text.
     */
    public ChartData mData;
    /**
     * Set by setViewPortOffsets; the stand-in draws the same either way.
     */
    public boolean mCustomViewPortEnabled;

    public ComponentBase xAxis = new ComponentBase();
    public ComponentBase axisLeft = new ComponentBase();
    public ComponentBase axisRight = new ComponentBase();
    public ComponentBase description = new ComponentBase();
    public ComponentBase legend = new ComponentBase();

    /**
     * Kept as set: values are always drawn inside the bar, and the stand-in handles no touches.
     */
    public boolean drawValueAboveBar = true;
    public boolean touchEnabled = true;
    public String noDataText = "No chart data";

    public float minOffset;
    public float extraLeftOffset, extraTopOffset, extraRightOffset, extraBottomOffset;
    /**
     * Left, top, right and bottom insets set through setViewPortOffsets; null until then, when the
     * min and extra offsets are used.
     */
    public float[] viewPortOffsets;

    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public HorizontalBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawValueAboveBar(boolean enabled) {
        drawValueAboveBar = enabled;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public ComponentBase getXAxis() {
        return xAxis;
    }

    public ComponentBase getAxisLeft() {
        return axisLeft;
    }

    public ComponentBase getAxisRight() {
        return axisRight;
    }

    public ComponentBase getDescription() {
        return description;
    }

    public ComponentBase getLegend() {
        return legend;
    }

    public void setMinOffset(float offset) {
        minOffset = offset;
    }

    public void setExtraLeftOffset(float offset) {
        extraLeftOffset = offset;
    }

    public void setExtraTopOffset(float offset) {
        extraTopOffset = offset;
    }

    public void setExtraRightOffset(float offset) {
        extraRightOffset = offset;
    }

    public void setExtraBottomOffset(float offset) {
        extraBottomOffset = offset;
    }

    /**
     * Marks the view port as custom and posts the offsets: View.post runs them on the UI thread
     * after the current pass, not inline.
     */
    public void setViewPortOffsets(final float left, final float top, final float right, final float bottom) {
        mCustomViewPortEnabled = true;
        post(() -> {
            viewPortOffsets = new float[]{left, top, right, bottom};
            invalidate();
        });
    }

    public void setData(ChartData data) {
        mData = data;
        invalidate();
    }

    /**
     * Drops the data, so the no-data text is drawn. The library also resets its computed offsets,
     * highlights and last touch highlight, none of which the stand-in keeps.
     */
    public void clear() {
        mData = null;
        invalidate();
    }

    /**
     * One row per entry, the rows sharing the height. Values are written in the middle of their
     * segment (the app turns "above the bar" off); empty segments get no value.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) {
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        float[] o = viewPortOffsets != null ? viewPortOffsets : new float[]{minOffset + extraLeftOffset,
                minOffset + extraTopOffset, minOffset + extraRightOffset, minOffset + extraBottomOffset};
        float width = getWidth() - o[0] - o[2];
        float height = getHeight() - o[1] - o[3];
        for (IDataSet set : mData.mDataSets) {
            BarDataSet barSet = (BarDataSet) set;
            int rows = barSet.entries.size();
            for (int r = 0; r < rows; r++) {
                BarEntry entry = barSet.entries.get(r);
                float top = o[1] + height * r / rows;
                float bottom = top + height / rows;
                float sum = 0;
                for (float v : entry.stack) sum += v;
                float x = o[0];
                for (int k = 0; k < entry.stack.length; k++) {
                    float w = sum == 0 ? 0 : width * entry.stack[k] / sum;
                    paint.setColor(barSet.mColors.get(k % barSet.mColors.size()));
                    canvas.drawRect(x, top, x + w, bottom, paint);
                    if (barSet.formatter != null && w > 0) {
                        paint.setColor(barSet.mValueColors.get(k % barSet.mValueColors.size()));
                        paint.setTextSize(barSet.mValueTextSize);
                        paint.setTextAlign(Paint.Align.CENTER);
                        float textY = (top + bottom) / 2 - (paint.descent() + paint.ascent()) / 2;
                        canvas.drawText(barSet.formatter.getFormattedValue(entry.stack[k]), x + w / 2, textY, paint);
                    }
                    x += w;
                }
            }
        }
    }
}
