/*
 * Handles a dialog button press in one of two ways, chosen by which; the pressed button is
 * ignored. When which is 0, the Pair payload is stored as the payment activity's pending SBP
 * request, a cancellable progress dialog is shown, and then a payment session starts with flag.
 * For any other value, the target is cast to AdEditFormModel and the payload to AdEditActivity,
 * the model is copied with a single non-null argument of Boolean.TRUE, and applyChange is called
 * with flag.
 */
package app.ui;

import android.content.DialogInterface;

import activities.ad_edit.AdEditActivity;
import app.resources2.StringResources;
import app.search.PaymentUtils;
import ad_edit.ui.AdEditState;
import ad_edit.ui.AdEditFormModel;
import kotlin.Pair;

/**
 * which 0 expects a PaymentBaseActivity target and a Pair payload. Any other value expects an
 * AdEditState target and an AdEditActivity payload.
 */
public final class ConfirmDialogClickListener2 implements DialogInterface.OnClickListener {
   public final Object payload;
   public final Object target;
   public final boolean flag;
   /**
    * Only the value 0 selects the payment branch; every other value selects the ad-edit branch.
    */
   public final int which;

   public ConfirmDialogClickListener2(int which, Object target, Object payload, boolean flag) {
      this.which = which;
      this.target = target;
      this.payload = payload;
      this.flag = flag;
   }

   @Override
   public void onClick(DialogInterface dialog, int button) {
      switch(this.which) {
      case 0:
         PaymentBaseActivity paymentActivity = (PaymentBaseActivity)this.target;
         // The pair is set on the activity before the session starts.
         paymentActivity.pendingSbpRequest = (Pair)this.payload;
         // The progress dialog shows before the session starts. Its cancel action is
         // DialogButtonListener kind 2.
         paymentActivity.showProgressDialog(StringResources.PleaseWait, 0, new DialogButtonListener(paymentActivity, 2), StringResources.Cancel, true);
         PaymentUtils.startSession(paymentActivity, this.flag);
         break;
      default:
         AdEditFormModel state = (AdEditFormModel)this.target;
         AdEditActivity activity = (AdEditActivity)this.payload;
         int editFlags = AdEditActivity.editFlags;
         AdEditFormModel.copy(state, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
               null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
               null, null, null, Boolean.TRUE, null, null, null, null, null, null, -1, 126);
         // The flag from construction is passed on unchanged.
         activity.applyChange(this.flag);
      }

   }
}
