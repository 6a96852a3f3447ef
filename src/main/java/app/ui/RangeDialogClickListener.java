/*
 * Dialog click listener that passes two keys to the host, first then second. Actions 0 and 1 both
 * handle a manager message, and any other action updates the manager state.
 */
package app.ui;

import activities.BaseActivity;

import android.content.DialogInterface;

public final class RangeDialogClickListener implements DialogInterface.OnClickListener {
   public final int action;
   public final BaseActivity host;
   public final long firstKey;
   public final long secondKey;

   public RangeDialogClickListener(BaseActivity host, long firstKey, long secondKey, int action) {
      super();
      this.action = action;
      this.host = host;
      this.firstKey = firstKey;
      this.secondKey = secondKey;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      int action = this.action;
      long secondKey = this.secondKey;
      long firstKey = this.firstKey;
      BaseActivity host = this.host;
      // The clicked button is ignored; only the action picks the host call.
      switch(action) {
      case 0:
         host.handleManagerMessage(firstKey, secondKey);
         break;
      case 1:
         host.handleManagerMessage(firstKey, secondKey);
         break;
      default:
         host.updateManagerState(firstKey, secondKey);
      }

   }
}
