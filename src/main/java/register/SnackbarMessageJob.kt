/*
 * Turns a SnackbarMessageID or a fallback string into text and shows it with an OK action. Once
 * showSnackbar returns, it sets the message id to 0 in the register UI state. That reset only
 * applies while the state still holds this same message, so a message posted meanwhile is kept. A
 * zero id with an empty fallback string shows nothing and leaves the state unchanged.
 */
package register

import android.content.res.Resources
import androidx.compose.material3.SnackbarHostState
import app.resources2.StringResources
import kotlinx.coroutines.CoroutineScope

class SnackbarMessageJob(
    private val value: SnackbarMessageID,
    private val resources: Resources,
    private val message: String,
    private val snackbarState: SnackbarHostState,
    private val viewModel: ErrorClassifier,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val snackbarMessage = value.let { messageSpec ->
            when {
                // A nonzero id wins over the fallback string, and resource-id format arguments are
                // preferred over raw string arguments.
                messageSpec.id != 0 -> {
                    val formatApplied = messageSpec.formatArgsId
                    if (formatApplied.isNotEmpty()) {
                        // Each argument id is resolved to its string first, so two argument ids
                        // become two formatted string arguments.
                        val formatArgs = formatApplied.map { resources.getString(it) }
                        resources.getString(
                            messageSpec.id,
                            *formatArgs.toTypedArray()
                        )
                    } else {
                        val intermediate = messageSpec.formatArgsString
                        if (intermediate.isEmpty()) {
                            resources.getString(messageSpec.id)
                        } else {
                            resources.getString(messageSpec.id, *intermediate)
                        }
                    }
                }

                message.isNotEmpty() -> message
                else -> null
            }?.let { messageString ->
                resources.getString(StringResources.OK).let { actionLabel ->
                    snackbarState.showSnackbar(message = messageString, actionLabel = actionLabel)

                    (viewModel as RegisterViewModel).updateUiState {
                        (it as RegisterUiState).let { state -> if (state.snackbarMessage != value) state else state.copy(snackbarMessage = value.copy(id = 0)) }
                    }
                }
            }
        }
    }
}
