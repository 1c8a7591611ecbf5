/*
 * Checks two coroutine start helpers by calling them with hand-built suspend blocks and a
 * completion that records its Result. The suppressions let the test reach internal
 * kotlinx.coroutines declarations such as ScopeCoroutine, and they allow the unchecked cast in
 * block.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package selrator.findphonebywhistle

import kotlinx.coroutines.g2.a
import kotlinx.coroutines.g2.b
import kotlinx.coroutines.internal.ScopeCoroutine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class CoroutineHelperTest {
    /**
     * A suspend lambda with a receiver can be called as a plain function of receiver and
     * Continuation that returns either the value or COROUTINE_SUSPENDED, and the cast exposes that
     * form.
     */
    private fun <R, T> block(body: suspend R.() -> T) = body as Function2<R, Continuation<T>, Any?>

    @Test
    fun startsUndispatchedAndResumesOrReturns() {
        var delivered: Result<Int>? = null
        // Keeps the last Result it was resumed with, so each check reads delivered after the call.
        val completion = Continuation<Int>(EmptyCoroutineContext) { delivered = it }
        a(block<Int, Int> { this * 2 }, 21, completion)
        assertEquals(42, delivered!!.getOrThrow())
        a(block<Int, Int> { error("failed $this") }, 1, completion)
        assertEquals("failed 1", delivered!!.exceptionOrNull()!!.message)

        val scope = ScopeCoroutine(EmptyCoroutineContext, completion)
        assertEquals(10, b(scope, 5, block<Int, Int> { this + 5 }))
        // The block returns COROUTINE_SUSPENDED from suspendCoroutineUninterceptedOrReturn without
        // ever resuming, so the marker itself is the expected return value.
        assertSame(COROUTINE_SUSPENDED, b(ScopeCoroutine(EmptyCoroutineContext, completion), 0,
            block<Int, Int> { suspendCoroutineUninterceptedOrReturn { COROUTINE_SUSPENDED } }))
        assertThrows(IllegalStateException::class.java) {
            b(ScopeCoroutine(EmptyCoroutineContext, completion), 0, block<Int, Int> { error("no") })
        }
    }
}
