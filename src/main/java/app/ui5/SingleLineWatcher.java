/*
 * Keeps an EditText single-line and centred while it is empty, and left-aligned with up to
 * maxLines lines once it has text; it stays top-aligned either way.
 */
package app.ui5;

import android.text.Editable;
import android.view.Gravity;
import android.widget.EditText;

import app.ui2.BaseTextWatcher;

public final class SingleLineWatcher extends BaseTextWatcher {

	public final int maxLines;
	public final EditText editText;
	public boolean updating;

	public SingleLineWatcher(EditText editText, int maxLines) {
		this.editText = editText;
		this.maxLines = maxLines;
	}

	@Override
	public final void afterTextChanged(Editable s) {
		boolean empty = s.length() == 0;

		int targetGravity = (empty ? Gravity.CENTER : Gravity.LEFT) | Gravity.TOP;

		EditText editText = this.editText;
		if (targetGravity != editText.getGravity()) {
			editText.setGravity(targetGravity);
		}

		// guard against re-entry while the line mode is switched
		if (updating == false && empty != (editText.getMaxLines() == 1)) {
			updating = true;

			int selectionStart = editText.getSelectionStart();

			editText.setSingleLine(empty);
			if (empty == false) {
				editText.setMaxLines(maxLines);
			}
			// The earlier cursor position is put back, clamped to the new length; for example, a
			// start of 12 on a 10-character text becomes 10.
			editText.setSelection(Math.min(selectionStart, editText.length()));
			updating = false;
		}
	}
}
