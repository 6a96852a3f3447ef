package util

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/**
 * Runs the app's coroutine bodies (SuspendLambda classes written as plain Function2) from suspend
 * code. The other ArrayUtils helpers, which need no suspension, are in app.market.ArrayUtils.
 */
object ArrayUtils {

    /** Runs block on context and returns its result; the caller suspends until it is done. */
    @Suppress("UNCHECKED_CAST")
    suspend fun withContext(context: CoroutineContext, block: Function2<CoroutineScope, Continuation<Any?>, Any?>): Any? =
        kotlinx.coroutines.withContext(context, block as suspend CoroutineScope.() -> Any?)

    /** The same as withContext: block runs on the given dispatcher. */
    suspend fun runOn(context: CoroutineContext, block: Function2<CoroutineScope, Continuation<Any?>, Any?>): Any? =
        withContext(context, block)

    /** Runs block in a child scope of the caller's; returns once block and its children finish. */
    @Suppress("UNCHECKED_CAST")
    suspend fun runScoped(block: Function2<CoroutineScope, Continuation<Any?>, Any?>): Any? =
        kotlinx.coroutines.coroutineScope(block as suspend CoroutineScope.() -> Any?)
}
