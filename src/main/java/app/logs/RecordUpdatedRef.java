package app.logs;

import ib.Function0;

import jb.FunctionReferenceImpl;

import xa.Unit;

/**
 * Editor save callback. It forwards to the adapter, which dispatches water_intake_updated. The
 * receiver must be a LogsAdapter.
 */
final class RecordUpdatedRef extends FunctionReferenceImpl implements Function0 {
    RecordUpdatedRef(Object receiver) {
        super(0, receiver, LogsAdapter.class, "onRecordUpdated", "onRecordUpdated()V", 0);
    }

    @Override
    public Object a() {
        invoke();
        return Unit.a;
    }

    public final void invoke() {
        LogsAdapter.handleRecordUpdated((LogsAdapter) this.o);
    }
}
