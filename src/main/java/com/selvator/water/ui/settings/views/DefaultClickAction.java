/*
 * Supplies a stateless Function0 singleton so SettingsArrowView starts with a non-null click
 * callback.
 */
package com.selvator.water.ui.settings.views;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Default click handler of SettingsArrowView; does nothing.
final class DefaultClickAction extends Lambda<Unit> implements Function0<Unit> {
    /**
     * The lambda keeps no state, so this one shared object serves every view.
     */
    public static final DefaultClickAction instance = new DefaultClickAction();

    DefaultClickAction() {
        super(0);
    }

    @Override
    public Unit invoke() {
        doNothing();
        return Unit.INSTANCE;
    }

    public final void doNothing() {
    }
}
