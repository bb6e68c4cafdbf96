package app.logs;

import ib.Function0;

import jb.FunctionReferenceImpl;

import xa.Unit;

/**
 * Editor dismiss callback. It forwards to onRecordRemoved, which dispatches water_intake_updated.
 * The receiver must be a LogsAdapter.
 */
final class RecordRemovedRef extends FunctionReferenceImpl implements Function0 {
    RecordRemovedRef(Object receiver) {
        super(0, receiver, LogsAdapter.class, "onRecordRemoved", "onRecordRemoved()V", 0);
    }

    @Override
    public Object a() {
        invoke();
        return Unit.a;
    }

    public final void invoke() {
        LogsAdapter.handleRecordRemoved((LogsAdapter) this.o);
    }
}
