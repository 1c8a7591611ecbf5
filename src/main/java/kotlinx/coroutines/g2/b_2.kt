@file:JvmName("b_2")

package kotlinx.coroutines.g2

import f.i
import f.j
import f.p.d_2
import f.p.j.a.g_2
import f.s.b.p
import kotlinx.coroutines.internal.t
import kotlinx.coroutines.internal.u
import kotlinx.coroutines.internal.z
import kotlinx.coroutines.j0
import kotlinx.coroutines.q1
import kotlinx.coroutines.s

/**
 * Runs [block] with [receiver] in the current thread inside the context of [completion]
 * and resumes [completion] with the result or the failure, unless the block suspended.
 */
fun <R, T> a(block: p<R, d_2<T>, Any?>, receiver: R, completion: d_2<T>) {
    // Only the probed continuation is resumed, both on failure and on a normal return.
    val probed = g_2.a(completion)
    val result = try {
        val context = completion.c()
        // The value returned by z.c is handed back to z.a in the finally block, so that call runs
        // even when the block throws.
        val oldValue = z.c(context, null)
        try {
            block.g(receiver, probed)
        } finally {
            z.a(context, oldValue)
        }
    } catch (e: Throwable) {
        // A failure resumes the continuation and returns at once, so it is never resumed a second
        // time below.
        probed.f(i.a(j.a(e)))
        return
    }
    // The suspension marker means the block will resume the continuation itself, so nothing is
    // resumed here.
    if (result !== f.p.i.b_2.c()) {
        probed.f(i.a(result))
    }
}

/**
 * Runs [block] with [receiver] in the current thread using [scope] as its continuation and
 * returns the final state, or the suspension marker if the block or the scope is not done yet.
 */
fun <T, R> b(scope: t<T>, receiver: R, block: p<R, d_2<T>, Any?>): Any? {
    scope.s0()
    val result = try {
        block.g(receiver, scope)
    } catch (e: Throwable) {
        s(e)
    }
    if (result === f.p.i.b_2.c()) {
        return f.p.i.b_2.c()
    }
    val state = scope.O(result)
    if (state === q1.b) {
        // children are still running
        return f.p.i.b_2.c()
    }
    if (state is s) {
        val exception = state.b
        val continuation = scope.h
        // The failure is thrown to the caller, not returned as a state.
        throw if (j0.d() && continuation is f.p.j.a.d_2) u.a(exception, continuation) else exception
    }
    return q1.h(state)
}
