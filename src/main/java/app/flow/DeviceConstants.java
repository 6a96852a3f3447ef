/*
 * Holds process-wide constants computed once, when the class is first used. They cover API-level
 * flags derived from Build.VERSION.SDK_INT, fixed package, channel, locale and language lists,
 * size and count limits, lazily built regular expressions and shared zero-length arrays. The Lazy
 * fields use synchronized initialization, so each pattern or matcher is built once, on first
 * access from any thread. The Lazy-backed matcher getters hand out single shared objects, while
 * the spacing and cleanup getters build a fresh Matcher on every call.
 */
package app.flow;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.InputFilter;

import geo.GeoPoint;
import app.resources2.ServerConfig;

import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public abstract class DeviceConstants {
    public static final boolean isEnabledA;
    public static final boolean isBeforeAndroid10;
    public static final boolean isEnabledB;
    public static final boolean isEnabledD;
    public static final boolean isEnabledE;
    public static final boolean isEnabledF;
    public static final boolean isOreoOrLater;
    public static final boolean isBeforeOreo;
    public static final boolean isPieOrLater;
    public static final boolean isBeforePie;
    public static final boolean isAndroid10OrLater;
    public static final boolean isBeforeAndroid10Compat;
    public static final boolean isAndroid11OrLater;
    public static final boolean isBeforeAndroid11;
    public static final boolean isAndroid12OrLater;
    public static final boolean isBeforeAndroid12;
    public static final boolean isAndroid13OrLater;
    public static final boolean isAndroid14OrLater;
    public static final boolean isLollipopMr1OrLater;
    public static final boolean isMarshmallowOrLater;
    public static final boolean isAtLeastO;
    public static final boolean supportsAudioAttributes;
    public static final boolean supportsMatchDisabled;
    /** PendingIntent.FLAG_IMMUTABLE where the system has it (API 23), else 0. */
    public static final int immutableFlag;
    /** The version of the notification channel set; saved channels of another version are rebuilt. */
    public static final int channelsVersion = 1;
    public static final Lazy cleanupPattern;
    private static final Pattern SPACING = Pattern.compile("\\s+");
    public static final int bitmapCacheSize;
    public static final int bufferCount;
    public static final String[] socialPackages;
    public static final String[] blockedPackages;
    public static final int maxItems;
    public static final String[] notificationChannels;
    public static final int maxBitmapBytes;
    public static final String[] localeCountries;
    public static final String[] supportedLanguages;
    public static final long timeoutMillis;
    public static final Lazy lazyTextParser;
    public static final Locale russianLocale;
    public static final TimeZone utcZone;
    public static final Lazy numberPattern;
    public static final Lazy dateMatcher;
    public static final Lazy phoneMatcher;
    public static final Lazy lazyWordMatcher;
    public static final Lazy lazyNameMatcher;
    public static final Lazy urlMatcher;
    public static final Lazy linkMatcher;
    public static final Lazy lazyCodeMatcher;
    public static final String[][] browserPackageGroups;
    public static final String[] browserNames;
    public static final byte[] dataBytes;
    public static final byte[] httpNotFoundBytes;
    public static final char[] emptyChars;
    public static final int[] emptyInts;
    public static final boolean[] emptyFlags;
    public static final int[][] emptyIntGroups;
    public static final int[][] emptyIntArrays;
    public static final String[] emptyStrings;
    public static final byte[] emptyBytes;
    public static final InputFilter[] emptyFilters;
    public static final Drawable[] emptyDrawables;
    public static final GeoPoint[] emptyItems;

    static {
        // Every version flag below comes from this one read of the SDK level, so none of them
        // changes for the life of the process.
        int level = Build.VERSION.SDK_INT;
        // True below API 29 (Q); isBeforeAndroid10Compat holds the same value.
        isBeforeAndroid10 = level < Build.VERSION_CODES.Q;
        // Flags A, B, D, E and F are fixed to true whatever the device or API level.
        isEnabledA = true;
        isEnabledB = true;
        isEnabledD = true;
        isEnabledE = true;
        isEnabledF = true;

        // dataBytes refers to the same array as ServerConfig.probeBytes, so a change made through
        // either name is seen through both.
        byte[] bytes = ServerConfig.probeBytes;
        dataBytes=bytes;

        // This pair splits at API 27 (O_MR1), one level above the API 26 split used by isAtLeastO.
        isOreoOrLater=level>=Build.VERSION_CODES.O_MR1;
        isBeforeOreo=level<Build.VERSION_CODES.O_MR1;
        isPieOrLater=level>=Build.VERSION_CODES.P;
        isBeforePie=level<Build.VERSION_CODES.P;
        isAndroid10OrLater=level>=Build.VERSION_CODES.Q;
        isBeforeAndroid10Compat=level<Build.VERSION_CODES.Q;
        isAndroid11OrLater=level>=Build.VERSION_CODES.R;
        isBeforeAndroid11=level<Build.VERSION_CODES.R;
        isAndroid12OrLater=level>=Build.VERSION_CODES.S;
        isBeforeAndroid12=level<Build.VERSION_CODES.S;
        // The API 33 and API 34 checks have no matching "before" flags.
        isAndroid13OrLater=(level>=Build.VERSION_CODES.TIRAMISU);
        isAndroid14OrLater=(level>=Build.VERSION_CODES.UPSIDE_DOWN_CAKE);
        isLollipopMr1OrLater=level>=Build.VERSION_CODES.LOLLIPOP_MR1;
        isMarshmallowOrLater=level>=Build.VERSION_CODES.M;
        isAtLeastO=level>=Build.VERSION_CODES.O;
        // These are the API 21 and API 24 checks.
        supportsAudioAttributes=level>=Build.VERSION_CODES.LOLLIPOP;
        supportsMatchDisabled=level>=Build.VERSION_CODES.N;
        immutableFlag=isMarshmallowOrLater ? android.app.PendingIntent.FLAG_IMMUTABLE : 0;
        bitmapCacheSize=isPieOrLater?134217728:64;
        maxBitmapBytes=67108864;
        bufferCount=isAndroid12OrLater ? 2 : 1;
        // toDuration returns a Kotlin Duration, which Java sees as its underlying long; converting
        // it back with Duration's millisecond accessor yields 200.
        timeoutMillis=kotlin.time.DurationKt.toDuration(200, kotlin.time.DurationUnit.MILLISECONDS);
        socialPackages = new String[]{
            "com.vkontakte.android",
            "ru.ok.android",
            "org.telegram.messenger",
            "com.viber.voip",
            "com.whatsapp",
            "ru.mail.my",
            "com.facebook.katana"};
        blockedPackages = new String[]{
            "com.skype.raider",
            "com.tencent.mm"};
        maxItems = 12;
        notificationChannels = new String[]{
            "new_messages",
            "new_messages_urgent",
            "new_messages2",
            "car_arrived"};
        // Twenty lowercase codes, one of them three letters long (gsw).
        localeCountries = new String[]{
            "br",
            "ca",
            "cy",
            "da",
            "de",
            "el",
            "es",
            "fr",
            "ga",
            "gl",
            "gsw",
            "hu",
            "it",
            "kw",
            "nb",
            "nl",
            "nn",
            "pt",
            "sq",
            "sv"};
        supportedLanguages = new String[]{
            "ru",
            "en",
            "tr",
            "kk"};
				
        // One synchronized mode is shared by every Lazy below, so concurrent first reads wait
        // until a single initializer has run.
        LazyThreadSafetyMode pm=LazyThreadSafetyMode.SYNCHRONIZED;
        lazyTextParser=LazyKt.lazy(pm, PatternProvider.PATTERN_0);
        russianLocale=new Locale("ru", "RU");
        utcZone=TimeZone.getTimeZone("UTC");
        numberPattern=LazyKt.lazy(pm, PatternProvider.PATTERN_3);
        dateMatcher=LazyKt.lazy(pm, PatternProvider.PATTERN_5);
        phoneMatcher=LazyKt.lazy(pm, PatternProvider.PATTERN_6);
        lazyWordMatcher=LazyKt.lazy(pm, PatternProvider.PATTERN_7);
        lazyNameMatcher=LazyKt.lazy(pm, PatternProvider.PATTERN_8);
        urlMatcher=LazyKt.lazy(pm, PatternProvider.PATTERN_9);
        linkMatcher=LazyKt.lazy(pm, PatternProvider.PATTERN_10);
        lazyCodeMatcher=LazyKt.lazy(pm, PatternProvider.PATTERN_11);
        // cleanupPattern holds a Pattern, unlike the Matcher-valued Lazy fields, and
        // getCleanupMatcher wraps it in a fresh Matcher each time.
        cleanupPattern=LazyKt.lazy(pm, PatternProvider.PATTERN_4);
				
        // Each inner array is one group of package names, five groups in all.
        browserPackageGroups = new String[][]{
            {"com.android.chrome",
                "com.chrome.beta",
                "com.chrome.dev",
                "com.chrome.canary"},
            {"org.mozilla.firefox",
                "org.mozilla.firefox_beta",
                "org.mozilla.fennec_aurora"},
            {"com.opera.browser",
                "com.opera.browser.beta"},
            {"com.opera.mini.native",
                "com.opera.mini.native.beta"},
            {"org.mozilla.focus"}};
        browserNames = new String[]{
            "Chrome",
            "Firefox",
            "Opera"};
				
        // "404" as ASCII bytes
        httpNotFoundBytes=new byte[]{52, 48, 52};
				
        // These arrays have length zero and hold nothing, so the same instances can be handed to
        // any caller.
        emptyChars=new char[0];
        emptyInts=new int[0];
        emptyFlags=new boolean[0];
        // Unlike emptyIntArrays, this array has one element, the shared emptyInts, so its length
        // is 1.
        emptyIntGroups = new int[][]{emptyInts};
        emptyIntArrays=new int[0][];
        emptyStrings=new String[0];
        emptyBytes=new byte[0];
        emptyFilters=new InputFilter[0];
        emptyDrawables=new Drawable[0];
        emptyItems=new GeoPoint[0];
    }

    /**
     * Returns the same Matcher object on every call, as the date, phone and link getters do, so
     * callers share its input and position and need to reset it with their own text first.
     */
    public static final Matcher getUrlMatcher() {
        return (Matcher) urlMatcher.getValue();
    }

    public static final Matcher getLinkMatcher() {
        return (Matcher) linkMatcher.getValue();
    }

    /**
     * Returns the shared compiled Pattern; a Pattern can be used from many threads, unlike a
     * Matcher.
     */
    public static final Pattern getNumberPattern() {
        return (Pattern) numberPattern.getValue();
    }

    public static final Matcher getDateMatcher() {
        return (Matcher) dateMatcher.getValue();
    }

    public static final Matcher getPhoneMatcher() {
        return (Matcher) phoneMatcher.getValue();
    }

    /** A new matcher for the spaces between the words of an address part. */
    public static final Matcher getSpacingMatcher() {
        // The new matcher works on an empty string until the caller resets it with real input.
        return SPACING.matcher("");
    }

    /** A new matcher for the text that is cut from user input before it is sent. */
    public static final Matcher getCleanupMatcher() {
        return ((Pattern) cleanupPattern.getValue()).matcher("");
    }
}
