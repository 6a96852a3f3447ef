/*
 * Collects the flow and passes every value to a DeleteAccountHandler built with the view model and
 * listener, ignoring the invoking scope.
 */
package register

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class ViewModelCollectJob(
    private val source: Flow<Any?>,
    private val viewModel: RegisterViewModel,
    private val config: RegisterListener,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        source.collect(DeleteAccountHandler(viewModel, config))
    }
}
