/*
 * Editor-action watcher that clicks the submit button only when the input field holds text, so the
 * action key does nothing on an empty field.
 */
package app.ui;

import android.widget.Button;
import android.widget.EditText;

import app.ui2.EnterKeyTextWatcher;

public final class ClickWhenNotEmpty extends EnterKeyTextWatcher {
    public final Button submitButton;
    public final EditText input;

    public ClickWhenNotEmpty(final EditText input, final Button submitButton) {
        super(6);
        this.input = input;
        this.submitButton = submitButton;
    }

    @Override
    public final void onAction() {
        // length counts every character, spaces included, so input made only of spaces still
        // triggers the click.
        if (this.input.length() > 0) {
            this.submitButton.performClick();
        }
    }
}
