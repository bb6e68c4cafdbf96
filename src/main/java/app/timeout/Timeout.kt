/*
 * Runs a suspending block under a time limit and returns null instead of throwing when that limit
 * expires. withTimeoutOrNull wraps the caller's continuation in a TimeoutCoroutine. runWithTimeout
 * schedules the expiry through the context's Delay and runs the block in that coroutine.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
package app.timeout

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.TimeoutCoroutine
import kotlinx.coroutines.delay
import kotlinx.coroutines.disposeOnCompletion
import app.coroutines.callInScopeCatching

/**
 * Carries the limit in its message, e.g. 500 gives "Timed out waiting for 500 ms".
 */
internal fun timeoutException(timeMillis: Long, coroutine: Job?): TimeoutCancellationException =
    TimeoutCancellationException("Timed out waiting for $timeMillis ms", coroutine)

private fun <U, T : U> runWithTimeout(
    coroutine: TimeoutCoroutine<U, T>,
    block: suspend CoroutineScope.() -> T
): Any? {
    // Schedule the timeout and release it once the coroutine completes
    coroutine.disposeOnCompletion(
        coroutine.uCont.context.delay.invokeOnTimeout(coroutine.time, coroutine, coroutine.context)
    )
    return callInScopeCatching(coroutine, coroutine, block)
}

suspend fun <T> withTimeoutOrNull(timeMillis: Long, block: suspend CoroutineScope.() -> T): T? {
    // A limit of zero or less returns null without running the block.
    if (timeMillis <= 0L) return null
    var coroutine: TimeoutCoroutine<T?, T>? = null
    try {
        // The lambda returns the block's result when it finishes without suspending; otherwise it
        // returns the suspension marker, and the caller is resumed later through uCont.
        return suspendCoroutineUninterceptedOrReturn { uCont ->
            val timeoutCoroutine = TimeoutCoroutine<T?, T>(timeMillis, uCont)
            coroutine = timeoutCoroutine
            runWithTimeout(timeoutCoroutine, block)
        }
    } catch (e: TimeoutCancellationException) {
        // Only this call's own timeout yields null; others propagate
        if (e.coroutine === coroutine) return null
        throw e
    }
}
