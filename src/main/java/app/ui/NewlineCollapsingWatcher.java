/*
 * Watches an EditText and strips line breaks from its text. On the first CR or LF, the text before
 * it plus one space is copied into ViewUtils.sharedBuilder, and after that only ordinary
 * characters are appended, so later breaks add nothing. Text made only of breaks is cleared.
 */
package app.ui;

import android.text.Editable;
import android.widget.EditText;

import app.ui2.BaseTextWatcher;

public final class NewlineCollapsingWatcher extends BaseTextWatcher {
    public final EditText editText;

    public NewlineCollapsingWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        int length = s.length();
        // Empty text returns at once, which also ends the repeat call that setText("") below
        // triggers.
        if (length > 0) {
            int i = 0;
            // Stays true while the text holds nothing but line breaks
            boolean skip = true;
            boolean lastWasCR = false;
            StringBuilder builder = null;
            while (i < length) {
                char ch = s.charAt(i);
                if (ch == '\r') {
                    if (builder == null) {
                        builder = ViewUtils.sharedBuilder;
                        builder.setLength(0);
                        if (i > 0) {
                            builder.append(s, 0, i);
                        }
                        builder.append(' ');
                    }
                    lastWasCR = true;

                } else if (ch == '\n') {
                    // An LF right after a CR is the second half of a CRLF pair and starts no
                    // rewrite of its own.
                    if (!lastWasCR && builder == null) {
                        builder = ViewUtils.sharedBuilder;
                        builder.setLength(0);
                        if (i > 0) {
                            builder.append(s, 0, i);
                        }
                        builder.append(' ');
                    }
                    lastWasCR = false;
                } else {
                    if (builder != null) {
                        builder.append(ch);
                    }
                    skip = false;
                    lastWasCR = false;
                }
                i++;
            }
            // Text without any break leaves builder null and is not touched. So the repeat call
            // that setText fires on this watcher finds no break and stops there.
            if (skip) {
                this.editText.setText("");
            } else if (builder != null) {
                this.editText.setTextKeepState(builder.toString());
            }
        }
    }
}
