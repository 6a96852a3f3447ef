/*
 * When a dialog with a text input is cancelled, hides the soft keyboard for that input through the
 * activity. Both variants do the same.
 */
package app.ui;

import activities.SharedAccountActivity;

import android.content.DialogInterface;
import android.widget.EditText;

public final class SharedAccountCancelEditListener implements DialogInterface.OnCancelListener {
   public final int variant;
   public final SharedAccountActivity activity;
   public final EditText input;

   public SharedAccountCancelEditListener(SharedAccountActivity activity, EditText input, int variant) {
      this.variant = variant;
      this.activity = activity;
      this.input = input;
   }

   @Override
   public final void onCancel(DialogInterface dialog) {
      switch(this.variant) {
      case 0:
         int counter = SharedAccountActivity.requestCounter3;
         this.activity.hideSoftInputs(null, this.input);
         break;
      default:
         int pending = SharedAccountActivity.requestCounter3;
         this.activity.hideSoftInputs(null, this.input);
      }

   }
}
