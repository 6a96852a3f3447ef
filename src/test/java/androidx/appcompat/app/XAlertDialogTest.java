/*
 * Drives XAlertDialog and its Builder inside a minimal AppCompat host themed with XTheme. The
 * dialogs are set up both through the standard builder methods and through the one-letter members
 * and fields. Each listener appends a line to events, so a single list comparison checks both
 * which callbacks ran and their order. Looper idles let posted work run before the dialog's state
 * is checked.
 */
package androidx.appcompat.app;

import static org.junit.Assert.*;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import app.resources2.StyleIds;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class XAlertDialogTest {

    /**
     * setTheme comes before super.onCreate so that the theme is in place when AppCompat sets up
     * the window.
     */
    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(StyleIds.XTheme);
            super.onCreate(savedInstanceState);
        }
    }

    private Host activity;
    /**
     * JUnit makes a new instance for each test, so every test starts with an empty list.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Host.class).setup().get();
    }

    @Test
    public void buttonsUnderRealAndShrunkNamesCallTheirListenersAndDismiss() {
        XAlertDialog.Builder builder = new XAlertDialog.Builder(activity, StyleIds.XThemeAlertDialog);
        builder.setTitle("Title").setMessage("Message");
        builder.setPositiveButton("Go", (d, which) -> events.add("positive " + which));
        // Each listener records the which value it receives, so the event text shows which button
        // fired.
        builder.g(android.R.string.cancel, (d, which) -> events.add("negative " + which));
        builder.j("Later", (d, which) -> events.add("neutral " + which));
        XAlertDialog dialog = builder.p();

        assertTrue(dialog.isShowing());
        assertEquals("Go", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // The literals -1, -2 and -3 equal DialogInterface.BUTTON_POSITIVE, BUTTON_NEGATIVE and
        // BUTTON_NEUTRAL; the test expects the labels given through g and j under the negative and
        // neutral keys.
        assertEquals(activity.getString(android.R.string.cancel), dialog.c(-2).getText().toString());
        assertEquals("Later", dialog.c(-3).getText().toString());

        dialog.c(-1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Only the positive listener has run, with which equal to -1, and the dialog is expected
        // to be closed after the idle.
        assertEquals(List.of("positive -1"), events);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void itemsFromTheShrunkFieldsListAndCancel() {
        XAlertDialog.Builder builder = new XAlertDialog.Builder(activity, StyleIds.XThemeAlertDialog_ListButtons);
        XAlertController.AlertParams params = builder.b;
        // The two assertSame calls require that b and P are the same params object, and that a()
        // is the object held in params.a.
        assertSame(params, builder.P);
        assertSame(builder.a(), params.a);
        params.d = "Pick";
        builder.e(new CharSequence[] {"one", "two", "three"}, (d, which) -> events.add("item " + which));
        // These fields are set on the params directly, with no builder call in between.
        params.l = true;
        params.m = d -> events.add("cancel");
        XAlertDialog dialog = builder.create();
        dialog.show();

        ListView list = dialog.getListView();
        assertEquals(3, list.getAdapter().getCount());
        // The second row is clicked, so the listener is expected to receive index 1, after which
        // the dialog should be closed.
        shadowOf(list).performItemClick(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("item 1"), events);
        assertFalse(dialog.isShowing());

        // The builder is reused: the second dialog comes from the same params, so cancelling it
        // reaches the listener stored in m, and events grows to two entries in order.
        XAlertDialog again = builder.p();
        again.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("item 1", "cancel"), events);
    }

    @Test
    public void singleChoiceKeepsTheDialogOpenAndChecksTheItem() {
        XAlertDialog.Builder builder = new XAlertDialog.Builder(activity, StyleIds.XThemeAlertDialog);
        XAlertController.AlertParams params = builder.b;
        // A single-choice row layout is used with three items; index 2, "c", is the one expected
        // to start checked.
        params.o = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_single_choice,
                new String[] {"a", "b", "c"});
        params.p = (d, which) -> events.add("chose " + which);
        params.s = 2;
        params.r = true;
        params.l = false;
        XAlertDialog dialog = builder.p();

        ListView list = dialog.getListView();
        assertEquals(ListView.CHOICE_MODE_SINGLE, list.getChoiceMode());
        assertEquals(2, list.getCheckedItemPosition());
        shadowOf(list).performItemClick(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("chose 0"), events);
        // Unlike the plain list in the earlier test, a click here leaves the dialog showing.
        assertTrue(dialog.isShowing());
    }
}
