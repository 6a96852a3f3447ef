/*
 * Starts the application process and keeps its process-wide state in AppState. onCreate runs once
 * per process: it holds a short wake lock, installs the crash handler and works out which process
 * it is in (main, ":push" or another). It then reads version, device and install-id data. Only in
 * the main process does it load saved preferences through loadPreferences, register the storage,
 * battery and location receivers and set up emoji fonts. applyLocale picks the app locale from the
 * system locale and the stored user choice, rebuilds the localized context and drops
 * locale-dependent caches; setAppLanguage, clearLanguagePrefs and onConfigurationChanged feed it.
 * The companion builds a shared Gson and, by Android version, the permission table whose indexes
 * the rest of the code uses.
 */
package app

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.app.LocaleManager
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.content.res.Configuration
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Debug
import android.os.Handler
import android.os.LocaleList
import android.os.Looper
import android.os.PowerManager
import android.os.SystemClock
import android.telephony.TelephonyManager
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import androidx.core.provider.FontRequest
import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.text.FontRequestEmojiCompatConfig
import collect.trie.HamtSet
import com.google.firebase.FirebaseApp
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import config.BuildFlags
import flow.AgreementEmitter
import app.flow.collectAppEvents
import app.search.AppStartupJob
import app.flow.AppState
import app.flow.CrashKeysSetup
import app.crash2.UserMetadataWriter
import com.huawei.agconnect.crash.internal.log.UserMetadataManager
import crash.CrashHandler
import crash.LastHandlerRestorer
import app.flow.CrashlyticsKeysTask
import app.flow.DeviceConstants
import app.flow.EmojiInitCallback
import flow.LocaleAppliedJob
import flow.LocaleResetJob
import app.intset.IntHashSet
import io.IoUtils
import java.io.File
import java.io.FileInputStream
import java.util.Locale
import java.util.UUID
import kotlin.jvm.internal.Ref
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.model.AgreementInfo
import app.model.City
import app.model.CountriesData
import app.model.DriverOrder
import app.model.ImageItem
import app.model.IncompatibleItem
import app.model.OrderType
import app.model.PaymentMethod
import app.model.PermissionItem
import app.model.ServiceOption
import push.PushService
import app.resources2.ArrayIds
import app.resources2.StringResources
import app.search.ApiRequest
import app.search.PaymentUtils
import app.search.PreferenceStore
import app.search.ResultPair
import app.search.Tracker
import service.ClientService
import util.ProcessInfo
import common.CharMapper
import common.CharMapper as StringCodec

/**
 * One App object exists per process. instance is set at the very start of onCreate and
 * AppState.application only at its end, so code run during startup may not yet see the second.
 */
open class App : Application() {

    /**
     * Order matters here. processInfo must be known before the uuid read, which goes straight to
     * preferences only in the main process. It must also be known before the per-process branch
     * that decides whether AppState.initialize and loadPreferences run.
     */
    override fun onCreate() {
        super.onCreate()
        instance = this
        // Both coroutines run on GlobalScope's default dispatcher and are not tied to any
        // lifecycle, so they run alongside the rest of onCreate; nothing below waits for them.
        GlobalScope.launch { collectAppEvents(this@App) }
        GlobalScope.launch(block = AppStartupJob() as suspend CoroutineScope.() -> Unit)

        // A partial wake lock keeps the CPU awake while startup runs. It is not reference counted
        // and is acquired with a 5000 ms timeout, so it frees itself after five seconds even if
        // the release at the end of onCreate is never reached. Any failure just leaves wakeLock
        // null.
        var wakeLock: PowerManager.WakeLock? = null
        try {
            val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
            val lock = powerManager.newWakeLock(
                PowerManager.PARTIAL_WAKE_LOCK,
                App::class.java.name
            )
            wakeLock = lock
            lock.setReferenceCounted(false)
            lock.acquire(5000L)
        } catch (e: Throwable) {
        }

        // The locale is read from the configuration at the start and later passed to
        // loadPreferences, which hands it to applyLocale.
        val configuration = resources.configuration
        val locale = AppState.getLocale(configuration)
        // Firebase start-up failures are swallowed so the app still starts without it.
        try {
            FirebaseApp.initializeApp(this)
        } catch (e: Throwable) {
        }
        // The crash SDK's handler and the user data its reports carry, set up as its start-up does: an
        // uncaught exception is recorded with this context and stored, then handed to the handler it replaced; once the start is
        // done, LastHandlerRestorer puts it back in front of a handler set after it.
        val metadata = UserMetadataWriter.instance
        metadata.context = this
        metadata.manager = UserMetadataManager()
        metadata.statusMap = HashMap<Any, Any>()
        val crashHandler = CrashHandler()
        crashHandler.context = this
        crashHandler.fallbackHandler = Thread.getDefaultUncaughtExceptionHandler()
        CrashHandler.instance = crashHandler
        Thread.setDefaultUncaughtExceptionHandler(crashHandler)
        Handler(Looper.getMainLooper()).post(LastHandlerRestorer(crashHandler))

        // Determine which process of the application is running
        var processInfo = AppState.processInfo
        // The process description is computed once per process and cached in AppState.processInfo;
        // a later call finds it and skips every lookup. It starts as ProcessInfo(0, null) and ends
        // with type 1 for the main process, 2 for a name ending in ":push" and 3 for any other
        // named process.
        if (processInfo == null) {
            processInfo = ProcessInfo(0, null)
            AppState.processInfo = processInfo
            val appPackageName = getPackageName()
            if (appPackageName != null && appPackageName.length > 0) {
                var processName: String?
                if (DeviceConstants.isPieOrLater) {
                    processName = Application.getProcessName()
                } else {
                    try {
                        val method = Class.forName("android.app.ActivityThread")
                            .getDeclaredMethod("currentProcessName")
                        method.isAccessible = true
                        val result = method.invoke(null)
                        processName = if (result is String) result else null
                    } catch (e: Throwable) {
                        processName = null
                    }
                }
                if (processName == null) {
                    // Fall back to the command line of the current process
                    var stream: FileInputStream? = null
                    try {
                        // AppState.sharedBuilder is a shared scratch buffer, so its length is
                        // reset before use and the path is copied out with toString at once.
                        val builder = AppState.sharedBuilder
                        builder.setLength(0)
                        builder.append("/proc/").append(android.os.Process.myPid()).append("/cmdline")
                        val file = File(builder.toString())
                        if (file.exists() && !file.isDirectory) {
                            val input = FileInputStream(file)
                            stream = input
                            // The buffer is 100 bytes or twice the package name length, whichever
                            // is larger: a 60-character package name gives 120 bytes. Only that
                            // many bytes are read, and any longer content is cut off.
                            val capacity = Math.max(100, appPackageName.length shl 1)
                            val buffer = ByteArray(capacity)
                            var count = 0
                            // Reads until the buffer is full or read returns -1; a zero-byte read
                            // just loops again.
                            while (true) {
                                val remaining = capacity - count
                                if (remaining <= 0) {
                                    break
                                }
                                val read = input.read(buffer, count, remaining)
                                if (read < 0) {
                                    break
                                }
                                if (read > 0) {
                                    count += read
                                }
                            }
                            // Drop the trailing NUL separators
                            var end = count
                            while (end > 0 && buffer[end - 1].toInt() == 0) {
                                end--
                            }
                            if (end > 0) {
                                val content = String(buffer, 0, end, Charsets.UTF_8)
                                // If DeviceConstants' cleanup matcher finds anything in the text,
                                // every match is removed; otherwise the text is used as it is.
                                val matcher = DeviceConstants.getCleanupMatcher()
                                matcher.reset(content)
                                processName = if (matcher.find()) {
                                    matcher.replaceAll("")
                                } else {
                                    content
                                }
                            }
                        }
                    } catch (e: Throwable) {
                    }
                    IoUtils.closeQuietly(stream)
                }
                if (processName == null) {
                    try {
                        val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                        val processes = activityManager.runningAppProcesses
                        if (processes != null) {
                            val myPid = android.os.Process.myPid()
                            // Walks the list from the end and stops at the first entry whose pid
                            // equals this process's pid; null entries are skipped.
                            for (index in processes.size - 1 downTo 0) {
                                val info = processes[index]
                                if (info != null && info.pid == myPid) {
                                    processName = info.processName
                                    break
                                }
                            }
                        }
                    } catch (e: Throwable) {
                    }
                }
                // A name equal to the package name, or no name at all, counts as the main process.
                // Otherwise the package prefix is stripped to form the suffix. With package com.x,
                // com.x:sync becomes type 3 with suffix ":sync", while a name that does not start
                // with the package keeps the whole name.
                if (processName != null && processName.length > 0 && appPackageName != processName) {
                    if (processName.endsWith(":push")) {
                        processInfo.type = 2
                        processInfo.suffix = ":push"
                    } else {
                        processInfo.type = 3
                        if (processName.startsWith(appPackageName, false)) {
                            processName = processName.substring(appPackageName.length)
                        }
                        processInfo.suffix = processName
                    }
                } else {
                    processInfo.type = 1
                }
            } else {
                processInfo.type = 1
            }
        }
        val processType = processInfo.type

        var packageInfo: PackageInfo?
        try {
            packageInfo = packageManager.getPackageInfo(getPackageName(), 0)
        } catch (e: Throwable) {
            AppState.logError(e)
            packageInfo = null
        }
        var versionName: String?
        val versionCode: Long
        // Without package info the version falls back to "999" and 9999, and AppState.versionCode
        // is left unchanged. A blank versionName falls back to "888". longVersionCode is read only
        // on Pie and later, where it exists.
        if (packageInfo == null) {
            versionName = "999"
            versionCode = 9999L
        } else {
            versionName = packageInfo.versionName
            if (versionName == null || versionName.length <= 0) {
                versionName = "888"
            }
            versionCode = if (DeviceConstants.isPieOrLater) {
                packageInfo.longVersionCode
            } else {
                packageInfo.versionCode.toLong()
            }
            AppState.versionCode = versionCode
        }

        // Builds the text passed to the crash-key tasks: versionName 5.2 with code 5020 gives "5.2
        // (5020)".
        val versionStringBuilder = AppState.sharedBuilder
        versionStringBuilder.setLength(0)
        val applicationVersion = versionStringBuilder.append(versionName).append(" (")
            .append(versionCode).append(')').toString()

        // The device description is computed once and cached in AppState.deviceInfo.
        var deviceInfo = AppState.deviceInfo
        if (deviceInfo == null) {
            deviceInfo = CharMapper.getDeviceDescription()
            AppState.deviceInfo = deviceInfo
        }

        val mainProcess = processType == 1

        // The install id is loaded once per process. The main process reads it from its
        // preferences, while other processes ask through PreferenceStore.callProvider with a
        // bundle naming the "uuid" key. The stored form passes through Uri.encode on save and
        // Uri.decode on load.
        var uuid = AppState.uuid
        if (uuid == null || uuid.length == 0) {
            var encodedUuid: String?
            if (mainProcess) {
                encodedUuid = PreferenceStore.getPrefs(this).getString("uuid", null)
            } else {
                val bundle = Bundle()
                bundle.putString("uuid", "")
                encodedUuid = PreferenceStore.callProvider(this, bundle).getString("uuid", null)
            }
            if (encodedUuid != null && encodedUuid.length != 0) {
                uuid = Uri.decode(encodedUuid)
            } else {
                // A random UUID string holds only hex digits and hyphens, which Uri.encode leaves
                // unchanged, so uuid and encodedUuid end up equal here. A new id is saved through
                // the same route it was looked up by, then passed to an ApiRequest with code 5
                // that is executed at once.
                uuid = Uri.encode(UUID.randomUUID().toString())
                encodedUuid = Uri.encode(uuid)
                if (mainProcess) {
                    PreferenceStore.putString(this, "uuid", encodedUuid)
                } else {
                    PreferenceStore.putStringViaProvider(this, "uuid", encodedUuid)
                }
                val tracker = Tracker(this)
                ApiRequest(5, tracker, encodedUuid).execute()
            }
            AppState.uuid = uuid
            AppState.encodedUuid = encodedUuid
        }

        // Runs in every process; the CrashlyticsKeysTask variant also runs, but only when
        // BuildFlags.debug is set. Both get the device text, the version text and the uuid found
        // above.
        GlobalScope.launch(block = CrashKeysSetup(this, deviceInfo, applicationVersion, uuid, null) as suspend CoroutineScope.() -> Unit)
        if (BuildFlags.debug) {
            GlobalScope.launch(block = CrashlyticsKeysTask(this, deviceInfo, applicationVersion, uuid, null) as suspend CoroutineScope.() -> Unit)
        }

        // nightMode becomes true when the UI_MODE_NIGHT_YES bit is set in uiMode; before Pie it
        // keeps its previous value. onConfigurationChanged updates it the same way.
        if (DeviceConstants.isPieOrLater) {
            AppState.nightMode = (configuration.uiMode and Configuration.UI_MODE_NIGHT_YES) != 0
        }

        // Only the main process (type 1) initializes AppState with true and runs the rest of
        // setup. The ":push" process (type 2) initializes AppState with false. Any other process
        // only marks itself as not main and makes no AppState.initialize call.
        if (processType != 1) {
            if (processType != 2) {
                AppState.isMainProcess = false
            } else {
                AppState.isMainProcess = false
                AppState.initialize(this, false)
            }
        } else {
            AppState.initialize(this, true)
            // loadPreferences runs after AppState.initialize and receives the versionCode found
            // above and the configuration locale read at the start.
            loadPreferences(versionCode, locale)
            try {
                AppState.locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
            } catch (e: Throwable) {
            }

            // Emulator detection
            val product = Build.PRODUCT
            var emulator = true
            // The device counts as an emulator in several cases: the product name starts with
            // "sdk" or "vbox86", ends with "sdk" or contains "_sdk_"; the hardware is "goldfish";
            // or a debugger is attached. A null product matches none of the name tests. Only when
            // all these fail is the network operator name checked, and "Android" there also marks
            // an emulator. AppState.isEmulator is only ever set to true here, never cleared.
            if ((product == null || !product.startsWith("sdk", false) && !product.endsWith("sdk") &&
                        !product.contains("_sdk_") && !product.startsWith("vbox86", false)) &&
                "goldfish" != Build.HARDWARE && !Debug.isDebuggerConnected()
            ) {
                emulator = false
                try {
                    val telephonyManager = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
                    if (telephonyManager != null && "Android" == telephonyManager.networkOperatorName) {
                        emulator = true
                    }
                } catch (e: Throwable) {
                    AppState.logError(e)
                }
                if (!emulator) {
                    val debugChecks = DeviceConstants.isEnabledA
                }
            }
            if (emulator) {
                AppState.isEmulator = true
            }

            // AppState.prepare runs after emulator detection and before any receiver is
            // registered.
            AppState.prepare(this)
            try {
                // One StorageStateReceiver gets all nine media actions; a registration failure is
                // logged and startup goes on.
                val filter = IntentFilter()
                filter.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL)
                filter.addAction(Intent.ACTION_MEDIA_CHECKING)
                filter.addAction(Intent.ACTION_MEDIA_EJECT)
                filter.addAction(Intent.ACTION_MEDIA_MOUNTED)
                filter.addAction(Intent.ACTION_MEDIA_NOFS)
                filter.addAction(Intent.ACTION_MEDIA_REMOVED)
                filter.addAction(Intent.ACTION_MEDIA_SHARED)
                filter.addAction(Intent.ACTION_MEDIA_UNMOUNTABLE)
                filter.addAction(Intent.ACTION_MEDIA_UNMOUNTED)
                registerReceiver(StorageStateReceiver(), filter)
            } catch (e: Throwable) {
                AppState.logError(e)
            }
            try {
                // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the last
                // battery state right away on registration, as well as every later change.
                registerReceiver(BatteryReceiver(), IntentFilter(Intent.ACTION_BATTERY_CHANGED))
            } catch (e: Throwable) {
                AppState.logError(e)
            }
            // The provider-change receiver is registered only on Android 12 and later, on the
            // application context it holds. It is registered as not exported, so other apps cannot
            // send to it while system broadcasts still arrive.
            if (DeviceConstants.isAndroid12OrLater) {
                val locationBroadcastReceiver = LocationBroadcastReceiver(this)
                try {
                    val filter = IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION)
                    ContextCompat.registerReceiver(
                        locationBroadcastReceiver.appContext,
                        locationBroadcastReceiver,
                        filter,
                        ContextCompat.RECEIVER_NOT_EXPORTED
                    )
                } catch (e: Throwable) {
                    AppState.logError(e)
                }
            }
            // Downloadable emoji fonts are set up only before Android 12 and only when
            // AppState.emojiFontMode is 0. The font request names a provider by authority and
            // package and checks it against the certificate array in ArrayIds. On versions marked
            // isBeforeAndroid10Compat, EmojiCompat replaces all emoji, not just the ones the
            // system lacks.
            if (DeviceConstants.isBeforeAndroid12 && AppState.emojiFontMode == 0) {
                try {
                    val request = FontRequest(
                        "com.google.android.gms.fonts",
                        "com.google.android.gms",
                        "Noto Color Emoji Compat",
                        ArrayIds.com_google_android_gms_fonts_certs
                    )
                    val config: EmojiCompat.Config = FontRequestEmojiCompatConfig(this, request)
                    config.registerInitCallback(EmojiInitCallback())
                    if (DeviceConstants.isBeforeAndroid10Compat) {
                        config.setReplaceAll(true)
                    }
                    EmojiCompat.init(config)
                } catch (e: Throwable) {
                    AppState.logError(e)
                }
            }
        }

        // The wake lock is released once startup work is done; if its timeout already ran out,
        // isHeld is false and nothing is released.
        try {
            if (wakeLock != null && wakeLock.isHeld) {
                wakeLock.release()
            }
        } catch (e: Throwable) {
        }
        // themeMode 1 or 2, and 3 on versions marked isBeforeAndroid10Compat, are passed straight
        // to AppCompatDelegate. Any other value gives -1 (AppCompat's follow-system mode) on Pie
        // and later, and 1 (MODE_NIGHT_NO) before Pie. Below Marshmallow night mode is always off.
        // In non-main processes themeMode keeps whatever AppState holds, since loadPreferences did
        // not run.
        if (DeviceConstants.isMarshmallowOrLater) {
            val themeMode = AppState.themeMode
            if (themeMode != 1 && themeMode != 2 && (themeMode != 3 || !DeviceConstants.isBeforeAndroid10Compat)) {
                AppCompatDelegate.setDefaultNightMode(if (DeviceConstants.isPieOrLater) -1 else 1)
            } else {
                AppCompatDelegate.setDefaultNightMode(themeMode)
            }
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        }
        AppState.application = this
    }

    /**
     * Copies saved preferences into AppState, repairing or dropping stale and malformed entries.
     * Every removal and rewrite goes to one editor, created lazily on the first change and applied
     * once after the cpsid step; the reads after that point never write. applyLocale is called
     * early so that the agreement texts at the end use the chosen locale. It also comes before the
     * positive, negative and add-price lists, which it clears on a locale change.
     */
    fun loadPreferences(versionCode: Long, locale: Locale?) {
        val preferences = PreferenceStore.getPrefs(this)
        val requestedPermissions = AppState.requestedPermissions as IntHashSet
        var editor: SharedPreferences.Editor?
        if (preferences.getInt("rperm", 0) >= DeviceConstants.bufferCount) {
            requestedPermissions.add(2)
            requestedPermissions.add(1)
            requestedPermissions.add(0)
            editor = preferences.edit()
            editor.remove("rperm")
        } else {
            editor = null
        }

        if (DeviceConstants.isAndroid13OrLater && preferences.getInt("rnperm", 0) != 0) {
            if (editor == null) {
                editor = preferences.edit()
            }
            requestedPermissions.add(4)
            editor.remove("rnperm")
        }

        // If nothing was marked above, the requested set is rebuilt from the saved "rperms"
        // permission strings by matching them against the permissions table; names not in the
        // table are ignored. Otherwise the marked indexes are turned back into permission strings
        // and saved as "rperms", replacing the old set.
        if (requestedPermissions.size() == 0) {
            val savedPermissions = preferences.getStringSet("rperms", null)
            if (savedPermissions != null && !savedPermissions.isEmpty()) {
                val permissionItems = permissions
                for (index in permissionItems.indices) {
                    if (savedPermissions.contains(permissionItems[index].permission)) {
                        requestedPermissions.add(index)
                    }
                }
            }
        } else {
            if (editor == null) {
                editor = preferences.edit()
            }
            val savedPermissions = HamtSet(0.75f, requestedPermissions.size())
            var permissionsMask = requestedPermissions.bits
            // Walks the set bits of requestedPermissions.bits from the lowest. Mask 0b0111 gives
            // indexes 0, 1 and 2, each bit cleared after use until the mask is 0. Entries of
            // requestedPermissions.table that IntHashSet.isValue accepts are added after that.
            while (permissionsMask != 0) {
                val permissionIndex = Integer.numberOfTrailingZeros(permissionsMask)
                savedPermissions.add(permissions[permissionIndex].permission)
                permissionsMask = permissionsMask and (1 shl permissionIndex).inv()
            }
            for (value in requestedPermissions.table) {
                if (IntHashSet.isValue(value)) {
                    savedPermissions.add(permissions[value].permission)
                }
            }
            @Suppress("UNCHECKED_CAST")
            editor.putStringSet("rperms", savedPermissions as Set<String>)
        }

        // Each string in "same_db_cities" fills one Int slot. An entry that does not parse leaves
        // 0 in its slot, because the index moves on regardless. {"12", "x"} gives [12, 0] or [0,
        // 12], since set order is not fixed.
        val sameDbCities = preferences.getStringSet("same_db_cities", null)
        if (sameDbCities != null) {
            val cityIds = IntArray(sameDbCities.size)
            var index = 0
            for (value in sameDbCities) {
                val next = index + 1
                try {
                    cityIds[index] = value.toInt()
                } catch (e: Throwable) {
                }
                index = next
            }
            AppState.sameDbCities = cityIds
        }

        // lang and langd must be in AppState before applyLocale reads them as the user's choice
        // and the device language at the time of choosing.
        AppState.userLanguage = preferences.getString("lang", null)
        AppState.deviceLanguage = preferences.getString("langd", null)
        applyLocale(locale)
        AppState.registration = preferences.getInt("reg", 0)
        AppState.savedAmount = preferences.getLong("asaved", -1L)
        AppState.setPhone(preferences.getLong("phone", 0L))

        // A city_id saved as another type makes getInt throw ClassCastException. Its value is then
        // parsed from its text (a stored String "42" gives 42) and saved back as an Int, or
        // removed when it comes out as 0. Any other error removes the key and leaves no city.
        var cityId: Int
        try {
            cityId = preferences.getInt("city_id", 0)
        } catch (e: ClassCastException) {
            cityId = try {
                val stored = preferences.all["city_id"]
                if (stored != null) {
                    stored.toString().toInt(10)
                } else {
                    0
                }
            } catch (e1: Throwable) {
                AppState.logError(e1)
                0
            }
            if (editor == null) {
                editor = preferences.edit()
            }
            if (cityId == 0) {
                editor.remove("city_id")
            } else {
                editor.putInt("city_id", cityId)
            }
        } catch (e: Throwable) {
            AppState.logError(e)
            if (editor == null) {
                editor = preferences.edit()
            }
            editor.remove("city_id")
            cityId = 0
        }
        if (cityId == 0) {
            AppState.cityAuthorized = false
        } else {
            // The selected city comes from the first cached value of PaymentUtils' deserializer
            // flow when that value holds a CountriesData with this id. Otherwise it is rebuilt
            // from saved fields, whose coordinates are Ints scaled by one million: 55750000
            // becomes 55.75.
            val result = PaymentUtils.getDeserializer().replayCache.firstOrNull() as ResultPair?
            val countriesData = result?.value as CountriesData?
            val cities = countriesData?.cities
            val city: City? = cities?.firstOrNull { it?.id == cityId }
            AppState.selectedCity = city ?: City(
                cityId,
                preferences.getString("city_name", null),
                preferences.getInt("city_lat", 0) * 1e-06,
                preferences.getInt("city_lon", 0) * 1e-06,
                preferences.getString("region", null),
                preferences.getInt("country_id", 0)
            )
            AppState.cityAuthorized = preferences.getBoolean("city_authorized", false)
        }

        // Each period defaults to -1 when its key is missing.
        AppState.setPeriods(
            preferences.getInt("period", -1), preferences.getInt("period_idle", -1),
            preferences.getInt("period_bg", -1), preferences.getInt("period_bg_pre", -1)
        )

        // The active-order hint shows unless it was marked for this exact versionCode, so every
        // new version shows it again.
        showActiveOrderHint = preferences.getLong("hint_active_order1", 0L) != versionCode

        // A saved update pause survives only if it was taken from SystemClock.elapsedRealtime
        // between 1 ms and 10 minutes (600000 ms) ago. Saved at 1000000 with the clock now at
        // 1300000 gives 300000, so it is kept. After a reboot the clock restarts, the difference
        // is negative, and all three keys are removed.
        val updatePause = preferences.getLong("update_pause", 0L)
        if (updatePause > 0L) {
            val elapsed = SystemClock.elapsedRealtime() - updatePause
            if (1L <= elapsed && elapsed < 600000L) {
                AppState.updatePause = updatePause
                AppState.updatePauseManual = preferences.getBoolean("update_pause_manual", false)
                AppState.updatePauseVersion = preferences.getString("update_pause_ver", null)
            } else {
                if (editor == null) {
                    editor = preferences.edit()
                }
                editor.remove("update_pause")
                editor.remove("update_pause_manual")
                editor.remove("update_pause_ver")
            }
        }

        AppState.ads = preferences.getInt("ads", 2)
        AppState.lastReadMessageId = preferences.getLong("last_read_chat_message", 0L)
        AppState.lastNotifiedMessageId = preferences.getLong("last_push_chat_message", 0L)

        // An empty "status" string counts as none; with no saved orders, lastDriverCall is reset
        // to 0.
        var driverOrdersJson: String? = preferences.getString("status", null)
        if (driverOrdersJson != null && driverOrdersJson.length <= 0) {
            driverOrdersJson = null
        }
        if (driverOrdersJson == null) {
            AppState.lastDriverCall = 0L
        } else {
            try {
                var driverOrders: Array<DriverOrder?>? =
                    gson.fromJson(driverOrdersJson, Array<DriverOrder?>::class.java)
                // An empty array is treated like no orders, so AppState.orders and the related
                // fields below keep their prior values.
                if (driverOrders != null && driverOrders.isEmpty()) {
                    driverOrders = null
                }
                if (driverOrders != null) {
                    val savedElapsed = preferences.getLong("status_elapsed", 0L)
                    // sinceSave is 0 when no save time was stored and can be negative after a
                    // reboot. statusElapsed takes the saved time only when sinceSave is positive.
                    val sinceSave = if (savedElapsed == 0L) 0L else SystemClock.elapsedRealtime() - savedElapsed
                    if (sinceSave > 0L) {
                        AppState.statusElapsed = savedElapsed
                    }
                    // Within one minute (60000 ms) of saving, live coordinates are kept. Only
                    // orders with status -1 get their elapsed time reset.
                    if (sinceSave > 0L && sinceSave < 60000L) {
                        for (driverOrder in driverOrders) {
                            if (driverOrder != null && driverOrder.status == -1) {
                                driverOrder.elapsed = -1L
                            }
                        }
                    } else {
                        // The saved state is outdated: forget the live coordinates
                        for (driverOrder in driverOrders) {
                            if (driverOrder == null) {
                                continue
                            }
                            driverOrder.driverLat = 0.0
                            driverOrder.driverLon = 0.0
                            // When the elapsed time is unusable (zero or negative), every order's
                            // elapsed time is reset, not only those with status -1.
                            if (driverOrder.status == -1 || sinceSave <= 0L) {
                                driverOrder.elapsed = -1L
                            }
                            val stops = driverOrder.stops
                            if (stops != null) {
                                for (stop in stops) {
                                    if (stop != null) {
                                        stop.latitude = 0.0
                                        stop.longitude = 0.0
                                    }
                                }
                            }
                        }
                    }
                    // Folder and tag strings are parsed only when their times are nonzero. A
                    // nonzero time with a null string is set back to 0, and an empty string leaves
                    // the parsed list unset. Extra options are parsed whenever their string is
                    // non-empty.
                    for (driverOrder in driverOrders) {
                        if (driverOrder == null) {
                            continue
                        }
                        if (driverOrder.foldersTime != 0L) {
                            val folders = driverOrder.folders
                            if (folders == null) {
                                driverOrder.foldersTime = 0L
                            } else if (folders.length > 0) {
                                driverOrder.parsedFolders = StringCodec.parseList(folders)
                            }
                        }
                        if (driverOrder.tagsTime != 0L) {
                            val tags = driverOrder.tags
                            if (tags == null) {
                                driverOrder.tagsTime = 0L
                            } else if (tags.length > 0) {
                                driverOrder.parsedTags = StringCodec.parseList(tags)
                            }
                        }
                        val extraOptions = driverOrder.extraOptions
                        if (extraOptions != null && extraOptions.length != 0) {
                            driverOrder.parsedExtraOptions = StringCodec.parseOptions(extraOptions)
                        }
                    }
                    // These fields load only when at least one saved order exists; a parse failure
                    // instead logs and resets lastDriverCall.
                    AppState.orders = driverOrders
                    AppState.hadDriverCoords = preferences.getBoolean("had_driver_coords", false)
                    AppState.lastDoing = preferences.getLong("last_doing", 0L)
                    AppState.lastDriverCall = preferences.getLong("called_driver", 0L)
                }
            } catch (e: Throwable) {
                AppState.logError(e)
                AppState.lastDriverCall = 0L
            }
        }

        AppState.ignoreOrder = preferences.getString("ignore_order", null)

        // "positive", "negative" and "add_prices" are read the same way: empty strings count as
        // missing, null items are dropped, and an array with no items left becomes null. A parse
        // failure is logged and leaves the AppState field as it was.
        var positiveJson: String? = preferences.getString("positive", null)
        if (positiveJson != null && positiveJson.length <= 0) {
            positiveJson = null
        }
        if (positiveJson != null) {
            try {
                val items = gson.fromJson(positiveJson, Array<ImageItem?>::class.java)
                val size = items.size
                var count = 0
                // Moves non-null items to the front, in order, by swapping each into the first
                // free slot. [a, null, b] becomes [a, b, null] with count 2, and copyOf(2) then
                // gives [a, b].
                for (index in 0 until size) {
                    val item = items[index]
                    if (item != null) {
                        if (count < index) {
                            items[index] = items[count]
                            items[count] = item
                        }
                        count++
                    }
                }
                val compacted: Array<ImageItem?>? = when {
                    count == 0 -> null
                    count != size -> items.copyOf(count)
                    else -> items
                }
                AppState.positive = compacted as Array<ImageItem>?
            } catch (e: Throwable) {
                AppState.logError(e)
            }
        }

        var negativeJson: String? = preferences.getString("negative", null)
        if (negativeJson != null && negativeJson.length <= 0) {
            negativeJson = null
        }
        if (negativeJson != null) {
            try {
                val items = gson.fromJson(negativeJson, Array<IncompatibleItem?>::class.java)
                val size = items.size
                var count = 0
                for (index in 0 until size) {
                    val item = items[index]
                    if (item != null) {
                        if (count < index) {
                            items[index] = items[count]
                            items[count] = item
                        }
                        count++
                    }
                }
                val compacted: Array<IncompatibleItem?>? = when {
                    count == 0 -> null
                    count != size -> items.copyOf(count)
                    else -> items
                }
                AppState.negative = compacted as Array<IncompatibleItem>?
            } catch (e: Throwable) {
                AppState.logError(e)
            }
        }

        var serviceOptionsJson: String? = preferences.getString("add_prices", null)
        if (serviceOptionsJson != null && serviceOptionsJson.length <= 0) {
            serviceOptionsJson = null
        }
        if (serviceOptionsJson != null) {
            try {
                val items = gson.fromJson(serviceOptionsJson, Array<ServiceOption?>::class.java)
                val size = items.size
                var count = 0
                for (index in 0 until size) {
                    val item = items[index]
                    if (item != null) {
                        if (count < index) {
                            items[index] = items[count]
                            items[count] = item
                        }
                        count++
                    }
                }
                val compacted: Array<ServiceOption?>? = when {
                    count == 0 -> null
                    count != size -> items.copyOf(count)
                    else -> items
                }
                AppState.addPrices = compacted as Array<ServiceOption>?
            } catch (e: Throwable) {
                AppState.logError(e)
            }
        }

        AppState.lastOrderId = preferences.getString("last_order_id", null)
        AppState.ignoreGcmErrors = preferences.getBoolean("ignore_gcm_errors", false)
        AppState.invalidIds = preferences.getString("invalid_ids", null)
        AppState.mapEnabled = preferences.getBoolean("map", true)
        // Long.MIN_VALUE marks a missing value and is tested first, since subtracting it from the
        // current time would overflow. A stored time is kept only when it lies less than 4 hours
        // (14400000 ms) from now in either direction; otherwise 0 is used.
        val noConnection = preferences.getLong("no_connection", Long.MIN_VALUE)
        AppState.noConnectionTime =
            if (noConnection <= Long.MIN_VALUE || Math.abs(System.currentTimeMillis() - noConnection) >= 14400000L) {
                0L
            } else {
                noConnection
            }

        AppState.bonusAmount = preferences.getLong("abonus", 0L)
        AppState.bonusMax = preferences.getLong("abonus_max", 0L)
        AppState.bonusHard = preferences.getLong("abonus_hard", 0L)
        AppState.rules = preferences.getString("rules", null)
        AppState.flags1 = preferences.getLong("flags1", 0L)
        // A saved false can only turn the price lesson off; a missing or true value leaves
        // AppState.showPriceLesson as it was.
        if (!preferences.getBoolean("price_lesson", true)) {
            AppState.showPriceLesson = false
        }
        // The saved value can raise lastMessageId but never lower it.
        AppState.lastMessageId = Math.max(AppState.lastMessageId, preferences.getLong("lmacmid", 0L))

        // cpsId and cpsTime load only as a pair, with cpsid nonzero and cpst positive. A cpst
        // without a nonzero cpsid, or a cpst that is not positive, is removed.
        val cpsid = preferences.getLong("cpsid", 0L)
        if (cpsid == 0L) {
            if (preferences.contains("cpst")) {
                if (editor == null) {
                    editor = preferences.edit()
                }
                editor.remove("cpst")
            }
        } else {
            val cpst = preferences.getLong("cpst", 0L)
            if (cpst > 0L) {
                AppState.cpsId = cpsid
                AppState.cpsTime = cpst
            } else {
                if (editor == null) {
                    editor = preferences.edit()
                }
                editor.remove("cpst")
            }
        }
        // The single apply for every change made above; apply writes in the background and does
        // not report failures.
        if (editor != null) {
            editor.apply()
        }

        AppState.home = preferences.getInt("home", 0)
        AppState.pendingVersion = preferences.getString("update_success", null)

        // A saved care label is stored with a no-break space (U+00A0) in front; an empty or
        // missing one gives null.
        var careLabel: String? = preferences.getString("c", null)
        if (careLabel != null && careLabel.length <= 0) {
            careLabel = null
        }
        if (careLabel != null) {
            val buffer = AppState.sharedBuilder
            buffer.setLength(0)
            buffer.append('\u00a0').append(careLabel)
            AppState.careLabel = buffer.toString()
        } else {
            AppState.careLabel = null
        }

        val carePhone: String? = preferences.getString("cc", null)
        AppState.carePhone = if (carePhone == null || carePhone.length <= 0) null else carePhone
        AppState.careFlags = preferences.getInt("cf", 0)

        AppState.paymentStatus = preferences.getInt("dpmeth", 0)
        val defaultPaymentMethodMerchant: String? = preferences.getString("dpmerch", null)
        AppState.paymentMerchant =
            if (defaultPaymentMethodMerchant == null || defaultPaymentMethodMerchant.length <= 0) {
                null
            } else {
                defaultPaymentMethodMerchant
            }
        AppState.autoPayment = preferences.getInt("dpauto", 0)

        val paymentMethodsJson = preferences.getString("pmeth", null)
        // Payment methods are parsed only when the text starts with '['. A non-empty result goes
        // to setPaymentMethods, while an empty or failed one resets them. savedPaymentMethods
        // keeps the parsed array either way, even an empty one.
        if (paymentMethodsJson != null && paymentMethodsJson.length != 0 && paymentMethodsJson[0] == '[') {
            var paymentMethods: Array<PaymentMethod>?
            try {
                paymentMethods = gson.fromJson(paymentMethodsJson, Array<PaymentMethod>::class.java)
            } catch (e: Throwable) {
                AppState.logError(e)
                paymentMethods = null
            }
            if (paymentMethods != null && paymentMethods.size != 0) {
                AppState.setPaymentMethods(this, paymentMethods, false)
            } else {
                AppState.resetPaymentMethods()
            }
            AppState.savedPaymentMethods = paymentMethods
        } else {
            AppState.resetPaymentMethods()
            AppState.savedPaymentMethods = null
        }

        AppState.loginMarked = preferences.getInt("nsnc", 0)

        var tariffsJson: String? = preferences.getString("tariffs", null)
        if (tariffsJson != null && tariffsJson.length <= 0) {
            tariffsJson = null
        }
        // tariffs is parsed here but assigned to AppState only after the notepads blacklist and
        // the payment-method tag.
        var tariffs: Array<OrderType>? = null
        if (tariffsJson != null) {
            try {
                tariffs = gson.fromJson(tariffsJson, Array<OrderType>::class.java)
            } catch (e: Throwable) {
                AppState.logError(e)
                tariffs = null
            }
        }

        // A missing blacklist leaves the current AppState set untouched rather than clearing it.
        val notepadsBlacklist = preferences.getStringSet("notepads_blacklist", null)
        if (notepadsBlacklist != null) {
            AppState.notepadsBlacklist = notepadsBlacklist
        }
        AppState.setPaymentMethodTag = preferences.getString("set_payment_method_tag", null)
        AppState.tariffs = tariffs
        AppState.flags = preferences.getInt("flags", 0)
        AppState.alertShow = preferences.getBoolean("alert_show", false)
        AppState.shareHintCount = preferences.getInt("attempt_order_share", 0)
        AppState.shareHintOrder = preferences.getString("id_order_share", null)
        // The default theme mode is 1 before Pie and -1 on Pie and later; onCreate reads the
        // result right after this method returns.
        AppState.themeMode = preferences.getInt("theme_mode", if (!DeviceConstants.isPieOrLater) 1 else -1)
        AppState.showLocation = preferences.getBoolean("show_location", false)

        var addressDbUrl: String? = preferences.getString("address_db_url", null)
        if (addressDbUrl != null && addressDbUrl.length <= 0) {
            addressDbUrl = null
        }
        if (addressDbUrl != null) {
            AppState.addressDbUrl = addressDbUrl
        }

        // Map URLs drop null and empty entries with the same in-place compaction as the lists
        // above; AppState.mapUrls changes only if at least one URL remains.
        val mapUrlsJson = preferences.getString("map_urls", null)
        if (mapUrlsJson != null) {
            try {
                val urls = gson.fromJson(mapUrlsJson, Array<String?>::class.java)
                val size = urls.size
                var count = 0
                for (index in 0 until size) {
                    val url = urls[index]
                    if (url != null && url.length > 0) {
                        if (count < index) {
                            urls[index] = urls[count]
                            urls[count] = url
                        }
                        count++
                    }
                }
                val mapUrls: Array<String?>? = when {
                    count == 0 -> null
                    count != size -> urls.copyOf(count)
                    else -> urls
                }
                if (mapUrls != null && mapUrls.size != 0) {
                    AppState.mapUrls = mapUrls as Array<String>
                }
            } catch (e: Throwable) {
                AppState.logError(e)
            }
        }

        var updateUrl: String? = preferences.getString("update_url", null)
        if (updateUrl != null && updateUrl.length <= 0) {
            updateUrl = null
        }
        if (updateUrl != null) {
            AppState.updateUrl = updateUrl
        }

        val timeBetweenClicks = preferences.getLong("time_between_clicks", 0L)
        // Zero or negative stored values fall back to the default of 200 ms.
        if (timeBetweenClicks > 0L) {
            AppState.timeBetweenClicks = timeBetweenClicks.toDuration(DurationUnit.MILLISECONDS)
        } else {
            AppState.timeBetweenClicks = 200L.toDuration(DurationUnit.MILLISECONDS)
        }

        // A missing or empty "defaul_order_type" leaves AppState.defaultOrderType as it was, just
        // as the address database and update URLs above do.
        var defaultOrderType: String? = preferences.getString("defaul_order_type", null)
        if (defaultOrderType != null && defaultOrderType.length <= 0) {
            defaultOrderType = null
        }
        if (defaultOrderType != null) {
            AppState.defaultOrderType = defaultOrderType
        }

        // The agreement texts fall back to the resources of the context built by applyLocale, so
        // they follow the chosen locale. The plain application resources are used only when no
        // localized context exists. A missing or empty agreement URL gets a fixed default.
        val localizedResources = AppState.localizedContext?.resources ?: resources
        val agreementLabel1 = preferences.getString("agreement_label_1", null)
            ?: localizedResources.getString(StringResources.AgreementLabel1)
        val agreementName = preferences.getString("agreement_name", null)
            ?: localizedResources.getString(StringResources.AgreementName)
        val agreementLabel2 = preferences.getString("agreement_label_2", null)
            ?: localizedResources.getString(StringResources.AgreementLabel2)
        var agreementUrl: String? = preferences.getString("agreement_url", null)
        if (agreementUrl == null || agreementUrl.length <= 0) {
            agreementUrl = "https://agreement.example/legal"
        }
        val agreement = AgreementInfo(agreementLabel1, agreementName, agreementLabel2, agreementUrl)
        // Dispatchers.Main.immediate runs the emitter at once when already on the main thread, and
        // otherwise posts it there.
        GlobalScope.launch(Dispatchers.Main.immediate, block = AgreementEmitter(agreement))
    }

    /**
     * Clears any scheduled time. In the main process only, it also stops the push, update and
     * client services. The three intents are built once and cached in AppState.serviceIntents. A
     * failure to stop one service is logged and the others are still stopped.
     */
    fun stopBackgroundServices() {
        if (AppState.scheduledTime > 0L) {
            AppState.scheduledTime = 0L
        }
        if (AppState.isMainProcess) {
            var serviceIntents = AppState.serviceIntents
            if (serviceIntents == null) {
                serviceIntents = arrayOf(
                    Intent(this, PushService::class.java),
                    Intent(this, UpdateService::class.java),
                    Intent(this, ClientService::class.java)
                )
                AppState.serviceIntents = serviceIntents
            }

            for (serviceIntent in serviceIntents) {
                try {
                    stopService(serviceIntent as Intent)
                } catch (e: Throwable) {
                    AppState.logError(e)
                }
            }
        }
    }

    /**
     * On Android 13 and later the language goes to LocaleManager, the stored prefs are cleared and
     * true is returned. Otherwise, or if that fails, the choice is saved as "lang" with the
     * current first locale's language as "langd", and false is returned. The locale is not applied
     * here; clearing appliedLanguage makes the next applyLocale call run in full instead of
     * returning early.
     */
    fun setAppLanguage(language: String): Boolean {
        if (DeviceConstants.isAndroid13OrLater) {
            try {
                val localeManager = getSystemService(Context.LOCALE_SERVICE) as LocaleManager?
                if (localeManager != null) {
                    localeManager.setApplicationLocales(LocaleList(Locale.forLanguageTag(language)))
                    clearLanguagePrefs()
                    return true
                }
            } catch (e: Throwable) {
                AppState.logError(e)
            }
        }
        var deviceLanguage: String? = null
        AppState.appliedLanguage = null
        val currentLocale = AppState.locales.getOrNull(0)
        if (currentLocale != null) {
            deviceLanguage = currentLocale.language
        }
        AppState.userLanguage = language
        AppState.deviceLanguage = deviceLanguage
        val editor = PreferenceStore.edit(this)
        editor.putString("lang", language)
        // With no current locale or an empty language, "langd" is removed, so applyLocale sees no
        // device language.
        if (deviceLanguage != null && deviceLanguage.length != 0) {
            editor.putString("langd", deviceLanguage)
        } else {
            editor.remove("langd")
        }
        editor.apply()
        return false
    }

    /** ActivityTask's name for setAppLanguage. */
    fun setAppLocale(language: String) = setAppLanguage(language)

    /**
     * Forgets the user's language choice in AppState and in preferences, so applyLocale follows
     * the system locale again.
     */
    fun clearLanguagePrefs() {
        AppState.userLanguage = null
        AppState.deviceLanguage = null

        val editor = PreferenceStore.edit(this)
        editor.remove("lang")
        editor.remove("langd")
        editor.apply()
    }

    /**
     * Chooses the app locale from the system locale and the saved user choice. If the result
     * differs from AppState.locale, it rebuilds the localized context and drops every
     * locale-dependent cache. A stored choice is honoured only while the system language still
     * equals the "langd" recorded with it; otherwise the choice is cleared and the system locale,
     * or the fallback, wins.
     */
    fun applyLocale(newLocale: Locale?) {
        val appLocaleLanguage = newLocale?.language
        // Returns early when the same language was already applied; a null language never returns
        // early.
        if (appLocaleLanguage != null && appLocaleLanguage == AppState.appliedLanguage) {
            return
        }
        AppState.appliedLanguage = appLocaleLanguage

        val deviceLanguage = AppState.deviceLanguage
        val userSelectedLanguage = AppState.userLanguage
        val selectedLocale = Ref.ObjectRef<Locale?>()

        // For a supported system language, a user choice is honoured through
        // AppState.resolveLocale only when the system language equals "langd" and differs from the
        // choice. System en, langd en, lang de resolves de. If resolveLocale returns null, or the
        // system moved away from langd, or the choice equals the system language, the system
        // locale is used and the choice cleared.
        if (appLocaleLanguage != null && appLocaleLanguage.length != 0 &&
            appLocaleLanguage in DeviceConstants.supportedLanguages
        ) {
            if (userSelectedLanguage != null && userSelectedLanguage.length != 0) {
                if (appLocaleLanguage == deviceLanguage && appLocaleLanguage != userSelectedLanguage) {
                    selectedLocale.element = AppState.resolveLocale(userSelectedLanguage, appLocaleLanguage)
                    if (selectedLocale.element == null) {
                        selectedLocale.element = newLocale
                        clearLanguagePrefs()
                    }
                } else {
                    selectedLocale.element = newLocale
                    clearLanguagePrefs()
                }
            } else {
                selectedLocale.element = newLocale
            }
        } else if (userSelectedLanguage != null && userSelectedLanguage.length != 0 && userSelectedLanguage != "ru") {
            if (deviceLanguage != null && deviceLanguage.length != 0 && deviceLanguage == appLocaleLanguage) {
                selectedLocale.element = AppState.resolveLocale(userSelectedLanguage, appLocaleLanguage)
                if (selectedLocale.element == null) {
                    selectedLocale.element = DeviceConstants.russianLocale
                    clearLanguagePrefs()
                }
            } else {
                selectedLocale.element = DeviceConstants.russianLocale
                clearLanguagePrefs()
            }
        } else {
            selectedLocale.element = DeviceConstants.russianLocale
        }

        // Locales are compared with equals, so only a real change rebuilds anything. The new
        // locale becomes the JVM default, and AppState.localizedContext becomes a context whose
        // configuration carries it, which the agreement texts in loadPreferences read from.
        if (selectedLocale.element != AppState.locale) {
            val locale = selectedLocale.element as Locale
            Locale.setDefault(locale)

            val configuration = Configuration(resources.configuration)
            configuration.setLocale(locale)
            AppState.localizedContext = createConfigurationContext(configuration)

            val localizedList = AppState.localizedList
            if (localizedList != null && !localizedList.isEmpty()) {
                localizedList.clear()
            }
            val localizedCache = AppState.localizedCache
            if (localizedCache != null && !localizedCache.isEmpty()) {
                localizedCache.clear()
            }
            val formattedCache = AppState.formattedCache
            if (formattedCache != null && !formattedCache.isEmpty()) {
                formattedCache.clear()
            }
            AppState.localizedSet.clear()

            AppState.locale = locale
            AppState.localeTag = null
            AppState.localizedTitles = null

            // These lists are dropped with the other locale-dependent data. loadPreferences reads
            // them after its applyLocale call, so at startup the saved lists survive.
            AppState.negative = null
            AppState.positive = null
            AppState.addPrices = null

            AppState.localizedOptions = null
            AppState.localizedNames = null

            AppState.storageInfo = null

            AppState.localizedHints = null
            AppState.localizedFormats = null

            AppState.localizedDates = null

            localizedText = null

            // LocaleResetJob is launched without being awaited, so it may run while the channel
            // work below is still going.
            GlobalScope.launch(block = LocaleResetJob())

            // On Android O and later, notification channels are reset when
            // DeviceConstants.channelsVersion or the language differs from the saved "ncc" and
            // "ncl". The new pair is then saved, so the reset happens once per change. Non-main
            // processes read and write these through PreferenceStore's provider calls, using a
            // bundle that names the keys to fetch.
            if (DeviceConstants.isAtLeastO) {
                val language = locale.language
                val mainProcess = AppState.isMainProcess
                val savedChannelsVersion: Int
                val savedLanguage: String?
                if (mainProcess) {
                    val preferences = PreferenceStore.getPrefs(this)
                    savedChannelsVersion = preferences.getInt("ncc", 0)
                    savedLanguage = preferences.getString("ncl", null)
                } else {
                    val bundle = Bundle()
                    bundle.putInt("ncc", 0)
                    bundle.putString("ncl", "")
                    val response = PreferenceStore.callProvider(this, bundle)
                    savedChannelsVersion = response.getInt("ncc", 0)
                    savedLanguage = response.getString("ncl", null)
                }
                val channelsVersion = DeviceConstants.channelsVersion
                if (savedChannelsVersion != channelsVersion || language != savedLanguage) {
                    AppState.resetChannels(this)
                    val editor = if (mainProcess) {
                        PreferenceStore.edit(this)
                    } else {
                        PreferenceStore.editViaProvider(this)
                    }
                    editor.putInt("ncc", channelsVersion)
                    editor.putString("ncl", language)
                    editor.apply()
                }
            }
            // LocaleAppliedJob gets the Ref holding the chosen locale and runs on GlobalScope
            // without being awaited.
            GlobalScope.launch(block = LocaleAppliedJob(selectedLocale))
        }
    }

    /**
     * A system locale change goes through applyLocale, and if that changes the app locale, the
     * background services are stopped. On Marshmallow and later AppState gets the new
     * configuration; on Pie and later nightMode follows the night bit of uiMode.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        val oldLocale = AppState.locale
        applyLocale(AppState.getLocale(newConfig))
        if (oldLocale != AppState.locale) {
            stopBackgroundServices()
        }

        if (DeviceConstants.isMarshmallowOrLater) {
            AppState.updateConfiguration(newConfig)
            if (DeviceConstants.isPieOrLater) {
                val darkMode = (newConfig.uiMode and Configuration.UI_MODE_NIGHT_YES) != 0
                if (AppState.nightMode != darkMode) {
                    AppState.nightMode = darkMode
                }
            }
        }
    }

    /**
     * Stores the battery charge as a percentage of scale using integer division: level 45 of scale
     * 100 gives 45, and level 3 of scale 5 gives 60. A missing level or a scale that is not
     * positive stores -1; other actions change nothing.
     */
    class BatteryReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            if (intent != null && Intent.ACTION_BATTERY_CHANGED == intent.action) {
                val rawLevel = intent.getIntExtra("level", -1)
                if (rawLevel >= 0) {
                    val scale = intent.getIntExtra("scale", -1)
                    if (scale > 0) {
                        AppState.batteryLevel = rawLevel * 100 / scale
                        return
                    }
                }
                AppState.batteryLevel = -1
            }
        }
    }

    /**
     * Listens for location provider enable/disable state changes.
     */
    class LocationBroadcastReceiver(@JvmField val appContext: Context) : BroadcastReceiver() {
        /**
         * Reads the current location-enabled state instead of relying on the intent, and reports
         * false when no LocationManager was stored. The state goes first to ToggleEmitter on
         * GlobalScope and then to AppState.onLocationStateChanged, without waiting for the first.
         */
        override fun onReceive(context: Context, intent: Intent?) {
            val locationManager = AppState.locationManager
            val providerEnabled = if (locationManager != null) {
                LocationManagerCompat.isLocationEnabled(locationManager)
            } else {
                false
            }
            GlobalScope.launch { ToggleEmitter(providerEnabled).run() }
            AppState.onLocationStateChanged(context, providerEnabled)
        }
    }

    /**
     * Any of the nine media actions clears the cached storage path, directory and file list and
     * marks storage as unchecked. AppState.onStorageChanged runs only for the first such
     * broadcast, because storageChangeHandled is set and never cleared here. It gets the external
     * and storage states from AppState.storageInfo, or nulls when none is cached.
     */
    class StorageStateReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            if (intent == null) {
                return
            }
            val action = intent.action ?: return
            when (action) {
                Intent.ACTION_MEDIA_SHARED,
                Intent.ACTION_MEDIA_REMOVED,
                Intent.ACTION_MEDIA_MOUNTED,
                Intent.ACTION_MEDIA_UNMOUNTED,
                Intent.ACTION_MEDIA_EJECT,
                Intent.ACTION_MEDIA_NOFS,
                Intent.ACTION_MEDIA_UNMOUNTABLE,
                Intent.ACTION_MEDIA_CHECKING,
                Intent.ACTION_MEDIA_BAD_REMOVAL -> {
                }
                else -> return
            }
            var externalStorageState: String? = null
            AppState.storagePath = null
            AppState.storageChecked = false
            AppState.storageDir = null
            AppState.storageFiles = null
            if (!AppState.storageChangeHandled) {
                AppState.storageChangeHandled = true
                val storageInfo = AppState.storageInfo
                var storageState: String? = null
                if (storageInfo != null) {
                    externalStorageState = storageInfo.externalStorageState
                    storageState = storageInfo.storageState
                }
                // The application context is preferred. Without it, an Application, Activity or
                // Service context gives its application, and any other context gives null.
                val applicationContext: Context? = context.applicationContext
                val targetContext: Context? = applicationContext ?: when (context) {
                    is Application -> context
                    is Activity -> context.application
                    is Service -> context.application
                    else -> null
                }
                AppState.onStorageChanged(targetContext, externalStorageState, storageState)
            }
        }
    }

    /**
     * Built once, on first use of any companion member. The permission arrays hold indexes into
     * permissions: 0 phone state, 1 fine location, 2 coarse location, 3 camera, and 4
     * notifications on Android 13 and later.
     */
    companion object {
        @JvmField
        var showActiveOrderHint = true

        @JvmField
        var localizedText: String? = null

        /**
         * Shared Gson used for every preference parse in loadPreferences. HTML escaping is off, so
         * characters such as <, >, & and = stay as they are instead of becoming unicode escapes.
         */
        @JvmField
        val gson: Gson

        /**
         * Size of the permissions table: 5 on Android 13 and later, 4 from Marshmallow to 12, and
         * 0 before Marshmallow.
         */
        @JvmField
        var permissionCount = 0

        /** The running application, from the start of its onCreate. */
        @JvmField
        var instance: App? = null

        /** The index of fine location in permissions, the one that Wi-Fi scans need. */
        const val locationPermission = 1

        /** One counter for each permission. */
        val counterSize: Int
            get() = permissionCount

        /** The permissions that reading the mobile cells asks for (AppState.isCellInfoEnabled). */
        val settings: IntArray
            get() = phonePermissionIds

        /**
         * Every index of the permissions table, in order.
         */
        lateinit var allPermissionIndexes: IntArray
        /**
         * The order in which the dialog asks: notifications first on 13 and later, then coarse
         * location, fine location and phone state. Android 10 and 11 leave out phone state.
         */
        lateinit var permissionOrder: IntArray
        lateinit var permissions: Array<PermissionItem>
        /** permissions, under the chat screen's name. */
        val permissionItems: Array<PermissionItem>
            get() = permissions
        lateinit var dialogPermissionIds: IntArray
        lateinit var phonePermissionIds: IntArray
        lateinit var cameraPermissionIds: IntArray
        lateinit var locationPermissionIds: IntArray
        /** locationPermissionIds, under the bonus program screen's name. */
        lateinit var locationPermissions: IntArray

        /** The permissions a screen asks for when it names none. */
        val defaultPermissions: IntArray
            get() = dialogPermissionIds
        /**
         * Two flags on Marshmallow and later; DeviceConstants.emptyFlags before it.
         */
        lateinit var permissionGranted: BooleanArray

        init {
            val builder = GsonBuilder()
            builder.disableHtmlEscaping()
            gson = builder.create()
            if (DeviceConstants.isMarshmallowOrLater) {
                if (DeviceConstants.isAndroid13OrLater) {
                    permissionCount = 5
                    allPermissionIndexes = intArrayOf(0, 1, 2, 3, 4)
                    AppState.notificationPermissions = intArrayOf(4)
                    permissionOrder = intArrayOf(4, 2, 1, 0)
                } else {
                    permissionOrder = if (DeviceConstants.isAndroid12OrLater) {
                        intArrayOf(2, 1, 0)
                    } else if (DeviceConstants.isAndroid10OrLater) {
                        intArrayOf(2, 1)
                    } else {
                        intArrayOf(2, 1, 0)
                    }
                    permissionCount = 4
                    allPermissionIndexes = intArrayOf(0, 1, 2, 3)
                }
                val application = AppState.application
                // Index 4 exists only when permissionCount is 5, which happens only on Android 13
                // and later, so its own version check and the else branch never throw with the
                // counts set above.
                permissions = Array(permissionCount) { index ->
                    when (index) {
                        0 -> PermissionItem(
                            android.Manifest.permission.READ_PHONE_STATE,
                            StringResources.DialogPermissionPhone,
                            StringResources.DialogPermissionPhoneNote,
                            StringResources.PermissionPhone
                        )
                        1 -> PermissionItem(
                            android.Manifest.permission.ACCESS_FINE_LOCATION,
                            StringResources.DialogPermissionLocation,
                            StringResources.DialogPermissionLocationNote,
                            StringResources.PermissionLocation
                        )
                        2 -> PermissionItem(
                            android.Manifest.permission.ACCESS_COARSE_LOCATION,
                            StringResources.DialogPermissionLocation,
                            StringResources.DialogPermissionLocationNote,
                            StringResources.PermissionLocation
                        )
                        3 -> PermissionItem(
                            android.Manifest.permission.CAMERA,
                            StringResources.DialogPermissionCamera,
                            StringResources.DialogPermissionCameraNote,
                            StringResources.PermissionCamera
                        )
                        4 -> {
                            if (DeviceConstants.isAndroid13OrLater) {
                                PermissionItem(
                                    android.Manifest.permission.POST_NOTIFICATIONS,
                                    StringResources.DialogPermissionNotifications,
                                    StringResources.DialogPermissionNotificationsNote,
                                    StringResources.PermissionNotifications
                                )
                            } else {
                                throw IllegalStateException("Invalid parameters specified for permissions array")
                            }
                        }
                        else -> {
                            throw IllegalStateException("Invalid parameters specified for permissions array")
                        }
                    }
                }
                // dialogPermissionIds is the same array object as permissionOrder, and
                // locationPermissions the same as locationPermissionIds, so a write through one
                // shows in the other.
                dialogPermissionIds = permissionOrder
                phonePermissionIds = intArrayOf(0)
                cameraPermissionIds = intArrayOf(3)
                locationPermissionIds = intArrayOf(1, 2)
                locationPermissions = locationPermissionIds
                permissionGranted = BooleanArray(2)
            } else {
                // Before Marshmallow runtime permissions do not exist, so the table is empty and
                // every index array shares DeviceConstants.emptyInts.
                permissionCount = 0
                permissions = PermissionItem.EMPTY
                val emptyPermissionIndexes = DeviceConstants.emptyInts
                permissionOrder = emptyPermissionIndexes
                allPermissionIndexes = emptyPermissionIndexes
                cameraPermissionIds = emptyPermissionIndexes
                phonePermissionIds = emptyPermissionIndexes
                locationPermissionIds = emptyPermissionIndexes
                locationPermissions = locationPermissionIds
                dialogPermissionIds = emptyPermissionIndexes
                permissionGranted = DeviceConstants.emptyFlags
            }
        }
    }
}
