/*
 * Adapts formatMarkerValue of the chart passed in into a one-argument Kotlin function that turns a
 * bar value into volume text.
 */
package com.selvator.water.ui.statistics;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;

// Reference to WaterIntakeChart.formatMarkerValue, used by the chart's marker.
final class MarkerValueFormatter extends FunctionReference implements Function1 {
    MarkerValueFormatter(Object obj) {
        super(1, obj, WaterIntakeChart.class, "formatMarkerValue", "formatMarkerValue(F)Ljava/lang/String;", 0);
    }

    @Override
    public Object invoke(Object obj) {
        // The generic entry unboxes any Number to float before delegating.
        return invoke(((Number) obj).floatValue());
    }

    public final String invoke(float f) {
        String value;
        value = ((WaterIntakeChart) this.receiver).formatMarkerValue(f);
        return value;
    }
}
