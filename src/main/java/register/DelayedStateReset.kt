/*
 * A coroutine block that waits 500 ms and then switches the registration UI to
 * StateTransform.disabledMode, but only if viewModel.getPasswordStarted is true once the wait
 * ends; the scope argument is unused.
 */
package register

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedStateReset(private val viewModel: RegisterViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        delay(500L) //delay button-state update for a short time

        val isFinished = viewModel.getPasswordStarted

        if (isFinished) {
            viewModel.updateUiState(StateTransform.disabledMode)
        }
    }
}
