package activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import activities.register.SignInTest;
import app.flow.AppState;
import app.model.Address;
import app.model.RouteRequest;
import app.resources2.ViewIds;
import rideserver.Prices;

/** The route's addresses on the main screen, entered as a user does against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AddressesTest {
    private FromStart start;

    @Before
    public void startServer() throws Exception {
        start = FromStart.start();
    }

    @After
    public void stopServer() {
        start.stop();
    }

    /** The text field of the form's address row index (OrderAddress0 to 4). */
    public static EditText row(MainActivity main, int index) {
        return index < 2 ? main.newOrderHolder.getAddressEntries()[index].input : main.newOrderHolder.getAddressPanes()[index - 2].input;
    }

    /** Taps the suggestion named name once the list shows it. */
    public static void pick(MainActivity main, String name) throws InterruptedException {
        ListView list = main.newOrderHolder.getAutocompleteList();
        int[] found = {-1};
        FromStart.waitUntil(() -> {
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                if (name.equals(((Address) list.getAdapter().getItem(i)).name)) {
                    found[0] = i;
                }
            }
            return found[0] >= 0;
        });
        list.performItemClick(list.getAdapter().getView(found[0], null, list), found[0], found[0]);
    }

    /**
     * Enters a route as a user types it: each address typed in the next row of the form (a third
     * and later one after "Add an address") and picked from the suggestions.
     */
    public static void enterRoute(MainActivity main, String... names) throws InterruptedException {
        for (int i = 0; i < names.length; i++) {
            if (i >= 2) {
                main.findViewById(ViewIds.NewOrderAddAddress).performClick();
            }
            EditText input = row(main, i);
            input.requestFocus();
            input.setText(names[i]);
            pick(main, names[i]);
            // The user types on once the route's price for this point has come.
            FromStart.waitUntil(() -> main.mapController.loadStep == 0);
        }
    }

    /** Two addresses typed and picked from the stand-in's suggestions; the route's price follows. */
    @Test
    public void typedAddressesBecomeTheRouteAndItsPriceIsAsked() throws Exception {
        MainActivity main = start.mainScreen();
        enterRoute(main, "Station", "Airport");
        RouteRequest route = main.mapController.getPriceList();
        assertTrue(start.server.received.contains("autocomplete"));
        assertEquals("Airport", route.points[1].name);
        assertEquals(37.1, route.points[1].lon, 0.0);
        assertEquals(6378.0, route.pricing.length, 0.0);
        assertEquals("Station", row(main, 0).getText().toString());

        // A search that found nothing is tried again a second later; a suggestion tapped after it
        // becomes the point of its row, the third.
        main.findViewById(ViewIds.NewOrderAddAddress).performClick();
        row(main, 2).requestFocus();
        row(main, 2).setText("Qwxyz alley");
        waitWithClock(() -> java.util.Arrays.stream(start.server.calls.toArray(new rideserver.Call[0]))
                .filter(call -> call.first("query").equals("Qwxyz alley")).count() >= 2);
        row(main, 2).setText("Stati");
        pick(main, "Station");
        assertEquals("Station", route.points[2].name);
    }

    /**
     * Typed in the bar's search, digits right after a street's name get their space
     * (NumberSpacingWatcher), and the suggestion picked becomes the point being edited, the first.
     */
    @Test
    public void barSearchSpacesTheNumberAndTypesTheFirstPoint() throws Exception {
        MainActivity main = start.mainScreen();
        EditText search = main.newOrderHolder.getSearchInput();
        search.requestFocus();
        search.getText().append("Tverskaya12");
        assertEquals("Tverskaya 12", search.getText().toString());
        pick(main, "Tverskaya 12");
        assertEquals("Tverskaya 12", main.mapController.getPriceList().points[0].name);
        assertEquals("Tverskaya 12", row(main, 0).getText().toString());
    }

    /**
     * The city chosen, its address data (address_diff) is stored in the app's address database;
     * a street of it typed is suggested from that database (the server told of it, with nothing to
     * add), and its house picked becomes the point under the database's key and coordinates.
     */
    @Test
    public void aChosenCitysStreetIsSuggestedFromItsAddressDatabase() throws Exception {
        MainActivity main = start.mainScreen();
        SignInTest.chooseKazan(start, main);
        File database = new File(AppState.getDbDir(RuntimeEnvironment.getApplication()), "3");
        FromStart.waitUntil(() -> revision(database) == 20);
        assertEquals(20, revision(database));

        EditText input = row(main, 0);
        input.requestFocus();
        input.setText("Baumana");
        pick(main, "Baumana 58");
        Address point = main.mapController.getPriceList().points[0];
        assertEquals("s=>8,h=>\"58\"", point.itemId);
        assertEquals(55.7893, point.lat, 1e-9);
        assertEquals(49.1186, point.lon, 1e-9);
        assertEquals("1", start.server.calls.stream().filter(call -> call.path.equals("autocomplete")).findFirst().get()
                .first("local_count"));
    }

    /** The revision of the address database in file, -1 while it can't be read. */
    private static long revision(File file) {
        try (SQLiteDatabase database = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY)) {
            return DatabaseUtils.longForQuery(database, "SELECT ver FROM c", null);
        } catch (RuntimeException e) {
            return -1;
        }
    }

    /**
     * Lets the app's clock run (the map's refresh waits for the center to settle) until done holds,
     * for 10 s of real time at most, as FromStart.waitUntil waits.
     */
    private static void waitWithClock(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** A finger drags the map by dy pixels, slowly enough not to fling. */
    private static void drag(View map, float dy) {
        float x = map.getWidth() / 2f;
        float y = map.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y + dy / 2, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /**
     * The pick mode's views show only on the map tab. A third address is picked there: the map
     * dragged, the address under its center shown in the box and taken with DONE; then the second
     * point removed, and the price of the route left asked of the stand-in.
     */
    @Test
    public void addressPickedOnTheMapAndAPointRemoved() throws Exception {
        MainActivity main = start.mainScreen();
        View done = main.newOrderHolder.getDoneButtonContainer();
        assertEquals(View.GONE, done.getVisibility());
        enterRoute(main, "Station", "Airport");
        main.findViewById(ViewIds.NewOrderAddAddress).performClick();
        assertEquals(View.VISIBLE, main.newOrderHolder.getAddressPanes()[0].root.getVisibility());
        main.bottomPanel.tabMap.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, done.getVisibility());

        drag(main.mapView, 10);
        TextView found = main.newOrderHolder.getAddressFirstName();
        waitWithClock(() -> found.length() > 0);
        main.newOrderHolder.getDoneButton().performClick();
        RouteRequest route = main.mapController.getPriceList();
        String picked = found.getText().toString();
        assertEquals(picked, route.points[2].name);
        assertEquals(picked, row(main, 2).getText().toString());
        assertEquals(View.GONE, done.getVisibility());
        FromStart.waitUntil(() -> main.mapController.loadStep == 0);

        main.newOrderHolder.getAddressEntries()[1].footer.performClick();
        FromStart.waitUntil(() -> main.currentDialog != null);
        main.currentDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        FromStart.waitUntil(() -> route.points[2] == null && main.mapController.loadStep == 0);
        assertEquals(picked, route.points[1].name);
        assertNull(route.points[2]);
        assertEquals(View.GONE, main.newOrderHolder.getAddressPanes()[0].root.getVisibility());
        assertEquals(Math.round(Prices.distance(55.0, 37.0, route.points[1].lat, route.points[1].lon)), route.pricing.length, 0.0);
    }

    /** The location button takes the point from the device's location, through the box's OK. */
    @Test
    public void locationButtonPicksTheAddressWhereTheDeviceIs() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(59.9343);
        here.setLongitude(30.3351);
        here.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).simulateLocation(here);
        MainActivity main = start.mainScreen();
        main.bottomPanel.tabMap.performClick();
        main.bottomPanel.getTrackLocation().performClick();
        TextView found = main.newOrderHolder.getAddressFirstName();
        waitWithClock(() -> found.length() > 0);
        assertEquals("Nevsky prospekt 28", found.getText().toString());
        main.newOrderHolder.getAddressOkButton().performClick();
        assertEquals("Nevsky prospekt 28", main.mapController.getPriceList().points[0].name);
    }
}
