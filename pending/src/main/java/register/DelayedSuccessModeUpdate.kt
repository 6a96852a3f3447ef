package register

import kotlinx.coroutines.delay

class DelayedSuccessModeUpdate(
    private val viewModel: RegisterViewModel,
) {
    suspend fun run() {
        // The flag is read after the wait, so changes during it count.
        delay(500L)
        if (viewModel.successModeEnabled) {
            viewModel.updateUiState(StateTransform.successMode)
        }
    }
}
