package feedback

import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.CoroutineScope

/** Shows one message on a snackbar host, as a coroutine block. */
class ShowSnackbarTask(
    val state: SnackbarHostState,
    val message: SnackbarMessage,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        state.showSnackbar(message)
    }
}
