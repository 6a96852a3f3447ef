/*
 * A coroutine block that collects the PaymentUtils.getSerializer() flow into a
 * RegisterResultCollector. Unlike the sibling blocks, it passes its own scope on, together with
 * the timeout, callback, message and the shared Ref holder, through which a value written by the
 * collector is visible to whoever created the Ref.
 */
package register

import app.search.PaymentUtils
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

class LoginCollectScope(private val timeoutMs: Long,
                        private val viewModel: RegisterViewModel,
                        private val callback: RegisterListener,
                        private val message: String?,
                        private val result: Ref.ObjectRef<String?>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run(scope)

    suspend fun run(scope: CoroutineScope) {
        PaymentUtils.getSerializer().collect(RegisterResultCollector(timeoutMs, viewModel, callback, message, result, scope))
    }
}
