package app.search;

import java.util.regex.Pattern;

import kotlin.jvm.functions.Function0;

/**
 * The initializers of AddressNormalizer's lazy patterns, matcher and buffer (with
 * MoreLazyInitializers). Where RegexPatterns holds the pattern, the initializer is its instance.
 * The autocomplete handler reads them through AddressPatterns.
 */
final class LazyInitializers {
    /** One Latin letter: a query that holds one is also searched transliterated. */
    static final Function0 prefixPattern = RegexPatterns.INSTANCE29;
    /** The text between parentheses. */
    static final Function0 wordPattern = RegexPatterns.INSTANCE23;
    /**
     * A building word ("стр", "строение", in Cyrillic or Latin letters) after a number or a space;
     * the handler puts the letter С in its place, as in "10С2".
     */
    static final Function0 housePattern = () -> Pattern.compile(
            "(?<=\\d|\\s)[\u0441\u0421sScC][\u0442\u0422tT][\u0440\u0420rR](?:[\u043e\u041eoO](?:[\u0435\u0415eE]"
                    + "(?:[\u043d\u041dnN](?:[\u0438\u0418iI](?:[\u0435\u0415eE])?)?)?)?)?(?=\\d|\\s|$)");
    /** A "корпус" word after a number or a space; the handler puts the letter К in its place. */
    static final Function0 buildingPattern = RegexPatterns.INSTANCE24;
    /** The number after a final slash. */
    static final Function0 apartmentPattern = RegexPatterns.INSTANCE28;
    /**
     * The spaces between a house number and a single letter after it; removing them gives "10А"
     * for "10 А".
     */
    static final Function0 floorPattern = () -> Pattern.compile("(?<=\\d)\\s++(?=\\p{L}(?!\\p{L}))");
    /** A word followed by the same word, ignoring case: the first of the two, with its spaces. */
    static final Function0 repeatedWordsMatcher = () -> Pattern.compile("(?<!\\S)(\\p{L}++)\\s++(?=\\1(?!\\S))",
            Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE).matcher("");
    static final Function0 sharedBuffer = StringBuffer::new;

    private LazyInitializers() {
    }
}
