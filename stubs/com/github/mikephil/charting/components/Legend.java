// A stand-in for MPAndroidChart (no registry here serves it): keeps what it is given, draws plain bars at most.
package com.github.mikephil.charting.components;

/** The chart's legend; the stand-in keeps only whether it is shown. */
public class Legend extends ComponentBase {
}
