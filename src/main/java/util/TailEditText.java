/*
 * An XEditText whose caret is held at the end of its text, whose selection and insertion action
 * menus get a no-op callback, and whose selectAll does nothing.
 */
package util;

import android.content.Context;
import android.util.AttributeSet;

import app.ui2.NoOpActionModeCallback;

import app.flow.DeviceConstants;

public final class TailEditText extends XEditText {
    public TailEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        NoOpActionModeCallback noOpActionModeCallback = new NoOpActionModeCallback();
        this.setCustomSelectionActionModeCallback(noOpActionModeCallback);
        // The insertion action-mode callback setter exists only from API 23, hence the version
        // check.
        if (DeviceConstants.isMarshmallowOrLater) {
            this.setCustomInsertionActionModeCallback(noOpActionModeCallback);
        }
    }

    @Override
    public final void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // Keeps the cursor pinned to the end of the text.
        int textLen = this.length();
        // Example: length 5 with selection 2..2 is moved to 5..5; the callback that follows sees
        // 5..5 and stops. Empty text is left alone.
        if (textLen > 0 && (selStart != textLen || selEnd != textLen)) {
            this.setSelection(textLen, textLen);
        }
    }

    @Override
    public final void selectAll() {
    }
}
