/*
 * Waits 500 ms, then flags the password error only if autoLoginStarted is still set, so clearing
 * it within that half second skips the update.
 */
package register

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedFocusModeUpdate(
    private val viewModel: RegisterViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        delay(500L)
        if (viewModel.autoLoginStarted) {
            viewModel.updateUiState(StateTransform.flagPasswordError)
        }
    }
}
