package register

import kotlinx.coroutines.CoroutineScope

class FlagTrueEmitter(
    private val viewModel: RegisterViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    /**
     * Publishes true on loginState, which shows the already-registered dialog, and completes
     * once the emit call returns.
     */
    suspend fun run() {
        viewModel.loginState.emit(true)
    }
}
