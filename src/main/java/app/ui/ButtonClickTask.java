/*
 * Turns the editor action caught by the parent watcher into a click on the given button.
 */
package app.ui;

import android.view.View;
import android.widget.Button;

import app.ui2.EnterKeyTextWatcher;

public final class ButtonClickTask extends EnterKeyTextWatcher {
    public final Button button;

    public ButtonClickTask(Button button) {
        super(4);
        this.button = button;
    }

    @Override
    public final void onAction() {
        View button = this.button;
        // A disabled button is left alone, so the enter key cannot get past the button's own
        // enabled state.
        if (button.isEnabled()) {
            button.callOnClick();
        }
    }
}
