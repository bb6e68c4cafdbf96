package app.units;

import jb.l_2;

import xa.m_2;

// No-op action run after saving until another one is set.
final class DefaultSaveAction extends l_2 implements ib.a_2 {
    /**
     * Single shared instance; it holds no state, so every dialog can reuse it.
     */
    public static final DefaultSaveAction INSTANCE = new DefaultSaveAction();


    public final void doNothing() {
    }

    @Override
    public Object a() {
        this.doNothing();
        return m_2.a;
    }

    DefaultSaveAction() {
        super(0);
    }
}
