/*
 * Waits 500 ms, then marks the phone error only if updatePasswordMethodsStarted is still true, so
 * clearing it within that half second skips the update.
 */
package register

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedEmptyModeUpdate(
    private val viewModel: RegisterViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        delay(500L)
        if (viewModel.updatePasswordMethodsStarted) {
            viewModel.updateUiState(StateTransform.markPhoneError)
        }
    }
}
