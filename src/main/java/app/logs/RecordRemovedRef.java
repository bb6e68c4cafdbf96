/*
 * Wraps a LogsAdapter as a no-argument Kotlin function. Invoking it runs onRecordRemoved through
 * handleRecordRemoved, which dispatches water_intake_updated, then returns Unit.
 */
package app.logs;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlin.Unit;

final class RecordRemovedRef extends FunctionReferenceImpl implements Function0 {
    RecordRemovedRef(Object receiver) {
        super(0, receiver, LogsAdapter.class, "onRecordRemoved", "onRecordRemoved()V", 0);
    }

    @Override
    public Object invoke() {
        callOnRecordRemoved();
        return Unit.INSTANCE;
    }

    public final void callOnRecordRemoved() {
        LogsAdapter.handleRecordRemoved((LogsAdapter) this.receiver);
    }
}
