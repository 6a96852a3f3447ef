package text2;

import java.util.List;

import kotlin.text.StringsKt;

/**
 * Text searches and comparisons, as Kotlin's string functions do them. Where a call ends in an int
 * mask, it is the mask of the arguments left at their defaults: bit 1 (2) the start index, bit 2
 * (4) ignoreCase.
 */
public final class StringUtils {

    private StringUtils() {
    }

    // ---- searching

    public static int indexOf(CharSequence text, char c, int startIndex, boolean ignoreCase, int defaults) {
        if ((defaults & 2) != 0) startIndex = 0;
        if ((defaults & 4) != 0) ignoreCase = false;
        return StringsKt.indexOf(text, c, startIndex, ignoreCase);
    }

    public static int indexOf(CharSequence text, String other, int startIndex, boolean ignoreCase, int defaults) {
        if ((defaults & 2) != 0) startIndex = 0;
        if ((defaults & 4) != 0) ignoreCase = false;
        return StringsKt.indexOf(text, other, startIndex, ignoreCase);
    }

    /** From the start, case-sensitive; defaults is the caller's mask and holds both. */
    public static int indexOf(CharSequence text, String other, int defaults) {
        return StringsKt.indexOf(text, other, 0, false);
    }

    public static int indexOfChar(CharSequence text, char c, int startIndex, boolean ignoreCase, int defaults) {
        return indexOf(text, c, startIndex, ignoreCase, defaults);
    }

    public static int indexOfChar(CharSequence text, char c, int startIndex, int defaults) {
        return indexOf(text, c, startIndex, false, defaults);
    }

    /** Searches backwards from startIndex, or from the end when it is left at its default. */
    public static int lastIndexOfChar(CharSequence text, char c, int startIndex, int defaults) {
        if ((defaults & 2) != 0) startIndex = text.length() - 1;
        return StringsKt.lastIndexOf(text, c, startIndex, false);
    }

    public static boolean contains(CharSequence text, CharSequence other) {
        return StringsKt.contains(text, other, false);
    }

    public static boolean containsText(CharSequence text, CharSequence other) {
        return StringsKt.contains(text, other, false);
    }

    public static boolean containsText(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }

    public static boolean containsToken(CharSequence text, CharSequence token) {
        return StringsKt.contains(text, token, false);
    }

    public static boolean containsChar(CharSequence text, char c) {
        return StringsKt.contains(text, c, false);
    }

    public static boolean containsIgnoreCase(CharSequence text, CharSequence other) {
        return StringsKt.contains(text, other, true);
    }

    // ---- prefixes and suffixes

    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }

    public static boolean startsWithText(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }

    public static boolean startsWithPrefix(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }

    public static boolean endsWith(String text, String suffix) {
        return StringsKt.endsWith(text, suffix, false);
    }

    public static boolean endsWithText(String text, String suffix) {
        return StringsKt.endsWith(text, suffix, false);
    }

    /** Whether text from thisOffset matches other from otherOffset over length characters. */
    public static boolean regionMatches(int thisOffset, int otherOffset, int length, String text, String other, boolean ignoreCase) {
        return StringsKt.regionMatches(text, thisOffset, other, otherOffset, length, ignoreCase);
    }

    // ---- equality, null-safe

    public static boolean equals(String text, String other) {
        return StringsKt.equals(text, other, false);
    }

    public static boolean matches(String text, String other) {
        return StringsKt.equals(text, other, false);
    }

    public static boolean textEquals(String text, String other, boolean ignoreCase) {
        return StringsKt.equals(text, other, ignoreCase);
    }

    public static boolean equalsIgnoreCase(String text, String other) {
        return StringsKt.equals(text, other, true);
    }

    public static boolean contentEquals(CharSequence text, CharSequence other) {
        return StringsKt.contentEquals(text, other);
    }

    // ---- splitting

    /** At most limit parts (0: no limit), split at any of the delimiters. */
    public static List split(CharSequence text, String[] delimiters, int limit, int defaults) {
        return StringsKt.split(text, delimiters, false, limit);
    }
}
