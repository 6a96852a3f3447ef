/*
 * Reacts to the enter action of a help screen input. It moves focus to the sibling view that
 * follows an anchor in its parent. When that sibling is hidden or is not a ViewGroup, it hides the
 * soft keyboard for the input field instead.
 */
package app.ui;

import activities.HelpActivity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import app.flow.AppState;
import app.ui2.EnterKeyTextWatcher;

public final class FocusNextTask extends EnterKeyTextWatcher {
    public final HelpActivity helpActivity;

    public final EditText inputField;
    public final View anchor;
    public final ViewGroup parent;

    public FocusNextTask(ViewGroup parent, View anchor, HelpActivity helpActivity, EditText inputField) {
        super(5);
        this.parent = parent;
        this.anchor = anchor;
        this.helpActivity = helpActivity;
        this.inputField = inputField;
    }

    @Override
    public final void onAction() {
        // The candidate is the child right after the anchor in the same parent.
        View nextView = parent.getChildAt(parent.indexOfChild(anchor) + 1);

        boolean viewVisible;
        // Only a visible (0) ViewGroup takes focus.
        if (nextView.getVisibility() == 0) {
            viewVisible = nextView instanceof ViewGroup;
        } else {
            viewVisible = false;
        }

        if (viewVisible) {
            // A failure while requesting focus is logged rather than thrown.
            try {
                nextView.requestFocus();
            } catch (Throwable e) {
                AppState.logError(e);
            }
        } else {
            helpActivity.hideSoftInput(inputField);
        }
    }
}
