package app.flow;

import app.ui2.ValueHolder;

/**
 * Map geometry for the address database searches.
 */
public abstract class Utils {
    /**
     * Sets out.value to the longitude that lies as far east of lon as 0.002 degrees of latitude
     * lie north of lat, so that a search box around a point is square on the ground: at latitude
     * 60 the longitude step is 0.004.
     */
    public static void offsetPoint(double lat, double lon, ValueHolder out) {
        out.value = lon + 0.002 / Math.cos(Math.toRadians(lat));
    }
}
