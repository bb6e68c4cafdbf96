/*
 * No-op Kotlin Function0 used as DashboardView's default bell callback; invoke runs the empty
 * onBellClick and returns Unit.INSTANCE, and one shared INSTANCE is reused.
 */
package com.selvator.water.ui.home;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

final class DefaultBellClick extends Lambda implements Function0 {
      public static final DefaultBellClick INSTANCE=new DefaultBellClick();

    DefaultBellClick() {
        super(0);
    }

    @Override
   public Object invoke() {
        onBellClick();
        return Unit.INSTANCE;
    }

    public final void onBellClick() {
    }
}
