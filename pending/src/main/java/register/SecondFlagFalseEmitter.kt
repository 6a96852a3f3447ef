package register

class SecondFlagFalseEmitter(
    private val viewModel: RegisterViewModel,
) {
    /**
     * Targets secondFlagFlow, not the flagFlow used by FlagFalseEmitter.
     */
    suspend fun run() {
        viewModel.secondFlagFlow.emit(false)
    }
}
