/*
 * Wraps a LogsAdapter as a no-argument Kotlin function. Invoking it runs onRecordUpdated through
 * handleRecordUpdated, which dispatches water_intake_updated, then returns Unit.
 */
package app.logs;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlin.Unit;

final class RecordUpdatedRef extends FunctionReferenceImpl implements Function0 {
    RecordUpdatedRef(Object receiver) {
        super(0, receiver, LogsAdapter.class, "onRecordUpdated", "onRecordUpdated()V", 0);
    }

    @Override
    public Object invoke() {
        callOnRecordUpdated();
        return Unit.INSTANCE;
    }

    public final void callOnRecordUpdated() {
        LogsAdapter.handleRecordUpdated((LogsAdapter) this.receiver);
    }
}
