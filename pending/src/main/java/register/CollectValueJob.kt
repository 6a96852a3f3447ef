package register

@Suppress("NOTHING_TO_INLINE")
internal suspend inline fun CollectValueJob(viewModel: RegisterViewModel) {
    // A null result clears the error; otherwise its message is resolved against the UI state's
    // context.
    viewModel.events.changePasswordValidation.collect { result ->
        viewModel.updateUiState { uiState ->
            uiState.copy(
                changePasswordTextState = uiState.changePasswordTextState.copy(
                    errorState = result?.let {
                        TextInputState.Error(
                            message = it.asString(uiState.context),
                        )
                    },
                ),
            )
        }
    }
}
