/*
 * Dialog cancel listener for payment activities. Actions 0 through 6 and any other value all make
 * the same call, asking the owner to schedule a refresh, so the stored action does not change what
 * onCancel does.
 */
package app.ui;

import android.content.DialogInterface;

public final class DismissCancelListener implements DialogInterface.OnCancelListener {
   public final int action;
   public final PaymentBaseActivity owner;

   public DismissCancelListener(PaymentBaseActivity owner, int action) {
      super();
      this.action = action;
      this.owner = owner;
   }

   @Override
   public final void onCancel(DialogInterface dialog) {
      // Each case makes the identical call, so a new action value needs no case of its own.
      switch(this.action) {
      case 0:
         this.owner.scheduleRefresh();
         break;
      case 1:
         this.owner.scheduleRefresh();
         break;
      case 2:
         this.owner.scheduleRefresh();
         break;
      case 3:
         this.owner.scheduleRefresh();
         break;
      case 4:
         this.owner.scheduleRefresh();
         break;
      case 5:
         this.owner.scheduleRefresh();
         break;
      case 6:
         this.owner.scheduleRefresh();
         break;
      default:
         this.owner.scheduleRefresh();
      }

   }
}
