/*
 * On dialog cancel, variant 0 shows a please-wait status and starts loading the shared account,
 * while other variants let the activity schedule a refresh.
 */
package app.ui;

import activities.SharedAccountActivity;

import android.content.DialogInterface;

import app.search.TokenAwareClient;
import app.resources2.StringResources;

public final class SharedAccountCancelListener implements DialogInterface.OnCancelListener {
   public final int variant;
   public final SharedAccountActivity activity;

   public SharedAccountCancelListener(SharedAccountActivity activity, int variant) {
      this.variant = variant;
      this.activity = activity;
   }

   @Override
   public final void onCancel(DialogInterface dialog) {
      switch(this.variant) {
      case 0:
         int counter = SharedAccountActivity.requestCounter3;
         this.activity.showStatusMessage(StringResources.PleaseWait);
         // loadStarted is set before the request, so cancelling again does not start a second
         // load.
         if (!this.activity.loadStarted) {
            this.activity.loadStarted = true;
            (new TokenAwareClient(this.activity)).refreshSharedAccount(null);
         }
         break;
      default:
         int pending = SharedAccountActivity.requestCounter3;
         this.activity.scheduleRefresh();
      }

   }
}
