/*
 * Collects the given flow and hands every value to a LoginResultHandler for the view model,
 * without using the scope it is invoked with.
 */
package register

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class CollectFlowJob(
    private val source: Flow<Any?>,
    private val viewModel: RegisterViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        source.collect(LoginResultHandler(viewModel))
    }
}
