package register

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class CollectValueJob(private val viewModel: RegisterViewModel) : suspend (CoroutineScope) -> Unit {
    // Each phone number of the repository's first flow is the one already registered: it is kept
    // on the view model and marks the UI state (StateEmitter2 kind 0).
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        (viewModel.repository.first as Flow<Any?>).collect(StateEmitter2(viewModel, 0))
    }
}
