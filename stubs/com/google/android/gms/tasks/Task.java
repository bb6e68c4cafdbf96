// Stand-in for com.google.android.gms.tasks.Task (Play services tasks), which no registry here
// serves. Only the members the app calls; the stand-ins' tasks are complete when returned.
package com.google.android.gms.tasks;

public abstract class Task<TResult> {
    public abstract boolean isComplete();

    public abstract boolean isSuccessful();

    public abstract TResult getResult();

    public abstract Exception getException();

    /** Runs the listener once the task is complete (at once, for an already complete task). */
    public abstract Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener);
}
