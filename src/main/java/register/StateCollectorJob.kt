package register

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class StateCollectorJob(
    private val viewModel: RegisterViewModel,
    private val config: RegisterListener,
) : suspend (CoroutineScope) -> Unit {
    // Suspends until cancelled or the flow completes. Each value of the repository's third flow
    // resets the pending requests and returns to the phone page (StateEmitter kind 0).
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        (viewModel.repository.third as Flow<Any?>).collect(StateEmitter(0, config, viewModel))
    }
}
