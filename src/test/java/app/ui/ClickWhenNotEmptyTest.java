/*
 * Checks ClickWhenNotEmpty, which clicks the submit button from the keyboard only when the field
 * has text. The Done editor action with no event, or an Enter key going down, performs one click
 * and reports the event as handled. An ACTION_UP event is still reported as handled but does not
 * click. A newline typed into the text also clicks. A shared counter records each click so that
 * every step can be checked.
 */
package app.ui;

import static org.junit.Assert.*;

import android.app.Application;
import android.text.SpannableStringBuilder;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ClickWhenNotEmptyTest {

    @Test
    public void submitsOnDoneOrEnterOnlyWithText() {
        Application context = RuntimeEnvironment.getApplication();
        EditText input = new EditText(context);
        Button submit = new Button(context);
        AtomicInteger clicks = new AtomicInteger();
        submit.setOnClickListener(v -> clicks.incrementAndGet());
        // The watcher is given both the field it reads and the button it clicks.
        ClickWhenNotEmpty watcher = new ClickWhenNotEmpty(input, submit);
        KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER);
        KeyEvent up = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER);

        // With the field empty, Done is still consumed (it returns true), but no click happens.
        assertTrue(watcher.onEditorAction(input, EditorInfo.IME_ACTION_DONE, null));
        assertEquals(0, clicks.get());
        input.setText("x");
        assertTrue(watcher.onEditorAction(input, EditorInfo.IME_ACTION_DONE, null));
        assertEquals(1, clicks.get());
        // Done that carries an ACTION_UP event returns true without clicking, so the count stays
        // at 1.
        assertTrue(watcher.onEditorAction(input, EditorInfo.IME_ACTION_DONE, up));
        // Other editor actions are not handled and return false.
        assertFalse(watcher.onEditorAction(input, EditorInfo.IME_ACTION_NEXT, null));
        assertEquals(1, clicks.get());

        // Only the Enter key going down clicks; the numpad Enter going up on the next line returns
        // true without a click. That is why the count rises by just one, to 2.
        assertTrue(watcher.onKey(input, KeyEvent.KEYCODE_ENTER, down));
        assertTrue(watcher.onKey(input, KeyEvent.KEYCODE_NUMPAD_ENTER, up));
        assertFalse(watcher.onKey(input, KeyEvent.KEYCODE_A, down));
        assertEquals(2, clicks.get());

        // Text that ends in a newline clicks once. Plain text does not, so the count ends at 3.
        watcher.afterTextChanged(new SpannableStringBuilder("x\n"));
        watcher.afterTextChanged(new SpannableStringBuilder("x"));
        assertEquals(3, clicks.get());
    }
}
