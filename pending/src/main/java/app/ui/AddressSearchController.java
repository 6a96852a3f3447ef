package app.ui;

import app.model.RouteRequest;
import app.search.PaymentCallbacks;

/**
 * The main screen's controller of the route's address points, their search and the map.
 */
public final class AddressSearchController implements PaymentCallbacks {
    /** The route being edited on the main screen. */
    public RouteRequest currentOrder;

    @Override
    public final RouteRequest getResult() {
        return currentOrder;
    }
}
