// A stand-in for MPAndroidChart (no registry here serves it): keeps what it is given, draws plain bars at most.
package com.github.mikephil.charting.components;

/** The chart's description text. */
public class Description extends ComponentBase {
    private String text = "Description Label";

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
