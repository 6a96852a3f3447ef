/*
 * Checks two watchers that switch an EditText between single-line and multi-line input as text
 * comes and goes. AutoMultilineWatcher makes a field with text one line, with sentence capitals.
 * It makes an empty field multi-line up to the given count, and it keeps the cursor where it was.
 * SingleLineWatcher does the same for text, unless it is built to hold its lines, in which case
 * the max lines stay as set.
 */
package app.ui2;

import static org.junit.Assert.*;

import android.app.Application;
import android.text.InputType;
import android.widget.EditText;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TextWatchersTest {
    /**
     * The expected input type for a field that has text: plain text with sentence capitals and no
     * multi-line flag.
     */
    private static final int CAPS_TEXT = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES;

    @Test
    public void autoMultilineFieldIsSingleLineWhileItHasText() {
        EditText edit = new EditText(RuntimeEnvironment.getApplication());
        edit.setMaxLines(3);
        // The 4 becomes the max lines once the field is empty again.
        edit.addTextChangedListener(new AutoMultilineWatcher(edit, 4));
        edit.setText("abc");
        edit.setSelection(3);
        assertEquals(1, edit.getMaxLines());
        assertEquals(CAPS_TEXT, edit.getInputType());
        // The cursor set at position 3 survives the change in input type.
        assertEquals(3, edit.getSelectionStart());
        edit.setText("");
        assertEquals(4, edit.getMaxLines());
        assertEquals(CAPS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE, edit.getInputType());
        assertEquals(0, edit.getSelectionStart());
    }

    @Test
    public void singleLineWatcherSwitchesUnlessHeld() {
        EditText edit = new EditText(RuntimeEnvironment.getApplication());
        edit.setMaxLines(3);
        // Built with false, this watcher does switch to one line when there is text.
        SingleLineWatcher watcher = new SingleLineWatcher(edit, false);
        edit.addTextChangedListener(watcher);
        edit.setText("abc");
        assertEquals(1, edit.getMaxLines());
        assertEquals(CAPS_TEXT, edit.getInputType());
        edit.setText("");
        assertNotEquals(1, edit.getMaxLines());

        EditText held = new EditText(RuntimeEnvironment.getApplication());
        held.setMaxLines(3);
        // Built with true, this watcher leaves max lines at 3 after text arrives.
        held.addTextChangedListener(new SingleLineWatcher(held, true));
        held.setText("abc");
        assertEquals(3, held.getMaxLines());
    }
}
