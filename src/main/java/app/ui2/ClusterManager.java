/*
 * Polyline overlay whose reset empties its point lists, restarts its drawing progress at 0 and
 * clears currentTag.
 */
package app.ui2;

import android.content.Context;
import android.location.Location;

import java.util.ArrayList;

import overlay.PolylineOverlay;

public final class ClusterManager  extends PolylineOverlay {

    public String currentTag;

    public ClusterManager(Context context, int clusterSize, float clusterWeight) {
        super(context, clusterSize, clusterWeight);

    }

    public final void reset() {
        ArrayList pointList = this.points;
        // nearestIndex is only touched when points existed: with no last location it becomes 0,
        // otherwise updateNearest runs with tempCount and that location. Resetting an empty
        // overlay leaves it as it was.
        boolean shouldUpdate = !pointList.isEmpty();
        pointList.clear();
        this.projectedPoints.clear();
        this.drawnUpTo = 0;
        if (shouldUpdate) {
            Location location = this.lastLocation;
            if (location == null) {
                this.nearestIndex = 0;
            } else {
                updateNearest(this.tempCount, location);
            }

        }
        this.currentTag = null;
    }

}
