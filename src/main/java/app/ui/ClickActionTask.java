/*
 * Maps the editor action caught by the parent watcher to one of three targets: action 0 sends the
 * chat message, action 1 triggers back on the comment screen, and any other action clicks a
 * button.
 */
package app.ui;

import activities.ChatActivity;
import activities.CommentActivity;

import android.view.KeyEvent;
import android.widget.Button;

import app.ui2.EnterKeyTextWatcher;

public final class ClickActionTask extends EnterKeyTextWatcher {
    public final int action;
    public final KeyEvent.Callback callback;

    /**
     * The comment-screen form passes 6 to the parent and fixes action 1, so the callback is always
     * a CommentActivity here.
     */
    public ClickActionTask(CommentActivity activity) {
        super(6);
        action = 1;
        callback = activity;
    }

    public ClickActionTask(KeyEvent.Callback callback, int action) {
        super(4);
        this.action = action;
        this.callback = callback;
    }

    @Override
    public final void onAction() {
        int action = this.action;
        KeyEvent.Callback callback = this.callback;
        switch (action) {
            case 0:
                ((ChatActivity) callback).sendMessage();
                return;
            case 1:
                ((CommentActivity) callback).onBackPressed();
                return;
            // Other actions need the callback to be a Button, or the cast throws
            // ClassCastException.
            default:
                {
                    ((Button) callback).performClick();
                    return;
                }
        }
    }
}
