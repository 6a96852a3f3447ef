package activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import activities.cities.CitiesActivity;
import activities.register.SignInTest;
import app.flow.AppState;
import app.resources2.StringResources;
import app.resources2.ViewIds;

/** The main screen's menu, opened and used as the user does from the start. */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {
    private FromStart start;

    @After
    public void stop() {
        AppState.ads = 2;
        start.stop();
    }

    /** The menu icon opens the menu. */
    public static void openMenu(MainActivity main) {
        main.bottomPanel.barIcon.performClick();
        // The drawer slides as it is drawn, a frame at a time.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            main.getWindow().getDecorView().draw(canvas);
        }
        assertTrue(main.drawer.isDrawerOpen(main.bottomPanel.menu));
    }

    /** The menu opened, the row named title is tapped (its click comes after StepResult's delay). */
    public static View tapRow(MainActivity main, int title) {
        openMenu(main);
        ViewGroup list = main.findViewById(ViewIds.MenuList);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row instanceof TextView && main.getString(title).contentEquals(((TextView) row).getText())) {
                if (row.getVisibility() == View.VISIBLE) {
                    assertTrue(row.performClick());
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                }
                return row;
            }
        }
        throw new AssertionError("no menu row " + main.getString(title));
    }

    /** Each row starts its screen with the intent it builds; the bonus row offers its choices. */
    @Test
    public void eachMenuRowOpensItsScreen() throws Exception {
        start = FromStart.start();
        MainActivity main = start.mainScreen();
        Object[][] rows = {{StringResources.OrderHistory, HistoryActivity.class}, {StringResources.PaymentMethod, PaymentMethodsActivity.class},
                {StringResources.Preferences, PreferencesActivity.class}, {StringResources.Help, HelpActivity.class},
                {StringResources.AboutProgram, activities.about_program.AboutProgramActivity.class}, {StringResources.AdBoard, AdListActivity.class}};
        for (Object[] row : rows) {
            tapRow(main, (Integer) row[0]);
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(((Class<?>) row[1]).getName(), next.getComponent().getClassName());
            if (row[1] == HelpActivity.class) {
                assertEquals("MANAGER", next.getStringExtra("id"));
            }
        }
        tapRow(main, StringResources.MyBonuses);
        AlertDialog choices = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(main.getString(StringResources.DoInputCode), choices.getListView().getAdapter().getItem(0).toString());
        // With ads off the classifieds row is hidden.
        AppState.ads = 0;
        assertEquals(View.GONE, tapRow(main, StringResources.AdBoard).getVisibility());
    }

    /** The menu's saved line shows once status2 (asked after an order is placed) has given the amount. */
    @Test
    public void savedAmountShowsOnceStatusGivesIt() throws Exception {
        start = FromStart.start();
        MainActivity main = start.mainScreen();
        TextView saved = main.findViewById(ViewIds.SavedValue);
        assertEquals(View.GONE, ((View) saved.getParent()).getVisibility());
        AddressesTest.enterRoute(main, "Station", "Airport");
        main.findViewById(ViewIds.NewOrderCreateBtn).performClick();
        FromStart.waitUntil(() -> main.currentDialog != null);
        main.currentDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        FromStart.waitUntil(() -> AppState.savedAmount >= 0);
        openMenu(main);
        assertTrue(saved.isShown());
        assertEquals("0", saved.getText().toString());
    }

    /** The menu's header offers another city: "Choose another" opens the cities list. */
    @Test
    public void menuHeaderOpensTheCities() throws Exception {
        start = FromStart.start();
        MainActivity main = start.mainScreen();
        openMenu(main);
        main.findViewById(ViewIds.MenuHeader).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.currentDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(CitiesActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * A start located in another city than the chosen one: the main screen asks whether it is the
     * user's city, and its "No" opens the cities list.
     */
    @Test
    public void locatedCityPromptNoOpensTheCities() throws Exception {
        start = FromStart.start();
        // The device lets the app use its location.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        MainActivity main = start.mainScreen();
        MainActivity.speedStepsReset = false; // as in a new process
        SignInTest.chooseKazan(start, main);
        // The device is in Moscow; from Android 12 its fixes come as a batch (two, 5 s apart).
        Location[] fixes = new Location[2];
        for (int i = 0; i < 2; i++) {
            fixes[i] = new Location(LocationManager.GPS_PROVIDER);
            fixes[i].setLatitude(55.7539);
            fixes[i].setLongitude(37.6208);
            fixes[i].setTime(System.currentTimeMillis());
            fixes[i].setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos() + i * 5_000_000_000L);
        }
        shadowOf(manager).simulateLocation(LocationManager.GPS_PROVIDER, fixes);
        FromStart.waitUntil(() -> main.currentDialog != null && main.currentDialog.isShowing());
        assertEquals(main.getString(StringResources.ConfirmCityMsg, "Moscow"),
                ((TextView) main.currentDialog.findViewById(android.R.id.message)).getText().toString());
        // "No" stands on the dialog's negative button.
        assertEquals(main.getString(StringResources.No), main.currentDialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        main.currentDialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(CitiesActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
