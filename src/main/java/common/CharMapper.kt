/*
 * Holds the CharMapper base class, which rewrites a string one character at a time through an
 * abstract mapChar, and a companion of shared helpers. The helpers post work to a lazily made
 * main-thread Handler, show toasts through coroutines, decode encoded polylines into coordinates,
 * format numbers, version names and the user agent, and gather device identifiers. IMEIs and
 * subscriber ids are cached in companion fields for one minute. The Google Play and Huawei service
 * queries may run at most once per ten minutes, so callers can call them often. Reflected
 * TelephonyManager methods and compiled matchers are also kept in companion fields and reused, so
 * they are resolved or compiled at most once when that succeeds.
 */
package common

import app.flow.AppState
import app.flow.DeviceConstants
import geo.GeoPoint
import geo.Zone
import app.ui2.Listener
import huawei.HuaweiServices
import app.model.OrderType
import app.model.PriceInfo
import app.ui.AppUtils
import app.ui4.StaticHelpers
import app.ui2.MainHandlerHolder
import app.ui2.ResetPermissionCoroutine
import app.ui2.SizedTypefaceSpan
import app.ui2.StyledTypefaceSpan
import app.ui2.TimerState
import app.ui2.ToastMessageCoroutine
import app.ui2.ToastResIdCoroutine
import app.ui2.TypefaceUtils
import android.annotation.SuppressLint
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.hardware.display.DisplayManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.os.SystemClock
import android.provider.Settings
import android.speech.SpeechRecognizer
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import android.text.Layout
import android.text.style.TypefaceSpan
import android.util.Log
import android.view.Display
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.google.android.gms.common.GoogleApiAvailability
import com.huawei.hms.api.HuaweiApiAvailability
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.lang.reflect.Method
import java.text.Normalizer
import java.util.Locale
import java.util.Timer
import java.util.regex.Matcher
import java.util.regex.Pattern
import kotlin.math.exp

/**
 * Subclasses give mapChar: null keeps a character, an empty string deletes it, and any other
 * string replaces it.
 */
abstract class CharMapper {
    abstract fun mapChar(ch: Char): String?

    open fun replaceMappedChars(source: String): String {
        // The builder is shared through AppUtils and cleared here, and the result leaves it
        // through toString, so nothing kept by a caller points into it.
        val sb = AppUtils.sharedBuilder
        sb.setLength(0)

        // Nothing is copied until the first mapped character, and only then is the untouched
        // prefix appended in one piece. For example, if mapChar maps 'é' to "e", then "café"
        // appends "caf" at index 3, then "e", giving "cafe".
        var copied = false
        val length = source.length
        for (index in 0 until length) {
            val ch = source[index]
            val replacement = mapChar(ch)
            if (replacement != null) {
                if (!copied) {
                    if (index > 0) {
                        sb.append(source, 0, index)
                    }
                    copied = true
                }
                if (replacement.isNotEmpty()) {
                    sb.append(replacement)
                }
            } else if (copied) {
                sb.append(ch)
            }
        }
        // When no character maps, the caller gets the same source instance back rather than a
        // copy.
        return if (copied && sb.isNotEmpty()) sb.toString() else source
    }

    /**
     * Maps only the trailing word of value and, on success, leaves the whole rewritten value in sb
     * and returns true. value must end with trailing, and a space must come just before it.
     */
    open fun replaceTrailingMapped(value: String, trailing: String, sb: StringBuilder): Boolean {
        val trailLength = trailing.length
        if (trailLength <= 0 || !value.endsWith(trailing)) return false
        val prefixLength = value.length - trailLength
        // The prefix keeps that space. For example, value "ab cé" with trailing "cé" has
        // prefixLength 3 and value[2] == ' '.
        if (prefixLength <= 0 || value[prefixLength - 1] != ' ') return false

        sb.setLength(0)
        var copied = false
        for (index in 0 until trailLength) {
            val ch = trailing[index]
            val replacement = mapChar(ch)
            if (replacement != null) {
                if (!copied) {
                    if (index > 0) {
                        sb.append(trailing, 0, index)
                    }
                    copied = true
                }
                if (replacement.isNotEmpty()) sb.append(replacement)
            } else if (copied) {
                sb.append(ch)
            }
        }

        // False means sb holds no useful result, because no trailing character mapped or nothing
        // was left after mapping.
        if (!copied || sb.isEmpty()) return false
        // The prefix is put in front only after mapping, giving "ab " + "ce" = "ab ce" in the
        // example above.
        sb.insert(0, value, 0, prefixLength)
        return true
    }

    companion object {
        @Volatile
        var cachedValue: String? = null
        /**
         * Set by getDeviceIdentifier when neither an IMEI nor a serial gave an identifier.
         */
        var fallbackUsed = false
        @Volatile
        var cachedImeis: Array<String>? = null
        @Volatile
        var cachedSubscriberIds: Array<String>? = null
        /**
         * Elapsed-realtime deadlines, each set one minute after a successful read. Until then the
         * getters return the cached arrays without asking the system again.
         */
        @Volatile
        var imeiExpiry = 0L
        @Volatile
        var subscriberIdExpiry = 0L
        /**
         * Ten-minute request windows kept by isRequestAllowed. Zero means no query has been made
         * yet.
         */
        var huaweiExpiry = 0L
        var googlePlayExpiry = 0L
        /**
         * Last stored Google Play result, returned while a new query is not yet allowed.
         */
        var googlePlayStatus = 9
        /**
         * Counts PowerManager.isInteractive failures. After three, isDeviceActive stops asking.
         */
        var interactiveFailures = 0
        /**
         * Reflected TelephonyManager methods, resolved on first need and then reused.
         */
        var subscriberIdMethod: Method? = null
        var phoneCountMethod: Method? = null
        var deviceIdMethod: Method? = null
        /**
         * Compiled once and kept, then reset with new input before each use.
         */
        var emulatorMatcher: Matcher? = null
        var nonAsciiMatcher: Matcher? = null
        var combiningMarkMatcher: Matcher? = null
        val placeholderMacs =
            arrayOf("00:00:00:00:00:00", "02:00:00:00:00:00", "02:15:b2:00:01:00", "02:00:00:00:01:00")
        /**
         * isValidId rejects any value that occurs inside one of these entries.
         */
        val blockedValues = arrayOf(
            "358240051111110", "004999010640000", "0123456789abcdef", "111111111111119", "170256080000000",
            "310260000000000", "350695200123951", "352005048247251", "352273017386340", "352315050191630",
            "352499070160674", "352608060137555", "352751019523267", "353919025680130", "356529070079650",
            "357671065038215", "358570010103893", "358688000000158", "359454784981884", "861245035481315",
            "861245030731318", "861622010000056", "863050022322342", "867400020316612", "867700020025141",
            "868969010014520", "868969010014527", "910575601400468", "9774d56d682e549c", "867400020316620",
            "lenovotab2a8", "ztebv0820", "nx512j", "nb45071511000001", "2021684a", "default0string", "unknown",
        )
        val hexDigits = charArrayOf(
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f',
        )

        /** The device's hardware name, read once by readHardwareName and kept here. */
        var hardwareName: String? = null

        fun readHardwareName(): String? = Build.HARDWARE

        /**
         * State sets for view state lists, shared as single array instances.
         */
        @JvmField
        val enabledFocusedSelectedStates = intArrayOf(
            android.R.attr.state_enabled,
            android.R.attr.state_window_focused,
            android.R.attr.state_selected,
        )

        @JvmField
        val enabledFocusedStates = intArrayOf(
            android.R.attr.state_enabled,
            android.R.attr.state_window_focused,
        )

        /** The background states of a plain and of a selected view, with no focus or press. */
        @JvmField
        val normalStates = enabledFocusedStates

        /**
         * selectedStates and enabledFocusedSelectedStates are the same array object, not copies.
         * Likewise normalStates is the same object as enabledFocusedStates.
         */
        @JvmField
        val selectedStates = enabledFocusedSelectedStates

        /**
         * postToMain, postOnMain and post all go to the same lazily created main Handler. The
         * cancel variants below share one path too.
         */
        @JvmStatic
        fun postToMain(runnable: Runnable) {
            mainHandler().post(runnable)
        }

        @JvmStatic
        fun postToMainDelayed(runnable: Runnable, delayMillis: Long) {
            mainHandler().postDelayed(runnable, delayMillis)
        }

        /**
         * Uses the holder directly, so if no Handler has been made yet there is nothing to remove,
         * and none is created.
         */
        @JvmStatic
        fun cancelMainCallbacks(runnable: Runnable) {
            MainHandlerHolder.handler?.removeCallbacks(runnable)
        }

        @JvmStatic
        fun postOnMain(runnable: Runnable) {
            postToMain(runnable)
        }

        @JvmStatic
        fun cancelOnMain(runnable: Runnable) {
            cancelMainCallbacks(runnable)
        }

        @JvmStatic
        fun post(runnable: Runnable) {
            postToMain(runnable)
        }

        @JvmStatic
        fun removeCallbacks(runnable: Runnable) {
            cancelMainCallbacks(runnable)
        }

        /** The display's density: pixels per dp. */
        @JvmStatic
        fun getScreenScale(context: Context): Float = context.resources.displayMetrics.density

        /**
         * Double-checked lazy creation. A fast unlocked read is followed by a check under
         * MainHandlerHolder.lock, so only one Handler on the main looper is kept.
         */
        fun mainHandler(): Handler {
            val mainLooper = Looper.getMainLooper()
            // A stored Handler is reused only if it is bound to the current main looper. Otherwise
            // a new one replaces it.
            MainHandlerHolder.handler?.takeIf { it.looper === mainLooper }?.let { return it }
            synchronized(MainHandlerHolder.lock) {
                val existing = MainHandlerHolder.handler
                if (existing != null && existing.looper === mainLooper) return existing
                return Handler(mainLooper).also { MainHandlerHolder.handler = it }
            }
        }

        /**
         * Same lazy pattern as mainHandler, guarded by TimerState.lock. Timer(true) runs on a
         * daemon thread, so it does not keep the process alive.
         */
        fun sharedTimer(): Timer {
            TimerState.timer?.let { return it }
            synchronized(TimerState.lock) {
                val existing = TimerState.timer
                if (existing != null) return existing
                return Timer(true).also { TimerState.timer = it }
            }
        }

        /**
         * The click listener is made by createClickListener and simply runs the lambda.
         */
        fun setClickAction(target: View, action: () -> Unit) {
            target.setOnClickListener(createClickListener(action))
        }

        fun createClickListener(action: () -> Unit): View.OnClickListener {
            return View.OnClickListener { action() }
        }

        @JvmStatic
        fun launchIntTask(context: Context, resId: Int, isLong: Boolean) {
            // Runs ToastResIdCoroutine with the context, resource id and length flag on
            // Dispatchers.Main in GlobalScope. The call returns at once and may come from any
            // thread.
            GlobalScope.launch(
                Dispatchers.Main,
                block = ToastResIdCoroutine(context, resId, isLong, null) as suspend CoroutineScope.() -> Unit
            )
        }

        /** Shows the string resId as a toast, on the main thread. */
        @JvmStatic
        fun showToast(context: Context, resId: Int, isLong: Boolean) {
            launchIntTask(context, resId, isLong)
        }

        @JvmStatic
        fun showMessage(context: Context, resId: Int, isLong: Boolean) {
            launchIntTask(context, resId, isLong)
        }

        /**
         * The same pattern as launchIntTask, but for literal text, through ToastMessageCoroutine.
         */
        @JvmStatic
        fun launchStringTask(context: Context, text: String, isLong: Boolean) {
            GlobalScope.launch(Dispatchers.Main, block = ToastMessageCoroutine(context, text, isLong, null) as suspend CoroutineScope.() -> Unit)
        }

        /**
         * Before Android 11 it restyles the toast's message view with the basic font, ignoring any
         * failure. A failing show is logged and not thrown.
         */
        @JvmStatic
        fun showToast(toast: Toast) {
            if (DeviceConstants.isBeforeAndroid11) {
                try {
                    val messageView = toast.view?.findViewById<TextView>(android.R.id.message)
                    if (messageView != null) {
                        TypefaceUtils.applyBasicFont(messageView)
                    }
                } catch (ignored: Throwable) {
                }
            }
            try {
                toast.show()
            } catch (ex: Throwable) {
                AppState.logThrowable(ex)
            }
        }

        /**
         * Returns the device's IMEIs, one per readable SIM slot, or the last cached array. A
         * device id that is present but invalid caches an empty array. The result can be null when
         * nothing was ever read.
         */
        fun getImeis(context: Context): Array<String>? {
            var imeis = cachedImeis
            val now = SystemClock.elapsedRealtime()
            // A cached array is served until imeiExpiry, one minute after the last successful
            // read.
            if (imeis != null && now < imeiExpiry) return imeis

            try {
                val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                var countMethod: Method? = null
                var idMethod: Method? = null
                // Before Marshmallow the per-slot methods are hidden, so they are found by
                // reflection. A failure leaves both cached fields null and skips straight to the
                // single-id fallback.
                if (!DeviceConstants.isMarshmallowOrLater) {
                    countMethod = phoneCountMethod
                    idMethod = deviceIdMethod
                    if (idMethod == null || countMethod == null) {
                        // Resolve the hidden multi-SIM methods; whatever fails keeps its cached value.
                        try {
                            val resolvedCount =
                                TelephonyManager::class.java.getMethod("getPhoneCount").apply { isAccessible = true }
                            phoneCountMethod = resolvedCount
                            countMethod = resolvedCount
                            idMethod = TelephonyManager::class.java.getMethod(
                                "getDeviceId",
                                Int::class.javaPrimitiveType,
                            ).apply { isAccessible = true }
                            deviceIdMethod = idMethod
                        } catch (ignored: Throwable) {
                        }
                    }
                }
                // The per-slot path runs on Marshmallow or later, or when both reflected methods
                // were found.
                val usePublicApi = DeviceConstants.isMarshmallowOrLater
                if (usePublicApi || idMethod != null && countMethod != null) {
                    // A failing reflective getPhoneCount counts as zero slots, so the loop is
                    // skipped and the fallback below runs.
                    val slotCount = if (usePublicApi) {
                        telephony.phoneCount
                    } else {
                        try {
                            countMethod!!.invoke(telephony) as? Int ?: 0
                        } catch (ignored: Throwable) {
                            0
                        }
                    }
                    val imeiList = ArrayList<String>()
                    for (slot in 0 until slotCount) {
                        // Oreo and later read getImei(slot), Marshmallow getDeviceId(slot), and
                        // older versions the reflected getDeviceId. A null or failing reflective
                        // read skips that slot.
                        val slotImei = when {
                            DeviceConstants.isOreoOrLater -> telephony.getImei(slot)
                            DeviceConstants.isMarshmallowOrLater -> telephony.getDeviceId(slot)
                            else -> try {
                                idMethod!!.invoke(telephony, slot) as? String ?: continue
                            } catch (ex: Throwable) {
                                AppState.logThrowable(ex)
                                continue
                            }
                        }
                        // Each accepted id has its ':' characters removed, and an id left empty is
                        // dropped.
                        if (isValidId(slotImei, blockedValues, null)) {
                            slotImei.replace(":", "").takeIf { it.isNotEmpty() }?.let { imeiList.add(it) }
                        }
                    }
                    // Only a non-empty list replaces the cache. Otherwise the code falls through
                    // to the single-id reads below.
                    if (imeiList.isNotEmpty()) {
                        // When no IMEI was cached before, AppState's cached device key, device id
                        // and their check times are cleared. AppState therefore works them out
                        // again with the new IMEIs.
                        if (imeis.isNullOrEmpty()) {
                            AppState.cachedDeviceKey = null
                            AppState.cachedDeviceId = null
                            AppState.deviceIdCheckedAt = 0L
                            if (AppState.deviceIdRetryAt > 0L) {
                                AppState.deviceIdRetryAt = 0L
                            }
                        }
                        imeis = imeiList.toTypedArray()
                        cachedImeis = imeis
                        imeiExpiry = now + 60000L
                        return imeis
                    }
                }

                // Single-id fallback: on Oreo the default getImei first, then getDeviceId, each
                // checked and stripped of ':' the same way.
                var fallbackImei: String? = null
                if (DeviceConstants.isOreoOrLater) {
                    fallbackImei = telephony.imei.takeIf { isValidId(it, blockedValues, null) }
                        ?.replace(":", "")
                        ?.takeIf { it.isNotEmpty() }
                }
                if (fallbackImei == null) {
                    val deviceId: String? = telephony.deviceId
                    fallbackImei = deviceId.takeIf { isValidId(it, blockedValues, null) }
                        ?.replace(":", "")
                        ?.takeIf { it.isNotEmpty() }
                    if (fallbackImei == null) {
                        // A device id that exists but fails the checks is cached as an empty array
                        // for a minute. A null device id caches nothing.
                        if (deviceId != null) {
                            imeis = DeviceConstants.emptyStrings
                            cachedImeis = imeis
                            imeiExpiry = now + 60000L
                        }
                        // With no usable single id, the previous cache value is returned, which
                        // may be null, empty or expired.
                        return imeis
                    }
                }
                if (imeis.isNullOrEmpty()) {
                    AppState.cachedDeviceKey = null
                    AppState.cachedDeviceId = null
                    AppState.deviceIdCheckedAt = 0L
                    if (AppState.deviceIdRetryAt > 0L) {
                        AppState.deviceIdRetryAt = 0L
                    }
                }
                // One accepted fallback id becomes a one-element array with the same one-minute
                // lifetime.
                imeis = arrayOf(fallbackImei)
                cachedImeis = imeis
                imeiExpiry = now + 60000L
                return imeis
            } catch (ex: SecurityException) {
                // A missing phone permission launches ResetPermissionCoroutine with 2 on
                // Marshmallow or later, then logs. Either failure returns the previous cached
                // value.
                if (DeviceConstants.isMarshmallowOrLater) {
                    GlobalScope.launch(Dispatchers.Main, block = ResetPermissionCoroutine(2, null) as suspend CoroutineScope.() -> Unit)
                }
                AppState.logThrowable(ex)
            } catch (ex: Throwable) {
                AppState.logThrowable(ex)
            }

            return imeis
        }

        /**
         * Returns the subscriber ids of the active subscriptions, or the default one, with the
         * same one-minute caching and empty-array rule as getImeis.
         */
        @SuppressLint("MissingPermission")
        fun getSubscriberIds(context: Context): Array<String>? {
            var subscriberIds = cachedSubscriberIds
            val now = SystemClock.elapsedRealtime()
            // Serves the cache until subscriberIdExpiry.
            if (subscriberIds != null && now < subscriberIdExpiry) return subscriberIds

            try {
                val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                // From Android 5.1 each active subscription is queried by its subscription id
                // through the reflected getSubscriberId(int).
                if (DeviceConstants.isLollipopMr1OrLater) {
                    val subscriptionManager =
                        context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE) as SubscriptionManager

                    val subscriptions = subscriptionManager.activeSubscriptionInfoList
                    if (subscriptions != null) {
                        val subscriptionCount = subscriptions.size
                        if (subscriptionCount > 0) {
                            // The reflected method is looked up once and kept. If the lookup
                            // fails, only the default subscriber id below is read.
                            var method = subscriberIdMethod
                            if (method == null) {
                                try {
                                    method = TelephonyManager::class.java.getMethod(
                                        "getSubscriberId",
                                        Int::class.javaPrimitiveType,
                                    ).apply { isAccessible = true }
                                    subscriberIdMethod = method
                                } catch (ignored: Throwable) {
                                    // Fall through to the single default subscriber id below.
                                }
                            }
                            if (method != null) {
                                val subscriberIdList = ArrayList<String>()
                                for (index in 0 until subscriptionCount) {
                                    val subscription = subscriptions[index] ?: continue
                                    // A throwing invoke leaves the loop for the outer catch, which
                                    // returns the last cached value.
                                    val subscriberId = method.invoke(telephony, subscription.subscriptionId)
                                    if (subscriberId is String && isValidId(subscriberId, blockedValues, null)) {
                                        subscriberIdList.add(subscriberId)
                                    }
                                }
                                // An empty result, with no id accepted, does not touch the cache
                                // and falls through to the default id.
                                if (subscriberIdList.isNotEmpty()) {
                                    cachedSubscriberIds = subscriberIdList.toTypedArray()
                                    subscriberIds = cachedSubscriberIds
                                    subscriberIdExpiry = now + 60000L
                                    return subscriberIds
                                }
                            }
                        }
                    }
                }

                // A null default id caches nothing. An invalid one caches an empty array for a
                // minute.
                val subscriberId = telephony.subscriberId
                if (subscriberId != null) {
                    subscriberIds = if (isValidId(subscriberId, blockedValues, null)) {
                        arrayOf(subscriberId)
                    } else {
                        DeviceConstants.emptyStrings
                    }
                    cachedSubscriberIds = subscriberIds
                    subscriberIdExpiry = now + 60000L
                }
            } catch (ex: SecurityException) {
                // Same permission handling as getImeis, but without logging.
                if (DeviceConstants.isMarshmallowOrLater) {
                    GlobalScope.launch(Dispatchers.Main, block = ResetPermissionCoroutine(2, null) as suspend CoroutineScope.() -> Unit)
                }
            } catch (ignored: Throwable) {
                // Fall back to the last cached value.
            }
            // On any failure this is still the value read from the cache at the start.
            return subscriberIds
        }

        // Rejects ids that are too short, made of one repeated character, sequential, matched by
        // the given matcher or found in the blocked list.
        fun isValidId(value: String?, blocked: Array<String>, matcher: Matcher?): kotlin.Boolean {
            // A null value, or one of at most one character, is never valid.
            if (value == null) return false
            val length = value.length
            if (length <= 1) return false
            val sequenceIndex = value.indexOf("12345")
            // Two sequence forms are rejected: "12345" at index 1 after a leading '0', as in
            // "012345", or at index 0 followed by '6', as in "123456". A bare "12345" passes this
            // test.
            if (if (sequenceIndex == 1) value[0] == '0' else sequenceIndex == 0 && length >= 6 && value[5] == '6') {
                return false
            }
            // The optional matcher rejects a value when it finds its pattern anywhere in it.
            matcher?.let { check ->
                check.reset(value)
                if (check.find()) return false
            }
            // The loop returns at the first character that differs from the first one, so a value
            // such as "aaaa" reaches the final false.
            val first = value[0]
            for (index in 1 until length) {
                if (value[index] != first) {
                    // The value must still pass AppState.isValidEncoded in its URI-encoded form.
                    val encoded = Uri.encode(value)
                    if (!AppState.isValidEncoded(encoded)) return false
                    // The value is checked as a substring of each entry, not only for equality, so
                    // "know" is rejected because an entry contains "unknown".
                    for (entry in blocked) {
                        if (entry.contains(value)) return false
                    }
                    return true
                }
            }
            return false
        }

        /**
         * Reads the system property by reflection and keeps only its first three characters. A
         * shorter or missing value, or any failure, gives null.
         */
        fun getCdmaOperatorPrefix(): String? {
            return try {
                val systemProperties = Class.forName("android.os.SystemProperties")
                val property = systemProperties.getMethod("get", String::class.java)
                    .invoke(systemProperties, "ro.cdma.home.operator.numeric") as? String
                if (property != null && property.length >= 3) property.substring(0, 3) else null
            } catch (ignored: Throwable) {
                null
            }
        }

        /**
         * Queries Google Play services at most once per ten-minute window and stores the result.
         * Between queries it returns the stored status.
         */
        fun getGooglePlayStatus(context: Context): Int {
            if (isRequestAllowed(huawei = false)) {
                return try {
                    googlePlayStatus = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)
                    googlePlayStatus
                } catch (ex: Throwable) {
                    AppState.logThrowable(ex)
                    9
                }
            }
            return googlePlayStatus
        }

        /**
         * Requires both the platform's recognizer check and at least one activity that handles the
         * speech recognition intent.
         */
        fun isSpeechRecognitionAvailable(context: Context): kotlin.Boolean {
            if (!SpeechRecognizer.isRecognitionAvailable(context)) return false
            return context.packageManager.queryIntentActivities(
                Intent("android.speech.action.RECOGNIZE_SPEECH"),
                0,
            ).isNotEmpty()
        }

        /**
         * Frame 1 of a new stack trace is the caller. Its class name becomes the tag, and the text
         * is "method/line: message".
         */
        fun logInfo(message: String) {
            val stackTraceElement = Throwable().stackTrace[1]
            val className = stackTraceElement.className
            Log.i(
                className,
                (if (className == className) "" else stripPackage(className) + ".") + stackTraceElement.methodName + '/' + stackTraceElement.lineNumber + ": " + message,
            )
        }

        fun logWtf(source: Any?, message: String) {
            val stackTraceElement = Throwable().stackTrace[1]
            val className = stackTraceElement.className
            val tag = if (source == null) className else source.javaClass.name
            Log.wtf(
                tag,
                (if (tag == className) "" else stripPackage(className) + ".") + stackTraceElement.methodName + '/' + stackTraceElement.lineNumber + ": " + message,
            )
        }

        /**
         * Keeps the text after the last dot, so "a.b.C" gives "C" and "a.B$C" gives "B$C". A name
         * with no dot is returned whole.
         */
        @JvmStatic
        fun stripPackage(name: String): String {
            val lastDot = name.lastIndexOf('.')
            return if (lastDot >= 0) name.substring(lastDot + 1) else name
        }

        /**
         * An order's zones or areas text: one encoded polyline (as decodePolylinePoints reads it)
         * for each zone's outline, separated by ';'. A part that decodes to nothing is skipped.
         */
        @JvmStatic
        fun parseZones(text: String): Array<Zone> =
            text.split(';').mapNotNull { part -> decodePolylinePoints(part)?.let { Zone(it) } }.toTypedArray()

        /** The form of a name that the address tables keep as name_u, as Listener makes it. */
        @JvmStatic
        fun normalize(text: String): String = Listener.toUpperCaseNormalized(text)

        /**
         * Decodes the well-known encoded polyline format into [longitude, latitude] pairs in
         * degrees, longitude first. An empty input, or any decoding failure, gives null after
         * logging.
         */
        @JvmStatic
        fun decodePolyline(encoded: String): Array<DoubleArray?>? = try {
            val coordinates = ArrayList<DoubleArray?>()
            var latitude = 0
            var longitude = 0
            val length = encoded.length
            var index = 0
            // Each point holds two varints. Each character minus 63 gives 5 data bits, with bit 32
            // set while more chunks follow. The low bit of the result is the sign, and the rest is
            // a delta from the previous point.
            while (index < length) {
                var result = 0
                var chunkShift = 0
                var value: Int
                do {
                    value = encoded[index++].code - 63
                    result = result or ((value and 0x1f) shl chunkShift)
                    chunkShift += 5
                } while (value >= 32)
                // For example, 'A' is 65 - 63 = 2, which is even, so the delta is +1. '@' is 1,
                // which is odd, so the delta is inv(0) = -1. So "A@" is latitude +1 and longitude
                // -1 in units of 1e-5 degrees.
                latitude += if (result and 1 != 0) (result shr 1).inv() else result shr 1

                result = 0
                chunkShift = 0
                do {
                    value = encoded[index++].code - 63
                    result = result or ((value and 0x1f) shl chunkShift)
                    chunkShift += 5
                } while (value >= 32)
                longitude += if (result and 1 != 0) (result shr 1).inv() else result shr 1
                // The running totals are scaled by 1e-5, so "A@" gives [-0.00001, 0.00001].
                coordinates.add(doubleArrayOf(longitude.toDouble() * 1e-05, latitude.toDouble() * 1e-05))
            }
            // A string that ends in the middle of a varint throws on index++ and is caught below
            // as a failure, returning null.
            if (coordinates.isNotEmpty()) coordinates.toTypedArray() else null
        } catch (ex: Throwable) {
            AppState.logThrowable(ex)
            null
        }

        /**
         * Decodes the same polyline format as decodePolyline but builds GeoPoints. The variables
         * are reused with swapped roles in the second loop: shift holds the chunk and accumulator
         * the bit offset.
         */
        fun decodePolylinePoints(encoded: String): Array<GeoPoint>? {
            return try {
                var latitude = 0
                var longitude = 0
                var shift: Int
                var accumulator: Int
                var delta: Int
                var index = 0
                val length = encoded.length
                val points = ArrayList<GeoPoint>()
                while (index < length) {
                    shift = 0
                    accumulator = 0
                    do {
                        delta = encoded[index++].code - 63
                        accumulator = accumulator or ((delta and 0x1f) shl shift)
                        shift += 5
                    } while (delta >= 32)
                    val latDelta = if ((accumulator and 1) != 0) {
                        (accumulator shr 1).inv()
                    } else {
                        accumulator shr 1
                    }
                    delta = 0
                    accumulator = 0
                    do {
                        shift = encoded[index++].code - 63
                        delta = delta or ((shift and 0x1f) shl accumulator)
                        accumulator += 5
                    } while (shift >= 32)
                    latitude += latDelta
                    longitude += if ((delta and 1) != 0) {
                        (delta shr 1).inv()
                    } else {
                        delta shr 1
                    }
                    // The 1e-5 degree integer totals are multiplied by ten before being passed to
                    // GeoPoint, longitude first. So "A@" becomes GeoPoint(-10, 10).
                    points.add(GeoPoint(longitude * 10, latitude * 10))
                }
                if (points.isNotEmpty()) points.toTypedArray() else null
            } catch (ex: Throwable) {
                AppState.logThrowable(ex)
                null
            }
        }

        /**
         * Counts decimal digits through nested comparisons. For example, 54321 is below 100000 but
         * not below 100, 1000 or 10000, so the result is 5. Int.MAX_VALUE gives 10, and any value
         * below 10, including negatives, gives 1.
         */
        fun digitCount(value: Int): Int {
            if (value < 100000) {
                if (value < 100) {
                    return if (value < 10) 1 else 2
                }
                if (value < 1000) {
                    return 3
                }
                return if (value < 10000) 4 else 5
            }
            if (value < 10000000) {
                return if (value < 1000000) 6 else 7
            }
            if (value < 100000000) {
                return 8
            }
            return if (value < 1000000000) 9 else 10
        }

        /**
         * The Long form of digitCount, splitting first at ten digits. Long.MAX_VALUE gives 19.
         */
        fun longDigitCount(value: Long): Int {
            if (value < 10000000000L) {
                if (value < 100000L) {
                    if (value < 100L) {
                        return if (value < 10L) 1 else 2
                    }
                    if (value < 1000L) {
                        return 3
                    }
                    return if (value < 10000L) 4 else 5
                }
                if (value < 10000000L) {
                    return if (value < 1000000L) 6 else 7
                }
                if (value < 100000000L) {
                    return 8
                }
                return if (value < 1000000000L) 9 else 10
            }
            if (value < 1000000000000000L) {
                if (value < 1000000000000L) {
                    return if (value < 100000000000L) 11 else 12
                }
                if (value < 10000000000000L) {
                    return 13
                }
                return if (value < 100000000000000L) 14 else 15
            }
            if (value < 100000000000000000L) {
                return if (value < 10000000000000000L) 16 else 17
            }
            return if (value < 1000000000000000000L) 18 else 19
        }

        @JvmStatic
        fun easeOutExp(value: Float): Float {
            // The input is stretched eightfold. Below scaled 1, that is for value < 0.125, the
            // curve is scaled - (1 - e^-scaled), which is 0 at value 0 and e^-1 ≈ 0.36787945 at
            // scaled 1. That matches the constant passed to scaleAndOffset for the rest of the
            // range.
            val scaled = 8f * value
            return if (scaled < 1f) scaled - (1.0f - exp(-scaled)) else StaticHelpers.scaleAndOffset(
                1f,
                0.36787945f,
                1f - exp(1f - scaled),
                0.36787945f,
            )
        }

        /**
         * Measures from the leftmost line start to the rightmost line end, with both bounds
         * starting at 0. For example, lines spanning 0–120 and 10–200 give 200.
         */
        @JvmStatic
        fun getTextWidth(layout: Layout): Float {
            var minLeft = 0f
            var maxRight = 0f
            for (index in layout.lineCount - 1 downTo 0) {
                val left = layout.getLineLeft(index)
                if (left < minLeft) minLeft = left
                val right = layout.getLineRight(index)
                if (right > maxRight) maxRight = right
            }
            return maxRight - minLeft
        }

        fun getAndroidVersionName(): String? {
            val releaseVersion = Build.VERSION.RELEASE
            // Known SDK levels map to their marketing version names. Other levels have no entry
            // here.
            val fallback = when (Build.VERSION.SDK_INT) {
                26 -> "8.0"
                27 -> "8.1"
                28 -> "9"
                29 -> "10"
                30 -> "11"
                31 -> "12"
                32 -> "12.1"
                33 -> "13"
                34 -> "14"
                else -> null
            }

            val usableFallback = fallback?.takeIf { it.isNotEmpty() }
            val fallbackLength = usableFallback?.length ?: 0
            // RELEASE is kept when it starts with the table name and either ends there or
            // continues with '.', so "8.1.0" on SDK 27 stays as it is. Otherwise the table name
            // wins. For unknown levels, trailing ".0" groups are removed, so "7.1.0" becomes "7.1"
            // and "6.0.0" becomes "6".
            return when {
                usableFallback != null &&
                    releaseVersion != null &&
                    releaseVersion.isNotEmpty() &&
                    releaseVersion.startsWith(usableFallback) &&
                    (releaseVersion.length <= fallbackLength || releaseVersion[fallbackLength] == '.') -> releaseVersion
                usableFallback != null -> usableFallback
                releaseVersion == null -> null
                else -> Pattern.compile("(\\.0)++\$").matcher(releaseVersion).replaceAll("")
            }
        }

        /**
         * Turns ANDROID_ID into "ak:" plus the lowercased id without ':', or null when it fails
         * isValidId or the read throws.
         */
        fun getAndroidIdKey(ctx: Context): String? {
            return try {
                val androidId = Settings.Secure.getString(ctx.contentResolver, Settings.Secure.ANDROID_ID)
                if (isValidId(androidId, blockedValues, null)) {
                    androidId.lowercase(Locale.ROOT).replace(":", "").takeIf(String::isNotEmpty)
                        ?.let { "ak:$it" }
                } else {
                    null
                }
            } catch (ex: Throwable) {
                AppState.logThrowable(ex)
                null
            }
        }

        /**
         * Reads the serial with getSerial from Oreo on, and Build.SERIAL before that. Serials
         * containing "emulator" in any case are refused, and accepted ones get the same "ak:" form
         * as getAndroidIdKey.
         */
        fun getSerialId(): String? {
            return try {
                val serialId = if (DeviceConstants.isOreoOrLater) Build.getSerial() else Build.SERIAL
                val matcher = emulatorMatcher
                    ?: Pattern.compile("emulator", Pattern.CASE_INSENSITIVE).matcher("").also { emulatorMatcher = it }
                val normalized = if (isValidId(serialId, blockedValues, matcher)) serialId else null
                normalized
                    ?.lowercase(Locale.ROOT)
                    ?.replace(":", "")
                    ?.takeIf(String::isNotEmpty)
                    ?.let { "ak:$it" }
            } catch (ex: SecurityException) {
                AppState.logThrowable(ex)
                // A refused serial read on Marshmallow or later also calls
                // AppState.resetAppTimeout(0) before returning null.
                if (DeviceConstants.isMarshmallowOrLater) AppState.resetAppTimeout(0)
                null
            } catch (ignored: Throwable) {
                null
            }
        }

        /**
         * Produces text such as "Maker Model, 13 (33)". A missing field prints as "null".
         */
        fun getDeviceDescription(): String {
            return buildString {
                append(Build.MANUFACTURER ?: "null")
                append(' ')
                append(Build.MODEL ?: "null")
                append(", ")
                append(getAndroidVersionName() ?: "null")
                append(" (")
                append(Build.VERSION.SDK_INT)
                append(')')
            }
        }

        /**
         * Returns true at most once per ten-minute window, for Huawei and Google Play separately,
         * and opens the next window before the caller's query runs. For example, a call at 0 ms is
         * allowed, one at 300000 ms is refused, and one after 600000 ms is allowed again.
         */
        fun isRequestAllowed(huawei: Boolean): kotlin.Boolean {
            val expiry = if (huawei) huaweiExpiry else googlePlayExpiry
            val now = SystemClock.elapsedRealtime()
            if (expiry == 0L || expiry < now) {
                if (huawei) {
                    huaweiExpiry = now + 600000L
                } else {
                    googlePlayExpiry = now + 600000L
                }
                return true
            }
            return false
        }

        // Returns false only when the device is unlocked, not in a call, interactive and has a display on.
        @JvmStatic
        fun isDeviceActive(ctx: Context): kotlin.Boolean {
            // A missing keyguard service, or a locked keyguard, counts as active.
            val keyguardManager = ctx.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager?
            if (keyguardManager == null || keyguardManager.isKeyguardLocked) return true
            // The call-state check runs only before Android 12, or when AppState reports
            // permission 0 as granted. A missing telephony service or any non-idle call state
            // counts as active.
            if (DeviceConstants.isBeforeAndroid12 || AppState.isPermissionGranted(ctx, 0)) {
                val telephonyManager = ctx.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
                if (telephonyManager == null || telephonyManager.callState != TelephonyManager.CALL_STATE_IDLE) return true
            }
            val powerManager = ctx.getSystemService(Context.POWER_SERVICE) as PowerManager? ?: return true
            // A non-interactive device counts as active. After three failed isInteractive reads
            // that check is skipped for good.
            if (interactiveFailures < 3) {
                try {
                    if (!powerManager.isInteractive) return true
                } catch (ex: Throwable) {
                    AppState.logThrowable(ex)
                    interactiveFailures++
                }
            }

            val displayManager = ctx.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
            val displays = displayManager.displays
            if (displays != null) {
                for (display in displays) {
                    if (display == null) continue
                    // The first display found in STATE_ON makes the result false. With no display
                    // on, or a null display list, the device counts as active.
                    if (display.state == Display.STATE_ON) return false
                }
            }
            return true
        }

        /**
         * Gives http.agent, or the device description when that property is empty, reduced to
         * printable ASCII.
         */
        @JvmStatic
        fun getUserAgent(): String {
            val baseAgent = System.getProperty("http.agent")?.takeIf { it.length > 0 } ?: getDeviceDescription()
            val matcher = nonAsciiMatcher?.apply { reset(baseAgent) }
                ?: Pattern.compile("[^\\x00-\\x7E]").matcher(baseAgent).also { nonAsciiMatcher = it }
            // Text with no character outside 0x00–0x7E is returned as is. Note that 0x7F also
            // counts as outside.
            if (!matcher.find()) {
                return baseAgent
            }

            // Ligatures are spelled out first, because NFKD does not split them.
            var normalized = baseAgent
                .replace("œ", "oe")
                .replace("æ", "ae")
                .replace("Æ", "AE")
                .replace("Œ", "OE")
                .replace("ß", "ss")
            // NFKD splits accented letters into a base letter and combining marks. The marks and
            // modifier letters are then removed, so "é" becomes "e".
            normalized = Normalizer.normalize(normalized, Normalizer.Form.NFKD)
            val diacriticsMatcher = combiningMarkMatcher?.apply { reset(normalized) }
                ?: Pattern.compile("\\p{InCombiningDiacriticalMarks}|\\p{Lm}")
                    .matcher(normalized).also { combiningMarkMatcher = it }
            if (diacriticsMatcher.find()) {
                normalized = diacriticsMatcher.replaceAll("")
            }

            // Each remaining non-ASCII char becomes "#u" plus four hex digits, growing the text by 5.
            matcher.reset(normalized)
            var encoded: StringBuilder? = null
            var shift = 0
            // The pattern matches one character at a time. The builder is made from normalized
            // only on the first match, so pure-ASCII results skip it.
            while (matcher.find()) {
                val builder = encoded ?: StaticHelpers.newBuilderWith(normalized).also { encoded = it }
                val start = matcher.start(0)
                val token = matcher.group(0)
                for (charIndex in 0 until token.length) {
                    // For example, 'Ж' has hex "416": "#u" is inserted before it, then one '0'
                    // pad, and finally the original character is replaced by "416", giving
                    // "#u0416". That is six characters in place of one, which is why shift grows
                    // by 5.
                    val hex = Integer.toHexString(token[charIndex].code)
                    val insertAt = start + shift + charIndex
                    builder.insert(insertAt, "#u")
                    var digitIndex = insertAt + 2
                    val pad = 4 - hex.length
                    for (padIndex in 0 until pad) {
                        builder.insert(digitIndex++, '0')
                    }
                    builder.replace(digitIndex, digitIndex + 1, hex)
                    shift += 5
                }
            }

            return encoded?.toString() ?: normalized
        }

        fun isLightColor(color: Int): kotlin.Boolean {
            val red = (color shr 16) and 0xff
            val green = (color shr 8) and 0xff
            val blue = color and 0xff
            // Ignores alpha and weighs the channels with the standard relative-luminance factors.
            // White gives 255 (light), pure green about 182 (light) and pure blue about 18 (dark).
            val luminance = red * 0.2126 + green * 0.7152 + blue * 0.0722
            return luminance >= 128.0
        }

        /**
         * Searches the price info's tariffs, or AppState.tariffs when there are none, and returns
         * the first entry whose itemId equals title. A null or empty title matches the first entry
         * with a null or empty itemId.
         */
        fun findMatchingEntry(priceInfo: PriceInfo?, title: String?): OrderType? {
            val tariffs = priceInfo?.tariffs ?: AppState.tariffs ?: return null
            val matchEmptyTitle = title.isNullOrEmpty()
            for (entry in tariffs) {
                if (entry == null) continue
                val entryTitle = entry.itemId
                if (if (matchEmptyTitle) entryTitle.isNullOrEmpty() else title == entryTitle) return entry
            }
            return null
        }

        /**
         * Android 9 and later get StyledTypefaceSpan, and earlier versions SizedTypefaceSpan, both
         * built with the same arguments.
         */
        fun createTypefaceSpan(typeface: Typeface): TypefaceSpan =
            if (DeviceConstants.isPieOrLater) StyledTypefaceSpan(typeface, 0.0f, 0) else SizedTypefaceSpan(typeface, 0.0f, 0)

        /**
         * With the flag set, it tries in order the first IMEI as "ak:" plus the IMEI, then the
         * serial key, and marks fallbackUsed when both are missing. Either way it then tries the
         * Android id key, and returns "" when nothing works.
         */
        fun getDeviceIdentifier(context: Context, useSerialFallback: kotlin.Boolean): String {
            if (useSerialFallback) {
                getImeis(context)?.getOrNull(0)?.takeIf(String::isNotEmpty)?.let { imei ->
                    return "ak:$imei"
                }
                getSerialId()?.takeIf(String::isNotEmpty)?.let { return it }
                fallbackUsed = true
            }

            getAndroidIdKey(context)?.takeIf(String::isNotEmpty)?.let { return it }
            return ""
        }

        /**
         * Calls isSpeechRecognitionAvailable up to twice. Only an exception causes the retry, and
         * a second failure gives false.
         */
        @JvmStatic
        fun isSpeechAvailableWithRetry(context: Context): kotlin.Boolean {
            return try {
                isSpeechRecognitionAvailable(context)
            } catch (ignored: Throwable) {
                try {
                    isSpeechRecognitionAvailable(context)
                } catch (ignoredAgain: Throwable) {
                    false
                }
            }
        }

        /** Splits comma-separated text into its trimmed, non-empty items: "a, b,,c" gives a, b, c. */
        fun parseList(text: String): Array<String> =
            text.split(',').map { it.trim() }.filter { it.isNotEmpty() }.toTypedArray()

        /**
         * Reads comma-separated key=value items into a map, in their order; an item without "="
         * maps its whole text to an empty value.
         */
        fun parseOptions(text: String): Map<String, String> {
            // Items come from parseList, so each is already trimmed and non-empty. For example,
            // "a=1, b, c = 2" gives a→"1", b→"", c→"2".
            val options = LinkedHashMap<String, String>()
            for (item in parseList(text)) {
                val separator = item.indexOf('=')
                if (separator < 0) {
                    options[item] = ""
                } else {
                    // A repeated key keeps its first position in the map but takes the later
                    // value.
                    options[item.substring(0, separator).trim()] = item.substring(separator + 1).trim()
                }
            }
            return options
        }

        /**
         * A failing query returns 9 without storing it in HuaweiServices.status.
         */
        fun getHuaweiServicesStatus(context: Context): Int {
            // Shares the ten-minute window with isRequestAllowed, so between queries the last
            // stored HuaweiServices.status is returned.
            return if (isRequestAllowed(huawei = true)) {
                try {
                    HuaweiServices.status = HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(context)
                    HuaweiServices.status
                } catch (ex: Throwable) {
                    AppState.logThrowable(ex)
                    9
                }
            } else {
                HuaweiServices.status
            }
        }
    }
}
