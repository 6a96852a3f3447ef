/*
 * Collects static helpers for the address and route screens. aligViews measures views relative to
 * a common parent and resizes spacer views to line up with them, returning its measurements in one
 * shared IntRecord. trimNeighbors, filterOutMatching and compareItems drop search results that
 * match the route points before and after a given slot. matchesNameTokens compares a query's
 * tokens with a candidate name and its bracketed part. The remaining helpers lazily build and
 * cache static state, such as the day and night point configs and regex matchers that are reset
 * and reused on each call, all without locking.
 */
package app.ui;

import common.CharMapper;
import android.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.flow.AppState;
import app.flow.DeviceConstants;
import app.model.Address;
import app.model.City;
import app.model.RouteRequest;
import app.resources2.ColorRes;
import app.search.AddressNormalizer;
import app.ui2.LazyConfig;
import app.ui5.IntRecord;
import app.ui5.MapListener;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import java.util.Arrays;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public abstract class ViewLayoutUtils {
    /**
     * Created with LazyThreadSafetyMode.NONE, so the first getValue builds one IntRecord that
     * every later aligViews call overwrites and returns again.
     */
    public static final Lazy layoutCache;
    public static final Lazy spareCache;
    public static CharMapper charInstance;
    /**
     * Built on the first getPointItemsDay call and kept in this static field from then on.
     */
    public static LazyConfig[] pointItemsDay;
    public static LazyConfig[] pointItemsNight;
    /**
     * Each matcher field caches one compiled regex; callers get the same instance back after a
     * reset, so a returned matcher is valid only until the next call that resets it.
     */
    public static Matcher quotedValueMatcher;
    public static Matcher wordMatcher;
    public static Matcher spaceMatcher;
    public static Matcher bracketMatcher;
    public static Matcher digitRunMatcher;
    public static Matcher letterMatcher;
    public static Matcher suffixMatcher;

    /**
     * parent must be an ancestor of trueView and viewHub for the offsets to be relative to it; if
     * the walk reaches a non-View parent first, the sums are in that root's coordinates instead.
     */
    public static final IntRecord aligViews(ViewGroup parent, TextView main, View primary, View pinned, View eye, View trace,
                                            View route, View trueView, View viewHub, boolean c) {
        int width = trueView.getWidth();
        int halfWidth = width >>> 1;
        int halfHeight = trueView.getHeight() >>> 1;
        int iconHalfWidth = viewHub.getWidth() >>> 1;
        // l and top start as trueView's centre in its own parent's coordinates. Example: left 100
        // and width 40 give l = 120.
        int l = trueView.getLeft() + halfWidth;
        int top = trueView.getTop() + halfHeight;
        Object parentView = trueView.getParent();
        // Each ancestor below parent adds its offset minus its scroll, turning the centre into
        // parent coordinates.
        while (parentView instanceof View) {
            if (parentView == parent) {
                break;
            }
            View p = (View) parentView;
            l += (p.getLeft() - p.getScrollX());
            top += (p.getTop() - p.getScrollY());
            parentView = p.getParent();
        }
        ViewGroup.LayoutParams lp = route.getLayoutParams();
        if(lp != null) {
            // The route view gets the height from trueView's centre down to the parent's bottom,
            // less both paddings and half the eye view's height, and never below 0.
            int height = Math.max(0,parent.getHeight() - top - parent.getPaddingTop() - parent.getPaddingBottom()
                    - (eye.getMeasuredHeight() >>> 1));
            if (lp.height != height) {
                // Main's bottom padding is raised to at least the new height and is never lowered
                // here.
                main.setPadding(main.getPaddingLeft(),main.getPaddingTop(),main.getPaddingRight(),
                        Math.max(main.getPaddingBottom(),height));
                lp.height = height;
                route.setLayoutParams(lp);
            }
        }
        // width now holds the eye view's measured width, not trueView's; every later use of width
        // relies on this.
        width = eye.getMeasuredWidth();
        int eyeHalfWidth = width >>> 1;
        int eyeHalfHeight = eye.getMeasuredHeight() >>> 1;
        // r is viewHub's horizontal centre, computed with the same ancestor walk but without the
        // vertical part.
        int r = viewHub.getLeft() + iconHalfWidth;
        Object parentView2 = viewHub.getParent();
        while (parentView2 instanceof View) {
            if (parentView2 == parent) {
                break;
            }
            View p = (View) parentView2;
            r += (p.getLeft() - p.getScrollX());
            parentView2 = p.getParent();
        }
        // trace spans the gap between the two centres less one eye width. Example: l = 120, r =
        // 315 and an eye 20 wide give 175.
        int right = Math.max(0, r - l - width);
        lp = trace.getLayoutParams();
        if(lp != null) {
            if(right != lp.width) {
                lp.width = right;
                trace.setLayoutParams(lp);
            }
        }
        lp = primary.getLayoutParams();
        // primary runs from the parent's left edge to half an eye width before trueView's centre.
        // Example: with l = 120 and eyeHalfWidth 10, it is 110.
        int left = Math.max(0, l - eyeHalfWidth);
        if(lp != null) {
            if(lp.width != left) {
                lp.width = left;
                primary.setLayoutParams(lp);
            }
        }
        if (c) {
            // r is reused as the width left over after two eye widths, primary and trace. When
            // positive, pinned's minimum width is left minus that space, but at least one eye
            // width; otherwise it is the full primary width.
            r = parent.getWidth() - (width + width + left + right);
            if ( r > 0) {
                pinned.setMinimumWidth(Math.max(width, left - r));
            } else {
                pinned.setMinimumWidth(left);
            }
        }
        // The returned record is shared, so callers must copy the five half-sizes before calling
        // again: A and B hold the eye's, C and D trueView's, and E viewHub's half width.
        IntRecord pair = (IntRecord) layoutCache.getValue();
        pair.valueA = eyeHalfWidth;
        pair.valueB = eyeHalfHeight;
        pair.valueC = halfWidth;
        pair.valueD = halfHeight;
        pair.valueE = iconHalfWidth;
        return pair;
    }
    /** AppUtils.setVisibilityIfChanged, under the name the address search's answers call it by. */
    public static final boolean setVisibilityIfChanged(int visibility, View view) {
        return AppUtils.setVisibilityIfChanged(visibility, view);
    }

    /**
     * divIndex is a slot in query.points, and points must hold index divIndex + 1 whenever
     * divIndex is below 4. A non-null point before and after the slot is each used to drop
     * matching features. Matches are compacted out of the passed array in place. The method then
     * returns null if none remain, a trimmed copy if some were removed, or the same array.
     */
    public static final Address[] trimNeighbors(int divIndex, Address[] features, RouteRequest query) {
        Address spare;
        int lenA = features.length;
        Address[] items = query.points;
        int resLen = lenA;
        if (divIndex > 0) {
            spare = items[divIndex - 1];
            if(spare != null) {
                resLen = filterOutMatching(spare,features,resLen);
            }
        }
        if (divIndex < 4) {
            spare = items[divIndex + 1];
            if(spare != null) {
                resLen = filterOutMatching(spare,features,resLen);
            }
        }
        if (resLen == 0) {
            return null;
        }
        if (resLen < lenA) {
            Address[] src = features;
            features = new Address[resLen];
            System.arraycopy(src,0,features,0,resLen);
            return features;
        }
        return features;
    }
    /**
     * Keeps the survivors in their order by shifting them forward within the first len slots;
     * slots from the returned count up to len keep stale entries. Example: [a, b, c, d] where b
     * and d match becomes [a, c, c, d] and returns 2.
     */
    public static final int filterOutMatching(Address source, Address[] items, int len) {
        int resLen = len;
        int j = 0;
        for (int k = 0; k < len; k++) {
            Address item = items[k];
            if (compareItems(source, item) >= 0) {
                resLen--;
            } else {
                if (k != j) {
                    items[j] = item;
                }
                j++;
            }
        }
        return resLen;
    }
    /**
     * Returns -1 for different places and 0 or 1 for the same one; callers treat both 0 and 1 as a
     * match. When entry has a non-empty label, the result depends on labels if item has one too,
     * otherwise on keys.
     * An address's label is its place id (itemId) and its key its name.
     */
    public static final int compareItems(Address entry, Address item) {
        if (entry.itemId != null && entry.itemId.length() != 0) {
            if (item.itemId != null && item.itemId.length() != 0) {
                if (!Intrinsics.areEqual(entry.itemId, item.itemId)) {
                    // Different place ids still count as the same place when entry has a non-zero
                    // updatedAt equal to item's and both carry the same non-empty title.
                    if (entry.updatedAt == 0 || entry.updatedAt != item.updatedAt || entry.title == null || entry.title.length() == 0 || !Intrinsics.areEqual(entry.title, item.title)) {
                        return -1;
                    }
                    return 0;
                }
                return 0;
            }
            // item has no place id, so the match falls back to equal non-empty names.
            String itemKey = item.name;
            if (itemKey != null && itemKey.length() > 0 && Intrinsics.areEqual(itemKey, entry.name)) {
                return 0;
            }
            return -1;
        }
        String s = entry.name;
        if (s != null) {
            CharSequence str = s;
            if (str.length() > 0) {
                s = str.toString();
            } else {
                s = null;
            }
            if (s != null) {
                // With entry lacking a place id, equal names give 1 when item has a place id or
                // when only item has coordinates, and 0 otherwise; (0, 0) counts as having no
                // coordinates.
                if (Intrinsics.areEqual(s, item.name)) {
                    if (item.itemId == null || item.itemId.length() == 0) {
                        if (entry.lat == 0f && entry.lon == 0f) {
                            if (!(item.lat == 0f && item.lon == 0f)) {
                                return 1;
                            }
                            return 0;
                        }
                        return 0;
                    }
                    return 1;
                }
                return -1;
            }
        }
        // entry has neither a place id nor a name, so it matches only an item that also has
        // neither.
        CharSequence s2 = item.itemId;
        if (s2 == null || s2.length() == 0) {
            CharSequence s3 = item.name;
            if (s3 == null || s3.length() == 0) {
                return 0;
            }
        }
        return -1;
    }
    /**
     * Tokens come from splitting on DeviceConstants' number pattern and are sorted, so the
     * equality check and binarySearch below ignore word order. tokenStates records which key
     * tokens have been found in the candidate at index.
     */
    public static final boolean matchesNameTokens(Address[] candidates, String key, int index) {
        String text = key;
        ArrayMap<String, Boolean> tokenStates = new ArrayMap<>();
        Pattern pattern = DeviceConstants.getNumberPattern();
        String[] keyTokens = pattern.split(text);
        java.util.Arrays.sort((Comparable[]) keyTokens);
        int size = keyTokens.length;
        String token;
        for (int i = 0; i < size; i++) {
            token = keyTokens[i];
            tokenStates.put(token, false);
        }
        Address item = candidates[index];
        String v = item.name;
        if (v == null || v.length() == 0) {
            return false;
        }
        // Only the text before the first '(' is normalised, uppercased and folded for the first
        // comparison.
        String str = item.name;
        String key2 = str;
        int parenOpen = str.indexOf('(');
        int sec = parenOpen;
        if (sec >= 0) {
            key2 = key2.substring(0, sec);
        }
        String normalizedName = AddressNormalizer.normalizeAddress(key2,true).toUpperCase(Locale.ROOT);
        // fold Ё to Е and Ъ to Ь before comparing
        String itemParts = StringsKt.replace(StringsKt.replace(normalizedName, '\u0401', '\u0415', false), '\u042a', '\u042c', false);
        String[] itemTokens = pattern.split(itemParts);
        java.util.Arrays.sort((Comparable[]) itemTokens);
        // Equal sorted token lists are a full match without looking at any bracket.
        if (Arrays.equals(keyTokens, itemTokens)) {
            return true;
        }
        // With no bracket, there is nothing else to match against.
        if (sec < 0) {
            return false;
        }
        // Every token of the name outside the bracket must also be a key token, or there is no
        // match.
        for (String s : itemTokens) {
            text = s;
            if (Arrays.binarySearch(keyTokens,0,keyTokens.length,text) < 0) {
                return false;
            }
            tokenStates.put(text, true);
        }
        // If every key token was already seen outside the bracket while the sorted lists differed,
        // for example because of a repeated token, the result is no match.
        if (!tokenStates.containsValue(false)) {
            return false;
        }
        int end = str.lastIndexOf(')');
        // Gives no match when '(' is the last character of the name.
        if ((end < 0 || end - 1 <= sec) && str.length() - 1 <= sec) {
            return false;
        }
        // without a closing ')' after '(' the rest of the text is taken
        String bracketText = str.substring(sec + 1, end > sec ? end : str.length());
        Matcher linkMatcher = DeviceConstants.getLinkMatcher();
        // The matcher is a shared instance, so reset and replaceAll run under its lock.
        synchronized (linkMatcher) {
            linkMatcher.reset(bracketText);
            if (linkMatcher.find()) {
                bracketText = linkMatcher.replaceAll("");
            }
        }
        if(bracketText.length() <= 0) {
            return false;
        }
        String normalizedBracket = AddressNormalizer.normalizeAddress(bracketText,true).toUpperCase(Locale.ROOT);
        String bracketParts = StringsKt.replace(StringsKt.replace(normalizedBracket, '\u0401', '\u0415', false), '\u042a', '\u042c', false);
        // Key tokens still unseen may appear anywhere inside the normalised bracket text as
        // substrings. Example: key tokens A, B and C, with A and B before the bracket and C inside
        // it, give true.
        int sz = tokenStates.size();
        for (int n = 0; n < sz; n++) {
            Boolean state = tokenStates.valueAt(n);
            if(!Boolean.TRUE.equals(state)) {
                if(StringsKt.contains(bracketParts, tokenStates.keyAt(n), false)) {
                    tokenStates.setValueAt(n, true);
                }
            }
        }
        if(tokenStates.containsValue(false)) {
            return false;
        }
        return true;
    }
    /**
     * The array is built once; the listener passed on the first call is stored in every config,
     * and later calls ignore theirs.
     */
    public static final LazyConfig[] getPointItemsDay(MapListener listener) {
        LazyConfig[] lazyArr = pointItemsDay;
        if (lazyArr == null) {
            lazyArr = new LazyConfig[]{
                    new LazyConfig(
                            ColorRes.point1, ColorRes.point1, ColorRes.point1,
                            ColorRes.resolved_address1_tint, listener),
                    new LazyConfig(
                            ColorRes.point2, ColorRes.point2, ColorRes.point2,
                            ColorRes.resolved_address2_tint, listener),
                    new LazyConfig(
                            ColorRes.point3, ColorRes.point3, ColorRes.point3,
                            ColorRes.resolved_address3_tint, listener),
                    new LazyConfig(
                            ColorRes.point4, ColorRes.point4, ColorRes.point4,
                            ColorRes.resolved_address4_tint, listener),
                    new LazyConfig(
                            ColorRes.point5, ColorRes.point5, ColorRes.point5,
                            ColorRes.resolved_address5_tint, listener)};
            pointItemsDay = lazyArr;
        }
        return lazyArr;
    }
    public static final LazyConfig[] getPointItemsNight(MapListener listener) {
        LazyConfig[] lazyArr = pointItemsNight;
        if (lazyArr == null) {
            // Follows the same first-call caching rule as the day set, but here the first three
            // colours of each config differ.
            lazyArr = new LazyConfig[]{
                    new LazyConfig(
                            ColorRes.blue700, ColorRes.point1,
                            ColorRes.point1_night,
                            ColorRes.resolved_address1_tint_night, listener),
                    new LazyConfig(
                            ColorRes.green700, ColorRes.point2,
                            ColorRes.point2_night,
                            ColorRes.resolved_address2_tint_night, listener),
                    new LazyConfig(
                            ColorRes.deep_purple, ColorRes.point3,
                            ColorRes.point3_night,
                            ColorRes.resolved_address3_tint_night, listener),
                    new LazyConfig(
                            ColorRes.teal600, ColorRes.point4,
                            ColorRes.point4_night,
                            ColorRes.resolved_address4_tint_night, listener),
                    new LazyConfig(
                            ColorRes.purple600, ColorRes.point5,
                            ColorRes.point5_night,
                            ColorRes.resolved_address5_tint_night, listener)};
            pointItemsNight = lazyArr;
        }
        return lazyArr;
    }
    /**
     * Only when both bounds are positive does it raise value to at least the smaller bound, and it
     * never caps it. Example: max 10 and min 3 turn 1 into 3 and leave 12 as 12; a zero or
     * negative bound returns value unchanged.
     */
    public static final long clampLong(long value, long max, long min) {
        if (min > 0 && max > 0) {
            return Math.max(value, Math.min(max, min));
        }
        return value;
    }
    /**
     * Uses an absolute tolerance of 1e-6, with no scaling for large values.
     */
    public static final boolean approxEquals(double lavg, double lavg2) {
        return Math.abs(lavg - lavg2) <= 1.0E-6d;
    }
    /**
     * Resets the cached matcher to k and returns it unsearched; after find, group 1 holds the text
     * inside the double quotes that follow h and =>.
     */
    public static final Matcher matchQuotedValue(String k) {
        Matcher result = quotedValueMatcher;
        if (result == null) {
            Pattern regex;
            regex = Pattern.compile("h\\s*+=>\\s*+\"([^\"]++)\"");
            result = regex.matcher(k);
            quotedValueMatcher = result;
        } else {
            result = result.reset(k);
            if(result == null) {
                Pattern regex;
                regex = Pattern.compile("h\\s*+=>\\s*+\"([^\"]++)\"");
                result = regex.matcher(k);
                quotedValueMatcher = result;
            }
        }
        return result;
    }
    public static final CharMapper getCharInstance() {
        return charInstance;
    }

    /**
     * A Unicode letter anywhere is enough. Otherwise, runs of three or more digits count only when
     * a city is selected and bit 0 of AppState.cityFlags is set. Example: with that flag, 123
     * gives true and 12 gives false.
     */
    public static final boolean hasLetterOrLongNumber(String s) {
        String text = s;
        City currentCity = AppState.selectedCity;
        Matcher matcher1 = letterMatcher;
        if (matcher1 == null) {
            Pattern regex;
            regex = Pattern.compile("\\p{L}");
            matcher1 = regex.matcher(text);
            letterMatcher = matcher1;
        } else {
            matcher1 = matcher1.reset(text);
            if (matcher1 == null) {
                Pattern regex = Pattern.compile("\\p{L}");
                matcher1 = regex.matcher(text);
                letterMatcher = matcher1;
            }
        }
        if (matcher1.find()) {
            return true;
        }
        if (currentCity == null || (AppState.cityFlags & 1) == 0) {
            return false;
        }
        Matcher matcher = digitRunMatcher;
        if (matcher == null) {
            Pattern regex;
            regex = Pattern.compile("\\d{3,}");
            matcher = regex.matcher(text);
            digitRunMatcher = matcher;
        } else {
            matcher = matcher.reset(text);
            if (matcher == null) {
                Pattern regex = Pattern.compile("\\d{3,}");
                matcher = regex.matcher(text);
                digitRunMatcher = matcher;
            }
        }
        if (matcher.find()) {
            return true;
        }
        return false;
    }

    static {
        // NONE means no locking: each lazy creates its IntRecord on the first getValue and returns
        // that same one afterwards.
        LazyThreadSafetyMode var0 = LazyThreadSafetyMode.NONE;
        layoutCache = LazyKt.lazy(var0, ScheduledTask.intRecordFactory);
        spareCache = LazyKt.lazy(var0, ScheduledTask.intRecordFactory);
    }
}
