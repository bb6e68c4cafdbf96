/*
 * Wraps a LogsFragment as a no-argument Kotlin function. Invoking it runs that fragment's
 * onRecordAdded through the static handleRecordAdded bridge, then returns Unit.
 */
package app.logs;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlin.Unit;

final class AddRecordRef extends FunctionReferenceImpl implements Function0 {
    AddRecordRef(Object receiver) {
        super(0, receiver, LogsFragment.class, "onRecordAdded", "onRecordAdded()V", 0);
    }

    @Override
    public Object invoke() {
        callOnRecordAdded();
        return Unit.INSTANCE;
    }

    public final void callOnRecordAdded() {
        LogsFragment.handleRecordAdded((LogsFragment) this.receiver);
    }
}
