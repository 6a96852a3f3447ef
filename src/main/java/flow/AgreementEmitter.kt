package flow

import app.flow.AppState
import app.model.AgreementInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Publishes the user agreement's texts to AppState.sharedStateFlow, which the registration screen
 * follows.
 */
class AgreementEmitter(
    private val agreement: AgreementInfo
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        @Suppress("UNCHECKED_CAST")
        (AppState.sharedStateFlow.value as MutableStateFlow<Any?>).emit(agreement)
    }
}
