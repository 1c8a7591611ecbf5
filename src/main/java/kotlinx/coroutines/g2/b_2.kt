@file:JvmName("b_2")
// Internal members of kotlinx-coroutines, reached the way its own modules reach them.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "UNCHECKED_CAST")

package kotlinx.coroutines.g2

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.recoverStackTrace
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

/**
 * Runs [block] with [receiver] in the current thread inside the context of [completion]
 * and resumes [completion] with the result or the failure, unless the block suspended.
 */
fun <R, T> a(block: Function2<R, Continuation<T>, Any?>, receiver: R, completion: Continuation<T>) {
    // Only the probed continuation is resumed, both on failure and on a normal return.
    val probed = probeCoroutineCreated(completion)
    val result = try {
        val context = completion.context
        // The value returned by updateThreadContext is handed back to restoreThreadContext in the
        // finally block, so that call runs even when the block throws.
        val oldValue = updateThreadContext(context, null)
        try {
            block.invoke(receiver, probed)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        // A failure resumes the continuation and returns at once, so it is never resumed a second
        // time below.
        probed.resumeWith(Result.failure(e))
        return
    }
    // The suspension marker means the block will resume the continuation itself, so nothing is
    // resumed here.
    if (result !== kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED) {
        probed.resumeWith(Result.success(result as T))
    }
}

/**
 * Runs [block] with [receiver] in the current thread using [scope] as its continuation and
 * returns the final state, or the suspension marker if the block or the scope is not done yet.
 * The scope's parent job is already attached: ScopeCoroutine attaches it when it is created.
 */
fun <T, R> b(scope: ScopeCoroutine<T>, receiver: R, block: Function2<R, Continuation<T>, Any?>): Any? {
    val result = try {
        block.invoke(receiver, scope)
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }
    if (result === kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED) {
        return kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
    }
    val state = scope.makeCompletingOnce(result)
    if (state === COMPLETING_WAITING_CHILDREN) {
        // children are still running
        return kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
    }
    if (state is CompletedExceptionally) {
        val exception = state.cause
        val continuation = scope.uCont
        // The failure is thrown to the caller, not returned as a state.
        throw recoverStackTrace(exception, continuation)
    }
    return state.unboxState()
}
