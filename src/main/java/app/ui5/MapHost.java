package app.ui5;

/**
 * Host of the map view; users cast it to RouteOverlayController.
 */
public interface MapHost {
}
