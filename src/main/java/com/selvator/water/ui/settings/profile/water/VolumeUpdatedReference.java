/*
 * Adapts DailyTargetItemView's volume update to a one-argument Function1 for DailyTargetDialog;
 * invoke passes the amount to onVolumeUpdated on the stored receiver.
 */
package com.selvator.water.ui.settings.profile.water;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class VolumeUpdatedReference extends FunctionReferenceImpl implements Function1 {
    VolumeUpdatedReference(Object receiver) {
        super(1, receiver, DailyTargetItemView.class, "volumeUpdated", "volumeUpdated(I)V", 0);
    }

    public final void callVolumeUpdated(int volume) {
        DailyTargetItemView.onVolumeUpdated((DailyTargetItemView)this.receiver, volume);
    }

    @Override
    public Object invoke(Object value) {
        // The argument must be a Number and is truncated to int, so 1999.9 arrives as 1999; any
        // other type throws ClassCastException.
        callVolumeUpdated(((Number)value).intValue());
        return Unit.INSTANCE;
    }
}
