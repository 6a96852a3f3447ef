package register

import kotlinx.coroutines.delay

class DelayedEmptyModeUpdate(
    private val viewModel: RegisterViewModel,
) {
    suspend fun run() {
        // The flag is read after the wait, so changes during it count.
        delay(500L)
        if (viewModel.emptyModeEnabled) {
            viewModel.updateUiState(StateTransform.emptyMode)
        }
    }
}
