package app.ui2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;

import app.codec.CodecHelper;

import overlay.ItemizedOverlay;
import overlay.OverlayItem;

import geo.LatLonPair;

public final class OffsetMarkerRenderer extends ItemizedOverlay {

    public final int padding;

    public final int yOffset;

    public final LatLonPair offset;

    /**
     * padding is fixed at 2. offset is allocated once and reused across draws.
     */
    public OffsetMarkerRenderer(Context context, Drawable markerDrawable, int yOffset) {
        super(context, new ArrayList(), markerDrawable, new CodecHelper(1));
        this.padding = 2;
        this.yOffset = yOffset;
        this.offset = new LatLonPair();
    }

    @Override
    public final void drawMarker(Canvas canvas, OverlayItem overlayItem, LatLonPair latLonPair, float x, float y, double scale, double rotation) {
        // Every item must be a SelectableMarker or the cast throws. Unselected markers draw
        // nothing.
        SelectableMarker marker = (SelectableMarker) overlayItem;
        if (marker.selected) {
            offset.latitude =latLonPair.latitude;
            offset.longitude = latLonPair.longitude - yOffset;
            super.drawMarker(canvas, marker, latLonPair, x, y, scale, rotation);
        }
    }
}
