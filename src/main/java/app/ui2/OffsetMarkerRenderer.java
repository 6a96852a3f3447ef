/*
 * Marker overlay that draws only selected markers, each at its position with yOffset subtracted
 * from y; unselected markers are skipped.
 */
package app.ui2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;

import app.codec.CodecHelper;

import overlay.MarkerOverlay;
import overlay.OverlayItem;

import geometry.LatLonPair;

public final class OffsetMarkerRenderer extends MarkerOverlay {

    public final int padding;

    public final int yOffset;

    public final LatLonPair offset;

    public OffsetMarkerRenderer(Context context, Drawable markerDrawable, int yOffset) {
        super(context, new ArrayList(), markerDrawable, new CodecHelper(1));
        this.padding = 2;
        this.yOffset = yOffset;
        this.offset = new LatLonPair();
    }

    @Override
    public final void drawItem(Canvas canvas, OverlayItem overlayItem, LatLonPair latLonPair, float x, float y, double scale, double rotation) {
        // Every item must be a SelectableMarker, or this cast throws ClassCastException.
        SelectableMarker marker = (SelectableMarker) overlayItem;
        if (marker.selected) {
            // The single offset pair is reused for each drawn item, so after a pass it holds the
            // last drawn position.
            offset.x = latLonPair.x;
            offset.y = latLonPair.y - yOffset;
            super.drawItem(canvas, marker, offset, x, y, scale, rotation);
        }
    }
}
