/*
 * Watches the map's touch stream without consuming it and tracks, across down, move and up,
 * whether a drag on the map tab moved the center away from the current address. DOWN inside the
 * view sets the hold deadlines to never expire and turns follow mode on. UP or CANCEL starts a 10
 * s hold, turns follow mode off, then either schedules an address refresh or restores the address
 * views' opacity. dragPending and dragMoved carry that decision between events.
 */
package app.ui5;

import app.model.Address;
import app.flow.AppState;
import app.markers.ConfigMarker;
import app.mapview.MapController;
import app.ui.AddressSearchController;
import geo.GeoPoint;

import activities.MainActivity;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener for the map view. Handles user interaction
 * during map dragging and tap events.
 */
public final class MapTouchListener implements android.view.View.OnTouchListener {

    public final MainActivity activity;
    public final MapHost owner;
    public boolean dragPending;
    public int savedCenterX;
    public int savedCenterY;
    public boolean dragMoved;

    public MapTouchListener(MainActivity activity, RouteOverlayController owner) {
        this.activity = activity;
        this.owner = owner;
    }

    @Override
    public boolean onTouch(android.view.View v, android.view.MotionEvent event) {
        if (event == null)
            return false;

        switch (event.getActionMasked()) {

            case android.view.MotionEvent.ACTION_DOWN: {

                // Coordinates are rounded by adding 0.5 before truncating; for example getX 99.6
                // on a 100 px wide view gives x 100, which is out of bounds, so the press is
                // ignored.
                int x = (int) (event.getX() + 0.5f);
                int y = (int) (event.getY() + 0.5f);

                if (v != null) {
                    if (x < 0 || x >= v.getWidth() || y < 0 || y >= v.getHeight())
                        break;
                }

                AppState.pressCount = 0;
                // Both hold deadlines stay at Long.MAX_VALUE while the finger is down, and UP
                // replaces them.
                AppState.touchHoldUntil = Long.MAX_VALUE;
                AppState.dragHoldUntil = Long.MAX_VALUE;

                RouteOverlayController rl = (RouteOverlayController) owner;
                MapController mc = (MapController) rl.mapView.getController();
                mc.setLocked(false);
                rl.followMode = true;

                MainScreenInitializer panel = activity.bottomPanel;
                AddressSearchController mapCtrl = activity.mapController;
                // Drag tracking starts only when the map tab is selected and both the controller
                // and the panel exist.
                if (mapCtrl != null && panel != null && panel.tabMap.isSelected()) {

                    dragPending = true;
                    ConfigMarker center = rl.mapView.getMapCenter();
                    mapCtrl.resetInputState();
                    GeoPoint point = (GeoPoint) center;

                    // dragMoved starts true unless the current address has a non-empty name and
                    // both of its coordinates approximately match the center, so an unnamed or
                    // distant address forces a refresh on release.
                    boolean changed = true;
                    Address addr = mapCtrl.currentAddress2;
                    if (addr != null) {
                        String label = addr.name;
                        if (label != null && label.length() != 0 &&
                                app.ui.ViewLayoutUtils.approxEquals(addr.lat, point.getLatitude()) &&
                                app.ui.ViewLayoutUtils.approxEquals(addr.lon, point.getLongitude())) {
                            changed = false;
                        }
                    }
                    dragMoved = changed;
                    // The center captured on DOWN is kept as E6 integers and compared exactly in
                    // ACTION_MOVE.
                    savedCenterX = point.latitudeE6;
                    savedCenterY = point.longitudeE6;
                    activity.hideKeyboard();

                } else {
                    dragPending = false;
                }

                break;
            }

            // CANCEL marks a pending drag and then shares the UP handling, so a cancelled touch
            // that never moved still restores opacity.
            case android.view.MotionEvent.ACTION_CANCEL:
                dragPending = true;
                // fall through
            case android.view.MotionEvent.ACTION_UP: {

                AppState.touchHoldUntil = SystemClock.elapsedRealtime() + 10_000L;
                AppState.dragHoldUntil = AppState.touchHoldUntil;
                RouteOverlayController rl = (RouteOverlayController) owner;
                rl.followMode = false;

                boolean changed = dragMoved;
                boolean pending = dragPending;
                // Only the flag that picks the action below is cleared, and a refresh takes
                // priority over the opacity restore.
                if (changed) {
                    dragMoved = false;
                } else if (pending) {
                    dragPending = false;
                }

                AddressSearchController mapCtrl = activity.mapController;
                if (mapCtrl != null) {
                    if (changed) {
                        mapCtrl.scheduleRefresh(0, false);
                    } else if (pending) {
                        mapCtrl.clearIcon.setAlpha(1.0f);
                        mapCtrl.addressView.setAlpha(1.0f);
                    }
                }

                break;
            }

            case android.view.MotionEvent.ACTION_MOVE: {

                // Once the center differs from the saved one, dragMoved stays set and later moves
                // skip the lookup.
                if (dragPending && !dragMoved) {
                    RouteOverlayController rl = (RouteOverlayController) owner;
                    ConfigMarker center = rl.mapView.getMapCenter();
                    GeoPoint point = (GeoPoint) center;
                    if (savedCenterX != point.latitudeE6 || savedCenterY != point.longitudeE6)
                        dragMoved = true;
                }

                break;
            }

            default:
                break;
        }

        // Returning false leaves the event to the map view, so panning still works.
        return false;
    }
}
