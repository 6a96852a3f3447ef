package text;

import java.text.Collator;

/**
 * Collation of two names from the first position where they differ.
 */
public final class CollationUtils {
    private CollationUtils() {
    }

    /**
     * Orders the names by the collator from index, where firstChar and secondChar differ; the
     * characters themselves decide when the collator finds the rests equal.
     */
    public static int compareAt(final Collator collator, final String first, final int firstLength, final char firstChar,
                                final String second, final int secondLength, final char secondChar, final int index) {
        final int result = collator.compare(first.substring(index, firstLength), second.substring(index, secondLength));
        return result != 0 ? result : firstChar - secondChar;
    }
}
