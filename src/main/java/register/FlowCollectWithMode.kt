/*
 * Collects the flow into a VerificationCollector built with the view model, the invoking scope and
 * 1; FlowCollectJob differs only in passing 0.
 */
package register

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class FlowCollectWithMode(
    private val source: Flow<Any?>,
    private val viewModel: RegisterViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run(scope)

    suspend fun run(item: CoroutineScope) {
        source.collect(VerificationCollector(viewModel, item, 1))
    }
}
