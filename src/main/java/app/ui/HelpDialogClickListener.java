/*
 * Finishes the help activity when a dialog button is pressed; both branches of which do the same
 * thing, so neither which nor the button changes the result.
 */
package app.ui;

import activities.HelpActivity;

import android.content.DialogInterface;

public final class HelpDialogClickListener implements DialogInterface.OnClickListener {
   public final HelpActivity activity;
   public final int which;

   public HelpDialogClickListener(HelpActivity activity, int which) {
      this.which = which;
      this.activity = activity;
   }

   @Override
   public void onClick(DialogInterface dialog, int button) {
      switch(this.which) {
      case 0:
         this.activity.finish();
         return;
      default:
         this.activity.finish();
      }
   }
}
