package app.search;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.SparseArray;

import androidx.collection.ArraySet;

import app.market.ArrayUtils;
import app.ui4.StaticHelpers;
import app.flow.DeviceConstants;
import app.flow.AppState;
import app.ui.GeneralHelpers;
import app.ui2.BooleanHolder;
import app.ui2.ValueHolder2;
import app.credential.ObjectUtils;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;
import app.model.Address;
import app.storage.DbCopy;
import app.update.CommonUtils;
import text2.RegexSplitter;
import text2.StringUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class AddressIndex {
    /**
     * Filled on the first createIndexes call and reused by every later call; createIndexes runs
     * its entries in array order.
     */
    public static String[] indexStatements;
    /**
     * A shared slot with no synchronization, read and written here only through getCurrentMatcher
     * and setCurrentMatcher. A java.util.regex.Matcher keeps match state between calls, so code
     * that shares this one must not use it from two threads at once.
     */
    public static Matcher currentMatcher;
    /**
     * Each pattern field holds a Kotlin Lazy created in LazyThreadSafetyMode.NONE, so its
     * RegexPatterns initializer runs on the first getValue call without any locking. That mode
     * gives no guarantee under concurrent first access, so the first use of each pattern should
     * happen on one thread.
     */
    public static final Lazy abbrevPattern;
    /**
     * Checked in array order by startsWithStreetType, which returns on the first entry that
     * matches at the given offset. For each entry, the number of characters compared is that
     * entry's own length.
     */
    public static final String[] streetTypes;
    public static final Lazy suffixPattern;
    public static final Lazy spacePattern;
    public static final Lazy digitPattern;
    public static final Lazy hyphenPattern;
    public static final Lazy bracketPattern;
    public static final Lazy slashPattern;
    public static final Lazy dashPattern;
    public static final Lazy commaPattern;
    public static final Lazy numberPattern;
    public static final Lazy dotsPattern;
    public static final Lazy quotePattern;
    public static final Lazy parenPattern;
    public static final Lazy yoPattern;
    public static final Lazy stripPattern;
    public static final Lazy ellipsisPattern;
    public static final Lazy wordSplitPattern;

    static {
        // One NONE mode object is shared by all seventeen lazy patterns below; streetTypes, by
        // contrast, is a plain array filled when the class loads.
        LazyThreadSafetyMode lazyMode = LazyThreadSafetyMode.NONE;
        abbrevPattern = LazyKt.lazy(lazyMode, RegexPatterns.INSTANCE18);
        suffixPattern = LazyKt.lazy(lazyMode, RegexPatterns.INSTANCE21);
        spacePattern = LazyKt.lazy(lazyMode, RegexPatterns.INSTANCE15);
        digitPattern = LazyKt.lazy(lazyMode, RegexPatterns.INSTANCE16);
        hyphenPattern = LazyKt.lazy(lazyMode, RegexPatterns.INSTANCE17);
        bracketPattern = LazyKt.lazy(lazyMode, RegexPatterns.INSTANCE10);
        slashPattern = LazyKt.lazy(lazyMode, RegexPatterns.INSTANCE7);
        dashPattern = LazyKt.lazy(lazyMode, RegexPatterns.INSTANCE6);
        commaPattern = LazyKt.lazy(lazyMode, RegexPatterns.INSTANCE9);
        numberPattern = LazyKt.lazy(lazyMode, RegexPatterns.INSTANCE11);
        dotsPattern = LazyKt.lazy(lazyMode, RegexPatterns.INSTANCE12);
        quotePattern = LazyKt.lazy(lazyMode, RegexPatterns.INSTANCE13);
        parenPattern = LazyKt.lazy(lazyMode, RegexPatterns.INSTANCE8);
        yoPattern = LazyKt.lazy(lazyMode, RegexPatterns.INSTANCE20);
        stripPattern = LazyKt.lazy(lazyMode, RegexPatterns.INSTANCE14);
        ellipsisPattern = LazyKt.lazy(lazyMode, RegexPatterns.INSTANCE22);
        wordSplitPattern = LazyKt.lazy(lazyMode, RegexPatterns.INSTANCE19);
        streetTypes = new String[] {
            "ПРОСПЕКТ",
            "МИКРОРАЙОН",
            "ПЕРЕУЛОК",
            "ПРОЕЗД",
            "УЛИЦА",
            "PROSPEKT",
            "MIKRORAYON",
            "PEREULOK",
            "PROEZD",
            "ST",
            "CADDE",
            "GECIT",
            "ULITSA"
        };
    }

    /** Splits a query into its words and number parts. */
    public static final Pattern getSuffixPattern() {
        return (Pattern) suffixPattern.getValue();
    }

    /**
     * Each pattern getter forces its Lazy and casts the value to Pattern. A compiled Pattern is
     * immutable and can be shared, whereas the matchers made from it cannot.
     */
    public static final Pattern getSpacePattern() {
        return (Pattern) spacePattern.getValue();
    }

    public static final Pattern getCommaPattern() {
        return (Pattern) commaPattern.getValue();
    }

    public static final Pattern getSlashPattern() {
        return (Pattern) slashPattern.getValue();
    }

    public static final Pattern getDotsPattern() {
        return (Pattern) dotsPattern.getValue();
    }

    public static final Pattern getEllipsisPattern() {
        return (Pattern) ellipsisPattern.getValue();
    }

    /**
     * Returns whatever setCurrentMatcher stored last, or null if nothing has been stored yet.
     */
    public static final Matcher getCurrentMatcher() {
        return currentMatcher;
    }

    public static final Pattern getStripPattern() {
        return (Pattern) stripPattern.getValue();
    }

    public static final void setCurrentMatcher(Matcher matcher) {
        currentMatcher = matcher;
    }

    /**
     * Returns true when the characters of text starting at offset equal one of the streetTypes
     * entries, comparing as many characters as that entry has. The false argument is passed
     * unchanged to StringUtils.regionMatches for every entry.
     */
    public static final boolean startsWithStreetType(int offset, String text) {
        for (String streetType : streetTypes) {
            if (StringUtils.regionMatches(offset, 0, streetType.length(), text, streetType, false)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Resolves an address against the house list by the numeric id in houseIdText, falling back to
     * the negated id when the text is negative and the first lookup finds nothing. Long.parseLong
     * throws NumberFormatException for text that is not a base-10 long, before anything on the
     * address is touched. For Long.MIN_VALUE the negation leaves the value unchanged, so the retry
     * looks for the same id again.
     */
    public static final void fillHouseNumber(Address address, String tags, List houses, int houseCount, List streets, int streetCount, String houseIdText, long streetId, String number, ArraySet changed) {
        kotlin.text.CharsKt.checkRadix(10);
        long houseId = java.lang.Long.parseLong(houseIdText, 10);
        // Evaluation order matters here. The first matchEntry call always runs and, when it finds
        // no house, has already set title and updatedAt and may have rebuilt the label. Only after
        // that, and only for a negative id, is the negated id tried. The tag rewrite below runs
        // only when that second call finds the house.
        if (!matchEntry(address, houses, houseCount, streets, streetCount, houseId, streetId, number, changed) && houseId < 0L
                && matchEntry(address, houses, houseCount, streets, streetCount, -houseId, streetId, number, changed)) {
            // Store the house id without its minus sign
            Pattern pattern = Pattern.compile("(a\\s*+=>\\s*+)(?:" + houseIdText + "|\"" + houseIdText + "\")");
            // The rewrite replaces the a=> entry in tags, whether the id is written bare or in
            // double quotes, and keeps the matched "a =>" text and its spacing through $1. For
            // example, houseIdText "-42" and tags a=>-42,s=>7 give itemId a=>42,s=>7. This
            // overwrites any itemId that the second matchEntry call had just written. houseIdText
            // is placed into the pattern as is, so it is read as regex text.
            String positiveId = houseIdText.substring(1);
            address.itemId = pattern.matcher(tags).replaceAll("$1".concat(positiveId));
        }
    }

    /**
     * Looks for houseId among the first houseCount entries of houses and returns true when it is
     * found, false otherwise. When it rewrites the house title, the label or the tags, it adds the
     * address to changed if changed is not null. A found house with a valid street either confirms
     * the address (same street id and house text) or replaces its street, number, tags and label
     * with the house's own data. A found house without a valid street only clears the label. When
     * no house is found, title and updatedAt are set from the arguments and only the label is
     * refreshed from the street list.
     */
    public static final boolean matchEntry(Address address, List houses, int houseCount, List streets, int streetCount, long houseId, long streetId, String number, ArraySet changed) {
        // A linear scan that stops at the first entry with the id, so a duplicate id later in the
        // list is never seen. Entries are cast to PaymentInfo, so the first houseCount positions
        // must hold only that type.
        for (int i = 0; i < houseCount; i++) {
            PaymentInfo house = (PaymentInfo) houses.get(i);
            if (house.id == houseId) {
                // iconRes is used as a position in streets. A value outside 0..streetCount-1, or a
                // street whose id is not positive, sends the house to the label-clearing branch
                // below.
                int streetIndex = house.iconRes;
                if (streetIndex >= 0 && streetIndex < streetCount) {
                    TrackedEntry street = (PaymentDetails) streets.get(streetIndex);
                    long houseStreetId = street.id;
                    if (houseStreetId > 0L) {
                        StringBuilder builder = new StringBuilder();
                        // The house text is colorRes followed by url2 when colorRes is positive:
                        // 12 and "A" give "12A", and 12 with a null url2 gives "12". Without a
                        // positive colorRes it is url2 alone, or "" when url2 is null or empty.
                        int houseNum = house.colorRes;
                        String houseText = house.url2;
                        if (houseNum > 0) {
                            builder.append(houseNum);
                            if (houseText != null && houseText.length() != 0) {
                                builder.append(houseText);
                            }
                            houseText = builder.toString();
                        } else if (houseText == null || houseText.length() == 0) {
                            houseText = "";
                        }
                        String title = house.title;
                        String streetName = street.title;
                        // The matching case: the address already names this street and exactly
                        // this house text, so only the house title and the label can be out of
                        // date.
                        if (houseStreetId == streetId && ObjectUtils.equalsSafe(houseText, number)) {
                            address.updatedAt = streetId;
                            address.title = number;
                            String label = address.name;
                            int streetNameLength = streetName.length();
                            int numberLength = number.length();
                            boolean labelOutdated;
                            // The label counts as current only when it is exactly streetName, one
                            // space, then number. For streetName "OAK" and number "7" it must be 5
                            // characters long, start with "OAK", end with "7" and have a space at
                            // index 3. Anything else, including a null label, is rebuilt.
                            if (label != null && numberLength + streetNameLength + 1 == label.length() && StringUtils.startsWithText(label, streetName, false)
                                    && StringUtils.endsWithText(label, number) && label.charAt(streetNameLength) == ' ') {
                                labelOutdated = false;
                            } else {
                                labelOutdated = true;
                            }
                            boolean titleChanged = !ObjectUtils.equalsSafe(title, address.house);
                            // Nothing differs, so the address is not added to changed.
                            if (!titleChanged && !labelOutdated) {
                                return true;
                            }
                            if (titleChanged) {
                                address.house = title;
                            }
                            if (labelOutdated) {
                                // builder still holds the house text built above, and clearing it
                                // lets the label be rebuilt in the same buffer. In this branch
                                // houseText equals number, so the rebuilt label has exactly the
                                // form that the check above accepts.
                                builder.setLength(0);
                                address.name = builder.append(streetName).append(' ').append(houseText).toString();
                            }
                            if (changed != null) {
                                changed.add(address);
                            }
                            return true;
                        }
                        // The mismatch case: the house exists, but under a different street id or
                        // house text. The address is repointed to the house's own data, and its
                        // tags are rewritten in the a=>ID,s=>ID,h=>"TEXT" form that
                        // buildSearchResult also writes, with the quoted value finished by
                        // StaticHelpers.appendStringChar. The address is added to changed every
                        // time this branch runs.
                        address.house = title;
                        builder.setLength(0);
                        builder.append("a=>");
                        builder.append(houseId);
                        builder.append(",s=>");
                        address.updatedAt = houseStreetId;
                        builder.append(houseStreetId);
                        builder.append(",h=>\"");
                        address.title = houseText;
                        address.itemId = StaticHelpers.appendStringChar(builder, houseText, '"');
                        builder.setLength(0);
                        // The label is street name, a space and house text: "OAK" and "12A" give
                        // "OAK 12A".
                        address.name = builder.append(streetName).append(' ').append(houseText).toString();
                        if (changed != null) {
                            changed.add(address);
                        }
                        return true;
                    }
                }
                // A found house with no usable street drops a non-empty label and reports the
                // change; an empty or null label is left alone. The method still returns true
                // because the house id was found.
                String label = address.name;
                if (label != null && label.length() != 0) {
                    address.name = null;
                    if (changed != null) {
                        changed.add(address);
                    }
                }
                return true;
            }
        }
        // No house has this id. title and updatedAt take the caller's number and streetId before
        // false is returned, so callers see these writes even on a miss.
        address.title = number;
        address.updatedAt = streetId;
        if (streetId > 0L) {
            int length = number.length();
            // A label is built only for a positive street id and a number that is non-empty and
            // does not start with '-'; otherwise the method returns without touching the label.
            // The first entry in streets with streetId is used.
            if (length > 0 && number.charAt(0) != '-') {
                for (int i = 0; i < streetCount; i++) {
                    TrackedEntry street = (PaymentDetails) streets.get(i);
                    if (street.id == streetId) {
                        String label = address.name;
                        String streetName = street.title;
                        int streetNameLength = streetName.length();
                        if (label != null && length + streetNameLength + 1 == label.length() && StringUtils.startsWithText(label, streetName, false)
                                && StringUtils.endsWithText(label, number) && label.charAt(streetNameLength) == ' ') {
                            return false;
                        }
                        // GeneralHelpers.concatThree joins street name, a space and number, giving
                        // the same form that the length, prefix, suffix and space check above
                        // accepts.
                        address.name = GeneralHelpers.concatThree(streetName, " ", number);
                        if (changed != null) {
                            changed.add(address);
                        }
                        return false;
                    }
                }
                return false;
            }
        }
        return false;
    }

    /**
     * Builds one Address search result, or returns Address.EMPTY when there is nothing to show.
     * The house text comes from number and postfix. The shown house title is title, or else street
     * title plus house text. The tags list a=>, s=> and h=> parts for the positive ids, and the
     * coordinates are base values plus integer offsets in units of 0.00001.
     */
    public static final Address buildSearchResult(double baseLatitude, double baseLongitude, int latitudeOffset, int longitudeOffset, long streetId, int number, String postfix, long houseId, String title, PaymentDetails street, boolean flagged, int source) {
        String houseNumber = postfix;
        String label = null;
        StringBuilder builder;
        // There are three ways to get the house text. A positive number takes any postfix (5 and
        // "B" give "5B"). A zero number with a non-empty postfix uses the postfix alone. Otherwise
        // the result is kept only when houseId is non-zero and title is non-empty, and it then has
        // no house text at all.
        if (number > 0) {
            builder = new StringBuilder();
            builder.append(number);
            if (postfix != null && postfix.length() != 0) {
                builder.append(postfix);
            }
            houseNumber = builder.toString();
            // The buffer is cleared so the same builder can assemble the label next.
            builder.setLength(0);
        } else if (number == 0 && postfix != null && postfix.length() != 0) {
            builder = new StringBuilder();
        } else {
            if (houseId == 0L || title == null || title.length() == 0) {
                return Address.EMPTY;
            }
            builder = new StringBuilder();
            houseNumber = null;
        }
        String resultTitle;
        // With a title, that title is shown, and a "street text" label is added only when both a
        // street and house text exist. Without a title, street title plus house text becomes the
        // shown text. The house text cannot be null there, because the branch that sets it to null
        // returns EMPTY unless title is non-empty.
        if (title != null && title.length() != 0) {
            if (street != null && houseNumber != null) {
                builder.append(street.title);
                builder.append(' ');
                builder.append(houseNumber);
                label = builder.toString();
            }
            resultTitle = title;
        } else {
            // An address with neither a title nor a street has nothing to show, so EMPTY is
            // returned.
            if (street == null) {
                return Address.EMPTY;
            }
            builder.append(street.title);
            builder.append(' ');
            builder.append(houseNumber);
            resultTitle = builder.toString();
        }
        Address address = new Address();
        builder.setLength(0);
        // For example, houseId 10, streetId 3 and house text "5B" give a=>10,s=>3,h=>"5B", while
        // streetId 3 alone with no house text gives s=>3. Zero or negative ids are left out, and
        // when both are left out itemId keeps the value that a new Address starts with.
        if (houseId > 0L) {
            builder.append("a=>");
            builder.append(houseId);
        }
        if (streetId > 0L) {
            if (builder.length() > 0) {
                builder.append(',');
            }
            builder.append("s=>");
            builder.append(streetId);
            if (houseNumber != null) {
                builder.append(",h=>\"");
                builder.append(houseNumber);
                builder.append('"');
            }
        }
        if (builder.length() > 0) {
            address.itemId = builder.toString();
        }
        address.house = resultTitle;
        if (label != null) {
            address.name = label;
        }
        // The offsets are integers in units of 1e-5: baseLatitude 55.0 with latitudeOffset 12345
        // gives 55.12345.
        address.lat = latitudeOffset * 1e-05 + baseLatitude;
        address.lon = longitudeOffset * 1e-05 + baseLongitude;
        address.title = houseNumber;
        // normalized records the flagged argument and cityId the source argument, both unchanged.
        // updatedAt holds streetId even when it is not positive.
        address.normalized = flagged;
        address.updatedAt = streetId;
        address.cityId = source;
        return address;
    }

    /**
     * Turns each street entry into a street-only Address, keeping list order. It copies title into
     * house and id into updatedAt and sets isStreet; no house text, tags or coordinates are set.
     */
    public static final ArrayList toResults(int source, ArrayList streets) {
        ArrayList results = new ArrayList<>();
        int size = streets.size();
        for (int i = 0; i < size; i++) {
            TrackedEntry street = (PaymentDetails) streets.get(i);
            Address address = new Address();
            address.house = street.title;
            address.isStreet = true;
            address.updatedAt = street.id;
            address.cityId = source;
            results.add(address);
        }
        return results;
    }

    /**
     * Scans from the end, removes only the last entry whose id equals id, and then stops. An empty
     * list or no match leaves the list as it is.
     */
    public static final void removeById(long id, ArrayList items) {
        int i = items.size() - 1;
        if (i >= 0) {
            while (true) {
                int next = i - 1;
                if (id == ((TrackedEntry) items.get(i)).id) {
                    items.remove(i);
                    return;
                }
                if (next < 0) {
                    return;
                }
                i = next;
            }
        }
    }

    /**
     * Removes the last address whose itemId equals tags under ObjectUtils.equalsSafe and returns
     * its former index. It returns -1 when the list is empty or has no such address.
     */
    public static final int removeByName(String tags, ArrayList addresses) {
        int i = addresses.size() - 1;
        if (i >= 0) {
            while (true) {
                int next = i - 1;
                if (ObjectUtils.equalsSafe(tags, ((Address) addresses.get(i)).itemId)) {
                    addresses.remove(i);
                    return i;
                }
                if (next < 0) {
                    return -1;
                }
                i = next;
            }
        }
        return -1;
    }

    /**
     * Removes the last address whose updatedAt equals streetId and returns 1, or returns 0 when
     * there is none; at most one entry is removed per call.
     */
    public static final int removeByGeoId(long streetId, ArrayList addresses) {
        int i = addresses.size() - 1;
        if (i >= 0) {
            while (true) {
                int next = i - 1;
                if (streetId == ((Address) addresses.get(i)).updatedAt) {
                    addresses.remove(i);
                    return 1;
                }
                if (next < 0) {
                    return 0;
                }
                i = next;
            }
        }
        return 0;
    }

    /**
     * Lower-cases with Locale.ROOT so that the default locale's casing rules cannot change the
     * compared text, and a null message gives false. Any one of the listed fragments is enough, so
     * messages such as "no such table" or "database disk image is malformed" return true.
     */
    public static final boolean isMalformedDbError(Throwable error) {
        String message = error.getMessage();
        String lowerCase;
        if (message != null) {
            lowerCase = message.toLowerCase(Locale.ROOT);
        } else {
            lowerCase = null;
        }
        return lowerCase != null && (StringUtils.containsText(lowerCase, "no such ") || StringUtils.containsText(lowerCase, "closed")
                || StringUtils.containsText(lowerCase, "read-only") || StringUtils.containsText(lowerCase, "readonly")
                || StringUtils.containsText(lowerCase, "malformed"));
    }

    // Splits a "|"-separated column into its non-empty parts; null when there are none
    public static final String[] readSynonyms(Cursor cursor, int column) {
        String[] result = null;
        // A negative column, which getColumnIndex gives for an absent column, or a SQL NULL value
        // gives null without reading the string.
        if (column >= 0 && !cursor.isNull(column)) {
            String value = cursor.getString(column);
            if (value != null && value.length() != 0) {
                RegexSplitter splitter = new RegexSplitter("\\|");
                String[] parts = (String[]) ((Collection) splitter.split(0, value)).toArray(new String[0]);
                int length = parts.length;
                if (length <= 0) {
                    return null;
                }
                // Moves the non-empty parts to the front in place. Parts [A, "", B] end with count
                // 2, and a new two-element array {A, B} is returned. When no part is empty, the
                // split array itself is returned; when every part is empty, the result stays null.
                int count = 0;
                for (int i = 0; i < length; i++) {
                    String part = parts[i];
                    if (part.length() > 0) {
                        if (i != count) {
                            parts[count] = part;
                        }
                        count++;
                    }
                }
                if (count != 0) {
                    if (count < length) {
                        result = new String[count];
                        for (int i = 0; i < count; i++) {
                            result[i] = parts[i];
                        }
                    } else {
                        result = parts;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Reads table s into PaymentDetails entries, sorts them with the locale's collator and builds
     * the TextLayoutBuffer index over them. Rows with a NULL or zero id, an empty name or an empty
     * name_u are skipped, as are rows whose search string ends up empty. The cursor is closed in
     * finally, but an exception from reading still propagates to the caller.
     */
    public static final TextLayoutBuffer loadNameTrie(SQLiteDatabase database, LocaleDatabase localeDatabase) {
        // Columns are looked up by name below, so the reading code does not depend on the SELECT
        // order.
        Cursor cursor = database.rawQuery("SELECT id, name, name_u, names, syn FROM s", null);
        if (cursor == null) {
            return null;
        }
        // id, name and name_u must exist or getColumnIndexOrThrow throws. names and syn are
        // optional: they give -1 when absent, which readSynonyms turns into null.
        int idColumn = cursor.getColumnIndexOrThrow("id");
        int nameColumn = cursor.getColumnIndexOrThrow("name");
        int nameUpperColumn = cursor.getColumnIndexOrThrow("name_u");
        int namesColumn = cursor.getColumnIndex("names");
        int synColumn = cursor.getColumnIndex("syn");
        ArrayList streets = new ArrayList<>();
        // Both matchers are created once and reset for each row, so the loop does not allocate a
        // matcher per name. Matches of abbrevPattern become single spaces, and matches of
        // DeviceConstants.lazyNameMatcher are then removed, in that order.
        Matcher matcher = ((Pattern) abbrevPattern.getValue()).matcher("");
        Matcher cleanupMatcher = ((Pattern) DeviceConstants.lazyNameMatcher.getValue()).matcher("");
        StringBuilder builder = new StringBuilder();
        try {
            while (cursor.moveToNext()) {
                // Rows with a NULL or 0 id are dropped before any string is read.
                if (!cursor.isNull(idColumn)) {
                    long id = cursor.getLong(idColumn);
                    if (id != 0L) {
                        String name = cursor.getString(nameColumn);
                        if (name != null && name.length() > 0) {
                            String nameUpper = cursor.getString(nameUpperColumn);
                            if (nameUpper != null && nameUpper.length() > 0) {
                                // Mask brackets, the numero sign and em dashes
                                boolean copied = false;
                                for (int pos = name.length() - 1; -1 < pos; pos--) {
                                    char ch = name.charAt(pos);
                                    if (ch == '(' || ch == ')' || ch == '\u2116' || ch == '\u2014') {
                                        if (!copied) {
                                            builder.setLength(0);
                                            builder.append(name);
                                            copied = true;
                                        }
                                        builder.setCharAt(pos, '\uffff');
                                    }
                                }
                                String searchName;
                                if (copied) {
                                    searchName = builder.toString();
                                } else {
                                    searchName = name;
                                }
                                matcher.reset(searchName);
                                // find() is tried first so that replaceAll, which builds a new
                                // String, runs only when there is something to replace.
                                if (matcher.find()) {
                                    searchName = matcher.replaceAll(" ");
                                }
                                cleanupMatcher.reset(searchName);
                                if (cleanupMatcher.find()) {
                                    searchName = cleanupMatcher.replaceAll("");
                                }
                                // Each entry keeps the raw name and name_u, both synonym arrays
                                // and the derived search string. From here on, the index code
                                // reads the entry's subtitle, tags and tags2 fields.
                                if (searchName.length() > 0) {
                                    streets.add(new PaymentDetails(id, name, nameUpper, readSynonyms(cursor, namesColumn),
                                            readSynonyms(cursor, synColumn), searchName));
                                }
                            }
                        }
                    }
                }
            }
        } finally {
            CommonUtils.closeQuietly((Closeable) cursor);
        }
        // Sorting must finish before indexing: every table below records positions in this sorted
        // list, and the first-character ranges assume that neighbouring entries are visited in
        // that order.
        Collections.sort(streets, new CollatorComparator(localeDatabase.createCollator()));
        // The constructor's arrays and lists are read into locals. Every char array and table is
        // later replaced by a grown copy and written back to its trie field, while the ArrayList
        // fields are appended to in place. Those lists must therefore be non-null and start empty
        // so that they stay parallel to their char arrays.
        TextLayoutBuffer trie = new TextLayoutBuffer(streets);
        char[] firstChars = trie.keyChars;
        int[][] firstRanges = trie.primaryTable;
        char[] wordChars = trie.upperChars;
        int[][] wordItems = trie.secondaryTable;
        char[] synFirstChars = trie.buffer;
        ArrayList synFirstMaps = trie.pendingItems;
        char[] synWordChars = trie.bufferCopy;
        ArrayList synWordMaps = trie.selectedItems;
        char[] altFirstChars = trie.lowerChars;
        ArrayList altFirstMaps = trie.queue;
        char[] altWordChars = trie.valueChars;
        ArrayList altWordMaps = trie.results;
        // Every number stored in the tables below is a position in this sorted list, so the tables
        // describe the entries only while they keep these positions.
        int size = streets.size();
        int firstCount = 0;
        int wordCount = 0;
        int synFirstCount = 0;
        int synWordCount = 0;
        int altFirstCount = 0;
        int altWordCount = 0;
        for (int index = 0; index < size; index++) {
            PaymentDetails street = (PaymentDetails) streets.get(index);
            String upper = street.subtitle;
            // charAt(0) requires every subtitle to be non-empty; an empty one throws
            // IndexOutOfBoundsException here.
            char first = upper.charAt(0);
            // Index by first character: sorted chars with ranges of item positions
            if (firstCount != 0) {
                // keyChars stays in ascending char order, and primaryTable[k] is a flat list of
                // [start, end] position pairs for keyChars[k]. The scan runs from the largest char
                // downward to find either the match or the insertion point. For first chars A, A,
                // B, A at positions 0 to 3, A gets [0,1,3,3] and B gets [2,2], because collator
                // order need not follow char order.
                int pos = firstCount - 1;
                while (-1 < pos) {
                    char existing = firstChars[pos];
                    if (existing != first) {
                        if (existing < first) {
                            pos++;
                            firstCount++;
                            char[] chars = new char[firstCount];
                            for (int k = 0; k < firstCount; k++) {
                                chars[k] = k < pos ? firstChars[k] : k == pos ? first : firstChars[k - 1];
                            }
                            trie.keyChars = chars;
                            int[][] grownRanges = new int[firstCount][];
                            for (int k = 0; k < firstCount; k++) {
                                grownRanges[k] = k < pos ? firstRanges[k] : k == pos ? new int[]{index, index} : firstRanges[k - 1];
                            }
                            trie.primaryTable = grownRanges;
                            firstRanges = grownRanges;
                            firstChars = chars;
                            break;
                        }
                        if (pos == 0) {
                            firstCount++;
                            char[] chars = new char[firstCount];
                            for (int k = 0; k < firstCount; k++) {
                                chars[k] = k == 0 ? first : firstChars[k - 1];
                            }
                            trie.keyChars = chars;
                            int[][] grownRanges = new int[firstCount][];
                            for (int k = 0; k < firstCount; k++) {
                                grownRanges[k] = k == 0 ? new int[]{index, index} : firstRanges[k - 1];
                            }
                            trie.primaryTable = grownRanges;
                            firstRanges = grownRanges;
                            firstChars = chars;
                            break;
                        }
                        pos--;
                        continue;
                    }
                    int[] range = firstRanges[pos];
                    int length = range.length;
                    int last = length - 1;
                    // When the last pair ends at the previous position, the run simply grows.
                    // Otherwise another entry broke the run, and a new pair [index, index] is
                    // appended. The grown pair array is stored into the same table array that the
                    // trie field already holds, so no write-back is needed.
                    if (range[last] != index - 1) {
                        int grownLength = length + 2;
                        int[] grown = new int[grownLength];
                        for (int k = 0; k < grownLength; k++) {
                            grown[k] = k < length ? range[k] : index;
                        }
                        firstRanges[pos] = grown;
                        break;
                    }
                    range[last] = index;
                    break;
                }
            } else {
                // The first entry of the list creates one char with the single range [index,
                // index].
                firstChars = new char[]{first};
                trie.keyChars = firstChars;
                firstRanges = new int[][]{{index, index}};
                trie.primaryTable = firstRanges;
                firstCount = 1;
            }
            // Index by the first character of every following word
            int lastStart = upper.length() - 2;
            int spaceAt = 0;
            int[][] singleItems = null;
            int[] itemRef = null;
            while (true) {
                spaceAt = StringUtils.indexOfChar(upper, ' ', spaceAt, false, 4);
                // The walk looks at the character after each space. lastStart is the length minus
                // 2, so a space in the last position, which has no following character, ends the
                // loop. A space directly after another space is skipped, so doubled spaces add no
                // entry.
                if (spaceAt < 0 || spaceAt > lastStart) {
                    break;
                }
                spaceAt++;
                // The character after a space becomes a key whatever it is, so digits and
                // punctuation are indexed as well as letters.
                char wordChar = upper.charAt(spaceAt);
                if (wordChar != ' ') {
                    if (wordCount == 0) {
                        wordChars = trie.upperChars = new char[]{wordChar};
                        // This branch runs only for the very first later-word character of the
                        // whole list, because wordCount never returns to 0.
                        if (singleItems == null) {
                            singleItems = new int[1][];
                            if (itemRef == null) {
                                itemRef = new int[]{index};
                            }
                            singleItems[0] = itemRef;
                        }
                        wordItems = trie.secondaryTable = singleItems;
                        wordCount = 1;
                        continue;
                    }
                    // upperChars is kept ordered by ObjectUtils.compareChars. secondaryTable[k]
                    // lists the positions of entries with a later word starting with
                    // upperChars[k], and each position appears at most once per char.
                    for (int pos = wordCount - 1; -1 < pos; pos--) {
                        char existing = wordChars[pos];
                        if (existing == wordChar) {
                            int[] items = wordItems[pos];
                            int length = items.length;
                            // A text such as "PARK OLD OAK" reaches 'O' twice. Positions are
                            // visited in increasing order, so comparing with the last listed
                            // position is enough to skip the repeat.
                            if (items[length - 1] != index) {
                                int grownLength = length + 1;
                                int[] grown = new int[grownLength];
                                for (int k = 0; k < grownLength; k++) {
                                    grown[k] = k == length ? index : items[k];
                                }
                                wordItems[pos] = grown;
                            }
                            break;
                        }
                        // A char that sorts before every existing one reaches pos 0 and is
                        // inserted at the front by the branch below. One that sorts after
                        // existing[pos] is inserted right after it.
                        if (ObjectUtils.compareChars(existing, wordChar) < 0) {
                            pos++;
                            wordCount++;
                            char[] chars = new char[wordCount];
                            for (int k = 0; k < wordCount; k++) {
                                chars[k] = k < pos ? wordChars[k] : k == pos ? wordChar : wordChars[k - 1];
                            }
                            trie.upperChars = chars;
                            // itemRef, a one-element array {index}, is made at most once per entry
                            // and shared by every new char list that this entry starts. Growth
                            // always copies into a new array, so the shared array itself is never
                            // written.
                            if (itemRef == null) {
                                itemRef = new int[]{index};
                            }
                            int[][] grownItems = new int[wordCount][];
                            for (int k = 0; k < wordCount; k++) {
                                grownItems[k] = k < pos ? wordItems[k] : k == pos ? itemRef : wordItems[k - 1];
                            }
                            trie.secondaryTable = grownItems;
                            wordChars = chars;
                            wordItems = grownItems;
                            break;
                        }
                        if (pos == 0) {
                            wordCount++;
                            char[] chars = new char[wordCount];
                            for (int k = 0; k < wordCount; k++) {
                                chars[k] = k == 0 ? wordChar : wordChars[k - 1];
                            }
                            trie.upperChars = chars;
                            if (itemRef == null) {
                                itemRef = new int[]{index};
                            }
                            int[][] grownItems = new int[wordCount][];
                            for (int k = 0; k < wordCount; k++) {
                                grownItems[k] = k == 0 ? itemRef : wordItems[k - 1];
                            }
                            trie.secondaryTable = grownItems;
                            wordChars = chars;
                            wordItems = grownItems;
                            break;
                        }
                    }
                }
            }
            // synFirstMaps and synWordMaps run parallel to synFirstChars and synWordChars. Each
            // map goes from item position to the indexes in street.tags2 whose first character,
            // or the first character of a later word, is that char.
            String[] synonyms = street.tags2;
            // charAt(0) below needs non-empty synonyms. readSynonyms, which produced both arrays
            // passed to the PaymentDetails constructor, never keeps empty parts.
            if (synonyms != null) {
                int count = synonyms.length;
                for (int synIndex = 0; synIndex < count; synIndex++) {
                    String synonym = synonyms[synIndex];
                    char synFirst = synonym.charAt(0);
                    // shared holds {synIndex} when this synonym's first-char entry was newly
                    // created for the item, so the word maps below can point at the same array.
                    // When the item already had a list in that map, the list was grown into a
                    // fresh copy instead and shared is null, so the word maps allocate their own
                    // array.
                    int[] shared;
                    if (synFirstCount != 0) {
                        int pos = synFirstCount - 1;
                        while (true) {
                            if (-1 >= pos) {
                                shared = null;
                                break;
                            }
                            char existing = synFirstChars[pos];
                            // For an existing char, the item's list in that map is created or
                            // grown with this synonym's index. The SparseArray keys are item
                            // positions, and SparseArray.keyAt returns them in ascending order,
                            // which the search loops rely on to visit items in list order.
                            if (existing == synFirst) {
                                SparseArray map = (SparseArray) synFirstMaps.get(pos);
                                int[] current = (int[]) map.get(index);
                                int[] updated;
                                // An item seen with this first char for the first time gets
                                // {synIndex}. A second synonym of the same item with the same
                                // first char grows the list to two indexes in a fresh array.
                                if (current == null) {
                                    updated = new int[]{synIndex};
                                    shared = updated;
                                } else {
                                    int currentLength = current.length;
                                    int updatedLength = currentLength + 1;
                                    updated = new int[updatedLength];
                                    for (int k = 0; k < updatedLength; k++) {
                                        updated[k] = k == currentLength ? synIndex : current[k];
                                    }
                                    shared = null;
                                }
                                map.put(index, updated);
                                break;
                            }
                            // Unlike the word maps, first chars are ordered by plain char
                            // comparison. synFirstMaps gets its new map at the same position as
                            // the new char, so the two stay parallel.
                            if (existing < synFirst) {
                                pos++;
                                synFirstCount++;
                                char[] chars = new char[synFirstCount];
                                for (int k = 0; k < synFirstCount; k++) {
                                    chars[k] = k < pos ? synFirstChars[k] : k == pos ? synFirst : synFirstChars[k - 1];
                                }
                                trie.buffer = chars;
                                SparseArray map = new SparseArray<>();
                                shared = new int[]{synIndex};
                                map.put(index, shared);
                                synFirstMaps.add(pos, map);
                                synFirstChars = chars;
                                break;
                            }
                            if (pos == 0) {
                                synFirstCount++;
                                char[] chars = new char[synFirstCount];
                                for (int k = 0; k < synFirstCount; k++) {
                                    chars[k] = k == 0 ? synFirst : synFirstChars[k - 1];
                                }
                                trie.buffer = chars;
                                SparseArray map = new SparseArray<>();
                                shared = new int[]{synIndex};
                                map.put(index, shared);
                                synFirstMaps.add(0, map);
                                synFirstChars = chars;
                                break;
                            }
                            pos--;
                        }
                    } else {
                        synFirstChars = new char[]{synFirst};
                        trie.buffer = synFirstChars;
                        SparseArray map = new SparseArray<>();
                        shared = new int[]{synIndex};
                        map.put(index, shared);
                        synFirstMaps.add(map);
                        synFirstCount = 1;
                    }
                    // This is the same later-word walk as for the entry's own text, applied to
                    // this synonym: the character after each space, skipping doubled spaces and a
                    // trailing space.
                    int synLastStart = synonym.length() - 2;
                    int synSpaceAt = 0;
                    while (true) {
                        synSpaceAt = StringUtils.indexOfChar(synonym, ' ', synSpaceAt, false, 4);
                        if (synSpaceAt < 0 || synSpaceAt > synLastStart) {
                            break;
                        }
                        synSpaceAt++;
                        char wordChar = synonym.charAt(synSpaceAt);
                        if (wordChar != ' ') {
                            if (synWordCount == 0) {
                                synWordChars = trie.bufferCopy = new char[]{wordChar};
                                SparseArray map = new SparseArray<>();
                                // The first-char array is reused when one exists, so the same
                                // {synIndex} array can sit in several maps. None of these maps
                                // grows it in place.
                                if (shared == null) {
                                    shared = new int[]{synIndex};
                                }
                                map.put(index, shared);
                                synWordMaps.add(map);
                                synWordCount = 1;
                                continue;
                            }
                            for (int pos = synWordCount - 1; -1 < pos; pos--) {
                                char existing = synWordChars[pos];
                                if (existing == wordChar) {
                                    SparseArray map = (SparseArray) synWordMaps.get(pos);
                                    int[] current = (int[]) map.get(index);
                                    if (current == null) {
                                        if (shared == null) {
                                            shared = new int[]{synIndex};
                                        }
                                        map.put(index, shared);
                                        break;
                                    }
                                    int currentLength = current.length;
                                    // A synonym with two later words that start with the same char
                                    // would otherwise list its index twice. Only the last element
                                    // needs checking, because this synonym's index is the largest
                                    // one added so far for the item.
                                    if (current[currentLength - 1] != synIndex) {
                                        int updatedLength = currentLength + 1;
                                        int[] updated = new int[updatedLength];
                                        for (int k = 0; k < updatedLength; k++) {
                                            updated[k] = k == currentLength ? synIndex : current[k];
                                        }
                                        map.put(index, updated);
                                    }
                                    break;
                                }
                                if (ObjectUtils.compareChars(existing, wordChar) < 0) {
                                    pos++;
                                    synWordCount++;
                                    char[] chars = new char[synWordCount];
                                    for (int k = 0; k < synWordCount; k++) {
                                        chars[k] = k < pos ? synWordChars[k] : k == pos ? wordChar : synWordChars[k - 1];
                                    }
                                    trie.bufferCopy = chars;
                                    SparseArray map = new SparseArray<>();
                                    if (shared == null) {
                                        shared = new int[]{synIndex};
                                    }
                                    map.put(index, shared);
                                    synWordMaps.add(pos, map);
                                    synWordChars = chars;
                                    break;
                                }
                                if (pos == 0) {
                                    synWordCount++;
                                    char[] chars = new char[synWordCount];
                                    for (int k = 0; k < synWordCount; k++) {
                                        chars[k] = k == 0 ? wordChar : synWordChars[k - 1];
                                    }
                                    trie.bufferCopy = chars;
                                    SparseArray map = new SparseArray<>();
                                    if (shared == null) {
                                        shared = new int[]{synIndex};
                                    }
                                    map.put(index, shared);
                                    synWordMaps.add(0, map);
                                    synWordChars = chars;
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            // tags get the same two-level treatment, into lowerChars/queue for first chars and
            // valueChars/results for later words, storing indexes into tags. These are the same
            // four fields that searchBySynonym reads on a ListLookup.
            String[] altNames = street.tags;
            if (altNames != null) {
                int count = altNames.length;
                for (int altIndex = 0; altIndex < count; altIndex++) {
                    String altName = altNames[altIndex];
                    char altFirst = altName.charAt(0);
                    int[] shared;
                    if (altFirstCount != 0) {
                        int pos = altFirstCount - 1;
                        while (true) {
                            if (-1 >= pos) {
                                shared = null;
                                break;
                            }
                            char existing = altFirstChars[pos];
                            if (existing == altFirst) {
                                SparseArray map = (SparseArray) altFirstMaps.get(pos);
                                int[] current = (int[]) map.get(index);
                                int[] updated;
                                if (current == null) {
                                    updated = new int[]{altIndex};
                                    shared = updated;
                                } else {
                                    int currentLength = current.length;
                                    int updatedLength = currentLength + 1;
                                    updated = new int[updatedLength];
                                    for (int k = 0; k < updatedLength; k++) {
                                        updated[k] = k == currentLength ? altIndex : current[k];
                                    }
                                    shared = null;
                                }
                                map.put(index, updated);
                                break;
                            }
                            if (existing < altFirst) {
                                pos++;
                                altFirstCount++;
                                char[] chars = new char[altFirstCount];
                                for (int k = 0; k < altFirstCount; k++) {
                                    chars[k] = k < pos ? altFirstChars[k] : k == pos ? altFirst : altFirstChars[k - 1];
                                }
                                trie.lowerChars = chars;
                                SparseArray map = new SparseArray<>();
                                shared = new int[]{altIndex};
                                map.put(index, shared);
                                altFirstMaps.add(pos, map);
                                altFirstChars = chars;
                                break;
                            }
                            if (pos == 0) {
                                altFirstCount++;
                                char[] chars = new char[altFirstCount];
                                for (int k = 0; k < altFirstCount; k++) {
                                    chars[k] = k == 0 ? altFirst : altFirstChars[k - 1];
                                }
                                trie.lowerChars = chars;
                                SparseArray map = new SparseArray<>();
                                shared = new int[]{altIndex};
                                map.put(index, shared);
                                altFirstMaps.add(0, map);
                                altFirstChars = chars;
                                break;
                            }
                            pos--;
                        }
                    } else {
                        altFirstChars = new char[]{altFirst};
                        trie.lowerChars = altFirstChars;
                        SparseArray map = new SparseArray<>();
                        shared = new int[]{altIndex};
                        map.put(index, shared);
                        altFirstMaps.add(map);
                        altFirstCount = 1;
                    }
                    int altLastStart = altName.length() - 2;
                    int altSpaceAt = 0;
                    while (true) {
                        altSpaceAt = StringUtils.indexOfChar(altName, ' ', altSpaceAt, false, 4);
                        if (altSpaceAt < 0 || altSpaceAt > altLastStart) {
                            break;
                        }
                        altSpaceAt++;
                        char wordChar = altName.charAt(altSpaceAt);
                        if (wordChar != ' ') {
                            if (altWordCount == 0) {
                                altWordChars = new char[]{wordChar};
                                trie.valueChars = altWordChars;
                                SparseArray map = new SparseArray<>();
                                if (shared == null) {
                                    shared = new int[]{altIndex};
                                }
                                map.put(index, shared);
                                altWordMaps.add(map);
                                altWordCount = 1;
                                continue;
                            }
                            for (int pos = altWordCount - 1; -1 < pos; pos--) {
                                char existing = altWordChars[pos];
                                if (existing == wordChar) {
                                    SparseArray map = (SparseArray) altWordMaps.get(pos);
                                    int[] current = (int[]) map.get(index);
                                    if (current == null) {
                                        if (shared == null) {
                                            shared = new int[]{altIndex};
                                        }
                                        map.put(index, shared);
                                    } else {
                                        int currentLength = current.length;
                                        if (current[currentLength - 1] != altIndex) {
                                            int updatedLength = currentLength + 1;
                                            int[] updated = new int[updatedLength];
                                            for (int k = 0; k < updatedLength; k++) {
                                                updated[k] = k == currentLength ? altIndex : current[k];
                                            }
                                            map.put(index, updated);
                                        }
                                    }
                                    break;
                                }
                                if (ObjectUtils.compareChars(existing, wordChar) < 0) {
                                    pos++;
                                    altWordCount++;
                                    char[] chars = new char[altWordCount];
                                    for (int k = 0; k < altWordCount; k++) {
                                        chars[k] = k < pos ? altWordChars[k] : k == pos ? wordChar : altWordChars[k - 1];
                                    }
                                    trie.valueChars = chars;
                                    SparseArray map = new SparseArray<>();
                                    if (shared == null) {
                                        shared = new int[]{altIndex};
                                    }
                                    map.put(index, shared);
                                    altWordMaps.add(pos, map);
                                    altWordChars = chars;
                                    break;
                                }
                                if (pos == 0) {
                                    altWordCount++;
                                    char[] chars = new char[altWordCount];
                                    for (int k = 0; k < altWordCount; k++) {
                                        chars[k] = k == 0 ? wordChar : altWordChars[k - 1];
                                    }
                                    trie.valueChars = chars;
                                    SparseArray map = new SparseArray<>();
                                    if (shared == null) {
                                        shared = new int[]{altIndex};
                                    }
                                    map.put(index, shared);
                                    altWordMaps.add(0, map);
                                    altWordChars = chars;
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
        // The finished index is stored on localeDatabase.dictionary only after every entry has
        // been indexed.
        localeDatabase.dictionary = trie;
        return trie;
    }

    // Maximum edit distance allowed for a word of the given length
    public static final int allowedDistance(int length) {
        // The operators bind as (length / 5) << 1. Lengths 0 to 2 give 0, 3 and 4 give 1, 7 gives
        // 2, 12 and 14 give 4, and 15 or more give 6. exceedsDistance charges 2 per plain edit, so
        // 2 allows one full edit and 1 allows only a similar-character substitution.
        return length < 3 ? 0 : length < 5 ? 1 : length < 15 ? length / 5 << 1 : 6;
    }

    // Adds the candidates whose tags are not in the existing list; returns how many were added
    public static final int filterResultsByName(ArrayList results, Address[] candidates, ArrayList existing) {
        // Candidates are compared only with existing, so when results is a different list, two
        // candidates that share an itemId are both added. The cost is the number of candidates
        // times the size of existing.
        int size = existing.size();
        int length = candidates.length;
        int added = 0;
        for (int i = 0; i < length; i++) {
            Address candidate = candidates[i];
            String tags = candidate.itemId;
            int k = 0;
            while (k < size && !ObjectUtils.equalsSafe(tags, ((Address) existing.get(k)).itemId)) {
                k++;
            }
            if (k >= size) {
                results.add(candidate);
                added++;
            }
        }
        return added;
    }

    /**
     * Reads table a into PaymentInfo entries, links each one to a street through id_s, sorts them
     * with the collator and builds a ListLookup with first-char, later-word and tags indexes; no
     * synonym tables are built here. The result is stored on localeDatabase.listener and returned.
     * Rows with a NULL or zero id or an empty name or name_u are skipped, and the cursor is closed
     * in finally.
     */
    public static final ListLookup loadNumberTrie(SQLiteDatabase database, LocaleDatabase localeDatabase, List streets) {
        // Columns are read by name. syn is optional and gives null synonyms when absent.
        Cursor cursor = database.rawQuery("SELECT id,name,name_u,id_s,num,postfix,syn FROM a", null);
        if (cursor == null) {
            return null;
        }
        int idColumn = cursor.getColumnIndexOrThrow("id");
        int nameColumn = cursor.getColumnIndexOrThrow("name");
        int nameUpperColumn = cursor.getColumnIndexOrThrow("name_u");
        int streetIdColumn = cursor.getColumnIndexOrThrow("id_s");
        int numberColumn = cursor.getColumnIndexOrThrow("num");
        int postfixColumn = cursor.getColumnIndexOrThrow("postfix");
        int synColumn = cursor.getColumnIndex("syn");
        ArrayList houses = new ArrayList<>();
        int streetCount = streets.size();
        Matcher matcher = ((Pattern) abbrevPattern.getValue()).matcher("");
        Matcher cleanupMatcher = ((Pattern) DeviceConstants.lazyNameMatcher.getValue()).matcher("");
        StringBuilder builder = new StringBuilder();
        try {
            while (cursor.moveToNext()) {
                if (!cursor.isNull(idColumn)) {
                    long id = cursor.getLong(idColumn);
                    if (id != 0L) {
                        String name = cursor.getString(nameColumn);
                        if (name != null && name.length() != 0) {
                            String nameUpper = cursor.getString(nameUpperColumn);
                            if (nameUpper != null && nameUpper.length() != 0) {
                                long streetId;
                                boolean hasStreet;
                                // A NULL id_s means no street. A present value counts as having a
                                // street even when it is 0 or negative, but a negative one is not
                                // looked up.
                                if (cursor.isNull(streetIdColumn)) {
                                    streetId = 0L;
                                    hasStreet = false;
                                } else {
                                    streetId = cursor.getLong(streetIdColumn);
                                    hasStreet = true;
                                }
                                // A NULL num reads as 0 with hasNumber false. A stored 0 and a
                                // missing number therefore give the same number, but they differ
                                // in the skip test below.
                                boolean hasNumber = !cursor.isNull(numberColumn);
                                int number = hasNumber ? cursor.getInt(numberColumn) : 0;
                                String postfix;
                                if (!cursor.isNull(postfixColumn)) {
                                    postfix = cursor.getString(postfixColumn);
                                    // An empty postfix is treated exactly like NULL.
                                    if (postfix != null && postfix.length() == 0) {
                                        postfix = null;
                                    }
                                } else {
                                    postfix = null;
                                }
                                // A row with no street id, no number and no postfix is not
                                // indexed.
                                if (!hasStreet && !hasNumber && postfix == null) {
                                    continue;
                                }
                                String streetName;
                                int streetIndex;
                                found: {
                                    // This is a linear search over streets for every row, so
                                    // loading costs rows times streets comparisons. The first
                                    // street with a matching id wins, and its url becomes
                                    // streetName.
                                    if (hasStreet && streetId >= 0L) {
                                        for (streetIndex = 0; streetIndex < streetCount; streetIndex++) {
                                            TrackedEntry street = (PaymentDetails) streets.get(streetIndex);
                                            if (street.id == streetId) {
                                                streetName = street.url;
                                                break found;
                                            }
                                        }
                                    }
                                    // When the street is not found, the id is negative or there is
                                    // no street, the position becomes Integer.MAX_VALUE and there
                                    // is no street name. That position lies outside any valid
                                    // index into streets.
                                    streetIndex = Integer.MAX_VALUE;
                                    streetName = null;
                                }
                                // The masking and regex steps are the same as for street names,
                                // but here a row is kept even when its search string ends up
                                // empty.
                                boolean untouched = true;
                                for (int pos = name.length() - 1; -1 < pos; pos--) {
                                    char ch = name.charAt(pos);
                                    if (ch == '(' || ch == ')' || ch == '\u2116' || ch == '\u2014') {
                                        if (untouched) {
                                            builder.setLength(0);
                                            builder.append(name);
                                            untouched = false;
                                        }
                                        builder.setCharAt(pos, '\uffff');
                                    }
                                }
                                String searchName;
                                if (untouched) {
                                    searchName = name;
                                } else {
                                    searchName = builder.toString();
                                }
                                matcher.reset(searchName);
                                if (matcher.find()) {
                                    searchName = matcher.replaceAll(" ");
                                }
                                cleanupMatcher.reset(searchName);
                                if (cleanupMatcher.find()) {
                                    searchName = cleanupMatcher.replaceAll("");
                                }
                                // Each entry receives id, name, name_u, the search string, the syn
                                // parts, the street position, the street name, the number and the
                                // postfix, in that constructor order.
                                houses.add(new PaymentInfo(id, name, nameUpper, searchName, readSynonyms(cursor, synColumn), streetIndex,
                                        streetName, number, postfix));
                            }
                        }
                    }
                }
            }
        } finally {
            CommonUtils.closeQuietly((Closeable) cursor);
        }
        // Sorting comes before indexing for the same reason as in loadNameTrie: every table
        // records positions in the sorted list.
        Collections.sort(houses, new CollatorComparator(localeDatabase.createCollator()));
        ListLookup lookup = new ListLookup(houses);
        char[] firstChars = lookup.keyChars;
        int[][] firstRanges = lookup.primaryTable;
        char[] wordChars = lookup.upperChars;
        int[][] wordItems = lookup.secondaryTable;
        char[] altFirstChars = lookup.lowerChars;
        ArrayList altFirstMaps = lookup.queue;
        char[] altWordChars = lookup.valueChars;
        ArrayList altWordMaps = lookup.results;
        int houseCount = houses.size();
        int wordCount = 0;
        int altFirstCount = 0;
        int altWordCount = 0;
        int firstCount = 0;
        // The first-char ranges, later-word lists and tags maps follow the same rules as in
        // loadNameTrie: ascending chars, [start, end] pairs, position lists without repeats, and
        // SparseArray maps from item position to tags indexes.
        for (int index = 0; index < houseCount; index++) {
            TrackedEntry house = (PaymentInfo) houses.get(index);
            String upper = house.subtitle;
            // As for streets, subtitle must be non-empty for charAt(0).
            char first = upper.charAt(0);
            if (firstCount != 0) {
                int pos = firstCount - 1;
                while (-1 < pos) {
                    char existing = firstChars[pos];
                    if (existing != first) {
                        if (existing < first) {
                            pos++;
                            firstCount++;
                            char[] chars = new char[firstCount];
                            for (int k = 0; k < firstCount; k++) {
                                chars[k] = k < pos ? firstChars[k] : k == pos ? first : firstChars[k - 1];
                            }
                            lookup.keyChars = chars;
                            int[][] grownRanges = new int[firstCount][];
                            for (int k = 0; k < firstCount; k++) {
                                grownRanges[k] = k < pos ? firstRanges[k] : k == pos ? new int[]{index, index} : firstRanges[k - 1];
                            }
                            lookup.primaryTable = grownRanges;
                            firstRanges = grownRanges;
                            firstChars = chars;
                            break;
                        }
                        if (pos == 0) {
                            firstCount++;
                            char[] chars = new char[firstCount];
                            for (int k = 0; k < firstCount; k++) {
                                chars[k] = k == 0 ? first : firstChars[k - 1];
                            }
                            lookup.keyChars = chars;
                            int[][] grownRanges = new int[firstCount][];
                            for (int k = 0; k < firstCount; k++) {
                                grownRanges[k] = k == 0 ? new int[]{index, index} : firstRanges[k - 1];
                            }
                            lookup.primaryTable = grownRanges;
                            firstRanges = grownRanges;
                            firstChars = chars;
                            break;
                        }
                        pos--;
                        continue;
                    }
                    int[] range = firstRanges[pos];
                    int length = range.length;
                    int last = length - 1;
                    // For example, sorted positions 4 and 5 starting with '1', position 6 with 'A'
                    // and position 7 with '1' again leave '1' with [4,5,7,7].
                    if (range[last] != index - 1) {
                        int grownLength = length + 2;
                        int[] grown = new int[grownLength];
                        for (int k = 0; k < grownLength; k++) {
                            grown[k] = k < length ? range[k] : index;
                        }
                        firstRanges[pos] = grown;
                        break;
                    }
                    range[last] = index;
                    break;
                }
            } else {
                firstChars = lookup.keyChars = new char[]{first};
                firstRanges = lookup.primaryTable = new int[][]{{index, index}};
                firstCount = 1;
            }
            // This is the same later-word walk as in loadNameTrie: the char after each space,
            // skipping doubled and trailing spaces.
            int lastStart = upper.length() - 2;
            int spaceAt = 0;
            int[][] singleItems = null;
            int[] itemRef = null;
            while (true) {
                spaceAt = StringUtils.indexOfChar(upper, ' ', spaceAt, false, 4);
                if (spaceAt < 0 || spaceAt > lastStart) {
                    break;
                }
                spaceAt++;
                char wordChar = upper.charAt(spaceAt);
                if (wordChar != ' ') {
                    if (wordCount == 0) {
                        wordChars = new char[]{wordChar};
                        lookup.upperChars = wordChars;
                        if (singleItems == null) {
                            wordItems = new int[1][];
                            if (itemRef == null) {
                                itemRef = new int[]{index};
                            }
                            wordItems[0] = itemRef;
                            singleItems = wordItems;
                        } else {
                            wordItems = singleItems;
                        }
                        lookup.secondaryTable = wordItems;
                        wordCount = 1;
                        continue;
                    }
                    for (int pos = wordCount - 1; -1 < pos; pos--) {
                        char existing = wordChars[pos];
                        if (existing == wordChar) {
                            int[] items = wordItems[pos];
                            int length = items.length;
                            if (items[length - 1] != index) {
                                int grownLength = length + 1;
                                int[] grown = new int[grownLength];
                                for (int k = 0; k < grownLength; k++) {
                                    grown[k] = k == length ? index : items[k];
                                }
                                wordItems[pos] = grown;
                            }
                            break;
                        }
                        if (ObjectUtils.compareChars(existing, wordChar) < 0) {
                            pos++;
                            wordCount++;
                            char[] chars = new char[wordCount];
                            for (int k = 0; k < wordCount; k++) {
                                chars[k] = k < pos ? wordChars[k] : k == pos ? wordChar : wordChars[k - 1];
                            }
                            lookup.upperChars = chars;
                            if (itemRef == null) {
                                itemRef = new int[]{index};
                            }
                            int[][] grownItems = new int[wordCount][];
                            for (int k = 0; k < wordCount; k++) {
                                grownItems[k] = k < pos ? wordItems[k] : k == pos ? itemRef : wordItems[k - 1];
                            }
                            lookup.secondaryTable = grownItems;
                            wordItems = grownItems;
                            wordChars = chars;
                            break;
                        }
                        if (pos == 0) {
                            wordCount++;
                            char[] chars = new char[wordCount];
                            for (int k = 0; k < wordCount; k++) {
                                chars[k] = k == 0 ? wordChar : wordChars[k - 1];
                            }
                            lookup.upperChars = chars;
                            if (itemRef == null) {
                                itemRef = new int[]{index};
                            }
                            int[][] grownItems = new int[wordCount][];
                            for (int k = 0; k < wordCount; k++) {
                                grownItems[k] = k == 0 ? itemRef : wordItems[k - 1];
                            }
                            lookup.secondaryTable = grownItems;
                            wordChars = chars;
                            wordItems = grownItems;
                            break;
                        }
                    }
                }
            }
            // house.tags feeds lowerChars/queue and valueChars/results, the fields that
            // searchBySynonym reads.
            String[] altNames = house.tags;
            if (altNames != null) {
                int count = altNames.length;
                for (int altIndex = 0; altIndex < count; altIndex++) {
                    String altName = altNames[altIndex];
                    char altFirst = altName.charAt(0);
                    int[] shared;
                    if (altFirstCount != 0) {
                        int pos = altFirstCount - 1;
                        while (true) {
                            if (-1 >= pos) {
                                shared = null;
                                break;
                            }
                            char existing = altFirstChars[pos];
                            if (existing == altFirst) {
                                SparseArray map = (SparseArray) altFirstMaps.get(pos);
                                int[] current = (int[]) map.get(index);
                                int[] updated;
                                if (current == null) {
                                    updated = new int[]{altIndex};
                                    shared = updated;
                                } else {
                                    int currentLength = current.length;
                                    int updatedLength = currentLength + 1;
                                    updated = new int[updatedLength];
                                    for (int k = 0; k < updatedLength; k++) {
                                        updated[k] = k == currentLength ? altIndex : current[k];
                                    }
                                    shared = null;
                                }
                                map.put(index, updated);
                                break;
                            }
                            if (existing < altFirst) {
                                pos++;
                                altFirstCount++;
                                char[] chars = new char[altFirstCount];
                                for (int k = 0; k < altFirstCount; k++) {
                                    chars[k] = k < pos ? altFirstChars[k] : k == pos ? altFirst : altFirstChars[k - 1];
                                }
                                lookup.lowerChars = chars;
                                SparseArray map = new SparseArray<>();
                                shared = new int[]{altIndex};
                                map.put(index, shared);
                                altFirstMaps.add(pos, map);
                                altFirstChars = chars;
                                break;
                            }
                            if (pos == 0) {
                                altFirstCount++;
                                char[] chars = new char[altFirstCount];
                                for (int k = 0; k < altFirstCount; k++) {
                                    chars[k] = k == 0 ? altFirst : altFirstChars[k - 1];
                                }
                                lookup.lowerChars = chars;
                                SparseArray map = new SparseArray<>();
                                shared = new int[]{altIndex};
                                map.put(index, shared);
                                altFirstMaps.add(0, map);
                                altFirstChars = chars;
                                break;
                            }
                            pos--;
                        }
                    } else {
                        altFirstChars = new char[]{altFirst};
                        lookup.lowerChars = altFirstChars;
                        SparseArray map = new SparseArray<>();
                        shared = new int[]{altIndex};
                        map.put(index, shared);
                        altFirstMaps.add(map);
                        altFirstCount = 1;
                    }
                    int altLastStart = altName.length() - 2;
                    int altSpaceAt = 0;
                    while (true) {
                        altSpaceAt = StringUtils.indexOfChar(altName, ' ', altSpaceAt, false, 4);
                        if (altSpaceAt < 0 || altSpaceAt > altLastStart) {
                            break;
                        }
                        altSpaceAt++;
                        char wordChar = altName.charAt(altSpaceAt);
                        if (wordChar != ' ') {
                            if (altWordCount == 0) {
                                altWordChars = new char[]{wordChar};
                                lookup.valueChars = altWordChars;
                                SparseArray map = new SparseArray<>();
                                if (shared == null) {
                                    shared = new int[]{altIndex};
                                }
                                map.put(index, shared);
                                altWordMaps.add(map);
                                altWordCount = 1;
                                continue;
                            }
                            for (int pos = altWordCount - 1; -1 < pos; pos--) {
                                char existing = altWordChars[pos];
                                if (existing == wordChar) {
                                    SparseArray map = (SparseArray) altWordMaps.get(pos);
                                    int[] current = (int[]) map.get(index);
                                    if (current == null) {
                                        if (shared == null) {
                                            shared = new int[]{altIndex};
                                        }
                                        map.put(index, shared);
                                    } else {
                                        int currentLength = current.length;
                                        if (current[currentLength - 1] != altIndex) {
                                            int updatedLength = currentLength + 1;
                                            int[] updated = new int[updatedLength];
                                            for (int k = 0; k < updatedLength; k++) {
                                                updated[k] = k == currentLength ? altIndex : current[k];
                                            }
                                            map.put(index, updated);
                                        }
                                    }
                                    break;
                                }
                                if (ObjectUtils.compareChars(existing, wordChar) < 0) {
                                    pos++;
                                    altWordCount++;
                                    char[] chars = new char[altWordCount];
                                    for (int k = 0; k < altWordCount; k++) {
                                        chars[k] = k < pos ? altWordChars[k] : k == pos ? wordChar : altWordChars[k - 1];
                                    }
                                    lookup.valueChars = chars;
                                    SparseArray map = new SparseArray<>();
                                    if (shared == null) {
                                        shared = new int[]{altIndex};
                                    }
                                    map.put(index, shared);
                                    altWordMaps.add(pos, map);
                                    altWordChars = chars;
                                    break;
                                }
                                if (pos == 0) {
                                    altWordCount++;
                                    char[] chars = new char[altWordCount];
                                    for (int k = 0; k < altWordCount; k++) {
                                        chars[k] = k == 0 ? wordChar : altWordChars[k - 1];
                                    }
                                    lookup.valueChars = chars;
                                    SparseArray map = new SparseArray<>();
                                    if (shared == null) {
                                        shared = new int[]{altIndex};
                                    }
                                    map.put(index, shared);
                                    altWordMaps.add(0, map);
                                    altWordChars = chars;
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
        // The lookup is stored on localeDatabase.listener only after indexing completes, whereas
        // loadNameTrie stores its result on dictionary.
        localeDatabase.listener = lookup;
        return lookup;
    }

    // Runs each statement and reopens the database after it
    public static final SQLiteDatabase createIndexes(SQLiteDatabase sQLiteDatabase, String path) {
        // The array is built on the first call and kept in indexStatements. Order matters: a1 is
        // dropped first, the indexes on h, a and s follow, c rows with a NULL app get 1, and
        // ANALYZE runs last so its statistics include the new indexes. The CREATE statements have
        // no IF NOT EXISTS, so the database must not have those indexes yet, and the UNIQUE index
        // h1 fails if two h rows share equal non-NULL id_s, num and postfix.
        String[] strArr = indexStatements;
        if (strArr == null) {
            strArr = new String[] { "DROP INDEX IF EXISTS a1;", "CREATE INDEX h_lat ON h(lat);", "CREATE INDEX h_lon ON h(lon);", "CREATE UNIQUE INDEX h1 ON h(id_s,num,postfix);", "CREATE INDEX a2 ON a(name_u);", "CREATE INDEX s1 ON s(name_u);", "UPDATE c SET app=1 WHERE app IS NULL;", "ANALYZE;" };
            indexStatements = strArr;
        }
        for (String statement : strArr) {
            sQLiteDatabase.execSQL(statement);
            // After each statement the handle is closed and the file at path is reopened with
            // flags 0, which is SQLiteDatabase.OPEN_READWRITE. The caller's handle is closed after
            // the first statement, so only the returned handle may be used afterwards. If execSQL
            // throws, the exception propagates, the handle open at that moment stays open and the
            // later statements do not run.
            sQLiteDatabase.close();
            sQLiteDatabase = SQLiteDatabase.openDatabase(path, null, 0);
        }
        return sQLiteDatabase;
    }

    /**
     * Adds house entries matching prefix to results and returns how many this call added. First it
     * walks the ranges of entries whose text starts with prefix's first char and adds those that
     * start with the whole prefix. Then, if fewer than 25 were added or all is set, it checks
     * entries with a later word starting with that char and adds those whose text contains word
     * and that are not already in results. prefix must be non-empty.
     */
    public static final int searchByPrefix(ListLookup lookup, String prefix, String word, ArrayList results, boolean all, BooleanHolder exactMatch) {
        char[] firstChars = lookup.keyChars;
        int length = prefix.length();
        char first = prefix.charAt(0);
        // keyChars is in ascending order, which the binary search relies on. A negative index
        // means no entry starts with this char, so the first stage adds nothing.
        int firstIndex = ArrayUtils.binarySearchChar(firstChars, first);
        List items = lookup.items;
        int found;
        if (firstIndex >= 0) {
            int[] ranges = lookup.primaryTable[firstIndex];
            int rangesLength = ranges.length;
            found = 0;
            // Each range is a [start, end] pair in a flat array, so r steps by 2. All positions
            // inside a range share the first char, but each one still needs the full startsWith
            // test.
            outer:
            for (int r = 0; r < rangesLength; r += 2) {
                int end = ranges[r + 1];
                int position = ranges[r];
                if (position <= end) {
                    while (true) {
                        TrackedEntry item = (PaymentInfo) items.get(position);
                        String upper = item.subtitle;
                        if (StringUtils.startsWithText(upper, prefix, false)) {
                            // exactMatch is set when an entry's text has the same length as prefix
                            // and starts with it, which means the two are equal. It is never reset
                            // to false here.
                            if (exactMatch != null && upper.length() == length) {
                                exactMatch.value = true;
                            }
                            results.add(item);
                            found++;
                            // Without all, the first stage ends at 25 additions, and the second
                            // stage is then skipped because found is no longer below 25.
                            if (!all && found >= 25) {
                                break outer;
                            }
                        }
                        if (position == end) {
                            break;
                        }
                        position++;
                    }
                }
            }
        } else {
            found = 0;
        }
        // The second stage runs only while fewer than 25 were added or all is set, and it adds to
        // the same found count.
        if (all || found < 25) {
            // upperChars is searched with the same first char. An entry is a candidate when any of
            // its later words starts with that char, and the actual test is containsText(subtitle,
            // word).
            int wordIndex = ArrayUtils.binarySearchChar(lookup.upperChars, first);
            if (wordIndex >= 0) {
                int[] positions = lookup.secondaryTable[wordIndex];
                int count = positions.length;
                for (int i = 0; i < count; i++) {
                    TrackedEntry item = (PaymentInfo) items.get(positions[i]);
                    // The first stage adds matches without looking at results, while this stage
                    // skips any entry already anywhere in results, including entries that were
                    // there before the call.
                    if (StringUtils.containsText(item.subtitle, word) && notInList(item.id, results)) {
                        results.add(item);
                        found++;
                        if (!all && found >= 25) {
                            return found;
                        }
                    }
                }
            }
        }
        // found counts only this call's additions, not the size of results.
        return found;
    }

    /**
     * Works like searchByPrefix, but over each entry's tags, using lowerChars/queue for first
     * chars and valueChars/results for later-word chars. existing holds entries found earlier, and
     * an entry in it is not added again. The method returns how many entries this call added to
     * results.
     */
    public static final int searchBySynonym(ListLookup lookup, String prefix, String word, ArrayList existing, ArrayList results, boolean all, BooleanHolder exactMatch) {
        int length = prefix.length();
        char first = prefix.charAt(0);
        int firstIndex = ArrayUtils.binarySearchChar(lookup.lowerChars, first);
        List items = lookup.items;
        int found;
        if (firstIndex >= 0) {
            // The map for this char goes from item position to indexes into that item's tags. Its
            // keys come back in ascending order, so items are visited in sorted list order.
            SparseArray map = (SparseArray) lookup.queue.get(firstIndex);
            int size = map.size();
            found = 0;
            for (int i = 0; i < size; i++) {
                int key = map.keyAt(i);
                int[] nameIndexes = (int[]) map.valueAt(i);
                TrackedEntry item = (PaymentInfo) items.get(key);
                String[] altNames = item.tags;
                int count = nameIndexes.length;
                for (int k = 0; k < count; k++) {
                    String altName = altNames[nameIndexes[k]];
                    // Only the tags listed for this item and char are tested. The first tag that
                    // starts with prefix ends the item, whether or not the item is added, so an
                    // item is added at most once per stage.
                    if (!StringUtils.startsWithText(altName, prefix, false)) {
                        continue;
                    }
                    // exactMatch is set from the tag text even when the item is then skipped
                    // because it is already in existing.
                    if (exactMatch != null && altName.length() == length) {
                        exactMatch.value = true;
                    }
                    if (notInList(item.id, existing)) {
                        results.add(item);
                        found++;
                    }
                    break;
                }
                // The limit is checked after each item, not after each tag.
                if (!all && found >= 25) {
                    break;
                }
            }
        } else {
            found = 0;
        }
        if (all || found < 25) {
            int wordIndex = ArrayUtils.binarySearchChar(lookup.valueChars, first);
            if (wordIndex >= 0) {
                SparseArray map = (SparseArray) lookup.results.get(wordIndex);
                int size = map.size();
                for (int i = 0; i < size; i++) {
                    int key = map.keyAt(i);
                    int[] nameIndexes = (int[]) map.valueAt(i);
                    TrackedEntry item = (PaymentInfo) items.get(key);
                    String[] altNames = item.tags;
                    int count = nameIndexes.length;
                    for (int k = 0; k < count; k++) {
                        if (!StringUtils.containsText(altNames[nameIndexes[k]], word)) {
                            continue;
                        }
                        long id = item.id;
                        // This stage checks both lists, so an item already added by the first
                        // stage is not added twice.
                        if (notInList(id, existing) && notInList(id, results)) {
                            results.add(item);
                            found++;
                        }
                        break;
                    }
                    if (!all && found >= 25) {
                        return found;
                    }
                }
            }
        }
        return found;
    }

    // Cuts the list so that together with the already found results there are at most 25
    public static final int trimToLimit(ArrayList list, int count, int alreadyFound) {
        // For example, alreadyFound 20 and count 10 give keep 5: entries 5 to 9 are removed and 5
        // is returned. The method assumes the count entries are the first ones in list. When
        // alreadyFound is already 25 or more, keep is zero or negative, the whole list is cleared
        // if count is positive, and keep itself is returned, such as -5 for alreadyFound 30.
        if (alreadyFound + count > 25) {
            int keep = 25 - alreadyFound;
            if (keep > 0) {
                list.subList(keep, count).clear();
            } else if (count > 0) {
                list.clear();
            }
            count = keep;
        }
        return count;
    }

    // Returns 1 when copied, 0 when the asset or a file is missing, -1 on failure
    public static final int copyAssetDatabase(Context context, int version, File file) {
        // Copies the asset db/<version> to a file named like the target plus ".tmp", and renames
        // it to the target only after the whole copy is flushed and closed, so the target path is
        // touched only by the rename. A leftover "-journal" file next to the target is deleted
        // first. The finally block deletes the temporary file whenever it still exists, including
        // after a failed rename or a failed copy.
        String absolutePath = file.getAbsolutePath();
        String tmpPath = GeneralHelpers.concatTwo(absolutePath, ".tmp");
        File tmpFile = new File(tmpPath);
        InputStream source = null;
        FileOutputStream output = null;
        // Result of the free-space check, used as the reported cause when the failure has none
        Throwable spaceError = null;
        try {
            File journal = new File(absolutePath + "-journal");
            AssetManager assets = context.getAssets();
            String assetName = "db/" + version;
            // delete is tried a second time if the first attempt fails, and the result of the
            // second attempt is not checked.
            if (journal.exists() && !journal.delete()) {
                journal.delete();
            }
            // Mode 2 is AssetManager.ACCESS_STREAMING. A missing asset throws
            // FileNotFoundException, which leads to 0, as does a temporary file that cannot be
            // opened for writing on the next line.
            source = assets.open(assetName, 2);
            output = new FileOutputStream(tmpPath, false);
            // This 10240-byte buffer is used for both the measuring pass and the copy.
            byte[] buffer = new byte[10240];
            InputStream input = source;
            // When DeviceConstants.isEnabledA is set, the asset is read once only to count its
            // bytes, then rewound, and DbCopy.preallocate is asked for twice that size, so a 3 MB
            // asset asks for 6 MB. A failure inside this pass is caught, and the stream is rewound
            // before the copy starts.
            if (DeviceConstants.isEnabledA) {
                boolean markSupported = input.markSupported();
                boolean measured = false;
                try {
                    if (markSupported) {
                        input.mark(0);
                    }
                    int total = 0;
                    while (true) {
                        int read = input.read(buffer);
                        if (read < 0) {
                            break;
                        }
                        if (read > 0) {
                            total += read;
                        }
                    }
                    // A stream that supports mark is reset to its start. Otherwise it is closed
                    // and the asset is opened again, and source is pointed at the new stream so
                    // the finally block closes the stream actually in use.
                    if (markSupported) {
                        input.reset();
                    } else {
                        CommonUtils.closeQuietly(input);
                        input = assets.open(assetName, 2);
                        source = input;
                    }
                    if (total > 0) {
                        // preallocate's returned Throwable is kept only to serve as a cause if the
                        // copy later fails. An empty asset skips the call.
                        spaceError = DbCopy.preallocate(context, tmpFile, (long) total << 1);
                    }
                    measured = true;
                } catch (Throwable ignored) {
                    // measuring is optional; rewind below
                }
                // This branch is reached when the measuring pass threw, so the stream may be
                // part-way through. It is rewound the same way before copying.
                if (!measured) {
                    if (markSupported) {
                        input.reset();
                    } else {
                        CommonUtils.closeQuietly(input);
                        input = assets.open(assetName, 2);
                        source = input;
                    }
                }
            }
            // In the copy pass, every chunk read is written as is. A read of 0 bytes writes
            // nothing and loops again, and -1 ends the loop.
            while (true) {
                int read = input.read(buffer);
                if (read < 0) {
                    break;
                }
                if (read > 0) {
                    output.write(buffer, 0, read);
                }
            }
            // output and source are set to null after closing so the finally block does not close
            // them a second time.
            output.flush();
            output.close();
            output = null;
            source.close();
            source = null;
            // When renameTo returns false, the method gives -1 and logs nothing; the temporary
            // file is then removed in finally.
            if (tmpFile.renameTo(file)) {
                return 1;
            }
            return -1;
        } catch (FileNotFoundException e) {
            return 0;
        } catch (Throwable e) {
            // The logged cause is e, except when e has no cause of its own and spaceError exists
            // and has a cause; then spaceError is reported instead. For example, an IOException
            // with no cause, after preallocate returned an error that has a cause, logs the
            // preallocate error.
            Throwable cause = spaceError;
            if (e.getCause() != null || cause == null || cause.getCause() == null) {
                cause = e;
            }
            // The log message names the asset version, and the method still returns -1.
            AppState.logError(new Throwable("copy db from assets " + version, cause));
            return -1;
        } finally {
            CommonUtils.closeQuietly(source);
            CommonUtils.closeQuietly(output);
            if (tmpFile.exists() && !tmpFile.delete()) {
                tmpFile.delete();
            }
        }
    }

    /**
     * Scans from the end and returns false as soon as an entry with this id is found; an empty
     * list gives true. Entries are cast to TrackedEntry.
     */
    public static final boolean notInList(long id, List items) {
        int i = items.size() - 1;
        if (i >= 0) {
            while (true) {
                int next = i - 1;
                if (id == ((TrackedEntry) items.get(i)).id) {
                    return false;
                }
                if (next < 0) {
                    return true;
                }
                i = next;
            }
        }
        return true;
    }

    /**
     * Uses the same backward scan as notInList, comparing tags with each address's itemId through
     * ObjectUtils.equalsSafe.
     */
    public static final boolean tagsNotInList(String tags, ArrayList addresses) {
        int i = addresses.size() - 1;
        if (i >= 0) {
            while (true) {
                int next = i - 1;
                if (ObjectUtils.equalsSafe(tags, ((Address) addresses.get(i)).itemId)) {
                    return false;
                }
                if (next < 0) {
                    return true;
                }
                i = next;
            }
        }
        return true;
    }

    /**
     * Checks only positions from through size-1 for an address whose updatedAt equals streetId:
     * with size 5 and from 3, it looks at 4 and then 3. A from beyond the last index gives true
     * without looking. from must not be negative, because on a miss the loop would reach get(-1).
     */
    public static final boolean streetIdNotInTail(int from, long streetId, ArrayList addresses) {
        int i = addresses.size() - 1;
        if (from <= i) {
            for (; streetId != ((Address) addresses.get(i)).updatedAt; i--) {
                if (i == from) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Uses the same backward scan over updatedAt; an empty list gives true.
     */
    public static final boolean streetIdNotInList(long streetId, ArrayList addresses) {
        int i = addresses.size() - 1;
        if (i >= 0) {
            while (true) {
                int next = i - 1;
                if (streetId == ((Address) addresses.get(i)).updatedAt) {
                    return false;
                }
                if (next < 0) {
                    return true;
                }
                i = next;
            }
        }
        return true;
    }

    /**
     * Returns true when query is too far from the target under the weighted distance. It tries
     * several numbers of leading query characters, so a query one character shorter or longer than
     * the target can still pass. diff is the target length minus the query length, and the method
     * returns false as soon as one check stays within maxDistance.
     */
    public static final boolean isTooDistant(int targetLength, boolean allowShorter, String query, char[] target, char[] keyChars, char[][] similarChars,
            int maxDistance, int minLengthDiff, ValueHolder2 matrixHolder) {
        int length = query.length();
        int diff = targetLength - length;
        // A target longer than the query by more than maxDistance characters fails without any
        // computation. With maxDistance 2 and a 9-character target, queries of 6 characters or
        // fewer are rejected.
        if (diff > maxDistance) {
            return true;
        }
        // When the target is longer, the whole query is compared with the whole target.
        if (diff >= 1) {
            if (exceedsDistance(query, length, target, keyChars, similarChars, maxDistance, matrixHolder)) {
                return true;
            }
        } else if (diff == 0) {
            // With equal lengths, the whole query is tried first; for targets of 2 or more
            // characters, the query without its last character is tried next.
            if (exceedsDistance(query, length, target, keyChars, similarChars, maxDistance, matrixHolder)
                    && (targetLength < 2 || exceedsDistance(query, targetLength - 1, target, keyChars, similarChars, maxDistance, matrixHolder))) {
                return true;
            }
        } else {
            // When the query is longer, unless allowShorter is set, a query longer by more than
            // -minLengthDiff characters fails outright. Otherwise the first targetLength query
            // characters are tried, then one fewer, then targetLength + 1 characters, which for
            // diff -1 is the whole query.
            if (!allowShorter && diff < minLengthDiff) {
                return true;
            }
            if (exceedsDistance(query, targetLength, target, keyChars, similarChars, maxDistance, matrixHolder)
                    && (targetLength < 2 || exceedsDistance(query, targetLength - 1, target, keyChars, similarChars, maxDistance, matrixHolder))
                    && exceedsDistance(query, diff < -1 ? targetLength + 1 : length, target, keyChars, similarChars, maxDistance, matrixHolder)) {
                return true;
            }
        }
        return false;
    }

    // Weighted edit distance between the first rows characters of the query and the target:
    // a substitution costs 2, or 1 for characters listed as similar; adjacent transpositions are allowed.
    // The matrix is cached in the holder and grown when needed.
    public static final boolean exceedsDistance(String query, int rows, char[] target, char[] keyChars, char[][] similarChars, int maxDistance,
            ValueHolder2 matrixHolder) {
        // rows is how many leading query characters are compared; it must be between 1 and
        // query.length(), and target must be non-empty. keyChars must be sorted for
        // binarySearchChar, and similarChars[k], also sorted, lists the characters treated as
        // similar to keyChars[k].
        int length = target.length;
        int[][] matrix = (int[][]) matrixHolder.value;
        int rowCount;
        // The cached matrix is enlarged to at least rows by target.length, copying old rows when
        // columns grow. It is never shrunk, so a larger matrix from an earlier call is reused as
        // it is. Every cell read below is written earlier in the same call, so copied contents do
        // not affect the result.
        if (matrix != null && (rowCount = matrix.length) > 0) {
            int[] firstRow = matrix[0];
            int columnCount = firstRow.length;
            if (rowCount < rows) {
                if (columnCount < length) {
                    int[][] grown = new int[rows][];
                    for (int r = 0; r < rows; r++) {
                        int[] row;
                        if (r == 0) {
                            row = Arrays.copyOf(firstRow, length);
                        } else if (r < rowCount) {
                            row = Arrays.copyOf(matrix[r], length);
                        } else {
                            row = new int[length];
                        }
                        grown[r] = row;
                    }
                    matrix = grown;
                } else {
                    int[][] grown = new int[rows][];
                    for (int r = 0; r < rows; r++) {
                        grown[r] = r < rowCount ? matrix[r] : new int[columnCount];
                    }
                    matrix = grown;
                }
                matrixHolder.value = matrix;
            } else if (columnCount < length) {
                int[][] grown = new int[rowCount][];
                for (int r = 0; r < rowCount; r++) {
                    int[] row;
                    if (r == 0) {
                        row = Arrays.copyOf(firstRow, length);
                    } else {
                        row = Arrays.copyOf(matrix[r], length);
                    }
                    grown[r] = row;
                }
                matrix = grown;
            }
        } else {
            matrix = new int[rows][];
            for (int r = 0; r < rows; r++) {
                matrix[r] = new int[length];
            }
            matrixHolder.value = matrix;
        }
        // Row 0 compares the first query character with each target column. Its first cell is 0
        // for equal characters, 2 otherwise, or 1 when the target character is in the similar list
        // of the query character; that list is null when the query character is not in keyChars.
        char previousChar = query.charAt(0);
        char targetFirst = target[0];
        int keyIndex = ArrayUtils.binarySearchChar(keyChars, previousChar);
        char[] similar;
        if (keyIndex >= 0) {
            similar = similarChars[keyIndex];
        } else {
            similar = null;
        }
        int best;
        if (previousChar == targetFirst) {
            best = 0;
        } else {
            best = 2;
        }
        if (best > 0 && similar != null && ArrayUtils.binarySearchChar(similar, targetFirst) >= 0) {
            best--;
        }
        int[] previousRow = matrix[0];
        previousRow[0] = best;
        int cell = best;
        int column = 1;
        // insertCost is 2 times the column, the cost of skipping the target characters before this
        // column and then matching there. Each cell is the cheaper of that plus the match cost, or
        // the left cell plus 2. For "MAIN" against "MAIN", row 0 is 0, 2, 4, 6.
        int insertCost = 2;
        while (column < length) {
            char targetChar = target[column];
            int cost;
            if (previousChar == targetChar) {
                cost = 0;
            } else {
                cost = 2;
            }
            int cap = insertCost + 4;
            cell += 2;
            cell = Math.min(cell, insertCost + cost);
            if (cell < cap) {
                if (cost > 0 && similar != null && ArrayUtils.binarySearchChar(similar, targetChar) >= 0) {
                    cell--;
                }
            } else {
                cell = cap;
            }
            previousRow[column] = cell;
            if (cell < best) {
                best = cell;
            }
            column++;
            insertCost += 2;
        }
        // The method stops early when even the best cell of row 0 is already above maxDistance.
        if (best > maxDistance) {
            return true;
        }
        // rowStart is 2 times the row number, the cost of skipping that many leading query
        // characters before matching at column 0.
        int rowStart = 2;
        int previousIndex = 0;
        int[] rowBeforePrevious = null;
        for (int r = 1; r < rows; r++) {
            int[] currentRow = matrix[r];
            char queryChar = query.charAt(r);
            char lastTarget = target[0];
            int charIndex = ArrayUtils.binarySearchChar(keyChars, queryChar);
            char[] similarToQuery;
            if (charIndex >= 0) {
                similarToQuery = similarChars[charIndex];
            } else {
                similarToQuery = null;
            }
            int firstCost;
            if (queryChar == lastTarget) {
                firstCost = 0;
            } else {
                firstCost = 2;
            }
            cell = rowStart + firstCost;
            if (firstCost > 0 && similarToQuery != null && ArrayUtils.binarySearchChar(similarToQuery, lastTarget) >= 0) {
                cell--;
            }
            currentRow[0] = cell;
            int rowBest = cell;
            int columnBeforePrevious = -1;
            int col = 1;
            int previousColumn = 0;
            while (col < length) {
                char targetChar = target[col];
                int cost;
                if (queryChar == targetChar) {
                    cost = 0;
                } else {
                    cost = 2;
                }
                // This is the usual recurrence in doubled units: skip the query char (cell above
                // plus 2), skip the target char (left cell plus 2), or match the pair (diagonal
                // plus 0 or 2). The similar-character discount of 1 applies only when the left or
                // diagonal option is strictly cheaper than the cell above. "MAIM" against "MAIN"
                // ends at 2, or at 1 when 'N' is in the similar list of 'M'; with
                // allowedDistance(4) = 1, only the second passes.
                int value = previousRow[col] + 2;
                int min = Math.min(cell + 2, previousRow[previousColumn] + cost);
                if (min < value) {
                    if (cost > 0 && similarToQuery != null && ArrayUtils.binarySearchChar(similarToQuery, targetChar) >= 0) {
                        min--;
                    }
                    value = min;
                }
                // Transposition of two adjacent characters
                if (queryChar == lastTarget && targetChar == previousChar) {
                    // This fires when the query pair is the target pair reversed: the query char
                    // equals the previous target char, and the target char equals the previous
                    // query char. base is the cell two rows up and two columns left, or at the
                    // edges the cost of skipping the characters before the pair. Adding cost gives
                    // 2 for a real swap, so "AMIN" against "MAIN" ends at 2, one edit.
                    int base;
                    if (r > 1) {
                        if (col > 1) {
                            base = rowBeforePrevious[columnBeforePrevious];
                        } else {
                            base = previousIndex << 1;
                        }
                    } else {
                        base = col > 1 ? previousColumn << 1 : 0;
                    }
                    int transposed = base + cost;
                    if (transposed < value) {
                        value = transposed;
                    }
                }
                currentRow[col] = value;
                if (value < rowBest) {
                    rowBest = value;
                }
                cell = value;
                columnBeforePrevious = previousColumn;
                previousColumn = col;
                col++;
                lastTarget = targetChar;
            }
            // The current row becomes the previous one for the next query character, and
            // rowBeforePrevious keeps the row before that for transpositions.
            rowBeforePrevious = previousRow;
            // When a whole row is above maxDistance, the remaining rows are not computed and the
            // result is true.
            if (rowBest > maxDistance) {
                return true;
            }
            rowStart += 2;
            previousIndex = r;
            previousRow = currentRow;
            previousChar = queryChar;
        }
        // cell now holds the last column of the last computed row: the distance between the first
        // rows query characters and the whole target.
        return cell > maxDistance;
    }

    /**
     * Decides whether query is close enough to candidate, taking the allowed distance from the
     * candidate's length. For a 7-character candidate, maxDistance is 2: queries shorter than 5
     * characters fail at once, and queries longer by more than 2 characters fail inside
     * isTooDistant because allowShorter is false. keyChars and similarChars are passed to
     * exceedsDistance unchanged.
     */
    public static final boolean fuzzyMatches(String query, String candidate, ValueHolder2 matrixHolder, char[] keyChars, char[][] similarChars) {
        int length = candidate.length();
        char[] target = candidate.toCharArray();
        int maxDistance = allowedDistance(length);
        int minLengthDiff = -allowedDistance(length);
        return length - maxDistance <= query.length()
                && !isTooDistant(length, false, query, target, keyChars, similarChars, maxDistance, minLengthDiff, matrixHolder);
    }

    /**
     * Removes from the first count entries of items every one whose id appears among the first
     * otherCount entries of others, and returns the new count. Walking backward keeps the
     * positions not yet visited stable while entries are removed, and the method returns as soon
     * as count reaches 0.
     */
    public static final int removeDuplicateIds(ArrayList items, int count, ArrayList others, int otherCount) {
        for (int pos = count - 1; -1 < pos; pos--) {
            long id = ((TrackedEntry) items.get(pos)).id;
            int k = otherCount - 1;
            while (-1 < k) {
                if (id != ((TrackedEntry) others.get(k)).id) {
                    k--;
                    continue;
                }
                count--;
                items.remove(pos);
                if (count <= 0) {
                    return count;
                }
                break;
            }
        }
        return count;
    }

    /**
     * For every name index n not listed in skipped, an entry survives only if its subtitle starts
     * with prefixes[n] or contains words[n], so all non-skipped conditions must hold at once.
     * words needs at least as many elements as prefixes. The method returns the remaining count
     * and stops as soon as it reaches 0.
     */
    public static final int filterByNames(ArrayList items, int count, String[] prefixes, String[] words, int[] skipped) {
        int length = prefixes.length;
        for (int n = 0; n < length; n++) {
            // A negative result from ArrayUtils.indexOfInt means n is not in skipped, so its
            // condition is applied.
            if (ArrayUtils.indexOfInt(skipped, n) < 0) {
                String prefix = prefixes[n];
                String word = words[n];
                for (int pos = count - 1; -1 < pos; pos--) {
                    String upper = ((TrackedEntry) items.get(pos)).subtitle;
                    if (!StringUtils.startsWithText(upper, prefix, false) && !StringUtils.containsText(upper, word)) {
                        count--;
                        items.remove(pos);
                        if (count <= 0) {
                            break;
                        }
                    }
                }
                if (count <= 0) {
                    return count;
                }
            }
        }
        return count;
    }

    /**
     * Applies the same rule as filterByNames, but tests each street's tags2 strings: one matching
     * synonym keeps the street for that n, and a street with no synonyms is removed for every
     * non-skipped n.
     */
    public static final int filterBySynonyms(ArrayList streets, int count, String[] prefixes, String[] words, int[] skipped) {
        int length = prefixes.length;
        for (int n = 0; n < length; n++) {
            if (ArrayUtils.indexOfInt(skipped, n) < 0) {
                String prefix = prefixes[n];
                String word = words[n];
                outer:
                for (int pos = count - 1; -1 < pos; pos--) {
                    String[] synonyms = ((PaymentDetails) streets.get(pos)).tags2;
                    if (synonyms != null && synonyms.length != 0) {
                        Iterator iterator = kotlin.jvm.internal.ArrayIteratorKt.iterator(synonyms);
                        while (iterator.hasNext()) {
                            String synonym = (String) iterator.next();
                            if (StringUtils.startsWithText(synonym, prefix, false) || StringUtils.containsText(synonym, word)) {
                                continue outer;
                            }
                        }
                    }
                    count--;
                    streets.remove(pos);
                    if (count <= 0) {
                        break;
                    }
                }
                if (count <= 0) {
                    return count;
                }
            }
        }
        return count;
    }

    /**
     * Removes from the first count street entries any whose id equals the updatedAt of one of the
     * first addressCount addresses. It returns the new count and stops as soon as that reaches 0.
     */
    public static final int removeDuplicateGeoIds(ArrayList streets, int count, ArrayList addresses, int addressCount) {
        for (int pos = count - 1; -1 < pos; pos--) {
            long id = ((PaymentDetails) streets.get(pos)).id;
            int k = addressCount - 1;
            while (-1 < k) {
                if (id != ((Address) addresses.get(k)).updatedAt) {
                    k--;
                    continue;
                }
                count--;
                streets.remove(pos);
                if (count <= 0) {
                    return count;
                }
                break;
            }
        }
        return count;
    }

    /**
     * Applies the same rule as filterBySynonyms to each entry's tags, read through TrackedEntry,
     * which both the house and the street entry types are assigned to elsewhere in this class.
     */
    public static final int filterByAltNames(ArrayList items, int count, String[] prefixes, String[] words, int[] skipped) {
        int length = prefixes.length;
        for (int n = 0; n < length; n++) {
            if (ArrayUtils.indexOfInt(skipped, n) < 0) {
                String prefix = prefixes[n];
                String word = words[n];
                outer:
                for (int pos = count - 1; -1 < pos; pos--) {
                    String[] altNames = ((TrackedEntry) items.get(pos)).tags;
                    if (altNames != null && altNames.length != 0) {
                        Iterator iterator = kotlin.jvm.internal.ArrayIteratorKt.iterator(altNames);
                        while (iterator.hasNext()) {
                            String altName = (String) iterator.next();
                            if (StringUtils.startsWithText(altName, prefix, false) || StringUtils.containsText(altName, word)) {
                                continue outer;
                            }
                        }
                    }
                    count--;
                    items.remove(pos);
                    if (count <= 0) {
                        break;
                    }
                }
                if (count <= 0) {
                    return count;
                }
            }
        }
        return count;
    }
}
