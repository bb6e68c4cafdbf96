/*
 * No-op default for ConsentPromptView's manage-details button; invoke returns Unit and changes
 * nothing until the host installs its own callback.
 */
package consent;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class DefaultManageDetailsListener extends Lambda implements Function0 {
    public static final DefaultManageDetailsListener INSTANCE = new DefaultManageDetailsListener();

    DefaultManageDetailsListener() {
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
