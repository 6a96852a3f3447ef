package app.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import activities.BaseActivity;
import app.flow.AlertParams;
import app.model.PushNotification;
import util.ReviewStar;

/**
 * Handles a click on one star of a review dialog. It selects the stars up to the clicked one and
 * clears the rest. For ratings 4 and 5 it shows the hint and the submit button; for ratings 1 to 3
 * it shows the comment panel. It then styles the labels, stores the rating in the notification
 * extras under "item", and reports the rating to the activity twice: first as an item message with
 * the alert's end time, then as a dialog choice with starCount.
 */
public final class ReviewStarClickListener implements View.OnClickListener {
   /**
    * Static, so it is shared by every instance; while one click is being handled, further star
    * clicks are ignored.
    */
   public static boolean busy;
   public final AlertParams item;
   public final PushNotification bundle;
   public final BaseActivity activity;
   public final TextView ratingLabel;
   public final TextView hintLabel;
   public final View detailsPanel;
   public final View summaryPanel;
   public final ReviewStar[] stars;
   public final View commentPanel;
   public final TextView commentHint;
   public final Button submitButton;
   public final Button leftButton;
   public final Button rightButton;
   public final int starCount;

   public ReviewStarClickListener(AlertParams item, PushNotification bundle, BaseActivity activity, TextView ratingLabel, TextView hintLabel, View detailsPanel, View summaryPanel, ReviewStar[] stars, View commentPanel, TextView commentHint, Button submitButton, Button leftButton, Button rightButton, int starCount) {
      this.item = item;
      this.bundle = bundle;
      this.activity = activity;
      this.ratingLabel = ratingLabel;
      this.hintLabel = hintLabel;
      this.detailsPanel = detailsPanel;
      this.summaryPanel = summaryPanel;
      this.stars = stars;
      this.commentPanel = commentPanel;
      this.commentHint = commentHint;
      this.submitButton = submitButton;
      this.leftButton = leftButton;
      this.rightButton = rightButton;
      this.starCount = starCount;
   }

   @Override
   public void onClick(View view) {
      if (view != null) {
         ReviewStar[] stars = this.stars;
         // A view that is not among the stars gives -1 and is ignored.
         int index = kotlin.collections.ArraysKt.indexOf(stars, view);
         if (index >= 0 && !busy) {
            busy = true;

            // Select the clicked star and all stars before it.
            for(int i = 0; i <= index; ++i) {
               stars[i].setSelected(true);
            }

            // For example, clicking the third star gives index 2 and rating 3: stars 0 to 2 are
            // selected, and the next loop clears stars 4 and 3.
            int rating = index + 1;
            // The loop starts at index 4, so the array needs at least five stars.
            for(int i = 4; i >= rating; --i) {
               stars[i].setSelected(false);
            }

            // Index 3 or 4, which is rating 4 or 5.
            if (index >= 3) {
               // 8 is View.GONE. The soft keyboard is hidden only when the comment panel was
               // actually showing.
               if (this.commentPanel.getVisibility() != 8) {
                  this.commentPanel.setVisibility(8);
                  this.activity.hideSoftInput(this.commentPanel);
               }

               ViewUtils.setVisibilityIfChanged(0, this.commentHint);
               ViewUtils.setVisibilityIfChanged(0, this.submitButton);

               // Only stars 0 to 2 are disabled, so stars 3 and 4 stay clickable and the rating
               // can still move between 4 and 5.
               for(int i = 0; i < 3; ++i) {
                  View star = stars[i];
                  star.setClickable(false);
                  star.setFocusable(false);
                  star.setFocusableInTouchMode(false);
                  star.setEnabled(false);
               }
            } else {
               // 0 is View.VISIBLE; low ratings bring back the comment panel and hide the hint and
               // submit button.
               ViewUtils.setVisibilityIfChanged(0, this.commentPanel);
               ViewUtils.setVisibilityIfChanged(8, this.commentHint);
               ViewUtils.setVisibilityIfChanged(8, this.submitButton);
            }

            ViewUtils.setVisibilityIfChanged(0, this.leftButton);
            ViewUtils.setVisibilityIfChanged(0, this.rightButton);
            ReviewDialogs.applyRatingStyle(rating, this.ratingLabel, this.hintLabel, this.detailsPanel, this.summaryPanel);
            PushNotification bundle = this.bundle;
            // The bundle may be null, in which case the rating is only reported to the activity.
            if (bundle != null) {
               bundle.getExtras().putInt("item", rating);
            }

            // The item message is sent before handleDialogChoice.
            this.activity.sendItemMessage(rating, this.item.endTime);
            this.activity.handleDialogChoice(this.item, rating, null, 0, this.starCount);
            busy = false;
         }

      }
   }
}
