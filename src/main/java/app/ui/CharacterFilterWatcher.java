/*
 * Filters an EditText after each edit. It drops every character not found in allowedChars and
 * removes a space that directly follows another space. The text is rewritten through setText only
 * when at least one character was dropped.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import text2.StringUtils;

public final class CharacterFilterWatcher implements TextWatcher {
    public final EditText editText;
    public final String allowedChars;

    public CharacterFilterWatcher(EditText context, String chars) {
        this.editText = context;
        this.allowedChars = chars;
    }

    @Override
    public final void afterTextChanged(Editable e) {
        int length = e.length();
        if (length <= 0) {
            return;
        }
        // Stays null while every character so far is kept. At the first rejected character it is
        // created and seeded with the kept prefix, so text that needs no change causes no copy and
        // no setText.
        StringBuilder buf = null;
        char prevChar = 0;
        int i = 0;
        while (i < length) {
            char c = e.charAt(i);
            // prevChar tracks the previous input character even when it was dropped. For example,
            // with allowed chars "ab " and input "a  b", the second space is rejected because
            // prevChar is a space, giving "a b".
            if (StringUtils.indexOf(this.allowedChars, c, 0, false, 6) >= 0 && (c != ' ' || prevChar != ' ')) {
                if (buf != null) {
                    buf.append(c);
                }
            } else if (buf == null) {
                // The shared builder is cleared before use, so any earlier contents are discarded.
                StringBuilder acquire = ViewUtils.sharedBuilder;
                acquire.setLength(0);
                if (i > 0) {
                    acquire.append(e, 0, i);
                }
                buf = acquire;
            }
            i++;
            prevChar = c;
        }
        if (buf != null) {
            // setText fires this watcher again on the new text. Dropping a character can bring two
            // spaces together, so the passes end only once one finds nothing to drop.
            this.editText.setText(buf.toString());
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
