/*
 * Dialog cancel listener that, when its dialog is cancelled, asks the owning payment activity to
 * show its tip dialog for the stored request id.
 */
package app.ui;

import android.content.DialogInterface;

public final class CancelCallback implements DialogInterface.OnCancelListener {
   public final PaymentBaseActivity owner;
   public final long requestId;

   public CancelCallback(PaymentBaseActivity owner, long requestId) {
      this.owner = owner;
      this.requestId = requestId;
   }

   @Override
   public final void onCancel(DialogInterface dialog) {
      this.owner.showTipDialog(this.requestId);
   }
}
