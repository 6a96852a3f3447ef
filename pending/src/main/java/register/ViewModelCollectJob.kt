package register

import kotlinx.coroutines.flow.Flow

class ViewModelCollectJob(
    private val source: Flow<Any?>,
    private val viewModel: RegisterViewModel,
    private val config: RegisterConfig,
) {
    /**
     * Suspends until source completes, passing every value to DeleteAccountHandler.
     */
    suspend fun run() {
        source.collect(DeleteAccountHandler(viewModel, config))
    }
}
