/*
 * Default units callback that takes no argument, does nothing and returns Unit.INSTANCE; each
 * DailyTargetItemView holds this shared INSTANCE until a real listener is set.
 */
package com.selvator.water.ui.settings.profile.water;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NoOpUnitsListener extends Lambda implements Function0 {
    public static final NoOpUnitsListener INSTANCE = new NoOpUnitsListener();
    
    public final void doNothing() {
    }

    @Override
    public Object invoke() {
        doNothing();
        return Unit.INSTANCE;
    }

    NoOpUnitsListener() {
        // Arity 0, matching Function0.
        super(0);
    }
}
