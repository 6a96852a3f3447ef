package app.search;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import app.flow.AppState;
import app.flow.DeviceConstants;
import app.model.Address;
import app.model.NamedItem;
import app.model.OrderType;

import java.io.File;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.ExecutorCoroutineDispatcherImpl;
import kotlinx.coroutines.GlobalScope;

public abstract class AddressNormalizer {
    public static volatile long lastTick;
    public static boolean serviceStarted;
    public static int startCount;
    public static int spareCounter;
    public static Matcher latinYoMatcher;
    public static Matcher numberMatcher;
    public static Matcher cyrillicLetterMatcher;
    public static Matcher separatorWordMatcher;
    public static Matcher nonAsciiMatcher;
    public static Matcher diacriticMatcher;
    public static int callCount;
    public static Matcher whitespaceMatcher;
    public static Matcher digitsMatcher;
    public static Matcher punctuationMatcher;
    public static Matcher repeatedWordMatcher;
    public static volatile AutocompleteHandler messageHandler;
    /** The entrance screen's matcher of a house key's h=>"…" part, made once. */
    public static Matcher entranceMatcher;
    /** The id of the entrance screen's last lookup (message 405). */
    public static int requestCounter;
    public static final Lazy prefixPattern;
    public static final Lazy wordPattern;
    public static final Lazy streetPattern;
    public static final Lazy districtPattern;
    public static final Lazy regionPattern;
    public static final Lazy cityPattern;
    public static final Lazy housePattern;
    public static final Lazy buildingPattern;
    /* Cyrillic letters that a Latin letter A..Z may stand for */
    public static final char[][] latinToCyrillic;
    public static final char[] pairChS;
    public static final char[] pairKS;
    public static final char[] pairYuZh;
    public static final char[] pairKhK;
    public static final char[] pairShS;
    public static final char[] pairTsT;
    public static final char[] pairYaY;
    public static final char[] pairYeY;
    public static final char[] pairZhZ;
    public static final Lazy tokenPattern;
    public static final Lazy entrancePattern;
    public static final Lazy apartmentPattern;
    public static final Lazy floorPattern;
    public static int startMode;
    public static final Lazy yoReplaceMatcher;
    public static final ArrayList pendingMessages;
    public static final ArrayList pendingItems;
    public static final Lazy repeatedWordsMatcher;
    public static final Lazy sharedBuffer;
    public static final ArrayList voidRecords;

    static {
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.SYNCHRONIZED;
        prefixPattern = LazyKt.lazy(mode, LazyInitializers.prefixPattern);
        wordPattern = LazyKt.lazy(mode, LazyInitializers.wordPattern);
        streetPattern = LazyKt.lazy(mode, MoreLazyInitializers.streetPattern);
        districtPattern = LazyKt.lazy(mode, MoreLazyInitializers.districtPattern);
        regionPattern = LazyKt.lazy(mode, MoreLazyInitializers.regionPattern);
        cityPattern = LazyKt.lazy(mode, MoreLazyInitializers.cityPattern);
        housePattern = LazyKt.lazy(mode, LazyInitializers.housePattern);
        buildingPattern = LazyKt.lazy(mode, LazyInitializers.buildingPattern);
        latinToCyrillic = new char[][]{{'\u0410'}, {'\u0411', '\u0412'}, {'\u0421', '\u041a'}, {'\u0414'}, {'\u0415'}, {'\u0424'},
                {'\u0413', '\u0414'}, {'\u0425'}, {'\u0418'}, {'\u0416', '\u0419'}, {'\u041a'}, {'\u041b'}, {'\u041c'},
                {'\u041d'}, {'\u041e'}, {'\u041f'}, {'\u0413', '\u0414', '\u041a'}, {'\u0420'}, {'\u0421'}, {'\u0422'},
                {'\u0423', '\u042e'}, {'\u0412'}, {'\u0412', '\u0428', '\u0423'}, {'\u0425'}, {'\u0423', '\u0419'},
                {'\u0417'}};
        pairChS = new char[]{'\u0427', '\u0421'};
        pairKS = new char[]{'\u041a', '\u0421'};
        pairYuZh = new char[]{'\u042e', '\u0416'};
        pairKhK = new char[]{'\u0425', '\u041a'};
        pairShS = new char[]{'\u0428', '\u0421'};
        pairTsT = new char[]{'\u0426', '\u0422'};
        pairYaY = new char[]{'\u042f', '\u0419'};
        pairYeY = new char[]{'\u0415', '\u0419'};
        pairZhZ = new char[]{'\u0416', '\u0417'};
        tokenPattern = LazyKt.lazy(mode, MoreLazyInitializers.tokenPattern);
        entrancePattern = LazyKt.lazy(mode, MoreLazyInitializers.entrancePattern);
        apartmentPattern = LazyKt.lazy(mode, LazyInitializers.apartmentPattern);
        floorPattern = LazyKt.lazy(mode, LazyInitializers.floorPattern);
        startMode = 1;
        yoReplaceMatcher = LazyKt.lazy(mode, MoreLazyInitializers.yoReplaceMatcher);
        pendingMessages = new ArrayList<>();
        pendingItems = new ArrayList<>();
        repeatedWordsMatcher = LazyKt.lazy(mode, LazyInitializers.repeatedWordsMatcher);
        sharedBuffer = LazyKt.lazy(mode, LazyInitializers.sharedBuffer);
        voidRecords = new ArrayList<>();
    }

    public static final Pattern getStreetPattern() {
        return (Pattern) streetPattern.getValue();
    }

    public static final Pattern getTokenPattern() {
        return (Pattern) tokenPattern.getValue();
    }

    public static final Pattern getWordPattern() {
        return (Pattern) wordPattern.getValue();
    }

    public static final Pattern getPrefixPattern() {
        return (Pattern) prefixPattern.getValue();
    }

    public static final Pattern getHousePattern() {
        return (Pattern) housePattern.getValue();
    }

    public static final StringBuffer getSharedBuffer() {
        return (StringBuffer) sharedBuffer.getValue();
    }

    public static final Pattern getBuildingPattern() {
        return (Pattern) buildingPattern.getValue();
    }

    public static final Slot getActiveVoid(int cityId) {
        Slot orCreateVoid = getOrCreateVoid(cityId);
        if (!orCreateVoid.enabled) {
            return null;
        }
        return orCreateVoid;
    }

    /**
     * True when the first length characters of text are digits only, such as "3": a bare number
     * that callers send as an entrance ("3 подъезд"), not as a house number.
     */
    public static final boolean isInvalidHouseNumber(int length, String text) {
        if (length <= 0) {
            return false;
        }
        for (int i = 0; i < length; i++) {
            char ch = text.charAt(i);
            if (ch < '0' || ch > '9') {
                return false;
            }
        }
        return true;
    }

    public static final void postErrorMessage(Context context, int i) {
        if (i > 0) {
            Message message = new Message();
            message.what = 401;
            message.obj = new LocaleConfig(getOrCreateVoid(i), AppState.currentLocale, null, AppState.getClientState(), AppState.defaultPageSize, AppState.defaultMaxCount);
            dispatchMessage(context, message);
        }
    }

    public static final void deleteStaleDatabaseFiles(File file, String str, String prefix, int i) {
        File[] files = file.listFiles();
        if (files == null) {
            return;
        }
        int length = str.length();
        int i2 = length + 8;
        int i3 = i + 8;
        for (File file2 : files) {
            String name = file2 != null ? file2.getName() : null;
            if (name != null && StringsKt.startsWith(name, str, false)) {
                int length2 = name.length();
                int casIndex = StringsKt.indexOf(name, "-journal", 0, false);
                if (length2 != length && (length2 != i2 || casIndex != length)) {
                    if (!StringsKt.startsWith(name, prefix, false) || (length2 != i && (casIndex != i || length2 != i3))) {
                        try {
                            if (!file2.delete()) {
                                file2.delete();
                            }
                        } catch (Throwable th) {
                            AppState.logError(th);
                        }
                    }
                }
            }
        }
    }

    public static final void dispatchMessage(Context context, Message message) {
        int what = message.what;
        Handler handler1 = messageHandler;
        if (handler1 != null) {
            if (what == 101 || what == 102) {
                handler1.removeMessages(what);
            }
            handler1.sendMessage(message);
            return;
        }
        ArrayList messages = pendingMessages;
        if (what == 101 || what == 102) {
            for (int i = messages.size() - 1; i >= 0; i--) {
                if (((Message) messages.get(i)).what == what) {
                    messages.remove(i);
                }
            }
        }
        messages.add(message);
        if (!serviceStarted) {
            serviceStarted = true;
            int startIndex = ++startCount;
            AtomicInteger threadCounter = new AtomicInteger();
            ScheduledExecutorService service = Executors.newScheduledThreadPool(1, Executors.defaultThreadFactory());
            new LooperThread(startIndex, context).start(service);
        }
    }

    public static final Slot getOrCreateVoid(int id) {
        ArrayList voids = voidRecords;
        int i = voids.size() - 1;
        if (i >= 0) {
            while (true) {
                int i2 = i - 1;
                Slot dCopyVoid = (Slot) voids.get(i);
                if (id == dCopyVoid.id) {
                    return dCopyVoid;
                }
                if (i2 < 0) {
                    break;
                }
                i = i2;
            }
        }
        Slot newVoid = new Slot(id);
        voids.add(newVoid);
        return newVoid;
    }

    /** The region database that covers a point, or null (the entrance screen's name). */
    public static final Slot findZone(double latitude, double longitude) {
        return getVoidForCoordinates(latitude, longitude);
    }

    /** dispatchMessage, under the entrance screen's name. */
    public static final void send(Context context, Message message) {
        dispatchMessage(context, message);
    }

    public static final Slot getVoidForCoordinates(double latitude, double longitude) {
        int cityId = AppState.findNearestCityId(latitude, longitude);
        if (cityId == 0) {
            return null;
        }
        return getActiveVoid(cityId);
    }

    public static final synchronized boolean hasRepeatedCalls() {
        return callCount >= 2;
    }

    public static final String normalizeRussianLetters(String str) {
        StringBuffer g = getSharedBuffer();
        g.setLength(0);
        Matcher cached = whitespaceMatcher;
        Matcher matcher;
        if (cached == null || (matcher = cached.reset(str)) == null) {
            matcher = Pattern.compile("([^\\p{L}\\d]+)|([\u0401\u0451])|([\u042a\u044a])").matcher(str);
            whitespaceMatcher = matcher;
        }
        while (matcher.find()) {
            if (matcher.start(1) >= 0) {
                matcher.appendReplacement(g, " ");
            }
            if (matcher.start(2) >= 0) {
                matcher.appendReplacement(g, "\u0415");
            }
            if (matcher.start(3) >= 0) {
                matcher.appendReplacement(g, "\u042c");
            }
        }
        matcher.appendTail(g);

        Matcher matcher5 = DeviceConstants.getUrlMatcher();
        matcher5.reset(g);
        if (matcher5.find()) {
            str = matcher5.replaceAll("");
        } else {
            str = g.toString();
        }
        return str;
    }

    public static final String normalizeAddress(String text, boolean removeRepeated) {
        if (text.length() <= 0) {
            return text;
        }
        Matcher matcher2 = (Matcher) yoReplaceMatcher.getValue();
        synchronized (matcher2) {
            matcher2.reset(text);
            if (matcher2.find()) {
                text = matcher2.replaceAll("\u0451");
            }

            Matcher cachedYo = latinYoMatcher;
            Matcher matcher3;
            if (cachedYo == null || (matcher3 = cachedYo.reset(text)) == null) {
                matcher3 = Pattern.compile("(?<=[\u0430-\u044f\u0451\u0410-\u042f\u0401])\u00cb|\u00cb(?=[\u0430-\u044f\u0451\u0410-\u042f\u0401])")
                        .matcher(text);
                latinYoMatcher = matcher3;
            }
            if (matcher3.find()) {
                text = matcher3.replaceAll("\u0401");
            }

            Matcher cachedPunctuation = punctuationMatcher;
            Matcher matcher4;
            if (cachedPunctuation == null || (matcher4 = cachedPunctuation.reset(text)) == null) {
                matcher4 = Pattern.compile("\\s\\s++|[^\\S ]++|[\u2116%_]\\s*+|\\s*+(?:[\u20bd:%_().,^${}\\[\\]*+?|<>&;~!@#=\\-\u2010\u2212\u2012\u2011\u2043\u2013\u2014\u2015'`\u00b4\u02bb\u02bc/\\\\\u00ab\u2039\u00bb\u203a\u201e\u201a\u201c\u201f\u2018\u201b\u201d\u2019\"\u275b\u275c\u275f\u2760\u275d\u275e\u276e\u276f\u2e42\u301d\u301e\u301f\uff02\u00b0]++|\\p{Punct}|\\p{Sc})",
                        2).matcher(text);
                punctuationMatcher = matcher4;
            }
            while (matcher4.find()) {
                text = matcher4.replaceAll(" ");
                Matcher matcher_6 = DeviceConstants.getLinkMatcher();
                synchronized (matcher_6) {
                    matcher_6.reset(text);
                    if (matcher_6.find()) {
                        text = matcher_6.replaceAll("");
                    }
                }
                matcher4.reset(text);
            }

            Matcher cachedRepeated = repeatedWordMatcher;
            Matcher matcher5;
            if (cachedRepeated == null || (matcher5 = cachedRepeated.reset(text)) == null) {
                matcher5 = Pattern.compile("(?:^|\\s+|(?<=\\d))(\\p{L}+\\s*\\d++)(?=\\s*\\1+)", 2).matcher(text);
                repeatedWordMatcher = matcher5;
            }
            while (matcher5.find()) {
                text = matcher5.replaceAll(" ");
                Matcher matcher_ = DeviceConstants.getLinkMatcher();
                synchronized (matcher_) {
                    matcher_.reset(text);
                    if (matcher_.find()) {
                        text = matcher_.replaceAll("");
                    }
                }
                matcher5.reset(text);
            }
            if (removeRepeated) {
                text = removeRepeatedWords(text);
            }

            Matcher cachedNonAscii = nonAsciiMatcher;
            Matcher matcher6;
            if (cachedNonAscii == null || (matcher6 = cachedNonAscii.reset(text)) == null) {
                matcher6 = Pattern.compile("[^\\u0000-\\u007F\\p{L}]|^[\u0434\u0414](?=\\d{3})", 0).matcher(text);
                nonAsciiMatcher = matcher6;
            }
            if (matcher6.find()) {
                String replaced = StringsKt.replace(text, "\u0153", "oe", false);
                replaced = StringsKt.replace(replaced, "\u00e6", "ae", false);
                replaced = StringsKt.replace(replaced, "\u00c6", "AE", false);
                replaced = StringsKt.replace(replaced, "\u0152", "OE", false);
                String normalized = Normalizer.normalize(StringsKt.replace(replaced, "\u00df", "ss", false), Normalizer.Form.NFKD);

                Matcher cachedDiacritic = diacriticMatcher;
                Matcher matcher7;
                if (cachedDiacritic == null || (matcher7 = cachedDiacritic.reset(normalized)) == null) {
                    matcher7 = Pattern.compile("(?<=[a-zA-Z])\\p{InCombiningDiacriticalMarks}++|\\p{Lm}|\\p{Mc}|\\p{Me}|\\p{Mn}|^[\u0434\u0414](?=\\d{3})",
                            0).matcher(normalized);
                    diacriticMatcher = matcher7;
                }
                if (matcher7.find()) {
                    text = Normalizer.normalize(matcher7.replaceAll(""), Normalizer.Form.NFC);
                } else {
                    text = Normalizer.normalize(normalized, Normalizer.Form.NFC);
                }
            }
            if (text.length() > 140) {
                text = text.substring(0, 140);
                Matcher matcher_9 = DeviceConstants.getLinkMatcher();
                synchronized (matcher_9) {
                    matcher_9.reset(text);
                    if (matcher_9.find()) {
                        text = matcher_9.replaceAll("");
                    }
                }
            }
        }
        return text;
    }

    public static final synchronized boolean markCallAndCheckRepeat() {
        int i;
        i = callCount + 1;
        callCount = i;
        return i >= 2;
    }

    public static final String removeRepeatedWords(String str) {
        Matcher matcher = (Matcher) repeatedWordsMatcher.getValue();
        synchronized (matcher) {
            matcher.reset(str);
            while (matcher.find()) {
                str = matcher.replaceAll(" ");
                Matcher linkMatcher = DeviceConstants.getLinkMatcher();
                synchronized (linkMatcher) {
                    linkMatcher.reset(str);
                    if (linkMatcher.find()) {
                        str = linkMatcher.replaceAll("");
                    }
                }
                matcher.reset(str);
            }
        }
        return str;
    }

    public static final void postCoordinateItems(int i, Context context, Address[] addressArr, OrderType[] orderTypesArr, OrderType[] orderTypesArray2) {
        int orderTypesLength = orderTypesArr != null ? orderTypesArr.length : 0;
        int orderTypesLength2 = orderTypesArray2 != null ? orderTypesArray2.length : 0;
        Message message = new Message();
        ArrayList items = pendingItems;
        for (Address address : addressArr) {
            if (address != null) {
                String name = address.name;
                if (name != null) {
                    if (name.length() <= 0) {
                        name = null;
                    }
                    if (name != null) {
                        NamedItem copy = new Address(address);
                        String itemId = address.itemId;
                        if (itemId == null || itemId.length() == 0) {
                            if (isSkippableAddress(name, orderTypesArr, orderTypesLength, orderTypesArray2, orderTypesLength2)) {
                                continue;
                            }
                            copy.itemId = name;
                        }
                        items.add(copy);
                    }
                }
            }
        }
        if (!items.isEmpty()) {
            message.what = 303;
            message.obj = new GridTask((ActivityHost) context, i, (Address[]) items.toArray(new Address[0]), AppState.defaultPageSize, AppState.defaultMaxCount);
            items.clear();
            dispatchMessage(context, message);
        }
    }

    public static final void postDistanceFilteredItems(int i, double d, double d2, Context context, Address[] addressArr, OrderType[] orderTypesArr, OrderType[] orderTypesArray2, boolean skipNearby) {
        if (i == 0 && (d != 0.0d || d2 != 0.0d)) {
            Slot forCoordinates = getVoidForCoordinates(d, d2);
            if (forCoordinates != null) {
                i = forCoordinates.id;
            }
        }
        Message message = new Message();
        ArrayList items = pendingItems;
        Locale locale = AppState.currentLocale;
        String language = locale != null ? locale.getLanguage() : null;
        // Items without an id are only kept for Russian and Kazakh locales
        boolean otherLanguage = language != null && !"ru".equals(language) && !"kk".equals(language);
        int length = orderTypesArr != null ? orderTypesArr.length : 0;
        int length2 = orderTypesArray2 != null ? orderTypesArray2.length : 0;
        for (Address address : addressArr) {
            if (address != null) {
                String name = address.name;
                if (name != null) {
                    if (name.length() <= 0) {
                        name = null;
                    }
                    if (name != null) {
                        double d32 = address.lat;
                        double d42 = address.lon;
                        if ((d != 0.0d || d2 != 0.0d) && (d32 != 0.0d || d42 != 0.0d) && AppState.distanceMeters(d, d2, d32, d42) >= 30000.0d) {
                            String house = address.house;
                            if ("\u0410\u0434\u0440\u0435\u0441 \u043f\u043e \u043a\u043e\u043e\u0440\u0434\u0438\u043d\u0430\u0442\u0430\u043c".equals(house)
                                    || "\u041d\u0435\u0438\u0437\u0432\u0435\u0441\u0442\u043d\u044b\u0439 \u0430\u0434\u0440\u0435\u0441 \u043f\u043e \u043a\u043e\u043e\u0440\u0434\u0438\u043d\u0430\u0442\u0430\u043c".equals(house)) {
                                continue;
                            }
                        }
                        Address address2 = new Address(address);
                        String itemId = address.itemId;
                        if (itemId == null || itemId.length() == 0) {
                            if (otherLanguage || ((d32 != 0.0d || d42 != 0.0d) && skipNearby || isSkippableAddress(name, orderTypesArr, length, orderTypesArray2, length2))) {
                                continue;
                            }
                            address2.itemId = name;
                        } else {
                            address2.sortIndex = 0;
                        }
                        items.add(address2);
                    }
                }
            }
        }
        if (!items.isEmpty()) {
            message.what = 302;
            message.obj = new GridTask((ActivityHost) context, i, (Address[]) items.toArray(new Address[0]), AppState.defaultPageSize, AppState.defaultMaxCount);
            items.clear();
            dispatchMessage(context, message);
        }
    }

    public static final boolean isSkippableAddress(String address, OrderType[] orderTypesArr, int i, OrderType[] orderTypesArray2, int i2) {
        if (address.length() >= 3) {
            Matcher cachedSeparator = separatorWordMatcher;
            Matcher separator;
            if (cachedSeparator == null || (separator = cachedSeparator.reset(address)) == null) {
                separator = Pattern.compile("[^\\p{L}\\s\\d]|\u0434\u0430\u043b[\u0435\u0438]\u0435|\u043f[\u0430\u043e]\u0442\u043e\u043c|\u0437\u0430\u0442\u0435\u043c")
                        .matcher(address);
                separatorWordMatcher = separator;
            }
            if (!separator.find()) {
                Matcher cachedLetters = cyrillicLetterMatcher;
                Matcher letters;
                if (cachedLetters == null || (letters = cachedLetters.reset(address)) == null) {
                    letters = Pattern.compile("[\u0430-\u044f\u0451\u0410-\u042f\u0401]").matcher(address);
                    cyrillicLetterMatcher = letters;
                }
                // Counts Cyrillic letters, stopping after the third one
                int i3 = 0;
                while (letters.find() && ++i3 <= 2) {
                }
                if (i3 < 3) {
                    return true;
                }
                for (int i4 = 0; i4 < i; i4++) {
                    OrderType orderType = orderTypesArr[i4];
                    if (orderType != null && (StringsKt.equals(address, orderType.name, true) || StringsKt.equals(address, orderType.itemId, true))) {
                        return true;
                    }
                }
                for (int i4 = 0; i4 < i2; i4++) {
                    OrderType orderType = orderTypesArray2[i4];
                    if (orderType != null && (StringsKt.equals(address, orderType.name, true) || StringsKt.equals(address, orderType.itemId, true))) {
                        return true;
                    }
                }
                return false;
            }
        }
        return true;
    }

    public static final void checkNotNullParameter(AppCompatActivity activity, int i, int i2, int i3) {
        Message message = new Message();
        message.what = 301;
        Locale locale = AppState.currentLocale;
        message.obj = new LocalizedPaymentMethod((ActivityHost) activity, i, i2, i3, locale == null ? DeviceConstants.russianLocale : locale, AppState.defaultPageSize, AppState.defaultMaxCount);
        dispatchMessage(activity, message);
    }

    public static final String languageCode(Locale locale) {
        String language = locale.getLanguage();
        return "en".equals(language) && "AA".equals(locale.getCountry()) ? "en_AA" : language;
    }

    public static final boolean isInvalidShortNumber(int i, String s) {
        if (i > 0 && TextUtils.isDigitsOnly(s) && i <= 2) {
            Matcher cached = digitsMatcher;
            Matcher matcher;
            if (cached == null || (matcher = cached.reset(s)) == null) {
                matcher = ((Pattern) DeviceConstants.numberPattern.getValue()).matcher(s);
                digitsMatcher = matcher;
            }
            if (!matcher.matches()) {
                return true;
            }
        }
        return false;
    }
}
