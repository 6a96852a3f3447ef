package text2;

/**
 * Argument checks of the text helpers.
 */
public abstract class StringChecks {
    /** A split limit counts pieces, so it may not be negative; 0 stands for no limit. */
    public static void checkLimit(int limit) {
        if (limit < 0) {
            throw new IllegalArgumentException("Limit must be non-negative, but was " + limit);
        }
    }
}
