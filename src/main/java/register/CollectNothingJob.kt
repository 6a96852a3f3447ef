package register

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class CollectNothingJob(private val viewModel: RegisterViewModel) : suspend (CoroutineScope) -> Unit {
    // Mirrors every city of the repository's second flow into the view model's default country
    // until cancelled (StateEmitter2 kind 1).
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        (viewModel.repository.second as Flow<Any?>).collect(StateEmitter2(viewModel, 1))
    }
}
