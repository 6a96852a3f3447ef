package app.ui2;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * Reacts only to the editor action id given at construction.
 */
public abstract class ActionDoneListener implements TextView.OnEditorActionListener {
    public abstract void onAction();

    public ActionDoneListener(int actionId) {
        this.actionId = actionId;
    }
    public final int actionId;

    @Override
    public final boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
        boolean handled = false;
        // A matching id returns true even on key up, so the release is consumed too. onAction runs
        // once per press.
        if (id == this.actionId) {
            handled = true;
            // Hardware keys fire on key down only; soft keyboard actions come without an event.
            if (keyEvent == null || keyEvent.getAction() == 0) {
                onAction();
            }
        }
        return handled;
    }
}
