/*
 * Text watcher for a card-number field that keeps the parent's transliterating behaviour and
 * toggles a submit button by input length.
 */
package app.ui;

import android.text.Editable;
import android.widget.Button;
import android.widget.EditText;

import app.ui2.TransliteratingTextWatcher;

public final class CardNumberWatcher extends TransliteratingTextWatcher {
    public final Button submitButton;

    public CardNumberWatcher(EditText editText, Button button) {
        super(editText);
        this.submitButton = button;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        super.afterTextChanged(editable);
        // The button is enabled from 13 characters on, so 12 characters leave it disabled and a
        // 13th enables it; this check runs after the parent's handling.
        ViewUtils.setEnabledIfChanged(submitButton, editable.length() >= 13);
    }
}
