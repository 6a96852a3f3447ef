/*
 * Dialog cancel listener that acts on the host activity by action: 1 restarts the UI timers, 2
 * stops the host, and 0 or any other value schedules a refresh.
 */
package app.ui;

import activities.BaseActivity;

import android.content.DialogInterface;

public final class ExitDialogCancelListener implements DialogInterface.OnCancelListener {
   public final int action;
   public final BaseActivity host;

   public ExitDialogCancelListener(BaseActivity host, int action) {
      super();
      this.action = action;
      this.host = host;
   }

   @Override
   public final void onCancel(DialogInterface dialog) {
      // Only 1 and 2 differ from the default; case 0 makes the same call as the default.
      switch(this.action) {
      case 0:
         this.host.scheduleRefresh();
         break;
      case 1:
         this.host.restartUiTimers();
         break;
      case 2:
         this.host.stop();
         break;
      default:
         this.host.scheduleRefresh();
      }

   }
}
