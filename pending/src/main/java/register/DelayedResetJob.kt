package register

import kotlinx.coroutines.delay

@Suppress("NOTHING_TO_INLINE")
internal suspend inline fun DelayedResetJob(viewModel: RegisterViewModel) {
    delay(500L)
    // Rechecked after the 500 ms wait, so a cleared flag skips the reset.
    if (viewModel.deletingAccountStarted) {
        viewModel.updateUiState(StateTransform.clearMode)
    }
}
