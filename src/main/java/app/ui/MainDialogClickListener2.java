/*
 * Acts on the address entry at position through the main activity's map controller when a dialog
 * button is pressed. When which is 0, a null text input is applied at that position; any other
 * value removes the item there. Nothing happens while the controller is null.
 */
package app.ui;

import activities.MainActivity;

import android.content.DialogInterface;

public final class MainDialogClickListener2 implements DialogInterface.OnClickListener {
   public final MainActivity activity;
   public final int position;
   public final int which;

   public MainDialogClickListener2(MainActivity activity, int position, int which) {
      this.which = which;
      this.activity = activity;
      this.position = position;
   }

   @Override
   public void onClick(DialogInterface dialog, int button) {
      if (this.which != 0) {
         AddressSearchController controller = this.activity.mapController;
         if (controller != null) {
            controller.removeItemAt(this.position);
         }

      } else {
         AddressSearchController controller = this.activity.mapController;
         if (controller != null) {
            controller.applyTextInput(this.position, null, null);
         }
      }
   }
}
