package app.logs;

import ib.Function0;

import jb.FunctionReferenceImpl;

import xa.Unit;

/**
 * Add-dialog save callback that forwards to LogsFragment's private onRecordAdded. The receiver
 * must be a LogsFragment.
 */
final class AddRecordRef extends FunctionReferenceImpl implements Function0 {
    AddRecordRef(Object receiver) {
        super(0, receiver, LogsFragment.class, "onRecordAdded", "onRecordAdded()V", 0);
    }

    @Override
    public Object a() {
        invoke();
        return Unit.a;
    }

    public final void invoke() {
        LogsFragment.handleRecordAdded((LogsFragment) this.o);
    }
}
