/*
 * Wraps a LogsAdapter as a one-argument Kotlin function. Invoking it with a WaterIntake opens that
 * adapter's edit dialog through handleEdit.
 */
package app.logs;

import model.WaterIntake;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

final class EditDialogRef extends FunctionReferenceImpl implements Function1 {
    EditDialogRef(Object receiver) {
        super(1, receiver, LogsAdapter.class, "openEditDialog", "openEditDialog(Lmodel/WaterIntake;)V", 0);
    }

    @Override
    public Object invoke(Object argument) {
        invoke((WaterIntake) argument);
        return Unit.INSTANCE;
    }

    public final void invoke(WaterIntake p0) {
        // A null record throws here, before the adapter is reached.
        Intrinsics.checkNotNullParameter(p0, "p0");
        LogsAdapter.handleEdit((LogsAdapter) this.receiver, p0);
    }
}
