/*
 * Runnable that reacts to map movement for an AddressSearchController. When an order is available
 * and a map center exists for a valid tab, it acts only once the center, scroller and zoom have
 * all settled. While anything still moves, it stores the new center and calls scheduleRefresh with
 * 50 ms. Once settled, it either rebinds the address already shown at that point or calls
 * requestRideAt there. If requestRideAt is refused, it opens the comment input instead. Without a
 * usable center, the address container is hidden.
 */
package app.ui5;

import app.ui.AppUtils;
import app.ui.AddressSearchController;
import app.model.Address;
import app.flow.AppState;
import app.search.PaymentCallbacks;
import app.search.SoftInputHider;

import activities.MainActivity;

import android.view.View;
import android.widget.EditText;

import geo.GeoPoint;
import app.markers.ConfigMarker;

public final class PanelUpdater implements Runnable {

    public final PaymentCallbacks target;

    public PanelUpdater(AddressSearchController listOwner) {
        this.target = listOwner;
    }

    @Override
    public final void run() {
        AddressSearchController listOwner = (AddressSearchController) this.target;
        listOwner.isMapReady = false;
        if (listOwner.isDelivering) {
            listOwner.isDelivering = false;
        }
        MainActivity mainActivity = (MainActivity) ((SoftInputHider) listOwner.activity);
        // When no order is available, nothing else changes, not even the container's visibility.
        if (mainActivity.isOrderAvailable()) {
            int tabPosition = listOwner.tabLayout2.getSelectedTabPosition();
            ConfigMarker ruleMetadata = mainActivity.getMapCenter();
            View view = listOwner.addressContainer5;
            if (ruleMetadata != null) {
                // Only tab positions 0 through 4 are accepted. A value of -1 (no tab selected), or
                // 5 and above, treats the center as missing and hides the container.
                if (tabPosition < 0 || tabPosition >= 5) {
                    ruleMetadata = null;
                }
                if (ruleMetadata != null) {
                    GeoPoint geoPoint = (GeoPoint) ruleMetadata;
                    double latitude = geoPoint.getLatitude();
                    double longitude = geoPoint.getLongitude();
                    boolean becameVisible = false;
                    // becameVisible tells scheduleRefresh whether this run has just shown the
                    // container.
                    if (view.getVisibility() != 0) {
                        view.setVisibility(0);
                        becameVisible = true;
                    }
                    // Act only once the map center has stopped moving
                    boolean samePosition = latitude == listOwner.latitude && longitude == listOwner.longitude;
                    if (samePosition) {
                        MapHost mapViewRef = mainActivity.drawerListener;
                        // Equal coordinates are not enough: while the scroller is unfinished, the
                        // run falls through to store the position and call scheduleRefresh.
                        if (mapViewRef != null && !((RouteOverlayController) mapViewRef).mapView.scroller.isFinished()) {
                            samePosition = false;
                        }
                        if (samePosition) {
                            MapHost safeMapView = mainActivity.drawerListener;
                            // Without a map host, both zoom readings are 0.0 and the comparison
                            // passes. With one, getZoomLevel(false) and getZoomLevel(true) must
                            // match before acting.
                            double currentZoom = safeMapView != null ? ((RouteOverlayController) safeMapView).getZoomLevel(false) : 0.0;
                            MapHost safeMapView2 = mainActivity.drawerListener;
                            double targetZoom = safeMapView2 != null ? ((RouteOverlayController) safeMapView2).getZoomLevel(true) : 0.0;
                            if (currentZoom == targetZoom) {
                                listOwner.clearIcon.setAlpha(1.0f);
                                listOwner.centerPin.setAlpha(1.0f);
                                Address address = listOwner.currentAddress2;
                                if (address != null) {
                                    String addressText = address.name;
                                    if (!(addressText == null || addressText.length() == 0)) {
                                        // If the shown address has a name and lies approximately
                                        // at this center, it is rebound with its own item id and
                                        // no new request is made.
                                        if (app.ui.ViewLayoutUtils.approxEquals(latitude, address.lat) && app.ui.ViewLayoutUtils.approxEquals(longitude, address.lon)) {
                                            listOwner.clearSelection();
                                            String orderId = address.itemId;
                                            listOwner.bindOrder(address, orderId);
                                            return;
                                        }
                                    }
                                }
                                // On success, a new Address holding only these coordinates
                                // replaces the current one, and isLoadingPoints is set.
                                if (mainActivity.requestRideAt(latitude, longitude, tabPosition)) {
                                    listOwner.toggleOverlayTimer();
                                    Address addressOntap = new Address();
                                    listOwner.currentAddress2 = addressOntap;
                                    addressOntap.lat = latitude;
                                    addressOntap.lon = longitude;
                                    listOwner.isLoadingPoints = true;
                                } else {
                                    // When requestRideAt returns false, the selection is cleared
                                    // and the comment input is emptied, shown and focused. The
                                    // address group becomes INVISIBLE (4) and the chip GONE (8).
                                    listOwner.clearSelection();
                                    EditText commentInput = listOwner.commentInput;
                                    if (commentInput.length() > 0) {
                                        commentInput.setText("");
                                    }
                                    AppUtils.setVisibilityIfChanged(0, commentInput);
                                    try {
                                        commentInput.requestFocus();
                                    } catch (Throwable e) {
                                        AppState.logError(e);
                                    }
                                    AppUtils.setVisibilityIfChanged(4, listOwner.addressGroup);
                                    AppUtils.setVisibilityIfChanged(8, listOwner.chipText);
                                    listOwner.currentAddress2 = null;
                                }
                                return;
                            }
                        }
                    }
                    // Reached for a new position or a map still moving. The center is stored so
                    // the next run can compare against it.
                    listOwner.latitude = latitude;
                    listOwner.longitude = longitude;
                    listOwner.scheduleRefresh(50L, becameVisible);
                    return;
                }
            }
            // No usable center: loading is turned off, and the container is made INVISIBLE instead
            // of GONE, so it keeps its layout space.
            if (listOwner.isLoadingPoints) {
                listOwner.isLoadingPoints = false;
            }
            AppUtils.setVisibilityIfChanged(4, view);
        }
    }
}
