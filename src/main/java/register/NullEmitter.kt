package register

import kotlinx.coroutines.CoroutineScope

class NullEmitter(
    private val viewModel: RegisterViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    /**
     * Publishes null on phoneState, so its collectors must accept null.
     */
    suspend fun run() {
        viewModel.phoneState.emit(null)
    }
}
