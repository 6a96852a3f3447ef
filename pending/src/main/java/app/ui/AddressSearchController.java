package app.ui;

/**
 * The main screen's controller of the route's address points, their search and the map.
 */
public final class AddressSearchController {
}
