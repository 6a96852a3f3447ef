/*
 * Collects the repository's fourth flow into a StateEmitter2 built with the view model and 3.
 */
package register

import kotlinx.coroutines.CoroutineScope

class ErrorCollectJob(
    private val viewModel: RegisterViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        viewModel.repository.fourth.collect(StateEmitter2(viewModel, 3))
    }
}
