package register

class NullEmitter(
    private val viewModel: RegisterViewModel,
) {
    /**
     * Publishes null on signalFlow, so its collectors must accept null.
     */
    suspend fun run() {
        viewModel.signalFlow.emit(null)
    }
}
