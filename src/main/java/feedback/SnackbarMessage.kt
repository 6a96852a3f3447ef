package feedback

/** A message for the snackbar host: its text, action label and duration. */
typealias SnackbarMessage = androidx.compose.material3.SnackbarVisuals
