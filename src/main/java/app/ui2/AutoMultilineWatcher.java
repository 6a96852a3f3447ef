/*
 * Switches an EditText between single-line input while it holds text and multi-line input capped
 * at multilineMaxLines while it is empty. The mode is re-applied only when the field's current
 * max-lines state disagrees, and the cursor position is kept across the switch.
 */
package app.ui2;

import android.text.Editable;
import android.widget.EditText;

public final class AutoMultilineWatcher extends BaseTextWatcher {
    public final EditText editText;
    public final int multilineMaxLines;
    /**
     * True while this watcher is changing the field's mode, so a nested afterTextChanged fired by
     * those calls returns at once instead of recursing.
     */
    public boolean updating;

    public AutoMultilineWatcher(EditText editText, int multilineMaxLines) {
        this.editText = editText;
        this.multilineMaxLines = multilineMaxLines;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        if (!this.updating) {
            boolean desiredSingleLine = editable.length() > 0;
            EditText editText = this.editText;
            // A max-lines of 1 counts as single-line, and the mode is re-applied only when that
            // differs; for example, typing a second character changes nothing.
            if (desiredSingleLine != (editText.getMaxLines() == 1)) {
                this.updating = true;
                int selectionStart = editText.getSelectionStart();
                if (desiredSingleLine) {
                    editText.setSingleLine(true);
                    editText.setInputType(16385);
                } else {
                    editText.setSingleLine(false);
                    editText.setInputType(147457);
                    editText.setMaxLines(this.multilineMaxLines);
                }
                // Changing the input type can move the cursor, so the saved start is restored,
                // clamped to the text length.
                editText.setSelection(Math.min(selectionStart, editText.length()));
                this.updating = false;
            }
        }
    }
}
