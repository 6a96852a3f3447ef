/*
 * Runs address autocomplete, reverse lookup, search history and region database upkeep on a
 * background Looper, driven by the message codes in handleMessage. A search request (102) goes to
 * autocomplete, which cuts a district or city from the typed text and hands the rest to
 * lookupWord. lookupWord tries a series of rewritten queries against AddressParser.search and
 * gathers addresses through collectCandidates, and the outcome is posted to the main dispatcher as
 * a coroutine. Codes 301 to 305 read and write history; 401 checks a region's version and starts
 * or revives a DownloadTask kept in updates, 402 and 404 reopen or warm up a region with a probe
 * search, 403 applies a diff, and 1 closes everything and quits the looper. The Matcher and
 * StringBuilder fields are shared scratch state with no locking, so these methods depend on being
 * called one at a time, as handleMessage on one Looper does.
 */
package app.search;

import android.content.Context;
import android.database.sqlite.SQLiteClosable;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.ArrayMap;
import android.util.SparseArray;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.codec.CodecHelper;
import app.market.ArrayUtils;
import kotlin.collections.ArraysKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import app.flow.AppState;
import app.flow.DeviceConstants;
import app.util.FieldValue;
import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;
import app.model.Address;
import app.model.City;
import app.model.CountriesData;
import app.model.DataRevision;
import app.model.NamedItem;
import app.resources2.StringResources;
import app.ui.GeneralHelpers;
import kotlin.jvm.internal.ArrayIteratorKt;
import app.ui2.Listener;
import app.ui2.ObjectArrayOps;
import kotlin.collections.CollectionsKt;
import text2.RegexSplitter;
import text2.StringUtils;

/**
 * A Handler bound to the Looper passed to the constructor, so handleMessage and everything it
 * calls run on that Looper's thread; messages this class sends to itself, such as code 401, queue
 * behind the message being handled.
 */
public final class AutocompleteHandler extends Handler {

    public static final int UNSET = 0;

    /** Read, and not used further, by CodecHelper's transliteration; nothing sets it. */
    public static int flags;

    /**
     * Each Matcher field starts null, is built from its pattern the first time it is needed and is
     * reset with new input on later calls, so a Matcher's state belongs to the call that last
     * reset it and must not be read after another call resets the same field.
     */
    public Matcher dotMatcher;
    public Matcher slashMatcher;
    public Matcher streetMatcher;
    public Matcher cityMatcher;
    public Matcher macMatcher;
    public Matcher districtMatcher;
    public Matcher spacesMatcher;
    public Matcher trailingSpacesMatcher;
    public Matcher ssidMatcher;
    public Matcher numberMatcher;
    public Matcher digitsMatcher;
    public Matcher dashMatcher;
    /**
     * Six swap endpoints that lookupWord reads in pairs. They start as 0, 0, 0, 1, 0, 0, and
     * entries 1, 4 and 5 are overwritten on each use, giving the pairs (0, end - 1), (0, 1) and
     * (end - 2, end - 1); for end 4 that is (0, 3), (0, 1) and (2, 3).
     */
    public Integer[] swapRanges;
    /**
     * Rotation amounts 1 and -1, tried in that order by lookupWord and created on first use; when
     * only two parts are in play just the first one is tried.
     */
    public Integer[] rotations;
    /**
     * Fallback for string lookups whenever AppState.localizedContext is null.
     */
    public final Context context;
    public final int handlerId;
    /**
     * One DownloadTask per region id. 401 messages fill it and cancelUpdates empties it.
     */
    public final SparseArray updates;
    /** updates, under the name that DispatchRunnable reads when a finished update removes itself. */
    public final SparseArray sessions;
    /**
     * All database work goes through this one parser; the shutdown, peek, 305, 401 and 402 paths
     * lock on it while they close or swap its handles.
     */
    public final AddressParser parser;
    /**
     * Reused to build the context line of each reported error; every error path that appends to it
     * clears it first, so only one message is built at a time.
     */
    public final StringBuilder errorText;
    /**
     * Built on the first getValue from the RegexPatterns initializer; mode NONE means that first
     * build takes no lock. autocomplete resets it on each address name to pull out words it
     * compares with known city names.
     */
    public final Lazy wordMatcher;
    /**
     * Scratch text shared by autocomplete, collectCandidates and case 405. collectCandidates
     * empties it, so autocomplete copies its query back in after any lookupWord call, since that
     * call can reach collectCandidates.
     */
    public final StringBuilder buffer;
    /**
     * Scratch text for lookupWord's rebuilt cityPattern text, street variants and city-prefixed
     * label; each use clears it before building and the result is copied out with toString.
     */
    public final StringBuilder variantBuffer;

    public AutocompleteHandler(Context context, int handlerId, Looper looper) {
        super(looper);
        this.context = context;
        this.handlerId = handlerId;
        this.updates = new SparseArray<>();
        this.sessions = this.updates;
        this.parser = new AddressParser(context);
        this.errorText = new StringBuilder();
        this.wordMatcher = LazyKt.lazy(LazyThreadSafetyMode.NONE, RegexPatterns.INSTANCE20);
        this.buffer = new StringBuilder();
        this.variantBuffer = new StringBuilder();
    }

    /**
     * Widens a parser result by searching sub-parts of the query. The query is split only when the
     * incoming list is null or shorter than 25 and dotPattern finds a match; the parts come from
     * slashPattern, are cleaned and searched in order. Strict part results add their new addresses
     * to an extra list, while a non-strict result replaces the list and ends the walk. Returns the
     * final list with the strictMatch of the last part result that had addresses, or the incoming
     * list and flag when nothing was split or searched.
     */
    public final AuthResult collectCandidates(SearchQuery searchQuery, AddressParser callback, LocalizedRequest localized, String query) {
        Address[] addresses = searchQuery.addresses;
        boolean strict = searchQuery.strictMatch;
        int variant = localized.variant;
        Slot version = localized.placeholder;
        // With 25 or more addresses already, or no dotPattern match, nothing is searched and the
        // incoming list and flag come back as given.
        if (addresses == null || addresses.length < 25) {
            Matcher dotMatcher = this.dotMatcher;
            Matcher prefixMatcher;
            // Matcher.reset returns the Matcher itself, so the pattern is turned into a new
            // Matcher only while the field is still null; the same shape recurs for every cached
            // Matcher below.
            if (dotMatcher == null || (prefixMatcher = dotMatcher.reset(query)) == null) {
                prefixMatcher = ((Pattern) AddressPatterns.dotPattern.getValue()).matcher(query);
                this.dotMatcher = prefixMatcher;
            }
            if (prefixMatcher.find()) {
                StringBuilder buffer = this.buffer;
                buffer.setLength(0);
                Matcher slashMatcher = this.slashMatcher;
                Matcher partMatcher;
                if (slashMatcher == null || (partMatcher = slashMatcher.reset(query)) == null) {
                    partMatcher = ((Pattern) AddressPatterns.slashPattern.getValue()).matcher(query);
                    this.slashMatcher = partMatcher;
                }
                ArrayList parts = new ArrayList<>();
                // expandCyrillicMatches fills parts from the whole query, index 0 to its length,
                // using partMatcher and the freshly emptied shared buffer.
                CodecHelper.expandCyrillicMatches(parts, buffer, query, 0, query.length(), partMatcher);
                int size = parts.size();
                // Zero parts leaves addresses and strict exactly as they came in.
                if (size > 0) {
                    int index = 0;
                    List<Address> extra = null;
                    // Walks the parts in order. A part whose search returns null ends the walk at
                    // the merge step below, as does the first non-strict result; running past the
                    // last part also merges.
                    while (true) {
                        if (index < size) {
                            String part = (String) parts.get(index);
                            if (part.length() > 0) {
                                Matcher dashMatcher = this.dashMatcher;
                                if (dashMatcher != null) {
                                    dashMatcher.reset(part);
                                } else {
                                    dashMatcher = ((Pattern) AddressPatterns.dashPattern.getValue()).matcher(part);
                                    this.dashMatcher = dashMatcher;
                                }
                                // Repeats until dashPattern finds nothing: each pass turns every
                                // dash match into a space, strips linkMatcher matches and checks
                                // the new text again, so a part that ends up empty is skipped
                                // below instead of searched.
                                while (dashMatcher.find()) {
                                    part = dashMatcher.replaceAll(" ");
                                    Matcher linkMatcher = DeviceConstants.getLinkMatcher();
                                    // The link Matcher comes from DeviceConstants and is locked
                                    // while it is reset and used, since a Matcher keeps state
                                    // between reset and replaceAll.
                                    synchronized (linkMatcher) {
                                        linkMatcher.reset(part);
                                        if (linkMatcher.find()) {
                                            part = linkMatcher.replaceAll("");
                                        } else if (!(part instanceof String)) {
                                            part = part.toString();
                                        }
                                    }
                                    dashMatcher.reset(part);
                                }
                            }
                            if (part.length() <= 0) {
                                index++;
                                continue;
                            }
                            // Each part is searched with the request's placeholder slot, variant
                            // and locale, not with anything taken from the incoming search result.
                            SearchQuery found = callback.search(version, part, variant, localized.locale);
                            if (found != null) {
                                Address[] foundAddresses = found.addresses;
                                // A part result that has no address array is skipped and the walk
                                // goes on, unlike a null result, which ends it.
                                if (foundAddresses == null) {
                                    index++;
                                    continue;
                                }
                                // strict follows the latest part result, so the returned flag is
                                // that of the last part whose result had addresses.
                                strict = found.strictMatch;
                                if (strict) {
                                    // Only strict part results reach this loop; their addresses
                                    // are offered one by one to the extra list.
                                    Iterator iterator = ArrayIteratorKt.iterator(foundAddresses);
                                    while (iterator.hasNext()) {
                                        Address address = (Address) iterator.next();
                                        check: {
                                            // an unnamed address is skipped when one with the same group is already present
                                            if (addresses != null && address.name == null) {
                                                long updatedAt = address.updatedAt;
                                                Iterator existing = ArrayIteratorKt.iterator(addresses);
                                                Address other;
                                                do {
                                                    if (!existing.hasNext()) {
                                                        break check;
                                                    }
                                                    other = (Address) existing.next();
                                                } while (other.updatedAt != updatedAt);
                                                continue;
                                            }
                                        }
                                        // An address is added once: not when the incoming list
                                        // already holds an equal one, since ArraysKt.indexOf
                                        // compares with equals, nor when extra already contains
                                        // it.
                                        if ((addresses == null || ArraysKt.indexOf(addresses, address) < 0)
                                                && (extra == null || !extra.contains(address))) {
                                            if (extra == null) {
                                                extra = new ArrayList<>();
                                            }
                                            extra.add(address);
                                        }
                                    }
                                    index++;
                                    continue;
                                }
                                // A non-strict part result becomes the whole list and drops
                                // earlier extras; control then falls to the merge with extra null,
                                // which ends the walk with this list.
                                addresses = foundAddresses;
                                extra = null;
                            }
                        }
                        // Merge step: incoming addresses keep their order and the extras follow.
                        // Example: 3 incoming and 2 extras give a 5-slot array a0, a1, a2, e0, e1.
                        // With no incoming array, or an empty one, the extras alone become the
                        // list.
                        if (extra != null) {
                            int extraSize = extra.size();
                            if (addresses != null) {
                                int length = addresses.length;
                                if (length > 0) {
                                    int total = extraSize + length;
                                    Address[] merged = new Address[total];
                                    int extraIndex = 0;
                                    for (int i = 0; i < total; i++) {
                                        Address address;
                                        if (i < length) {
                                            address = addresses[i];
                                        } else {
                                            address = extra.get(extraIndex);
                                            extraIndex++;
                                        }
                                        merged[i] = address;
                                    }
                                    addresses = merged;
                                    break;
                                }
                            }
                            addresses = new Address[extraSize];
                            for (int i = 0; i < extraSize; i++) {
                                addresses[i] = extra.get(i);
                            }
                        }
                        break;
                    }
                }
            }
        }
        return new AuthResult(addresses, strict);
    }

    /**
     * Resolves a typed query in three stages. First a district prefix is cut, or the first
     * spacesPattern match is squeezed to one space; when neither matches, the selected city is
     * searched at once and an incomplete non-empty result is returned. Then the text is scanned
     * for a known city name at its start or end; a city other than the selected one is searched in
     * its own database and merged with the selected-city result. Otherwise the selected city is
     * searched with the request, and with no selected city an empty result is built.
     */
    public final SearchResult autocomplete(LocalizedRequest request) throws IOException {
        int variant = request.variant;
        String query = request.title;
        Locale locale = request.locale;
        StringBuilder buf = this.buffer;
        buf.setLength(0);
        buf.append(query);
        Matcher districtMatcher = this.districtMatcher;
        Matcher prefixMatcher;
        if (districtMatcher == null || (prefixMatcher = districtMatcher.reset(query)) == null) {
            prefixMatcher = ((Pattern) AddressPatterns.districtPattern.getValue()).matcher(query);
            this.districtMatcher = prefixMatcher;
        }
        // Whether the district pattern matched decides which prefix branch runs; buf already holds
        // a copy of the query for either branch to edit.
        boolean find = prefixMatcher.find();
        String stripped;
        boolean cityLookupDone;
        boolean prefixMatched;
        int selectedCount;
        Address[] selectedAddresses;
        SearchResult selectedResult;
        prefix: {
            if (find) {
                // Removes everything up to the end of the district match, so stripped holds only
                // the text that follows it.
                buf.delete(0, prefixMatcher.end());
                stripped = buf.toString();
            } else {
                Matcher spacesMatcher = this.spacesMatcher;
                Matcher spaces;
                if (spacesMatcher == null || (spaces = spacesMatcher.reset(query)) == null) {
                    spaces = ((Pattern) AddressPatterns.spacesPattern.getValue()).matcher(query);
                    this.spacesMatcher = spaces;
                }
                // No spacesPattern match: the selected city is searched right away with the
                // unchanged request, and that result is reused at the end instead of a second
                // search.
                if (!spaces.find()) {
                    City selected = AppState.selectedCity;
                    if (selected != null) {
                        selectedResult = lookupWord(request, selected.name);
                        // lookupWord may pass through collectCandidates, which empties
                        // this.buffer, so the query is copied back before the city scan reads it.
                        buf.setLength(0);
                        buf.append(query);
                    } else {
                        selectedResult = null;
                    }
                    if (selectedResult != null) {
                        selectedAddresses = selectedResult.addresses;
                        if (selectedAddresses != null) {
                            selectedCount = selectedAddresses.length;
                            // An incomplete result with at least one address is returned at once,
                            // skipping the city scan; a complete one goes on, and selectedCount
                            // tells the later merge how many selected-city addresses exist.
                            if (selectedCount > 0 && !selectedResult.complete) {
                                return selectedResult;
                            }
                        } else {
                            selectedCount = 0;
                        }
                    } else {
                        selectedCount = 0;
                        selectedAddresses = null;
                    }
                    // cityLookupDone stops the selected city from being searched a second time at
                    // the end; stripped is null here, so request.title is left untouched by the
                    // city stage.
                    prefixMatched = false;
                    cityLookupDone = true;
                    stripped = null;
                    break prefix;
                }
                // Only the first spacesPattern match is replaced, by one space; later runs of
                // spaces stay as typed.
                buf.replace(spaces.start(), spaces.end(), " ");
                stripped = buf.toString();
            }
            // Both prefix branches reach here: the selected city is still to be searched, and
            // prefixMatched lets an empty city lookup be returned as the final answer.
            selectedCount = 0;
            cityLookupDone = false;
            selectedResult = null;
            selectedAddresses = null;
            prefixMatched = true;
        }
        // Takes the first CountriesData held in the deserializer's replay cache; with nothing
        // cached, or no city list, no city is matched.
        ResultPair pair = (ResultPair) CollectionsKt.firstOrNull(PaymentUtils.getDeserializer().getReplayCache());
        City matchedCity;
        cityScan: {
            if (pair != null) {
                CountriesData countries = (CountriesData) pair.value;
                if (countries != null) {
                    City[] cities = countries.cities;
                    if (cities != null) {
                        // The scan compares normalized forms: normalized is the current buffer
                        // text, and each city's name is normalized once and cached in its extras.
                        String normalized = Listener.normalize(buf.toString());
                        int normalizedLength = normalized.length();
                        int cityCount = cities.length;
                        for (int i = 0; i < cityCount; i++) {
                            matchedCity = cities[i];
                            // Null entries and cities without a name are passed over without
                            // touching their extras.
                            if (matchedCity != null) {
                                String name = matchedCity.name;
                                if (name != null) {
                                    FieldValue extras = matchedCity.extras;
                                    String cityName;
                                    if (extras == null) {
                                        cityName = Listener.normalize(AddressPatterns.normalizeAddress(name, true));
                                        String[] words;
                                        if (StringUtils.contains(cityName, " ")) {
                                            words = (String[]) ((Collection) new RegexSplitter(" ").split(0, cityName))
                                                    .toArray(new String[0]);
                                        } else {
                                            words = null;
                                        }
                                        // Caches the normalized name and its space-split words on
                                        // the shared City, so later queries skip
                                        // normalization. words is null for a one-word name, and
                                        // wordCount then counts it as 1.
                                        extras = matchedCity.extras = new FieldValue(cityName, words);
                                    } else {
                                        cityName = (String) extras.first;
                                    }
                                    int cityLength = cityName.length();
                                    // A city needs room for its name plus a separating space; a
                                    // query that is exactly a city name, or shorter, matches
                                    // nothing.
                                    if (cityLength + 1 <= normalizedLength) {
                                        String[] words = (String[]) extras.second;
                                        int wordCount = words != null ? words.length : 1;
                                        // the city name leads the query: drop its words from the buffer
                                        if (StringUtils.startsWith(normalized, cityName, false)
                                                && normalized.charAt(cityLength) == ' ') {
                                            // Deletes one buffer word per city word, each with its
                                            // trailing space. Example: city new york, two words,
                                            // and buffer new york main st: the spaces at 3 and 8
                                            // give end 4 then 9, leaving main st.
                                            int end = 0;
                                            for (int word = 0; word != wordCount; word++) {
                                                end = buf.indexOf(" ", end) + 1;
                                            }
                                            buf.delete(0, end);
                                            break cityScan;
                                        }
                                        // the city name ends the query: cut it off
                                        int position = StringUtils.indexOf(normalized, cityName, 6);
                                        int before = position - 1;
                                        if (position > 0 && normalized.charAt(before) == ' ') {
                                            buf.delete(before, normalizedLength);
                                            break cityScan;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // No city matched; matchedCity is cleared because the loop variable still held the
            // last city visited.
            matchedCity = null;
        }
        cityPrefix: {
            if (matchedCity != null) {
                int cityId = matchedCity.id;
                // The other-city search runs only for a non-zero city id with text left after the
                // name was cut, a city other than the selected one, and one not listed in
                // AppState.sameDbCities.
                if (cityId != 0 && buf.length() > 0) {
                    City selected = AppState.selectedCity;
                    if (selected == null || cityId != selected.id) {
                        int[] excluded = AppState.sameDbCities;
                        if (excluded == null || ArraysKt.indexOf(excluded, cityId) < 0) {
                            // A city without an active slot, or an activity reference already
                            // cleared, ends this stage without searching; the selected city is
                            // then searched with the request as it stands.
                            Slot cityVersion = AddressNormalizer.getActiveVoid(cityId);
                            if (cityVersion != null) {
                                ActivityHost host = (ActivityHost) ((WeakReference) request.activityRef).get();
                                if (host != null) {
                                    String rest = buf.toString();
                                    String cityName = matchedCity.name;
                                    // A slot with timestamp 0 queues a 401 message, which runs
                                    // after this one and checks or starts that region's
                                    // DownloadTask; the search below goes ahead at once without
                                    // waiting for it.
                                    if (cityVersion.timestamp == 0L) {
                                        Message cooldownMessage = new Message();
                                        cooldownMessage.what = 401;
                                        long now = AppState.getCurrentTime();
                                        int pageSize = AppState.defaultPageSize;
                                        int maxCount = AppState.defaultMaxCount;
                                        cooldownMessage.obj = new LocaleConfig(cityVersion, locale, null, now, pageSize, maxCount);
                                        sendMessage(cooldownMessage);
                                    }
                                    int requestId = request.requestId;
                                    int cityPosition = 0;
                                    // The city's database is searched with the text left after the
                                    // name was cut, used as both title and cache key, and the city
                                    // name is passed on for labeling.
                                    SearchResult lookupResult = lookupWord(
                                            new LocalizedRequest(host, requestId, variant, cityVersion, locale, rest, rest),
                                            cityName);
                                    Address[] cityAddresses = lookupResult.addresses;
                                    if (cityAddresses != null) {
                                        int cityCount = cityAddresses.length;
                                        // The city result is used when it has addresses and is
                                        // either incomplete or the selected city gave fewer than 5
                                        // addresses.
                                        if (cityCount != 0 && (!lookupResult.complete || selectedCount < 5)) {
                                            buf.setLength(0);
                                            // The separator comes from the localized context when
                                            // one is set, else from this handler's context.
                                            Context ctx = AppState.localizedContext;
                                            String separator = (ctx == null ? this.context : ctx)
                                                    .getString(StringResources.commaSpace);
                                            buf.append(cityName);
                                            buf.append(separator);
                                            // prefixLength marks the end of the city name and
                                            // separator, so each item name can be appended and the
                                            // buffer cut back before the next item.
                                            int prefixLength = buf.length();
                                            Matcher wordMatcher = (Matcher) this.wordMatcher.getValue();
                                            int index = 0;
                                            while (index < cityCount) {
                                                NamedItem item = cityAddresses[index];
                                                String itemText = item.name;
                                                prefixed: {
                                                    // names that already mention a known city keep their text
                                                    if (itemText != null) {
                                                        wordMatcher.reset(itemText);
                                                        while (wordMatcher.find()) {
                                                            String group = wordMatcher.group();
                                                            ResultPair snapshot = (ResultPair) CollectionsKt.firstOrNull(PaymentUtils.getDeserializer().getReplayCache());
                                                            if (snapshot != null) {
                                                                CountriesData countries = (CountriesData) snapshot.value;
                                                                if (countries != null) {
                                                                    City[] cities = countries.cities;
                                                                    if (cities != null) {
                                                                        int count = cities.length;
                                                                        // Each word is checked against every known city
                                                                        // name, ignoring case; the first city containing the
                                                                        // word leaves the item name unchanged, and a word
                                                                        // with no such city resets the position for the next
                                                                        // word.
                                                                        for (; cityPosition < count; cityPosition++) {
                                                                            City record = cities[cityPosition];
                                                                            String recordName;
                                                                            if (record != null) {
                                                                                recordName = record.name;
                                                                            } else {
                                                                                recordName = null;
                                                                            }
                                                                            if (recordName != null && StringUtils.containsIgnoreCase(recordName, group)) {
                                                                                break prefixed;
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                            cityPosition = 0;
                                                        }
                                                    }
                                                    // A name with no such word becomes the city name,
                                                    // separator and old name, written back into the
                                                    // shared Address object itself.
                                                    buf.append(itemText);
                                                    item.name = buf.toString();
                                                    buf.setLength(prefixLength);
                                                }
                                                index++;
                                                cityPosition = 0;
                                            }
                                            // With selected-city addresses too, the lists are
                                            // interleaved: leading unpinned selected ones, leading
                                            // unpinned city ones, then the rest of each list in
                                            // turn. Example: selected s1, s2 pinned, s3 and city
                                            // c1, c2 pinned give s1, c1, s2, s3, c2.
                                            if (selectedResult != null && (selectedAddresses != null && selectedCount > 0)) {
                                                // copyOf only sizes the array to both counts; every
                                                // slot is overwritten by the four loops below.
                                                Address[] merged = Arrays.copyOf(selectedAddresses, selectedCount + cityCount);
                                                Iterator selectedIterator = ArrayIteratorKt.iterator(selectedAddresses);
                                                int selectedIndex = 0;
                                                int slot = 0;
                                                while (selectedIterator.hasNext()) {
                                                    Address address = (Address) selectedIterator.next();
                                                    if (address.pinned) {
                                                        break;
                                                    }
                                                    merged[slot] = address;
                                                    selectedIndex++;
                                                    slot++;
                                                }
                                                Iterator cityIterator = ArrayIteratorKt.iterator(cityAddresses);
                                                int cityIndex = 0;
                                                while (cityIterator.hasNext()) {
                                                    Address address = (Address) cityIterator.next();
                                                    if (address.pinned) {
                                                        break;
                                                    }
                                                    merged[slot] = address;
                                                    cityIndex++;
                                                    slot++;
                                                }
                                                while (selectedIndex < selectedCount) {
                                                    merged[slot] = selectedAddresses[selectedIndex];
                                                    selectedIndex++;
                                                    slot++;
                                                }
                                                while (cityIndex < cityCount) {
                                                    merged[slot] = cityAddresses[cityIndex];
                                                    cityIndex++;
                                                    slot++;
                                                }
                                                // The merged result stays complete only if the city
                                                // result was complete too.
                                                if (!lookupResult.complete) {
                                                    selectedResult.complete = false;
                                                }
                                                selectedResult.addresses = merged;
                                                return selectedResult;
                                            }
                                            return lookupResult;
                                        }
                                    }
                                    // No city addresses taken: the city result is returned when a
                                    // prefix was stripped, or when its query is empty and the
                                    // selected city gave nothing; otherwise control moves on to
                                    // the selected-city search.
                                    if (prefixMatched || lookupResult.query.length() == 0 && selectedCount <= 0) {
                                        return lookupResult;
                                    }
                                }
                            }
                            break cityPrefix;
                        }
                    }
                    // Reached when the matched city is the selected one or shares its database:
                    // the district- or space-stripped text, with the city name still in it,
                    // replaces request.title for the selected-city search.
                    if (stripped != null) {
                        request.title = stripped;
                    }
                }
            }
        }
        // Skipped when the selected city was already searched in the prefix stage, whose result is
        // then returned as is.
        if (!cityLookupDone) {
            City selected = AppState.selectedCity;
            selectedResult = selected != null ? lookupWord(request, selected.name) : null;
        }
        // No selected city: an empty result carrying the cache key, the raw query and its
        // upper-cased form in the default locale.
        if (selectedResult == null) {
            String cacheKey = request.cacheKey;
            String upper = query.toUpperCase(Locale.getDefault());
            Slot version = request.placeholder;
            selectedResult = new SearchResult(null, cacheKey, query, null, upper, false, version, false);
        }
        return selectedResult;
    }

    /**
     * Searches one region's database for the request's title and returns addresses with a label
     * and a strict flag. Rewrites are tried in order: splitting digits from the word after them,
     * reordering suffix-split parts, cutting the selected city's name or tag, rebuilding from
     * cityPattern groups, cutting spacesPattern matches and permuting streetPattern groups. The
     * list is then labeled, checked against the result's keywords, widened by the macPattern and
     * ssidPattern replacements, and led by up to three history entries. city is only used to
     * prefix the label.
     */
    public final SearchResult lookupWord(LocalizedRequest request, String city) throws IOException {
        String query = request.title;
        String cacheKey = request.cacheKey;
        AddressParser parser = this.parser;
        Slot version = request.placeholder;
        int variant = request.variant;
        Locale locale = request.locale;
        StringBuilder text = this.variantBuffer;
        // A query that is empty after removeRepeatedWords gets a result with no addresses and its
        // cache key as both label and query.
        String normalizedQuery = AddressPatterns.removeRepeatedWords(query);
        if (normalizedQuery.length() == 0) {
            return new SearchResult(null, cacheKey, cacheKey, null, null, true, null, true);
        }
        SearchQuery result = parser.search(version, normalizedQuery, variant, locale);
        // A null parser result gives no addresses but keeps the cleaned query and the slot.
        if (result == null) {
            return new SearchResult(null, cacheKey, normalizedQuery, null, null, true, version, false);
        }
        if (result.strictMatch) {
            Matcher digitsMatcher = this.digitsMatcher;
            Matcher groupMatcher;
            if (digitsMatcher == null || (groupMatcher = digitsMatcher.reset(normalizedQuery)) == null) {
                groupMatcher = Pattern.compile("(\\d++)(?=\\p{L}{4,})").matcher(normalizedQuery);
                this.digitsMatcher = groupMatcher;
            }
            // separate numbers glued to the following word
            if (groupMatcher.find()) {
                // getTextBuffer hands out a StringBuffer that is cleared first, since
                // appendReplacement and appendTail only append to it.
                StringBuffer buffer = AddressPatterns.getTextBuffer();
                buffer.setLength(0);
                // Each match becomes its digits plus a space and appendTail copies what follows
                // the last match. Example: 12abcd st becomes 12 abcd st, while 12abc is left alone
                // because fewer than four letters follow.
                do {
                    groupMatcher.appendReplacement(buffer, "$1 ");
                } while (groupMatcher.find());
                groupMatcher.appendTail(buffer);
                String prefix = buffer.toString();
                String variantQuery = AddressPatterns.normalizeAddress(prefix, true);
                SearchQuery variantResult = parser.search(version, variantQuery, variant, locale);
                // The split text is kept only when it gives a non-strict result; cacheKey then
                // takes the split text, so it becomes the default label.
                if (variantResult != null && !variantResult.strictMatch) {
                    cacheKey = prefix;
                    normalizedQuery = variantQuery;
                    result = variantResult;
                }
            }
        }
        // Part reordering runs only while the result is strict and has no region code.
        if (result.strictMatch && result.regionCode == null) {
            String addressText = result.addressText;
            // This Matcher is built fresh on each call, unlike the cached fields.
            Matcher abbrevMatcher = ((Pattern) AddressIndex.abbrevPattern.getValue()).matcher(addressText);
            String trimmed = addressText;
            // Abbreviation matches become spaces, link matches are removed and the text is checked
            // again, as long as a match does not cover the whole text; an empty text stops the
            // loop.
            while (abbrevMatcher.find() && (abbrevMatcher.start(0) > 0 || abbrevMatcher.end(0) < addressText.length())) {
                trimmed = abbrevMatcher.replaceAll(" ");
                Matcher linkMatcher = DeviceConstants.getLinkMatcher();
                synchronized (linkMatcher) {
                    linkMatcher.reset(trimmed);
                    if (linkMatcher.find()) {
                        trimmed = linkMatcher.replaceAll("");
                    } else if (!(trimmed instanceof String)) {
                        trimmed = trimmed.toString();
                    }
                }
                if (trimmed.length() <= 0) {
                    break;
                }
                abbrevMatcher.reset(trimmed);
            }
            // Splitting on the suffix pattern gives the parts to reorder; a single part skips
            // reordering altogether.
            String[] parts = AddressIndex.getSuffixPattern().split(trimmed);
            int partCount = parts.length;
            if (partCount > 1) {
                // try reordering the parts until a region code is found
                int lastIndex = -1;
                boolean resolved = false;
                int attempt = 1;
                // Up to three attempts. Each picks a bound, a part that parenPattern matches,
                // counted from the previous bound, and reorders the parts before it. With no
                // matching part the bound is the end of the list and the loop stops after that one
                // attempt; it also stops when a bound repeats or a region code is found.
                attempts: while (!resolved && attempt <= 3) {
                    Matcher parenMatcher = ((Pattern) AddressIndex.parenPattern.getValue()).matcher("");
                    int index;
                    if (lastIndex > 0) {
                        index = lastIndex;
                    } else {
                        index = 1;
                    }
                    int matches = 0;
                    int previous = -1;
                    while (true) {
                        if (index < partCount) {
                            if (!parenMatcher.reset(parts[index]).find()) {
                                index++;
                                continue;
                            }
                            matches++;
                            if (matches != attempt) {
                                previous = index;
                                index++;
                                continue;
                            }
                        } else {
                            // Out of parts: the last matching part seen becomes the bound, or -1
                            // when none matched.
                            index = previous;
                        }
                        if (matches > 0 && index == lastIndex) {
                            break;
                        }
                        int end;
                        // Example with 4 parts and no match: end 4, swapPoint 3, rotations 1 and
                        // -1 are tried, then swaps (0, 3), (0, 1) and (2, 3). With the only match
                        // at index 2: end 2, swapPoint 1, only rotation 1 is tried and swaps are
                        // skipped.
                        if (matches > 0) {
                            end = index;
                        } else {
                            end = partCount;
                        }
                        int swapPoint = end - 1;
                        swap: {
                            if (swapPoint > 0) {
                                // ObjectArrayOps wraps the parts array for the rotate and swap
                                // calls below.
                                ObjectArrayOps swapper = new ObjectArrayOps(parts);
                                Integer[] rotations = this.rotations;
                                if (rotations == null) {
                                    rotations = new Integer[]{1, -1};
                                    this.rotations = rotations;
                                }
                                int lastRotation;
                                if (swapPoint > 1) {
                                    lastRotation = rotations.length - 1;
                                } else {
                                    lastRotation = 0;
                                }
                                String rotated;
                                rotate: {
                                    if (lastRotation >= 0) {
                                        int rotation = 0;
                                        while (true) {
                                            // Each rotated arrangement is joined and normalized by
                                            // ArrayUtils.normalize and searched; a result with a
                                            // region code is accepted.
                                            rotated = ArrayUtils.normalize(swapper.rotate(rotations[rotation], swapPoint));
                                            SearchQuery rotatedResult = parser.search(version, rotated, variant, locale);
                                            if ((rotatedResult != null ? rotatedResult.regionCode : null) != null) {
                                                result = rotatedResult;
                                                resolved = true;
                                                break rotate;
                                            }
                                            if (rotation == lastRotation) {
                                                break;
                                            }
                                            rotation++;
                                        }
                                    }
                                    // Holds the query from before the swaps so it can be put back
                                    // if no swap finds a region code.
                                    rotated = normalizedQuery;
                                }
                                if (!resolved && swapPoint > 1) {
                                    Integer[] swapIndices = this.swapRanges;
                                    if (swapIndices == null) {
                                        swapIndices = new Integer[6];
                                        for (int i = 0; i < 6; i++) {
                                            swapIndices[i] = i == 3 ? 1 : 0;
                                        }
                                        this.swapRanges = swapIndices;
                                    }
                                    swapIndices[1] = swapPoint;
                                    end -= 2;
                                    swapIndices[4] = end;
                                    swapIndices[5] = swapPoint;
                                    int swapArgCount = swapIndices.length - 2;
                                    for (int i = 0; i <= swapArgCount; i += 2) {
                                        // normalizedQuery takes each swapped arrangement; a hit
                                        // leaves it there and skips the restore below.
                                        normalizedQuery = ArrayUtils.normalize(swapper.swap(swapIndices[i], swapIndices[i + 1]));
                                        SearchQuery swappedResult = parser.search(version, normalizedQuery, variant, locale);
                                        if ((swappedResult != null ? swappedResult.regionCode : null) != null) {
                                            result = swappedResult;
                                            resolved = true;
                                            break swap;
                                        }
                                    }
                                }
                                // Restores the pre-swap query, or keeps the rotation that
                                // succeeded.
                                normalizedQuery = rotated;
                            }
                        }
                        // No matching part means no further bound to try.
                        if (matches == 0) {
                            break;
                        }
                        attempt++;
                        // The next attempt counts matches from this bound, so its bound lies
                        // further along; if none is found the last matching part is reused, which
                        // equals this bound and stops the loop.
                        lastIndex = index;
                        continue attempts;
                    }
                    break;
                }
            }
        }
        boolean strict = result.strictMatch;
        City selected = AppState.selectedCity;
        String label;
        labelBlock: {
            // Name cutting applies only to a strict result while a selected city with a name
            // exists and the locale's language is in DeviceConstants.supportedLanguages; in every
            // other case, or when a region code is already present, the label is the cache key.
            if (strict && selected != null) {
                String cityName = selected.name;
                if (cityName != null && cityName.length() != 0) {
                    String language = locale.getLanguage();
                    String[] supported = DeviceConstants.supportedLanguages;
                    int languageCount = supported.length;
                    int lIndex = 0;
                    while (lIndex < languageCount) {
                        if (!Intrinsics.areEqual(supported[lIndex], language)) {
                            lIndex++;
                            continue;
                        }
                        String code = result.regionCode;
                        if (code == null || code.length() == 0) {
                            // retry without the selected city's name
                            Matcher nameMatcher = Pattern.compile(Pattern.quote(cityName), 2).matcher(normalizedQuery);
                            if (nameMatcher.find()) {
                                label = nameMatcher.replaceAll("");
                            } else {
                                label = normalizedQuery;
                            }
                            // The normalized name cached in the city's extras is used when present
                            // and non-empty; otherwise it is computed again here without being
                            // stored.
                            FieldValue extras = selected.extras;
                            String variantName;
                            if (extras != null) {
                                variantName = (String) extras.first;
                                if (variantName != null) {
                                    if (variantName.length() <= 0) {
                                        variantName = null;
                                    }
                                    if (variantName == null) {
                                        variantName = Listener.normalize(AddressPatterns.normalizeAddress(cityName, true));
                                    }
                                } else {
                                    variantName = Listener.normalize(AddressPatterns.normalizeAddress(cityName, true));
                                }
                            } else {
                                variantName = Listener.normalize(AddressPatterns.normalizeAddress(cityName, true));
                            }
                            Matcher variantMatcher = Pattern.compile(Pattern.quote(variantName), 2).matcher(label);
                            if (variantMatcher.find()) {
                                label = variantMatcher.replaceAll("");
                            }
                            int labelLength = label.length();
                            SearchQuery previous = result;
                            // An unchanged length means nothing was cut, so the strict result
                            // stands and the label reverts to the cache key.
                            if (labelLength != normalizedQuery.length()) {
                                Matcher linkMatcher = DeviceConstants.getLinkMatcher();
                                synchronized (linkMatcher) {
                                    linkMatcher.reset(label);
                                    if (linkMatcher.find()) {
                                        label = linkMatcher.replaceAll("");
                                    }
                                }
                                String normalizedCandidate = AddressPatterns.normalizeAddress(label, true);
                                if (normalizedCandidate.length() > 0) {
                                    // A hit on the cut text replaces the result, becomes the query
                                    // and clears strict, keeping the cut text as label; a miss, or
                                    // text empty after normalizing, keeps the previous result and
                                    // labels with the cache key.
                                    result = parser.search(version, normalizedCandidate, variant, locale);
                                    if (result != null) {
                                        normalizedQuery = normalizedCandidate;
                                        strict = false;
                                    } else {
                                        result = previous;
                                        label = cacheKey;
                                    }
                                } else {
                                    result = previous;
                                    label = cacheKey;
                                }
                            } else {
                                result = previous;
                                label = cacheKey;
                            }
                            // For languages other than ru a still-strict result gets one more try:
                            // when the query contains the city's tag, which differs from its name,
                            // the variant-name matcher is rerun on the query and the remainder
                            // searched; a hit replaces label, result and query and clears strict.
                            if (strict && !Intrinsics.areEqual(language, "ru")) {
                                String tag = selected.tag;
                                if (tag != null && !Intrinsics.areEqual(tag, cityName)
                                        && StringUtils.contains(normalizedQuery, tag)) {
                                    variantMatcher.reset(normalizedQuery);
                                    String withoutName;
                                    if (variantMatcher.find()) {
                                        withoutName = variantMatcher.replaceAll("");
                                    } else {
                                        withoutName = normalizedQuery;
                                    }
                                    if (withoutName.length() != normalizedQuery.length()) {
                                        Matcher linkMatcher2 = DeviceConstants.getLinkMatcher();
                                        synchronized (linkMatcher2) {
                                            linkMatcher2.reset(withoutName);
                                            if (linkMatcher2.find()) {
                                                withoutName = linkMatcher2.replaceAll("");
                                            }
                                        }
                                        String tagCandidate = AddressPatterns.normalizeAddress(withoutName, true);
                                        if (tagCandidate.length() > 0) {
                                            SearchQuery tagResult = parser.search(version, tagCandidate, variant, locale);
                                            if (tagResult != null) {
                                                label = withoutName;
                                                result = tagResult;
                                                normalizedQuery = tagCandidate;
                                                strict = false;
                                            }
                                        }
                                    }
                                }
                            }
                            break labelBlock;
                        }
                        break;
                    }
                }
            }
            label = cacheKey;
        }
        // cityPattern's first two groups, with numberPattern matches cut from the first, are
        // joined by a space into a text whose search replaces result on a hit; normalizedQuery is
        // not changed by this step.
        Matcher cityMatcher = this.cityMatcher;
        Matcher groupMatcher;
        if (cityMatcher == null || (groupMatcher = cityMatcher.reset(normalizedQuery)) == null) {
            groupMatcher = AddressPatterns.getCityPattern().matcher(normalizedQuery);
            this.cityMatcher = groupMatcher;
        }
        if (groupMatcher.find()) {
            String primary = groupMatcher.group(1);
            if (primary != null) {
                Matcher numberMatcher = this.numberMatcher;
                Matcher cleaner;
                if (numberMatcher == null || (cleaner = numberMatcher.reset(primary)) == null) {
                    cleaner = DeviceConstants.getNumberPattern().matcher(primary);
                    this.numberMatcher = cleaner;
                }
                if (cleaner.find()) {
                    primary = cleaner.replaceAll("");
                }
                String secondary = groupMatcher.group(2);
                if (secondary != null && secondary.length() != 0) {
                    text.setLength(0);
                    text.append(primary);
                    text.append(' ');
                    text.append(secondary);
                    primary = text.toString();
                }
                SearchQuery primaryResult = parser.search(version, primary, variant, locale);
                if (primaryResult != null) {
                    result = primaryResult;
                }
            }
        }
        // collectCandidates gets the result chosen so far and the current query; a non-strict flag
        // from it clears strict.
        AuthResult outcome = collectCandidates(result, parser, request, normalizedQuery);
        Address[] addresses = outcome.entries;
        if (!outcome.enabled) {
            strict = false;
        }
        // An empty or missing list gets one more search after the getSpacesPattern matches are
        // removed from the query; a hit replaces both result and addresses.
        if (addresses == null || addresses.length == 0) {
            Matcher trailingSpacesMatcher = this.trailingSpacesMatcher;
            Matcher spacesMatcher;
            if (trailingSpacesMatcher == null || (spacesMatcher = trailingSpacesMatcher.reset(normalizedQuery)) == null) {
                spacesMatcher = AddressPatterns.getSpacesPattern().matcher(normalizedQuery);
                this.trailingSpacesMatcher = spacesMatcher;
            }
            if (spacesMatcher.find()) {
                normalizedQuery = spacesMatcher.replaceAll("");
                SearchQuery retry = parser.search(version, normalizedQuery, variant, locale);
                if (retry != null) {
                    addresses = collectCandidates(retry, parser, request, normalizedQuery).entries;
                    result = retry;
                }
            }
        }
        // Looks for the first address that has an item id or a title and is not pinned; when the
        // list holds none, the street variants below are tried. A null list skips this and the
        // variants.
        if (addresses != null) {
            Iterator iterator = ArrayIteratorKt.iterator(addresses);
            while (true) {
                if (!iterator.hasNext()) {
                    // no usable address: try street name variants
                    Matcher streetMatcher = this.streetMatcher;
                    Matcher street;
                    if (streetMatcher == null || (street = streetMatcher.reset(normalizedQuery)) == null) {
                        street = AddressPatterns.getStreetPattern().matcher(normalizedQuery);
                        this.streetMatcher = street;
                    }
                    // Variant count: one, plus one when group 3 matched, plus one when group 2
                    // matched. Example with groups 1, 2 and 3 as A, B and C and no others: B A C,
                    // then B C A, then C B A.
                    if (street.find()) {
                        String group1 = street.group(1);
                        String group2 = street.group(2);
                        String group3 = street.group(3);
                        String group4 = street.group(4);
                        String group5 = street.group(5);
                        String group6 = street.group(6);
                        boolean tryReversed = group5 != null;
                        int base;
                        if (group3 != null) {
                            base = 2;
                        } else {
                            base = 1;
                        }
                        int variantCount = group2 != null ? base + 1 : base;
                        text.setLength(0);
                        int attempt = 0;
                        variants: while (true) {
                            SearchQuery found;
                            attemptBlock: {
                                if (attempt < variantCount) {
                                    if (attempt < 2) {
                                        text.append(group2);
                                        text.append(' ');
                                    } else {
                                        text.append(group3);
                                        text.append(' ');
                                    }
                                    if (group3 == null) {
                                        text.append(group1);
                                    } else if (attempt != 0) {
                                        if (attempt == 1) {
                                            text.append(group3);
                                            text.append(' ');
                                            text.append(group1);
                                        }
                                    } else {
                                        text.append(group1);
                                        text.append(' ');
                                        text.append(group3);
                                    }
                                    // The first two forms add groups 4 and 5 after a space and
                                    // group 6 directly; the third form puts group 5 before group 2
                                    // instead and drops groups 4 and 6.
                                    if (attempt < 2) {
                                        if (group4 != null) {
                                            text.append(' ');
                                            text.append(group4);
                                        }
                                        if (group5 != null) {
                                            text.append(' ');
                                            text.append(group5);
                                        }
                                        if (group6 != null) {
                                            text.append(group6);
                                        }
                                    } else {
                                        if (group5 != null) {
                                            text.append(group5);
                                            text.append(' ');
                                        }
                                        text.append(group2);
                                        text.append(' ');
                                        text.append(group1);
                                    }
                                    normalizedQuery = text.toString();
                                    text.setLength(0);
                                    // A variant is accepted once collectCandidates returns an
                                    // address with an item id or a title that is not pinned; a
                                    // non-strict search then clears strict and the reversed form
                                    // is not tried.
                                    found = parser.search(version, normalizedQuery, variant, locale);
                                    if (found != null) {
                                        addresses = collectCandidates(found, parser, request, normalizedQuery).entries;
                                        if (addresses != null) {
                                            Iterator candidates = ArrayIteratorKt.iterator(addresses);
                                            while (candidates.hasNext()) {
                                                Address address = (Address) candidates.next();
                                                String subtitle = address.itemId;
                                                if (subtitle == null || subtitle.length() == 0) {
                                                    String title = address.title;
                                                    if (title == null || title.length() == 0) {
                                                        continue;
                                                    }
                                                }
                                                if (!address.pinned) {
                                                    if (!found.strictMatch) {
                                                        strict = false;
                                                    }
                                                    tryReversed = false;
                                                    break attemptBlock;
                                                }
                                            }
                                        }
                                    }
                                    attempt++;
                                    continue;
                                }
                                // All variants failed: the result from before the variants is kept
                                // as the fallback.
                                found = result;
                            }
                            // When group 5 matched, one reversed form is tried: group 5, group 2,
                            // groups 3 and 4 if present, group 1, then group 6. Its result is kept
                            // only if it yields a usable unpinned address; otherwise the fallback
                            // result is restored.
                            if (tryReversed) {
                                text.append(group5);
                                text.append(' ');
                                text.append(group2);
                                if (group3 != null) {
                                    text.append(' ');
                                    text.append(group3);
                                }
                                if (group4 != null) {
                                    text.append(' ');
                                    text.append(group4);
                                }
                                text.append(' ');
                                text.append(group1);
                                if (group6 != null) {
                                    text.append(group6);
                                }
                                normalizedQuery = text.toString();
                                result = parser.search(version, normalizedQuery, variant, locale);
                                if (result != null) {
                                    addresses = collectCandidates(result, parser, request, normalizedQuery).entries;
                                    if (addresses != null) {
                                        Iterator candidates = ArrayIteratorKt.iterator(addresses);
                                        while (candidates.hasNext()) {
                                            Address address = (Address) candidates.next();
                                            String subtitle = address.itemId;
                                            if (subtitle == null || subtitle.length() == 0) {
                                                String title = address.title;
                                                if (title == null || title.length() == 0) {
                                                    continue;
                                                }
                                            }
                                            if (!address.pinned) {
                                                if (!result.strictMatch) {
                                                    strict = false;
                                                }
                                                break variants;
                                            }
                                        }
                                    }
                                    result = found;
                                    break;
                                }
                                result = found;
                                break;
                            }
                            result = found;
                            break;
                        }
                    }
                    break;
                }
                Address address = (Address) iterator.next();
                String subtitle = address.itemId;
                if (subtitle == null || subtitle.length() == 0) {
                    String title = address.title;
                    if (title == null || title.length() == 0) {
                        continue;
                    }
                }
                if (!address.pinned) {
                    break;
                }
            }
        }
        // Labels of 4 or more chars are written to every address's street; the city name and
        // separator lead it when a city was passed in and the searched region is not the selected
        // city.
        if (label.length() >= 4 && addresses != null) {
            String fullLabel;
            if (city != null && (selected == null || selected.id != version.id)) {
                text.setLength(0);
                StringBuilder builder = text.append(city);
                Context ctx = AppState.localizedContext;
                fullLabel = builder.append((ctx == null ? this.context : ctx).getString(StringResources.commaSpace))
                        .append(label).toString();
            } else {
                fullLabel = label;
            }
            Iterator iterator = ArrayIteratorKt.iterator(addresses);
            while (iterator.hasNext()) {
                ((Address) iterator.next()).street = fullLabel;
            }
        }
        // Keyword checks run only when the result has keywords and there are addresses; keywords
        // is sorted in place so binarySearch can be used on it.
        String[] keywords = result.keywords;
        if (keywords != null) {
            if (addresses != null) {
                ArraysKt.sort((Comparable[]) keywords);
                Iterator iterator = ArrayIteratorKt.iterator(addresses);
                long groupId = 0L;
                // First pass: an unnamed address whose house, upper-cased in the root locale, is a
                // keyword fixes a group id; a later named address from another group whose title
                // is a keyword sets strict and ends the checks.
                while (true) {
                    boolean matched;
                    if (iterator.hasNext()) {
                        Address address = (Address) iterator.next();
                        String name = address.name;
                        if (groupId == 0L && name == null) {
                            String addressText = address.house;
                            if (addressText != null) {
                                String upper = addressText.toUpperCase(Locale.ROOT);
                                if (Arrays.binarySearch(keywords, upper) >= 0) {
                                    groupId = address.updatedAt;
                                    continue;
                                }
                            }
                        }
                        if (groupId == 0L || groupId == address.updatedAt || name == null) {
                            continue;
                        }
                        String title = address.title;
                        if (title == null || Arrays.binarySearch(keywords, title) < 0) {
                            continue;
                        }
                        matched = true;
                        strict = true;
                    } else {
                        matched = false;
                    }
                    // No such pair while strict is set: each address is checked to see whether its
                    // house words cover all keywords, and finding one clears strict.
                    if (!matched && strict) {
                        // found records, per keyword, whether the current address contains it;
                        // size counts distinct keywords, so duplicate keywords count once.
                        ArrayMap<String, Boolean> found = new ArrayMap<>();
                        for (String keyword : keywords) {
                            found.put(keyword, Boolean.FALSE);
                        }
                        int size = found.size();
                        Pattern pattern = DeviceConstants.getNumberPattern();
                        Iterator candidates = ArrayIteratorKt.iterator(addresses);
                        candidateLoop: while (candidates.hasNext()) {
                            Address address = (Address) candidates.next();
                            String addressText = address.house;
                            if (addressText != null) {
                                int paren = StringUtils.indexOfChar(addressText, '(', 0, false, 6);
                                String head;
                                if (paren < 0) {
                                    head = addressText;
                                } else {
                                    head = addressText.substring(0, paren);
                                }
                                String normalizedHead = AddressPatterns.normalizeAddress(head, true);
                                // A house that is a single word without parentheses is checked
                                // only when there is more than one keyword.
                                if (paren >= 0 || StringUtils.indexOfChar(normalizedHead, ' ', 0, false, 6) >= 0 || size > 1) {
                                    String[] words = pattern.split(Listener.normalize(normalizedHead));
                                    ArraysKt.sort((Comparable[]) words);
                                    String title = address.title;
                                    // An address with a title but no item id is not tested for a
                                    // full cover: it only sets strict back to the result's own
                                    // flag when its words include a keyword longer than one char,
                                    // then the scan moves on.
                                    if (title != null && title.length() != 0) {
                                        String subtitle = address.itemId;
                                        if (subtitle == null || subtitle.length() == 0) {
                                            Iterator keywordIterator = ArrayIteratorKt.iterator(keywords);
                                            while (keywordIterator.hasNext()) {
                                                String keyword = (String) keywordIterator.next();
                                                if (keyword.length() > 1 && Arrays.binarySearch(words, keyword) >= 0) {
                                                    strict = result.strictMatch;
                                                    break;
                                                }
                                            }
                                            continue;
                                        }
                                    }
                                    allFound: {
                                        // Words identical to the sorted keywords count as a full
                                        // cover at once. Otherwise each word that is a keyword is
                                        // marked found; with a parenthesis present, a word that is
                                        // not a keyword rules the address out.
                                        if (!Arrays.equals(keywords, words)) {
                                            for (int i = 0; i < size; i++) {
                                                if (found.valueAt(i)) {
                                                    found.setValueAt(i, Boolean.FALSE);
                                                }
                                            }
                                            for (String word : words) {
                                                if (Arrays.binarySearch(keywords, word) >= 0) {
                                                    found.put(word, Boolean.TRUE);
                                                } else if (paren >= 0) {
                                                    continue candidateLoop;
                                                }
                                            }
                                            if (found.containsValue(Boolean.FALSE)) {
                                                // look for the missing keywords inside the parentheses
                                                int close = StringUtils.lastIndexOfChar(addressText, ')', 0, 6);
                                                if (close < 0) {
                                                    close = addressText.length();
                                                }
                                                // The text between the first open parenthesis and
                                                // the last close one, or the end, is cleaned like
                                                // the head, with numberPattern matches turned into
                                                // spaces, and each keyword still missing must occur
                                                // in it. Example: keywords A and B with house A (B)
                                                // mark A from the head and find B inside, so strict
                                                // is cleared.
                                                if (paren >= 0 && close - 1 > paren) {
                                                    paren++;
                                                    String inner = addressText.substring(paren, close);
                                                    Matcher linkMatcher = DeviceConstants.getLinkMatcher();
                                                    synchronized (linkMatcher) {
                                                        linkMatcher.reset(inner);
                                                        if (linkMatcher.find()) {
                                                            inner = linkMatcher.replaceAll("");
                                                        }
                                                    }
                                                    if (inner.length() > 0) {
                                                        String normalizedInner = Listener.normalize(AddressPatterns.normalizeAddress(inner, true));
                                                        Matcher innerMatcher = pattern.matcher(normalizedInner);
                                                        if (innerMatcher.find()) {
                                                            normalizedInner = innerMatcher.replaceAll(" ");
                                                        }
                                                        int i = 0;
                                                        while (true) {
                                                            if (i >= size) {
                                                                break allFound;
                                                            }
                                                            if (!found.valueAt(i)
                                                                    && !StringUtils.contains(normalizedInner, (CharSequence) found.keyAt(i))) {
                                                                break;
                                                            }
                                                            i++;
                                                        }
                                                    }
                                                }
                                                // A missing keyword that is not inside the
                                                // parentheses moves the scan on to the next address.
                                                continue;
                                            }
                                        }
                                    }
                                    // Any full cover clears strict and stops the scan.
                                    strict = false;
                                    break;
                                }
                            }
                        }
                    }
                    break;
                }
            }
            if (strict) {
                // keywords mixing Cyrillic and other letters are not a strict match
                Iterator iterator = ArrayIteratorKt.iterator(keywords);
                scripts: while (iterator.hasNext()) {
                    String keyword = (String) iterator.next();
                    int length = keyword.length();
                    boolean cyrillic = false;
                    boolean other = false;
                    for (int i = 0; i < length; i++) {
                        char charAt = keyword.charAt(i);
                        // Digits count as neither script; only chars from U+0410 to U+042F and
                        // U+0401 count as Cyrillic, so lower-case Cyrillic, spaces and punctuation
                        // count as other.
                        if (charAt < '0' || charAt > '9') {
                            if ('\u0410' <= charAt && charAt < '\u0430' || charAt == '\u0401') {
                                cyrillic = true;
                            } else {
                                other = true;
                            }
                            if (cyrillic && other) {
                                strict = false;
                                break scripts;
                            }
                        }
                    }
                }
            }
        }
        // Counts the leading unpinned addresses; with fewer than 10, the query is searched again
        // after replacing the first macPattern match and the first ssidPattern match, each with a
        // fixed single letter.
        if (addresses != null) {
            Iterator iterator = ArrayIteratorKt.iterator(addresses);
            int unpinned = 0;
            while (iterator.hasNext() && !((Address) iterator.next()).pinned) {
                unpinned++;
            }
            if (unpinned < 10) {
                Matcher macMatcher = this.macMatcher;
                Matcher firstMatcher;
                if (macMatcher == null || (firstMatcher = macMatcher.reset(normalizedQuery)) == null) {
                    firstMatcher = AddressPatterns.getMacPattern().matcher(normalizedQuery);
                    this.macMatcher = firstMatcher;
                }
                boolean replaced = firstMatcher.find();
                if (replaced) {
                    normalizedQuery = firstMatcher.replaceFirst("\u041a");
                }
                Matcher ssidMatcher = this.ssidMatcher;
                Matcher secondMatcher;
                if (ssidMatcher == null || (secondMatcher = ssidMatcher.reset(normalizedQuery)) == null) {
                    secondMatcher = AddressPatterns.getSsidPattern().matcher(normalizedQuery);
                    this.ssidMatcher = secondMatcher;
                }
                if (secondMatcher.find()) {
                    normalizedQuery = secondMatcher.replaceFirst("\u0421");
                    replaced = true;
                }
                // The replaced query is searched only if at least one replacement happened; a
                // non-strict search clears strict, and a non-null search becomes the final result
                // whether or not it gave addresses.
                if (replaced) {
                    SearchQuery replacedResult = parser.search(version, normalizedQuery, variant, locale);
                    if (replacedResult != null) {
                        if (!replacedResult.strictMatch) {
                            strict = false;
                        }
                        Address[] replacedAddresses = collectCandidates(replacedResult, parser, request, normalizedQuery).entries;
                        if (replacedAddresses != null) {
                            ArrayList<Address> list = new ArrayList<>();
                            int length = replacedAddresses.length;
                            // pinnedStart ends one past the last unpinned address of the new list,
                            // the point where original pinned addresses are inserted.
                            int pinnedStart = 0;
                            for (int i = 0; i < length; i++) {
                                Address address = replacedAddresses[i];
                                if (!address.pinned) {
                                    pinnedStart = i + 1;
                                }
                                list.add(address);
                            }
                            int size = list.size();
                            int count = addresses.length;
                            // drop duplicates between the original and the replaced results
                            for (int i = 0; i < count; i++) {
                                Address address = addresses[i];
                                // An original with an item id and a name removes the first new
                                // address with the same name; one with an item id but no name
                                // removes nothing.
                                if (address.itemId != null) {
                                    String name = address.name;
                                    if (name != null) {
                                        for (int k = 0; k < size; k++) {
                                            if (Intrinsics.areEqual(name, list.get(k).name)) {
                                                list.remove(k);
                                                size--;
                                                if (pinnedStart > k) {
                                                    pinnedStart--;
                                                }
                                                break;
                                            }
                                        }
                                    }
                                } else {
                                    // An unnamed original without an item id removes the first
                                    // unnamed new address with the same updatedAt.
                                    if (address.name == null) {
                                        for (int k = 0; k < size; k++) {
                                            Address other = list.get(k);
                                            if (other.name == null && address.updatedAt == other.updatedAt) {
                                                list.remove(k);
                                                size--;
                                                if (pinnedStart > k) {
                                                    pinnedStart--;
                                                }
                                                break;
                                            }
                                        }
                                        continue;
                                    }
                                    // A named original without an item id is matched by updatedAt
                                    // and equal title: an original without a comment is dropped,
                                    // otherwise the new copy is removed. Each removal before
                                    // pinnedStart moves it back by one.
                                    for (int k = 0; k < size; k++) {
                                        Address other = list.get(k);
                                        if (address.updatedAt == other.updatedAt) {
                                            String otherTitle = other.title;
                                            if (otherTitle != null) {
                                                String title = address.title;
                                                if (title != null && Intrinsics.areEqual(otherTitle, title)) {
                                                    if (address.comment == null) {
                                                        addresses[i] = null;
                                                        break;
                                                    }
                                                    list.remove(k);
                                                    size--;
                                                    if (pinnedStart > k) {
                                                        pinnedStart--;
                                                    }
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // Surviving originals go back in: unpinned ones at the front in their
                            // order, pinned ones at pinnedStart. Example: originals o1 and o2
                            // pinned with new r1 and r2 pinned and no duplicates give o1, r1, o2,
                            // r2.
                            int front = 0;
                            for (int i = 0; i < count; i++) {
                                Address address = addresses[i];
                                if (address != null) {
                                    if (address.pinned) {
                                        list.add(pinnedStart, address);
                                        pinnedStart++;
                                    } else {
                                        pinnedStart++;
                                        list.add(front, address);
                                        front++;
                                    }
                                }
                            }
                            addresses = list.toArray(new Address[0]);
                        }
                        result = replacedResult;
                    }
                }
            }
        }
        if (addresses != null) {
            try {
                // put up to three matching history entries first
                int regionId = version.id;
                // History for the searched region is loaded with the default page size and max
                // count. Entries are taken in history order and matched to addresses by name, or
                // by updatedAt when the address has no name; a copy with selected cleared goes in
                // front, up to 3 copies.
                Address[] recent = parser.loadCityHistory(AddressNormalizer.getOrCreateVoid(regionId), regionId,
                        AppState.defaultPageSize, AppState.defaultMaxCount, locale);
                if (recent != null && recent.length > 0) {
                    int recentCount = recent.length;
                    ArrayList<Address> list = new ArrayList<>();
                    int count = addresses.length;
                    int added = 0;
                    for (int i = 0; i < recentCount; i++) {
                        for (int k = 0; k < count; k++) {
                            Address current = addresses[k];
                            Address recentAddress = recent[i];
                            String name = current.name;
                            boolean same;
                            if (name == null || name.length() == 0) {
                                same = current.updatedAt == recentAddress.updatedAt;
                            } else {
                                same = Intrinsics.areEqual(name, recentAddress.name);
                            }
                            if (!same) {
                                continue;
                            }
                            if (list.contains(recentAddress)) {
                                continue;
                            }
                            Address copy = new Address(recentAddress);
                            copy.selected = false;
                            list.add(copy);
                            if (++added >= 3) {
                                break;
                            }
                        }
                        if (added >= 3) {
                            break;
                        }
                    }
                    // The search addresses follow the history copies, skipping any the list
                    // already contains.
                    for (int k = 0; k < count; k++) {
                        Address address = addresses[k];
                        if (!list.contains(address)) {
                            list.add(address);
                        }
                    }
                    addresses = list.toArray(new Address[0]);
                }
            } catch (Throwable e) {
                AppState.reportError(e);
            }
        }
        // label and normalizedQuery are whatever the accepted rewrite left; the region code and
        // address text come from the final parser result.
        return new SearchResult(addresses, label, normalizedQuery, result.regionCode, result.addressText, strict, version, false);
    }

    /**
     * Stops each DownloadTask in updates and empties the map. The three flags are set under each
     * task's monitor, the same one case 401 holds when it revives a finished task, so the two
     * paths do not interleave their changes to one task.
     */
    public final void cancelUpdates() {
        SparseArray sparseArray = this.updates;
        for (int i = sparseArray.size() - 1; -1 < i; i--) {
            DownloadTask update = (DownloadTask) sparseArray.valueAt(i);
            if (update != null) {
                synchronized (update) {
                    update.finished = true;
                    update.paused = false;
                    update.active = false;
                }
            }
        }
        sparseArray.clear();
    }

    @Override
    public final void handleMessage(Message msg) {
        int what = msg.what;
        switch (what) {
            // Shutdown: stops updates, closes both parser handles under its lock, resets state on
            // the main thread and quits the looper, after which messages still queued are not
            // handled.
            case 1: {
                cancelUpdates();
                AddressParser parser = this.parser;
                synchronized (parser) {
                    parser.closeCached();
                    parser.closeDatabase();
                }
                BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, new ResetState(this, null));
                getLooper().quit();
                break;
            }
            // Stops and forgets all DownloadTasks without closing the parser.
            case 2: {
                cancelUpdates();
                break;
            }
            // Reverse lookup for coordinates: the address from parser.findNearest goes to
            // NotifyMainActivityCoroutine; on failure a LocationUpdate with its failed flag set is
            // posted instead.
            case 101: {
                Object obj = msg.obj;
                if (obj instanceof PaymentAmount) {
                    PaymentAmount request = (PaymentAmount) obj;
                    GlobalScope scope = GlobalScope.INSTANCE;
                    WeakReference ref = (WeakReference) request.activityRef;
                    int requestId = request.requestId;
                    int variant = request.variant;
                    double latitude = request.latitude;
                    double longitude = request.longitude;
                    Slot version = request.placeholder;
                    AddressParser parser = this.parser;
                    Locale locale = request.locale;
                    try {
                        // A non-zero region whose slot has timestamp 0 queues a version check,
                        // code 401, in the default locale; it runs after this message completes.
                        if (version.id != 0 && version.timestamp == 0L) {
                            Message cooldownMessage = new Message();
                            cooldownMessage.what = 401;
                            cooldownMessage.obj = new LocaleConfig(version, AppState.defaultLocale, null, AppState.getCurrentTime(),
                                    AppState.defaultPageSize, AppState.defaultMaxCount);
                            sendMessage(cooldownMessage);
                        }
                        Address address = parser.findNearest(version, locale, latitude, longitude);
                        BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT,
                                new NotifyMainActivityCoroutine(address, version, ref, this, requestId, variant, latitude, longitude, null));
                    } catch (Throwable e) {
                        if (AddressIndex.isMalformedDbError(e)) {
                            parser.closeCached();
                        }
                        // The revision is fetched only for the report, and its own failure is
                        // ignored, leaving null in the text.
                        Long revision = null;
                        try {
                            revision = parser.getVersion(version, locale);
                        } catch (Throwable ignored) {
                        }
                        StringBuilder errorText = this.errorText;
                        errorText.setLength(0);
                        StringBuilder builder = errorText.append("address ").append(version.id).append(", ").append(latitude)
                                .append(", ").append(longitude).append(", rev ").append(revision);
                        AppState.reportError(new Throwable(builder.toString(), e));
                        BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT,
                                new LocationUpdate(ref, this, true, requestId, variant, latitude, longitude, null, null));
                    }
                }
                break;
            }
            // Autocomplete request: the whole SearchResult is unpacked into a ScheduledUpdate for
            // the main thread.
            case 102: {
                Object obj = msg.obj;
                if (obj instanceof LocalizedRequest) {
                    LocalizedRequest request = (LocalizedRequest) obj;
                    WeakReference ref = (WeakReference) request.activityRef;
                    int requestId = request.requestId;
                    int variant = request.variant;
                    try {
                        SearchResult result = autocomplete(request);
                        String label = result.label;
                        String query = result.query;
                        String addressText = result.addressText;
                        Address[] addresses = result.addresses;
                        String regionCode = result.regionCode;
                        boolean complete = result.complete;
                        Slot version = result.version;
                        boolean emptyQuery = result.emptyQuery;
                        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT,
                                new ScheduledUpdate(addresses, version, ref, this, requestId, variant, label, query,
                                        addressText, regionCode, complete, emptyQuery, null));
                    } catch (Throwable e) {
                        // On failure the report names the region, the query and the revision, and
                        // a CooldownUpdate carrying the cache key, title and its upper-cased form
                        // is posted in place of a result.
                        Slot version = request.placeholder;
                        String title = request.title;
                        boolean malformed = AddressIndex.isMalformedDbError(e);
                        AddressParser parser = this.parser;
                        if (malformed) {
                            parser.closeCached();
                        }
                        Long revision = null;
                        try {
                            revision = parser.getVersion(version, request.locale);
                        } catch (Throwable ignored) {
                        }
                        StringBuilder errorText = this.errorText;
                        errorText.setLength(0);
                        errorText.append("autocomplete ");
                        GeneralHelpers.appendMixed(errorText, version.id, ", query \"", title, "\", rev ");
                        StringBuilder builder = errorText.append(revision);
                        AppState.reportError(new Throwable(builder.toString(), e));
                        String cacheKey = request.cacheKey;
                        String upper = title.toUpperCase(Locale.getDefault());
                        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT,
                                new CooldownUpdate(ref, this, requestId, variant, cacheKey, title, upper, null));
                    }
                }
                break;
            }
            // The returned version is not used here; a malformed database closes both handles
            // under the parser's lock, and any failure is reported.
            case 103: {
                Object obj = msg.obj;
                if (obj instanceof LocaleHolder) {
                    LocaleHolder holder = (LocaleHolder) obj;
                    AddressParser parser = this.parser;
                    Slot version = holder.voidValue;
                    try {
                        parser.getVersion(version, holder.locale);
                    } catch (Throwable e) {
                        if (AddressIndex.isMalformedDbError(e)) {
                            synchronized (parser) {
                                parser.closeCached();
                                parser.closeDatabase();
                            }
                        }
                        StringBuilder errorText = this.errorText;
                        errorText.setLength(0);
                        StringBuilder builder = errorText.append("peek ").append(version.id);
                        AppState.reportError(new Throwable(builder.toString(), e));
                    }
                }
                break;
            }
            case 104: {
                Object obj = msg.obj;
                if (obj instanceof WeakActivityRef) {
                    WeakActivityRef task = (WeakActivityRef) obj;
                    // The task is handed to a new LocaleResolver and its start is called; nothing
                    // is posted back from this case.
                    new LocaleResolver(this, task).start();
                }
                break;
            }
            // Loads the region's history list and posts it with empty label and query; on failure
            // an empty CooldownUpdate is posted. A malformed database here closes the database
            // handle rather than the cached one.
            case 301: {
                Object obj = msg.obj;
                if (obj instanceof LocalizedPaymentMethod) {
                    LocalizedPaymentMethod request = (LocalizedPaymentMethod) obj;
                    int requestId = request.requestId;
                    Object activityRef = request.activityRef;
                    int variant = request.variant;
                    AddressParser parser = this.parser;
                    int regionId = request.regionId;
                    try {
                        WeakReference reference = (WeakReference) activityRef;
                        Address[] addresses = parser.loadCityHistory(AddressNormalizer.getOrCreateVoid(regionId), regionId,
                                request.pageSize, request.maxCount, request.locale);
                        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT,
                                new ScheduledUpdate(addresses, null, reference, this, requestId, variant, "", "", null,
                                        null, false, false, null));
                    } catch (Throwable e) {
                        if (AddressIndex.isMalformedDbError(e)) {
                            parser.closeDatabase();
                        }
                        StringBuilder errorText = this.errorText;
                        errorText.setLength(0);
                        StringBuilder builder = errorText.append("history ").append(regionId);
                        AppState.reportError(new Throwable(builder.toString(), e));
                        WeakReference reference = (WeakReference) activityRef;
                        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT,
                                new CooldownUpdate(reference, this, requestId, variant, "", "", null, null));
                    }
                }
                break;
            }
            // History writes: 302 stores aliases for a region and 303 marks them used; each only
            // reports its failure and posts nothing back.
            case 302: {
                Object obj = msg.obj;
                if (obj instanceof GridTask) {
                    GridTask task = (GridTask) obj;
                    int regionId = task.regionId;
                    try {
                        this.parser.putHistory(regionId, task.aliases, task.pageSize, task.maxCount);
                    } catch (Throwable e) {
                        StringBuilder errorText = this.errorText;
                        errorText.setLength(0);
                        StringBuilder builder = errorText.append("\"h\" put ").append(regionId);
                        AppState.reportError(new Throwable(builder.toString(), e));
                    }
                }
                break;
            }
            case 303: {
                Object obj = msg.obj;
                if (obj instanceof GridTask) {
                    GridTask task = (GridTask) obj;
                    int regionId = task.regionId;
                    try {
                        this.parser.markUsed(regionId, task.aliases, task.pageSize, task.maxCount);
                    } catch (Throwable e) {
                        StringBuilder errorText = this.errorText;
                        errorText.setLength(0);
                        StringBuilder builder = errorText.append("\"h\" inc ").append(regionId);
                        AppState.reportError(new Throwable(builder.toString(), e));
                    }
                }
                break;
            }
            // Unlike 302 and 303 this takes a PaymentOptionView and passes its option to
            // deleteCity; it too posts nothing back.
            case 304: {
                Object obj = msg.obj;
                if (obj instanceof PaymentOptionView) {
                    PaymentOptionView task = (PaymentOptionView) obj;
                    int regionId = task.regionId;
                    try {
                        this.parser.deleteCity(regionId, task.option, task.pageSize, task.maxCount);
                    } catch (Throwable e) {
                        StringBuilder errorText = this.errorText;
                        errorText.setLength(0);
                        StringBuilder builder = errorText.append("\"h\" del ").append(regionId);
                        AppState.reportError(new Throwable(builder.toString(), e));
                    }
                }
                break;
            }
            case 305: {
                // delete history entries without a usable name or position
                try {
                    AddressParser parser = this.parser;
                    synchronized (parser) {
                        // openHistory is called with 0 and 0; a null database ends the case with
                        // nothing deleted.
                        SQLiteDatabase database = parser.openHistory(0, 0);
                        if (database == null) {
                            break;
                        }
                        // In SQL AND binds before OR, so the last condition removes rows where
                        // both coordinates are 0, not rows where only one is.
                        database.delete("h",
                                "name IS NULL OR name = '' OR lat IS NULL OR lon IS NULL OR lat = 0 AND lon = 0",
                                null);
                        // The parser's cachedResults is cleared after the delete, still under the
                        // parser's lock.
                        parser.cachedResults = null;
                        break;
                    }
                } catch (Throwable e) {
                    AppState.reportError(new Throwable("\"h\" del notepads", e));
                    break;
                }
            }
            // Version check for a region: with a known revision and no task, a DownloadTask is
            // created, stored in updates and started; a task that already finished is revived
            // under its lock with paused and active set and a fresh deadline. A task still running
            // is left alone.
            case 401: {
                Object obj = msg.obj;
                if (obj instanceof LocaleConfig) {
                    LocaleConfig config = (LocaleConfig) obj;
                    Slot version = config.voidValue;
                    int regionId = version.id;
                    AddressParser parser = this.parser;
                    Locale locale = config.locale;
                    boolean changed = true;
                    Long revision = null;
                    try {
                        revision = parser.getVersion(version, locale);
                        if (revision != null) {
                            SparseArray updates = this.updates;
                            DownloadTask update = (DownloadTask) updates.get(regionId);
                            if (update == null) {
                                long timestamp = version.timestamp;
                                long currentRevision = revision;
                                Locale fallbackLocale = config.fallbackLocale;
                                // 15000 ms ahead on the uptime clock, which does not advance while
                                // the device is in deep sleep.
                                long deadline = SystemClock.uptimeMillis() + 15000L;
                                // a request made within 30 minutes before the version's timestamp is not stale
                                boolean stale;
                                long requested;
                                // Example: version timestamp T and request time T minus 10 minutes
                                // fall in the window, so stale is false; T minus 40 minutes, a
                                // time after T, or either value 0 gives stale true.
                                if (timestamp != 0L && (requested = config.timestamp) != 0L
                                        && requested <= timestamp && requested >= timestamp - 1800000L) {
                                    stale = false;
                                } else {
                                    stale = true;
                                }
                                DownloadTask created = new DownloadTask(this, this.context, regionId, currentRevision,
                                        locale, fallbackLocale, deadline, stale);
                                // The task is stored before it starts, so a later 401 for the same
                                // region finds it instead of creating a second one.
                                updates.put(regionId, created);
                                created.start();
                            } else {
                                synchronized (update) {
                                    if (update.finished) {
                                        update.paused = true;
                                        update.finished = false;
                                        update.active = true;
                                        // A deadline of 0 stays 0 on revival.
                                        if (update.deadline != 0L) {
                                            update.deadline = SystemClock.uptimeMillis() + 15000L;
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Throwable e) {
                        if (AddressIndex.isMalformedDbError(e)) {
                            parser.closeCached();
                        }
                        StringBuilder errorText = this.errorText;
                        errorText.setLength(0);
                        StringBuilder builder = errorText.append("auth ").append(regionId)
                                .append(", rev ").append(revision);
                        AppState.reportError(new Throwable(builder.toString(), e));
                    }
                    // Runs even when the version check failed. cachedMajor and cachedMinor are
                    // static on AddressParser; any change to either closes the database once. Both
                    // are written whenever pageSize or maxCount is positive, so pageSize 0 with
                    // maxCount 5 still sets cachedMajor to 0.
                    int pageSize = config.pageSize;
                    int maxCount = config.maxCount;
                    if (pageSize > 0 || maxCount > 0) {
                        synchronized (parser) {
                            if (AddressParser.cachedMajor != pageSize) {
                                AddressParser.cachedMajor = pageSize;
                            } else {
                                changed = false;
                            }
                            if (AddressParser.cachedMinor != maxCount) {
                                AddressParser.cachedMinor = maxCount;
                                parser.closeDatabase();
                            } else if (changed) {
                                parser.closeDatabase();
                            }
                        }
                    }
                }
                break;
            }
            // After a region's files change: records the cooldown time, closes and drops the
            // cached handle if its collationMode equals this region id, then runs a probe search
            // for a with variant 1, reporting only failures. Region 0 is ignored.
            case 402: {
                Object obj = msg.obj;
                if (obj instanceof LocaleRequest) {
                    LocaleRequest request = (LocaleRequest) obj;
                    int regionId = request.regionId;
                    if (regionId != 0) {
                        AddressParser parser = this.parser;
                        Locale locale = request.locale;
                        Slot version = AddressNormalizer.getActiveVoid(regionId);
                        if (version != null) {
                            long timestamp = request.timestamp;
                            if (timestamp != 0L) {
                                parser.updateCooldown(version, timestamp, locale);
                            }
                        }
                        synchronized (parser) {
                            LocaleDatabase handle = parser.cached;
                            if (handle != null && handle.collationMode == regionId) {
                                try {
                                    // Closing errors are ignored; the handle is dropped either
                                    // way.
                                    SQLiteClosable closable = handle.openDatabase();
                                    if (closable != null) {
                                        closable.close();
                                    }
                                } catch (Throwable ignored) {
                                }
                                parser.cached = null;
                            }
                        }
                        if (version != null) {
                            try {
                                parser.search(version, "a", 1, locale);
                            } catch (Throwable e) {
                                Long revision = null;
                                try {
                                    revision = parser.getVersion(version, locale);
                                } catch (Throwable ignored) {
                                }
                                StringBuilder errorText = this.errorText;
                                errorText.setLength(0);
                                StringBuilder builder = errorText.append("autocomplete after reopen ")
                                        .append(regionId).append(", rev ").append(revision);
                                AppState.reportError(new Throwable(builder.toString(), e));
                            }
                        }
                    }
                }
                break;
            }
            // Applies a data diff to one region; the cooldown time is recorded first, before
            // updateDatabase and resetVersion run.
            case 403: {
                Object obj = msg.obj;
                if (obj instanceof DiffRequest) {
                    DiffRequest diff = (DiffRequest) obj;
                    StringBuilder errorText = this.errorText;
                    Slot version = diff.version;
                    long oldRevision = diff.oldRevision;
                    DataRevision newRevision = diff.newRevision;
                    Locale locale = diff.locale;
                    AddressParser parser = this.parser;
                    long timestamp = diff.timestamp;
                    if (timestamp != 0L) {
                        parser.updateCooldown(version, timestamp, locale);
                    }
                    applied: {
                        try {
                            // SendHandlerMessageCoroutine runs only when both steps return true. A false
                            // from either one falls through to the probe search below. An
                            // exception is reported and ends the case without the probe.
                            if (!parser.updateDatabase(version, oldRevision, newRevision, locale)) {
                                break applied;
                            }
                            if (!parser.resetVersion(version, oldRevision, locale)) {
                                break applied;
                            }
                        } catch (Throwable e) {
                            if (AddressIndex.isMalformedDbError(e)) {
                                parser.closeCached();
                            }
                            errorText.setLength(0);
                            StringBuilder builder = errorText.append("diff ").append(version.id)
                                    .append(", oldRev ").append(oldRevision).append(", newRev ")
                                    .append(newRevision.version);
                            AppState.reportError(new Throwable(builder.toString(), e));
                            break;
                        }
                        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT,
                                new SendHandlerMessageCoroutine(version, locale, diff, this, null));
                        break;
                    }
                    try {
                        // This probe uses variant 0, where the 402 and 404 probes use 1.
                        parser.search(version, "a", 0, locale);
                    } catch (Throwable e) {
                        if (AddressIndex.isMalformedDbError(e)) {
                            parser.closeCached();
                        }
                        errorText.setLength(0);
                        StringBuilder builder = errorText.append("autocomplete after diff ")
                                .append(version.id).append(", oldRev ").append(oldRevision)
                                .append(", newRev ").append(newRevision.version);
                        AppState.reportError(new Throwable(builder.toString(), e));
                    }
                }
                break;
            }
            // Warm-up: the region id comes in arg1 and the locale as obj; a region without an
            // active slot is skipped, and only a failed probe search is reported.
            case 404: {
                Object obj = msg.obj;
                if (obj instanceof Locale) {
                    int regionId = msg.arg1;
                    Locale locale = (Locale) obj;
                    Slot version = AddressNormalizer.getActiveVoid(regionId);
                    if (version != null) {
                        AddressParser parser = this.parser;
                        try {
                            parser.search(version, "a", 1, locale);
                        } catch (Throwable e) {
                            Long revision = null;
                            try {
                                revision = parser.getVersion(version, locale);
                            } catch (Throwable ignored) {
                            }
                            StringBuilder errorText = this.errorText;
                            errorText.setLength(0);
                            StringBuilder builder = errorText.append("warmup ").append(regionId)
                                    .append(", rev ").append(revision);
                            AppState.reportError(new Throwable(builder.toString(), e));
                        }
                    }
                }
                break;
            }
            // Loads house addresses for a street and posts them with FocusAndShowJob, a null list
            // included; failures are reported without any post.
            case 405: {
                Object obj = msg.obj;
                if (obj instanceof AddressesRequest) {
                    AddressesRequest request = (AddressesRequest) obj;
                    long streetId = request.streetId;
                    String street = request.street;
                    AddressParser parser = this.parser;
                    Slot version = request.version;
                    Locale locale = request.locale;
                    try {
                        Address[] addresses = parser.searchAddresses(version, streetId, street, request.house, request.block,
                                request.latitude, request.longitude, locale);
                        if (addresses != null) {
                            City selected = AppState.selectedCity;
                            if (selected != null) {
                                int regionId = version.id;
                                if (regionId != selected.id) {
                                    // prefix addresses outside the selected city with their city's name
                                    ResultPair pair = (ResultPair) CollectionsKt.firstOrNull(PaymentUtils.getDeserializer().getReplayCache());
                                    if (pair != null) {
                                        CountriesData countries = (CountriesData) pair.value;
                                        if (countries != null) {
                                            City[] cities = countries.cities;
                                            if (cities != null) {
                                                StringBuilder buffer = this.buffer;
                                                buffer.setLength(0);
                                                // The region's name is looked up in the cached city
                                                // list; when it is not found the buffer stays empty
                                                // and the address names are left as they are.
                                                for (City record : cities) {
                                                    if (record != null && record.id == regionId) {
                                                        buffer.append(record.name);
                                                        break;
                                                    }
                                                }
                                                if (buffer.length() > 0) {
                                                    Context ctx = AppState.localizedContext;
                                                    buffer.append((ctx == null ? this.context : ctx)
                                                            .getString(StringResources.commaSpace));
                                                    int length = buffer.length();
                                                    int count = addresses.length;
                                                    for (int i = 0; i < count; i++) {
                                                        NamedItem item = addresses[i];
                                                        buffer.append(item.name);
                                                        item.name = buffer.toString();
                                                        buffer.setLength(length);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT,
                                new FocusAndShowJob(request, this, addresses, null));
                    } catch (Throwable e) {
                        if (AddressIndex.isMalformedDbError(e)) {
                            parser.closeCached();
                        }
                        Long revision = null;
                        try {
                            revision = parser.getVersion(version, locale);
                        } catch (Throwable ignored) {
                        }
                        StringBuilder errorText = this.errorText;
                        errorText.setLength(0);
                        StringBuilder builder = errorText.append("addresses ").append(streetId)
                                .append(", ").append(street).append(", rev ").append(revision);
                        AppState.reportError(new Throwable(builder.toString(), e));
                    }
                }
                break;
            }
            // Applies localized naming to one address and posts a LocationUpdate with that address
            // either way, with failed telling the main thread whether applyParsedName threw.
            case 406: {
                Object obj = msg.obj;
                if (obj instanceof ExtendedCaseHolder) {
                    ExtendedCaseHolder request = (ExtendedCaseHolder) obj;
                    WeakReference ref = (WeakReference) request.activityRef;
                    int requestId = request.requestId;
                    int variant = request.variant;
                    double latitude = request.latitude;
                    double longitude = request.longitude;
                    Slot version = request.placeholder;
                    Address address = request.listener;
                    AddressParser parser = this.parser;
                    Locale locale = request.locale;
                    boolean failed;
                    try {
                        parser.applyParsedName(version, locale, address);
                        failed = false;
                    } catch (Throwable e) {
                        if (AddressIndex.isMalformedDbError(e)) {
                            parser.closeCached();
                        }
                        Long revision = null;
                        try {
                            revision = parser.getVersion(version, locale);
                        } catch (Throwable ignored) {
                        }
                        StringBuilder errorText = this.errorText;
                        errorText.setLength(0);
                        StringBuilder builder = errorText.append("localize ").append(version.id)
                                .append(", ").append(address.name).append(", ").append(locale)
                                .append(", rev ").append(revision);
                        AppState.reportError(new Throwable(builder.toString(), e));
                        failed = true;
                    }
                    BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT,
                            new LocationUpdate(ref, this, failed, requestId, variant, latitude, longitude, address, null));
                }
                break;
            }
            default:
                break;
        }
    }
}
