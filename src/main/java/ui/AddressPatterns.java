package ui;

import android.text.TextUtils;

import app.model.Address;

/**
 * Compares the points of a route while they are reordered.
 */
public abstract class AddressPatterns {
    /**
     * 0 when second repeats first (same place, and no name that first lacks), a positive value
     * when first repeats second but second says more (first names nothing there), and a negative
     * value for two different points.
     */
    public static int compareItems(Address first, Address second) {
        if (first.lat != second.lat || first.lon != second.lon) {
            return -1;
        }
        boolean firstNamed = !TextUtils.isEmpty(first.name);
        boolean secondNamed = !TextUtils.isEmpty(second.name);
        if (!firstNamed && secondNamed) {
            return 1;
        }
        if (firstNamed && secondNamed && !first.name.equalsIgnoreCase(second.name)) {
            return -1;
        }
        return 0;
    }
}
