/*
 * Default gender callback that accepts a Gender, does nothing and returns Unit.INSTANCE; each
 * GenderItemView holds this shared INSTANCE until a real listener is set.
 */
package com.selvator.water.ui.settings.profile.gender;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import model.Gender;

final class NoOpGenderListener extends Lambda implements Function1 {
    public static final NoOpGenderListener INSTANCE = new NoOpGenderListener();
    
    public final void onSelected(Gender it) {
    }

    @Override
    public Object invoke(Object value) {
        onSelected((Gender)value);
        return Unit.INSTANCE;
    }

    NoOpGenderListener() {
        // Arity 1, matching Function1.
        super(1);
    }
}
