package app.search;

import java.util.regex.Pattern;

import kotlin.Lazy;

/**
 * AddressNormalizer's patterns under the names that the autocomplete handler reads them by; the
 * ones that keep their name (districtPattern, getStreetPattern, normalizeAddress,
 * removeRepeatedWords) come from AddressNormalizer itself.
 */
public abstract class AddressPatterns extends AddressNormalizer {
    /** One Latin letter: the query is also searched transliterated. */
    public static final Lazy dotPattern = prefixPattern;
    /** One step of transliterating a Latin query. */
    public static final Lazy slashPattern = tokenPattern;
    public static final Lazy dashPattern = entrancePattern;
    /** "г." between two words, to be collapsed to a space. */
    public static final Lazy spacesPattern = regionPattern;

    public static final Pattern getCityPattern() {
        return (Pattern) cityPattern.getValue();
    }

    /** The spaces between a house number and its letter. */
    public static final Pattern getSpacesPattern() {
        return (Pattern) floorPattern.getValue();
    }

    /** A "корпус" word, to be replaced by К. */
    public static final Pattern getMacPattern() {
        return getBuildingPattern();
    }

    /** A "строение" word, to be replaced by С. */
    public static final Pattern getSsidPattern() {
        return getHousePattern();
    }

    public static final StringBuffer getTextBuffer() {
        return getSharedBuffer();
    }
}
