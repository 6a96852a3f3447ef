/*
 * Submit handler for a review dialog. On the first click it hides the keyboard, turns the star row
 * into a rating, removes URL-pattern matches from the comment, and passes both values with the
 * dialog and source to BaseActivity.handleDialogChoice. The submitted flag makes every later click
 * do nothing, so one listener reports only once.
 */
package app.ui;

import activities.BaseActivity;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import app.flow.AlertParams;
import app.flow.DeviceConstants;

import java.util.regex.Matcher;

import util.ReviewStar;

public final class SubmitClickListener implements View.OnClickListener
{
    public final AlertParams dialog;
    public final BaseActivity activity;
    public final ReviewStar[] stars;
    public final EditText commentInput;
    public final int source;
    /**
     * Set on the first click and never reset.
     */
    public boolean submitted;
    
    public SubmitClickListener(final AlertParams dialog, final BaseActivity activity, final ReviewStar[] stars, final EditText commentInput, final int source) {
        this.dialog = dialog;
        this.activity = activity;
        this.stars = stars;
        this.commentInput = commentInput;
        this.source = source;
    }
    
    @Override
    public final void onClick(final View view) {
        if (this.submitted) {
            return;
        }
        this.submitted = true;
        this.activity.hideSoftInput(this.commentInput);
        final AlertParams dialog = this.dialog;
        final ReviewStar[] stars = this.stars;
        // Rating is the position of the highest selected star, 0 if none.
        int n = 0;
        // Scanning from the end finds the highest selected star; with five stars and only the
        // third selected, i = 2 gives a rating of 3, and the lower stars are not checked.
        for (int i = stars.length - 1; i >= 0; --i) {
            if (stars[i].isSelected()) {
                n = i + 1;
                break;
            }
        }
        final Editable text = this.commentInput.getText();
        final Matcher urlMatcher = DeviceConstants.getUrlMatcher();
        // Matches against the live Editable; when the pattern is found, replaceAll removes every
        // match, not just the first.
        urlMatcher.reset(text);
        final BaseActivity activity = this.activity;
        String s;
        if (urlMatcher.find()) {
            s = urlMatcher.replaceAll("");
        }
        else {
            // When nothing matches, the comment is passed on unchanged as a String.
            s = (Object) text instanceof String ? (String) (Object) text : text.toString();
        }
        activity.handleDialogChoice(dialog, n, s, 1, source);
    }
}
