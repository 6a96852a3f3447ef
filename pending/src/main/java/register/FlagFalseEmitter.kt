package register

class FlagFalseEmitter(
    private val viewModel: RegisterViewModel,
) {
    /**
     * Counterpart of FlagTrueEmitter that publishes false on flagFlow instead.
     */
    suspend fun run() {
        viewModel.flagFlow.emit(false)
    }
}
