/*
 * First confirm callback of ConsentView, run after valid choices are saved; it does nothing and
 * returns Unit until replaced.
 */
package consent;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class DefaultConfirmListener extends Lambda implements Function0 {
    public static final DefaultConfirmListener INSTANCE = new DefaultConfirmListener();

    DefaultConfirmListener() {
        super(0);
    }

    @Override
    public Object invoke() {
        doNothing();
        return Unit.INSTANCE;
    }

    public final void doNothing() {
    }
}
