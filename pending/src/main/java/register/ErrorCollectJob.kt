package register

class ErrorCollectJob(
    private val viewModel: RegisterViewModel,
) {
    suspend fun run() {
        // Values from repository.fourth reach a StateEmitter2 built with the argument 3.
        viewModel.repository.fourth.collect(StateEmitter2(viewModel, 3))
    }
}
