package register

class FlagTrueEmitter(
    private val viewModel: RegisterViewModel,
) {
    /**
     * Publishes true on flagFlow and completes once the emit call returns.
     */
    suspend fun run() {
        viewModel.flagFlow.emit(true)
    }
}
