/*
 * Rewrites an EditText's content after each edit: the text before the change is copied into a
 * buffer, then Listener.formatPhoneInput builds new text from the edited text and that copy. If
 * the result differs, it replaces the field's text and the cursor moves to the end.
 */
package app.ui2;

import android.text.Editable;
import android.text.TextUtils;
import android.widget.EditText;

public class TransliteratingTextWatcher extends BaseTextWatcher {

    public final EditText editText;
    public final StringBuilder buffer;
    // Set while the watcher rewrites the text itself, to ignore the resulting callback.
    public boolean updating;

    public TransliteratingTextWatcher(EditText editText) {
        this.editText = editText;
        this.buffer = new StringBuilder();
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        StringBuilder sb = buffer;
        // Cleared and refilled on each change, so the buffer holds only the text from just before
        // the latest edit.
        sb.setLength(0);
        sb.append(charSequence);
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (updating) return;
        CharSequence transformed = Listener.formatPhoneInput(editable, buffer);
        if (!TextUtils.equals(transformed, editable)) {
            // When this watcher is attached to editText, setText calls it again before returning;
            // the flag makes that nested afterTextChanged return at once.
            updating = true;
            editText.setText(transformed.toString());
            int length = editText.length();
            if (length > 0) {
                // Moves the cursor only when text exists and the selection is not already a caret
                // at the end.
                if (editText.getSelectionStart() != length || editText.getSelectionEnd() != length) {
                    editText.setSelection(length);
                }
            }
            updating = false;
        }
    }
}
