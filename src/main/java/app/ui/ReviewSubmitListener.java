/*
 * Listener for a star-rating dialog that sends the rating when the submit view is clicked or the
 * dialog is cancelled, whichever comes first. The submitted flag stops the second event from
 * sending again. The rating is written into the dialog item's extras and sent as an item message
 * with the dialog's end time. It is then passed to the host's dialog choice handler.
 */
package app.ui;

import activities.BaseActivity;

import android.content.DialogInterface;
import android.view.View;

import app.flow.AlertParams;
import app.model.PushNotification;
import util.ReviewStar;

public final class ReviewSubmitListener implements View.OnClickListener, DialogInterface.OnCancelListener {
   /**
    * Set on the first submit and never cleared, so one instance sends at most once.
    */
   public boolean submitted;
   public final AlertParams dialog;
   public final BaseActivity host;
   public final ReviewStar[] stars;
   public final int extraA;
   public final int extraB;

   public ReviewSubmitListener(AlertParams dialog, BaseActivity host, ReviewStar[] stars, int extraA, int extraB) {
      super();
      this.dialog = dialog;
      this.host = host;
      this.stars = stars;
      this.extraA = extraA;
      this.extraB = extraB;
   }

   @Override
   public final void onCancel(DialogInterface dialog) {
      this.submitRating();
   }

   @Override
   public final void onClick(View v) {
      this.submitRating();
   }

   /** Sends the rating once: the number of the last selected star, or 0. */
   public final void submitRating() {
      if (!this.submitted) {
         this.submitted = true;
         ReviewStar[] rating = this.stars;
         int selected = 0;

         // Scanning from the end finds the highest selected star, so stars below it need not be
         // selected. Example: with five stars where the third and fourth are selected, the rating
         // is 4; with none selected it stays 0.
         for (int i = rating.length - 1; i >= 0; --i) {
            if (rating[i].isSelected()) {
               selected = i + 1;
               break;
            }
         }

         AlertParams dialog = this.dialog;
         PushNotification item = dialog.item;
         // Without an item the extras are skipped, but the message and the choice handler still
         // run.
         if (item != null) {
            item.getExtras().putInt("item", selected);
         }

         BaseActivity host = this.host;
         host.sendItemMessage(selected, dialog.endTime);
         host.handleDialogChoice(dialog, selected, null, this.extraA, this.extraB);
      }

   }
}
