package app.search;

import java.util.regex.Pattern;

import kotlin.jvm.functions.Function0;

/**
 * The rest of the initializers of AddressNormalizer's lazy patterns (see LazyInitializers).
 */
final class MoreLazyInitializers {
    /**
     * Two or three words, then up to two numbers and a letter glued to the last of them: groups 1
     * to 3 are the words, 4 and 5 the numbers, 6 the letter. The handler searches the words in
     * other orders.
     */
    static final Function0 streetPattern = () -> Pattern.compile(
            "^(\\p{L}++)\\s++(\\p{L}++)(?:\\s++(\\p{L}++))?+(?:\\s++(\\d++))?+(?:\\s++(\\d++))?+(\\p{L})?+$");
    /** "г", "гор" or "город" at the start, with its dot and the space after it. */
    static final Function0 districtPattern = RegexPatterns.INSTANCE27;
    /** "г", "гор" or "город" between two words, with the spaces around it. */
    static final Function0 regionPattern = RegexPatterns.INSTANCE26;
    /**
     * The text before the first house number (group 1) and that number with a letter after it
     * (group 2); whatever follows the number is left out.
     */
    static final Function0 cityPattern = () -> Pattern.compile("^(.+?)\\s++(\\d++\\p{L}?+)(?:[\\s,].*+)?$");
    /**
     * One step of transliterating an upper-case Latin query (CodecHelper.expandCyrillicMatches):
     * either text (group 1) before a Latin letter or pair with more than one Cyrillic reading
     * (group 2), optionally more text (group 3) and a second such letter (group 4), then text
     * again (group 5); or a run with one reading only (group 6).
     */
    static final Function0 tokenPattern = () -> Pattern.compile(
            "([^A-Za-z]*+)(CH|CK|JU|KH|SH|TS|YA|YO|ZH|[BCGJQUWY])(?:([^A-Za-z]*+)(CH|CK|JU|KH|SH|TS|YA|YO|ZH|[BCGJQUWY]))?+"
                    + "([^A-Za-z]*+)|((?:(?!CH|CK|JU|KH|SH|TS|YA|YO|ZH)[^BCGJQUWY])++)");
    /** A run of dashes; the handler puts a space in its place. */
    static final Function0 entrancePattern = () -> Pattern.compile("[-\u2010-\u2015\u2212]++");
    /** A Latin ё between Cyrillic letters, to be made a Cyrillic one. */
    static final Function0 yoReplaceMatcher = RegexPatterns.INSTANCE25;

    private MoreLazyInitializers() {
    }
}
