/*
 * Checks how BonusProgramActivity is reached and when it closes itself. One test goes through the
 * main screen's menu, from a preset BonusInfo to the started screen's title and code input. The
 * other starts the screen directly with an unsupported mode.
 */
package activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.flow.AppState;
import app.model.BonusInfo;
import app.resources2.StringResources;

@RunWith(RobolectricTestRunner.class)
public class BonusProgramActivityTest {

    /** The menu's bonus entry offers its choices; "enter a code" shows the input under GetBonuses. */
    @Test
    public void menuEntryEnterACodeShowsTheCodeInput() {
        BonusInfo info = new BonusInfo();
        // The menu's choices follow these flags; with this value the first choice listed is the
        // code entry, as the next assertion checks.
        info.flags = 0x9;
        AppState.bonusInfo = info;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Menu entry 4 shows the bonus choices as a dialog instead of opening a screen directly.
        MainActivity.handleMenuItem(main, main.bottomPanel, 4, null);
        AlertDialog choices = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(main.getString(StringResources.DoInputCode), choices.getListView().getAdapter().getItem(0).toString());
        shadowOf(choices.getListView()).performItemClick(0);
        // Lets the tap's posted handling run, so that the started intent is recorded before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(main).getNextStartedActivity();
        BonusProgramActivity activity = Robolectric.buildActivity(BonusProgramActivity.class, next).setup().get();
        assertFalse(activity.isFinishing());
        assertEquals(activity.getString(StringResources.GetBonuses), activity.actionBar.getTitleView().getText().toString());
        assertEquals(View.VISIBLE, activity.form.inputPanel.getVisibility());
    }

    /** Only modes 1 (get) and 2 (gift) are screens; any other closes at once. */
    @Test
    public void anotherModeClosesTheScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BonusProgramActivity.class).putExtra("id", 3);
        // This is checked right after setup, before any input, so the screen finishes by itself
        // while it is starting.
        assertTrue(Robolectric.buildActivity(BonusProgramActivity.class, intent).setup().get().isFinishing());
    }
}
