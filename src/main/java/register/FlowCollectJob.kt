/*
 * Collects the flow into a VerificationCollector built with the view model, the invoking scope and
 * 0; FlowCollectWithMode differs only in passing 1.
 */
package register

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class FlowCollectJob(
    private val source: Flow<Any?>,
    private val viewModel: RegisterViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run(scope)

    suspend fun run(item: CoroutineScope) {
        source.collect(VerificationCollector(viewModel, item, 0))
    }
}
