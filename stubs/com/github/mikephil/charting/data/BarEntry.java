// A stand-in for MPAndroidChart (no registry here serves it): keeps what it is given, draws plain bars at most.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.highlight.Range;

/** One bar: a single value, or a stack of values whose total is the entry's value. */
public class BarEntry extends Entry {
    private final float[] yVals;
    private final Range[] ranges;

    public BarEntry(float x, float y) {
        super(x, y);
        yVals = null;
        ranges = null;
    }

    /** A stacked bar: each stack segment runs from the sum of the ones below it. */
    public BarEntry(float x, float[] yVals) {
        super(x, sum(yVals));
        this.yVals = yVals;
        ranges = new Range[yVals.length];
        float bottom = 0f;
        for (int i = 0; i < yVals.length; i++) {
            // Negatives stack on the running sum here; the library stacks them below zero, apart
            // from positives.
            ranges[i] = new Range(bottom, bottom + yVals[i]);
            bottom += yVals[i];
        }
    }

    public boolean isStacked() {
        return yVals != null;
    }

    /** The segments of a stacked bar, bottom first; null for a single-valued bar. */
    public Range[] getRanges() {
        return ranges;
    }

    private static float sum(float[] values) {
        float total = 0f;
        for (float value : values) {
            total += value;
        }
        return total;
    }
}
