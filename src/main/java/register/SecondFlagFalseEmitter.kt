package register

import kotlinx.coroutines.CoroutineScope

class SecondFlagFalseEmitter(
    private val viewModel: RegisterViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    /**
     * Publishes false on loginState once the already-registered dialog has been shown.
     */
    suspend fun run() {
        viewModel.loginState.emit(false)
    }
}
