package register

@Suppress("NOTHING_TO_INLINE")
internal suspend inline fun CollectNothingJob(viewModel: RegisterViewModel) {
    // Mirrors every userState emission into the UI state until cancelled.
    viewModel.events.userState.collect { userState ->
        viewModel.updateUiState { it.copy(userState = userState) }
    }
}
