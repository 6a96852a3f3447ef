/*
 * Runs after the main screen's address tabs are set up: it selects the tab at index and, when
 * cities is true and a best location is known, decides between recentering the map and applying a
 * fresh location update. If the location lies within 100 m of the current map center, the address
 * controller refreshes and the map centers on the location; otherwise the controller's input is
 * reset, it refreshes, and the activity applies the location. Nothing happens once the activity is
 * no longer alive.
 */
package app.ui;

import activities.MainActivity;

import android.location.Location;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.tabs.XTabLayout;

import app.flow.AppState;
import geo.GeoPoint;
import app.markers.ConfigMarker;
import app.model.Address;
import app.model.Coordinates;
import app.ui5.MapHost;
import app.ui5.RouteOverlayController;

public final class LocationCheckTask implements Runnable {
    /**
     * Must be a MainActivity; run casts it.
     */
    public final AppCompatActivity cases;
    public final XTabLayout useLocation;
    /**
     * Used both as the tab position and as the index into addresses, so with cities set it must
     * lie within the array.
     */
    public final int index;
    public final boolean cities;
    public final Address[] addresses;
    public final AddressSearchController tabs;

    public LocationCheckTask(AppCompatActivity cases, XTabLayout useLocation, int index, boolean cities, Address[] addresses, AddressSearchController tabs) {
        this.cases = cases;
        this.useLocation = useLocation;
        this.index = index;
        this.cities = cities;
        this.addresses = addresses;
        this.tabs = tabs;
    }

    @Override
    public final void run() {
        MainActivity activity = (MainActivity) this.cases;
        if (activity.isAlive()) {
            XTabLayout tabLayout = this.useLocation;
            int index = this.index;
            XTabLayout.Tab tab = tabLayout.getTabAt(index);
            if (tab != null) {
                tab.select();
            }
            if (cities) {
                ConfigMarker noPoint = null;
                Location location = activity.getBestLocation(null);
                if (location != null) {
                    Coordinates coordinates = addresses[index];
                    AddressSearchController controller = this.tabs;
                    // An address at exactly 0.0, 0.0 counts as having no coordinates, and then the
                    // controller's list group is made INVISIBLE (4).
                    if (coordinates != null && (coordinates.lat != 0.0 || coordinates.lon != 0.0 ? null : coordinates) != null) {
                        AppUtils.setVisibilityIfChanged(4, controller.listGroup);
                    }
                    ConfigMarker center = activity.getMapCenter();
                    if (center != null) {
                        GeoPoint point = (GeoPoint) center;
                        // Only recenters the map when the location is close to the current center
                        if ((AppState.distanceMeters(point.getLatitude(), point.getLongitude(), location.getLatitude(), location.getLongitude()) <= 100.0
                                ? center : noPoint) != null) {
                            controller.scheduleRefresh(0L, true);
                            double latitude = location.getLatitude();
                            double longitude = location.getLongitude();
                            MapHost mapHost = activity.mapHost;
                            if (mapHost != null) {
                                ((RouteOverlayController) mapHost).centerOnPoint(latitude, longitude);
                            }
                            return;
                        }
                    }
                    controller.resetInputState();
                    controller.scheduleRefresh(0L, true);
                    activity.applyLocationUpdate(true, location);
                }
            }
        }
    }
}
