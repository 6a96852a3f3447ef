package flow

import app.flow.AppState
import kotlinx.coroutines.CoroutineScope

/**
 * Tells AppState.stringFlow's collectors that the app's locale was dropped and its localized
 * texts must be built again; an empty language stands for "not chosen yet".
 */
class LocaleResetJob : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        AppState.stringFlow.emit("")
    }
}
