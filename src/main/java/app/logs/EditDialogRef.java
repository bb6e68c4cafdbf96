package app.logs;

import app.model.WaterIntake;

import ib.Function1;

import jb.FunctionReferenceImpl;
import jb.Intrinsics;

import xa.Unit;

/**
 * Lets a row click reach LogsAdapter's private openEditDialog via handleEdit. The receiver must be
 * a LogsAdapter.
 */
final class EditDialogRef extends FunctionReferenceImpl implements Function1 {
    EditDialogRef(Object receiver) {
        super(1, receiver, LogsAdapter.class, "openEditDialog", "openEditDialog(Lcom/example/water/db/model/WaterIntake;)V", 0);
    }

    @Override
    public Object d(Object argument) {
        invoke((WaterIntake) argument);
        return Unit.a;
    }

    public final void invoke(WaterIntake p0) {
        Intrinsics.d(p0, "p0");
        LogsAdapter.handleEdit((LogsAdapter) this.o, p0);
    }
}
