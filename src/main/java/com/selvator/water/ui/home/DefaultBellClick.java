package com.selvator.water.ui.home;

import ib.a_2;

import jb.l_2;

import xa.m_2;

final class DefaultBellClick extends l_2 implements a_2 {
      /**
       * Shared no-op default for DashboardView.onBellClicked.
       */
      public static final DefaultBellClick INSTANCE=new DefaultBellClick();

    DefaultBellClick() {
        super(0);
    }

    @Override
   public Object a() {
        onBellClick();
        return m_2.a;
    }

    /**
     * Deliberately empty.
     */
    public final void onBellClick() {
    }
}
