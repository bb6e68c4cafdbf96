// A stand-in for MPAndroidChart (no registry here serves it): keeps what it is given, draws plain bars at most.
package com.github.mikephil.charting.components;

/** What every part of a chart (axis, legend, description) has: shown or not, text colour and size. */
public abstract class ComponentBase {
    private boolean enabled = true;
    private int textColor = 0xFF000000;
    private float textSize = 10f;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setTextColor(int color) {
        this.textColor = color;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextSize(float size) {
        // Kept as given; the library clamps it to 6–24 dp and stores pixels.
        this.textSize = size;
    }

    public float getTextSize() {
        return textSize;
    }
}
