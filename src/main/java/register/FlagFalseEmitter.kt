package register

import kotlinx.coroutines.CoroutineScope

class FlagFalseEmitter(
    private val viewModel: RegisterViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    /**
     * Publishes false on passwordState once the account-deleted message has been shown.
     */
    suspend fun run() {
        viewModel.passwordState.emit(false)
    }
}
