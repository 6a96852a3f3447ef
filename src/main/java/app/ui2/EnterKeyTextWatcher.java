/*
 * Calls onAction when Enter is pressed or typed: the key listener handles the key itself, and the
 * text watcher catches a newline that reaches the text.
 */
package app.ui2;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;

public abstract class EnterKeyTextWatcher extends ActionDoneListener implements TextWatcher, View.OnKeyListener {

    @Override
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        // 66 and 160 are KEYCODE_ENTER and KEYCODE_NUMPAD_ENTER. Both down and up events are
        // consumed, but only ACTION_DOWN (0) triggers, so one press fires once; a null event fires
        // nothing.
        if (i != 66 && i != 160) {
            return false;
        }
        if (keyEvent != null && keyEvent.getAction() == 0) {
            onAction();
        }
        return true;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Only a trailing newline counts, and it is left in the text.
        if (editable.length() > 0 && editable.charAt(editable.length() - 1) == '\n') {
            onAction();
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public EnterKeyTextWatcher(int i) {
        super(i);
    }
}
