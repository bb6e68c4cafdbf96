/*
 * Default weight callback that takes no argument, does nothing and returns Unit.INSTANCE; each
 * WeightItemView holds this shared INSTANCE until a real listener is set.
 */
package com.selvator.water.ui.settings.profile.weight;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NoOpWeightListener extends Lambda implements Function0 {
    public static final NoOpWeightListener INSTANCE = new NoOpWeightListener();
    
    public final void doNothing() {
    }

    @Override
    public Object invoke() {
        doNothing();
        return Unit.INSTANCE;
    }

    NoOpWeightListener() {
        // Arity 0, matching Function0.
        super(0);
    }
}
