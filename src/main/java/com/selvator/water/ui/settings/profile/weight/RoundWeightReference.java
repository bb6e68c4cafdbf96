/*
 * Lets WeightUnitsDialog call back into WeightItemView as a Function0 once its unit choice is
 * saved; invoke casts the receiver and calls onUnitsChanged, which rounds the stored weight.
 */
package com.selvator.water.ui.settings.profile.weight;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class RoundWeightReference extends FunctionReferenceImpl implements Function0 {
    RoundWeightReference(Object receiver) {
        // Of these arguments, invoke uses only the receiver, which must be a WeightItemView.
        super(0, receiver, WeightItemView.class, "roundWeightOnUnitsChange", "roundWeightOnUnitsChange()V", 0);
    }

    public final void callRoundWeight() {
        WeightItemView.onUnitsChanged((WeightItemView)this.receiver);
    }

    @Override
    public Object invoke() {
        callRoundWeight();
        return Unit.INSTANCE;
    }
}
