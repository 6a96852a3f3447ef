/*
 * Immutable SnackbarVisuals value whose interface getters return the message, action label,
 * duration and dismiss-action flag as stored. It also carries onAction and onDismiss callbacks
 * that no getter exposes, so code needing them reads the fields directly.
 */
package app.ui4;

import androidx.compose.material3.SnackbarDuration;
import androidx.compose.material3.SnackbarVisuals;
import kotlin.jvm.functions.Function0;

public final class SnackbarVisualsData implements SnackbarVisuals {
   public final String message;
   public final SnackbarDuration duration;
   /**
    * Under the SnackbarVisuals contract, a null label means the snackbar shows no action button.
    */
   public final String actionLabel;
   public final boolean withDismissAction;
   public final Function0 onAction;
   public final Function0 onDismiss;

   public SnackbarVisualsData(String message, SnackbarDuration duration, String actionLabel, boolean withDismissAction, Function0 onAction, Function0 onDismiss) {
      this.message = message;
      this.duration = duration;
      this.actionLabel = actionLabel;
      this.withDismissAction = withDismissAction;
      this.onAction = onAction;
      this.onDismiss = onDismiss;
   }

   @Override
   public final String getActionLabel() {
      return this.actionLabel;
   }

   @Override
   public final String getMessage() {
      return this.message;
   }

   @Override
   public final SnackbarDuration getDuration() {
      return this.duration;
   }

   @Override
   public final boolean getWithDismissAction() {
      return this.withDismissAction;
   }
}
