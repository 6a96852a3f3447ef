package app.ui4;

import androidx.compose.material3.SnackbarDuration;
import androidx.compose.material3.SnackbarVisuals;

/**
 * SnackbarVisuals that hold the message, the action label, the duration and the dismiss-action
 * flag, plus the onAction and onDismiss callbacks.
 */
public final class SnackbarVisualsData implements SnackbarVisuals {
   public final String message;
   public final SnackbarDuration duration;
   public final String actionLabel;
   public final boolean withDismissAction;
   public final a9.do_ onAction;
   public final a9.do_ onDismiss;

   public SnackbarVisualsData(String message, SnackbarDuration duration, String actionLabel, boolean withDismissAction, a9.do_ onAction, a9.do_ onDismiss) {
      this.message = message;
      this.duration = duration;
      this.actionLabel = actionLabel;
      this.withDismissAction = withDismissAction;
      this.onAction = onAction;
      this.onDismiss = onDismiss;
   }

   @Override
   public final String a() {
      return this.actionLabel;
   }

   @Override
   public final String b() {
      return this.message;
   }

   @Override
   public final SnackbarDuration c() {
      return this.duration;
   }

   @Override
   public final boolean d() {
      return this.withDismissAction;
   }
}
