/*
 * Lets WeightEditorDialog hand a new weight back to WeightItemView as a one-argument Function1;
 * invoke converts the value to double and calls onWeightUpdated on the stored receiver.
 */
package com.selvator.water.ui.settings.profile.weight;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class UpdateWeightReference extends FunctionReferenceImpl implements Function1 {
    UpdateWeightReference(Object receiver) {
        super(1, receiver, WeightItemView.class, "updateWeight", "updateWeight(D)V", 0);
    }

    public final void callUpdateWeight(double weight) {
        WeightItemView.onWeightUpdated((WeightItemView)this.receiver, weight);
    }

    @Override
    public Object invoke(Object value) {
        // Any Number is accepted and widened to double, so an Integer 70 arrives as 70.0; a
        // non-Number throws ClassCastException.
        callUpdateWeight(((Number)value).doubleValue());
        return Unit.INSTANCE;
    }
}
