/*
 * Adapts DailyTargetItemView's unit-change handling to a Function0 for VolumeUnitsDialog; invoke
 * casts the stored receiver back to DailyTargetItemView, calls onUnitsChanged and returns
 * Unit.INSTANCE.
 */
package com.selvator.water.ui.settings.profile.water;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class UpdateUnitReference extends FunctionReferenceImpl implements Function0 {
    UpdateUnitReference(Object receiver) {
        // Of these arguments, invoke uses only the receiver, which must be a DailyTargetItemView.
        super(0, receiver, DailyTargetItemView.class, "updateUnit", "updateUnit()V", 0);
    }

    public final void callUpdateUnit() {
        DailyTargetItemView.onUnitsChanged((DailyTargetItemView)this.receiver);
    }

    @Override
    public Object invoke() {
        callUpdateUnit();
        return Unit.INSTANCE;
    }
}
