package app.units;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

// No-op action run after saving until another one is set.
final class DefaultSaveAction extends Lambda implements kotlin.jvm.functions.Function0 {
    /**
     * Single shared instance; it holds no state, so every dialog can reuse it.
     */
    public static final DefaultSaveAction INSTANCE = new DefaultSaveAction();


    public final void doNothing() {
    }

    @Override
    public Object invoke() {
        this.doNothing();
        return Unit.INSTANCE;
    }

    DefaultSaveAction() {
        super(0);
    }
}
