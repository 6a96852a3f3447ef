package app.format;

/**
 * Builds the messages of index and range errors.
 */
public final class TextJoiner {
    private TextJoiner() {
    }

    /** "Index: " 5 ", Size: 0" gives "Index: 5, Size: 0". */
    public static String join(String prefix, int value, String suffix) {
        return prefix + value + suffix;
    }

    /** "index: " 5 ", size: " 3 gives "index: 5, size: 3". */
    public static String concatWithInts(String prefix, int first, String middle, int second) {
        return prefix + first + middle + second;
    }
}
