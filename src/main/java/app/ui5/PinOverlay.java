/*
 * Map marker overlay for a route's points. updateMarkers rebuilds the inherited itemList in place
 * and stores a shared alpha; it reuses, hides or appends OffsetMarkerItem entries so the list
 * matches the route request. drawItem then paints only items whose hasOffset is set, applying that
 * alpha to each icon. Marker drawables come from MarkerFactory, using the LazyConfig at the same
 * position as the point.
 */
package app.ui5;

import java.util.List;

public final class PinOverlay extends overlay.MarkerOverlay {
    public final activities.MainActivity activity;
    public final android.graphics.drawable.Drawable icon;
    public final app.ui2.LazyConfig[] items;
    public final android.content.res.Resources resources;
    /**
     * Opacity shared by every drawn marker, chosen in updateMarkers: 255 when count is 1,
     * otherwise 204 in night mode or 128 by day.
     */
    public int alpha;

    public PinOverlay(activities.MainActivity activity, android.content.res.Resources resources, app.ui2.LazyConfig[] items, android.graphics.drawable.Drawable icon) {
        super((android.content.Context) activity, new java.util.ArrayList(), activity.getDrawableCompat(resources, app.resources2.DrawableIds.map_pin_white), new app.codec.CodecHelper(0));
        this.activity = activity;
        this.resources = resources;
        this.items = items;
        this.icon = icon;
    }

    @Override
    public final void drawItem(android.graphics.Canvas canvas, overlay.OverlayItem overlayItem, geometry.LatLonPair latLonPair, float offsetX, float offsetY, double centerX, double centerY) {
        // The cast assumes every list entry is an OffsetMarkerItem, which holds for entries added
        // by updateMarkers.
        app.ui5.OffsetMarkerItem item = (app.ui5.OffsetMarkerItem) overlayItem;
        if (item.hasOffset) {
            int alpha = this.alpha;
            android.graphics.drawable.Drawable drawable = item.icon;
            // The drawable is only touched when the alpha changed, so unchanged markers get no set
            // call on each draw.
            if (drawable.getAlpha() != alpha) {
                drawable.setAlpha(alpha);
            }

            super.drawItem(canvas, item, latLonPair, offsetX, offsetY, centerX, centerY);
        }
    }

    // Index 0 holds the start marker; index k holds the marker for points[k - 1]
    public final void updateMarkers(int count, app.model.RouteRequest routeRequest) {
        activities.MainActivity activity = this.activity;
        int newAlpha;
        if (count == 1) {
            newAlpha = 255;
        } else if (activity.nightMode) {
            newAlpha = 204;
        } else {
            newAlpha = 128;
        }
        this.alpha = newAlpha;
        app.ui2.LazyConfig[] items = this.items;
        // Markers are capped by both the configured items and the route points; min is the number
        // of point markers wanted.
        int length = items.length;
        int markerCount = count;
        if (count > length) {
            markerCount = length;
        }
        List list = this.itemList;
        int size = list.size();
        app.model.Address[] addressList = routeRequest.points;
        int length2 = addressList.length;
        int min = Math.min(markerCount, length2);
        // max counts existing slots after index 0 that can be reused, never more than min. For
        // example, with 3 entries and min 5, max is 2: slots 1 and 2 are updated, and points 2 to
        // 4 are appended as slots 3 to 5.
        int max = Math.max(0, Math.min(size - 1, min));
        android.graphics.drawable.Drawable icon = this.icon;
        // Slot 0 is created when missing; an existing one is hidden by clearing hasOffset.
        if (list.size() <= 0) {
            list.add(new app.ui5.OffsetMarkerItem(icon, 0.0d, 0.0d, 2));
        } else {
            app.ui5.OffsetMarkerItem item = (app.ui5.OffsetMarkerItem) list.get(0);
            if (item == null) {
                list.set(0, new app.ui5.OffsetMarkerItem(icon, 0.0d, 0.0d, 2));
            } else {
                item.hasOffset = false;
            }
        }
        for (int index = 1; index < max + 1; index++) {
            app.model.Coordinates innerCoords = addressList[index - 1];
            app.ui5.OffsetMarkerItem overlayItem = (app.ui5.OffsetMarkerItem) list.get(index);
            // A null point hides a reused slot rather than removing it, so later slots keep their
            // positions.
            if (innerCoords == null) {
                if (overlayItem != null) {
                    overlayItem.hasOffset = false;
                }
            } else {
                double oCoord = innerCoords.lat;
                double oCoord2 = innerCoords.lon;
                if (overlayItem == null) {
                    app.ui2.LazyConfig item2 = this.items[index - 1];
                    list.set(index, new app.ui5.OffsetMarkerItem(graphics.MarkerFactory.createMarker(activity, this.resources, item2), oCoord, oCoord2, 1));
                } else {
                    overlayItem.setOffset(oCoord, oCoord2);
                }
            }
        }

        // Slots past the wanted markers stay in the list but are hidden.
        for (int index = max + 1; index < size; index++) {
            app.ui5.OffsetMarkerItem overlayItem2 = (app.ui5.OffsetMarkerItem) list.get(index);
            if (overlayItem2 != null) {
                overlayItem2.hasOffset = false;
            }
        }

        for (int index = max; index < min; index++) {

            app.model.Coordinates innerCoords2 = addressList[index];
            app.ui2.LazyConfig item3 = this.items[index];
            double lat;
            double lon;
            // A null point is appended at 0,0 so the slot still lines up with its index.
            if (innerCoords2 == null) {
                lat = 0.0;
                lon = 0.0;
            } else {
                lat = innerCoords2.lat;
                lon = innerCoords2.lon;

            }

            list.add(new app.ui5.OffsetMarkerItem(graphics.MarkerFactory.createMarker(activity, this.resources, item3), lat, lon, 1));
        }
        syncItems();
    }
}
