// A stand-in for MPAndroidChart (no registry here serves it): keeps what it is given, draws plain bars at most.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;

/** A bar chart: two y axes, its touch options, and plain bars drawn from its data. */
public class BarChart extends Chart<BarData> {
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private boolean scaleEnabled = true;
    private boolean highlightPerDragEnabled = true;
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setScaleEnabled(boolean enabled) {
        this.scaleEnabled = enabled;
    }

    public boolean isScaleEnabled() {
        return scaleEnabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        this.highlightPerDragEnabled = enabled;
    }

    public boolean isHighlightPerDragEnabled() {
        return highlightPerDragEnabled;
    }

    @Override
    protected Entry getEntry(float x, int dataSetIndex) {
        BarData data = getData();
        BarDataSet set = data == null ? null : data.getDataSetByIndex(dataSetIndex);
        return set == null ? null : set.getEntryForXValue(x);
    }

    /** Each entry gets one slot of the width, its bar scaled to the largest value. */
    @Override
    protected void onDraw(Canvas canvas) {
        // Only plain bars are drawn, with no axes, grid lines, labels, legend, description, values
        // or highlight, all of which the library draws.
        super.onDraw(canvas);
        BarData data = getData();
        if (data == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        for (BarDataSet set : data.getDataSets()) {
            int count = set.getEntryCount();
            float max = 0f;
            for (BarEntry entry : set.getValues()) {
                max = Math.max(max, entry.getY());
            }
            if (count == 0 || max <= 0f) {
                continue;
            }
            float slot = getWidth() / (float) count;
            float barWidth = slot * data.getBarWidth();
            barPaint.setColor(set.getColor());
            for (BarEntry entry : set.getValues()) {
                // x serves as a slot index, not an axis position: 4 entries across 400 px put x 1
                // at 150.
                float centre = (entry.getX() + 0.5f) * slot;
                float top = getHeight() - entry.getY() / max * getHeight();
                canvas.drawRect(centre - barWidth / 2, top, centre + barWidth / 2, getHeight(), barPaint);
            }
        }
    }
}
