/*
 * Checks a SingleLineWatcher that does the reverse of the ui2 ones. An empty field is one line,
 * centred horizontally. A field with text is left-aligned and allows the given number of lines.
 * Gravity stays top in both cases.
 */
package app.ui5;

import static org.junit.Assert.*;

import android.app.Application;
import android.view.Gravity;
import android.widget.EditText;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SingleLineWatcherTest {

    @Test
    public void emptyFieldIsCentredOnOneLineAndTextIsMultiline() {
        EditText edit = new EditText(RuntimeEnvironment.getApplication());
        edit.setSingleLine(true);
        // The 5 is the max lines used while the field has text, as each switch below shows.
        edit.addTextChangedListener(new SingleLineWatcher(edit, 5));
        edit.setText("abc");
        assertEquals(Gravity.LEFT | Gravity.TOP, edit.getGravity());
        assertEquals(5, edit.getMaxLines());
        edit.setText("");
        assertEquals(Gravity.CENTER | Gravity.TOP, edit.getGravity());
        assertEquals(1, edit.getMaxLines());
        edit.setText("x");
        assertEquals(5, edit.getMaxLines());
    }
}
