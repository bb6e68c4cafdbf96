// A stand-in for MPAndroidChart (no registry here serves it): keeps what it is given, draws plain bars at most.
package com.github.mikephil.charting.data;

import java.util.List;

/** The bars of one series, with their label and colour. */
public class BarDataSet {
    private final List<BarEntry> values;
    private final String label;
    private int color = 0xFF8CEAFF;

    public BarDataSet(List<BarEntry> yVals, String label) {
        this.values = yVals;
        this.label = label;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public String getLabel() {
        return label;
    }

    public List<BarEntry> getValues() {
        return values;
    }

    public int getEntryCount() {
        return values.size();
    }

    public BarEntry getEntryForIndex(int index) {
        return values.get(index);
    }

    /** The first entry at exactly this x, or null. */
    public BarEntry getEntryForXValue(float x) {
        for (BarEntry entry : values) {
            if (entry.getX() == x) {
                return entry;
            }
        }
        return null;
    }
}
