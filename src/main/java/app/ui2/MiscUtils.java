package app.ui2;

/** Small number helpers of the offer rows. */
public final class MiscUtils {
    private MiscUtils() {
    }

    /** The count of decimal digits of value's magnitude: 0 and 9 give 1, -1200 gives 4. */
    public static int digitCountLong(long value) {
        long rest = value < 0 ? -(value / 10) : value / 10;
        int count = 1;
        while (rest > 0) {
            rest /= 10;
            count++;
        }
        return count;
    }
}
