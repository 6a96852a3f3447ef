package register

import kotlinx.coroutines.flow.Flow

class CollectFlowJob(
    private val source: Flow<Any?>,
    private val viewModel: RegisterViewModel,
) {
    /**
     * Suspends until source completes, passing every value to LoginResultHandler.
     */
    suspend fun run() {
        source.collect(LoginResultHandler(viewModel))
    }
}
