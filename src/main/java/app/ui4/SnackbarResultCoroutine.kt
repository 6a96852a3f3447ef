/*
 * Shows a snackbar, suspends until it closes, then runs the callback matching its result.
 */
package app.ui4

import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult

private suspend inline fun SnackbarResultCoroutine(
  hostState: SnackbarHostState,
  callbacks: SnackbarVisualsData
) {
  when(hostState.showSnackbar(callbacks)) {
    // Only ActionPerformed reaches the else branch; a null callback is simply skipped.
    SnackbarResult.Dismissed -> callbacks.onDismiss?.invoke()
    else -> callbacks.onAction?.invoke()
  }
}
