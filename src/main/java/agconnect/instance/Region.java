/*
 * Value type for a service region, identified only by its integer index, with five shared
 * constants for indexes 0 to 4.
 */
package agconnect.instance;

import java.util.Arrays;

public final class Region {
    public static final Region CHINA = new Region(1);
    public static final Region GERMANY = new Region(2);
    public static final Region RUSSIA = new Region(3);
    public static final Region SINGAPORE = new Region(4);
    public static final Region UNKNOWN = new Region(0);
    public final int index;

    public Region(int index) {
        this.index = index;
    }

    public String getCountryCode() {
        int i = this.index;
        // Index 2 gives DE and 3 gives RU, while 0 and any index outside 1 to 4 give UNKNOWN.
        return i != 1 ? i != 2 ? i != 3 ? i != 4 ? "UNKNOWN" : "SG" : "RU" : "DE" : "CN";
    }

    public int hashCode() {
        return Arrays.hashCode(new Object[]{Integer.valueOf(this.index)});
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            // Equality needs the exact Region class and the same index, so new Region(1) equals
            // CHINA.
            return obj != null && Region.class == obj.getClass() && this.index == ((Region) obj).index;
        }
        return true;
    }
}
