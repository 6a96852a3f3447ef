/*
 * Text watcher that keeps an edit text single-line while it holds text and multi-line while empty,
 * preserving the cursor across the switch.
 */
package app.ui2;

import android.text.Editable;
import android.text.InputType;
import android.widget.EditText;

public final class SingleLineWatcher extends BaseTextWatcher {

	public SingleLineWatcher(final EditText editText, final boolean isSingleLine) {
		this.editText = editText;
		updating = isSingleLine;
	}

	public final EditText editText;
	/**
	 * Reentry guard: while true, afterTextChanged does nothing, so a watcher built with
	 * isSingleLine true stays inactive until this is cleared.
	 */
	public boolean updating;

	@Override  //  TextWatcher
	public void afterTextChanged(final Editable edit) {
		if(!updating) {
			final boolean singleLine = edit.length() > 0;
			final EditText editText = this.editText;
			if(singleLine != (editText.getMaxLines() == 1)) {
				// Set before changing the view so any nested afterTextChanged during the switch
				// returns at once.
				updating = true;
				final int selStart = editText.getSelectionStart();
				if (singleLine) {
					editText.setSingleLine(true);
					editText.setInputType(
						InputType.TYPE_CLASS_TEXT |
						InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
					);
				}
				else {
					editText.setSingleLine(false);
					editText.setInputType(
						InputType.TYPE_CLASS_TEXT |
						InputType.TYPE_TEXT_FLAG_CAP_SENTENCES |
						InputType.TYPE_TEXT_FLAG_MULTI_LINE
					);
					editText.setRawInputType(
						InputType.TYPE_CLASS_TEXT |
						InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
					);
				}
				//  Keep the old cursor position within the text:
				editText.setSelection(Math.min(selStart, editText.length()));
				updating = false;
			}
		}
	}
}
