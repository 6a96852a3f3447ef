/*
 * An overlay that draws nothing and never takes touches, while its long-press, interactive,
 * options-menu and enabled answers all follow the public active flag. On pause it asks the
 * activity's address search controller for a delayed refresh when that controller's clear button
 * is visible.
 */
package app.ui5;

public final class ActivityOverlay extends overlay.Overlay {
    /**
     * Set from outside; while false the overlay reports itself disabled and non-interactive.
     */
    public boolean active;
    public final activities.MainActivity activity;

    @Override
    public final boolean isTouchable() {
        return false;
    }

    @Override
    public final boolean isLongPressEnabled() {
        return active;
    }

    @Override
    public final boolean isInteractive() {
        return active;
    }

    @Override
    public final boolean isOptionsMenuEnabled() {
        return active;
    }

    @Override
    public final boolean isEnabled() {
        return active;
    }

    public ActivityOverlay(activities.MainActivity activity) {
        super((android.content.Context) activity);
        this.activity = activity;
    }

    @Override
    public final void draw(android.graphics.Canvas canvas, app.mapview.MapView mapView, boolean shadow, geometry.BoundingBox boundingBox, double centerX, double centerY) {
    }

    @Override
    public final void onPause() {
        // The controller field may be null, in which case pausing schedules nothing.
        app.ui.AddressSearchController mapController = this.activity.mapController;
        if (mapController != null) {
            android.widget.ImageButton imageButton = mapController.clearIcon;
            if (imageButton.getVisibility() == android.view.View.VISIBLE) {
                mapController.scheduleRefresh(500L, true);
            }
        }
    }
}
