/*
 * Starts suspend lambdas with a receiver directly on the calling thread. startCoroutine runs the
 * block up to its first suspension inside the completion's thread context, then passes any
 * immediate value or exception to the intercepted completion. callInScope and callInScopeCatching
 * run a block as the body of a ScopeCoroutine and return COROUTINE_SUSPENDED while the block or
 * its children are unfinished; otherwise they unwrap the final state. The catching variant differs
 * only when that state is a TimeoutCancellationException raised for this same coroutine.
 */
@file:JvmName("CoroutineStarter")
// Calls internal kotlinx.coroutines API
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.unboxState

@Suppress("UNCHECKED_CAST")
public fun <R, T> startCoroutine(
    block: suspend R.() -> T,
    receiver: R,
    completion: Continuation<T>
) {
    // Results are delivered through the intercepted continuation, so they are dispatched by the
    // completion's dispatcher, while the block itself starts unintercepted on the current thread.
    val completion1 = completion.intercepted()
    val result = try {
        val completionContext = completion.context

        // Thread context elements are applied only around the synchronous part of the block, and
        // the finally restores them even if the block throws.
        val oldValue = updateThreadContext(completionContext, null)
        try {
            block.startCoroutineUninterceptedOrReturn(receiver, completion1)
        } finally {
            restoreThreadContext(completionContext, oldValue)
        }
    } catch (e: Throwable) {
        // covers `block` that throws exception before its first suspension point
        completion1.resumeWith(Result.failure(e))
        return
    }
    // A suspended block resumes completion itself later, so only a direct return value is
    // forwarded here.
    if (result !== COROUTINE_SUSPENDED)
        completion1.resumeWith(Result.success(result as T))
}

internal fun <T, R> callInScope(
    coroutine: ScopeCoroutine<T>,
    receiver: R,
    block: suspend R.() -> T
): Any? {
    val result = try {
        block.startCoroutineUninterceptedOrReturn(receiver, coroutine)
    } catch (e: Throwable) {
        // Wrapping a synchronous throw lets makeCompletingOnce treat it like any other final
        // state.
        CompletedExceptionally(e)
    }
    if (result === COROUTINE_SUSPENDED)
        return COROUTINE_SUSPENDED
    val state = coroutine.makeCompletingOnce(result)
    // Active children keep the coroutine completing, so the caller suspends and the result arrives
    // through the coroutine later.
    if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
    if (state is CompletedExceptionally)
        throw state.cause
    return state.unboxState()
}

internal fun <T, R> callInScopeCatching(
    coroutine: ScopeCoroutine<T>,
    receiver: R,
    block: suspend R.() -> T
): Any? {
    val result = try {
        block.startCoroutineUninterceptedOrReturn(receiver, coroutine)
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }
    if (result === COROUTINE_SUSPENDED)
        return COROUTINE_SUSPENDED
    val state = coroutine.makeCompletingOnce(result)
    if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
    if (state is CompletedExceptionally) {
        val cause = state.cause
        // When the timeout belongs to this coroutine, the block's own outcome replaces it: the
        // block's exception is rethrown, or its value is returned.
        if (cause is TimeoutCancellationException && cause.coroutine === coroutine)
            if (result is CompletedExceptionally)
                throw result.cause
            else
                return result
        else
            throw cause
    }
    return state.unboxState()
}
