/*
 * Hides the given text view once the edited text is non-empty; it never shows it again, so
 * emptying the text leaves it hidden.
 */
package app.ui2;

import android.text.Editable;
import android.view.View;
import android.widget.TextView;

import app.ui.AppUtils;

public final class TextViewWatcher extends BaseTextWatcher {

	public TextViewWatcher(final TextView textView) {
		this.textView = textView;
	}

	public final TextView textView;

	@Override  //  TextWatcher
	public void afterTextChanged(final Editable edit) {
		if (edit.length() > 0) {
			AppUtils.setVisibilityIfChanged(View.GONE, textView);
		}
	}
}
