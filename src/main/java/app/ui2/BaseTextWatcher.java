/*
 * Text watcher with empty before-change and on-change callbacks, the latter final, so subclasses
 * supply only afterTextChanged.
 */
package app.ui2;

import android.text.TextWatcher;

public abstract class BaseTextWatcher implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
