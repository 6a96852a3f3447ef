/*
 * Gathers the process-wide state and helpers that the app's network layer shares, kept as fields
 * here and in Tracker and AppState. It builds query-string fragments from the device, locale,
 * location, Wi-Fi, cell, payment and order data. It also manages the "payment" RSA key in the
 * Android keystore, a TLS socket factory built from bundled certificates, an image download queue
 * with its slot bookkeeping, server-host rotation by ping, and session refresh. For integrity
 * checks, checkIntegrity chooses a provider and requestIntegrity starts it. Answers arrive through
 * onIntegrityToken or onIntegrityError, which either move on to the next provider or end in
 * reportIntegrity. Several builders clear and reuse queryBuilder, so each one's result is turned
 * into a String before the next call.
 */
package app.search

import activities.BaseActivity
import android.app.Activity
import android.app.Application
import android.app.Service
import android.content.Context
import android.content.res.AssetManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.location.Location
import android.net.ConnectivityManager
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.security.KeyPairGeneratorSpec
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.telephony.CellSignalStrength
import android.telephony.CellSignalStrengthCdma
import android.util.ArrayMap
import android.util.SparseArray
import androidx.lifecycle.MutableLiveData
import app.App
import app.model.DriverOrder
import app.model.Feature
import app.model.IntegrityResult
import app.model.FlaggedAmount
import app.model.OrderType
import app.model.PendingIntegrityResult
import app.model.RouteRequest
import callbacks.KeyRequest
import com.google.android.gms.common.api.ApiException
import com.google.android.play.core.integrity.IntegrityManager
import com.google.android.play.core.integrity.IntegrityManagerFactory
import com.google.android.play.core.integrity.IntegrityTokenRequest
import com.huawei.hms.api.HuaweiApiAvailability
import com.mediatek.telephony.TelephonyManagerEx
import common.CharMapper
import app.ui2.Listener
import kotlin.jvm.internal.Ref
import app.ui2.MainHandlerHolder
import util.StaleableDrawable
import app.ui2.ValueHolder2
import compat.KeySpecCompat
import core.ApiLevel
import app.flow.AppState
import app.flow.ImageLruCache
import geo.Zone
import register.ErrorHandlingContext
import huawei.HuaweiServices
import integrity.HuaweiIntegrity
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.InputStream
import java.lang.ref.WeakReference
import java.lang.reflect.Method
import java.math.BigInteger
import java.net.HttpURLConnection
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.MessageDigest
import java.security.UnrecoverableEntryException
import java.security.cert.Certificate
import java.security.cert.CertificateFactory
import java.security.spec.AlgorithmParameterSpec
import java.util.Date
import java.util.Locale
import java.util.regex.Matcher
import java.util.regex.Pattern
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.security.auth.x500.X500Principal
import kotlin.math.abs
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import app.update.CommonUtils
import kotlinx.coroutines.flow.MutableSharedFlow

object PaymentUtils {
    /**
     * Compiled once by appendWifi and afterwards reused through reset(), instead of compiling the
     * pattern again on every call.
     */
    @JvmField var bssidMatcher: Matcher? = null
    @JvmField var ssidMatcher: Matcher? = null
    /**
     * Set once the reflective lookup of getWifiApState fails, so later appendWifi calls skip the
     * access-point check entirely.
     */
    @JvmField var wifiApUnavailable = false
    @JvmField var wifiApStateMethod: Method? = null
    /**
     * The directory "payment" under filesDir. Its existence marks that a key was generated.
     * loadPaymentKey sets it lazily, and both loadPaymentKey and deletePaymentKey remove it.
     */
    @JvmField var paymentFile: File? = null
    /**
     * Built once by getDeviceParams and then handed out as the same instance, so appending to the
     * returned builder would change every later device string. Volatile so a builder finished on
     * one thread is seen whole on another.
     */
    @Volatile @JvmField var deviceParams: StringBuilder? = null
    @JvmField var scratchBuilder: StringBuilder? = null
    /**
     * Created from the first activity passed to requestIntegrityToken and reused for every later
     * token request.
     */
    @JvmField var integrityManager: IntegrityManager? = null
    /**
     * Cached only after both getInstance and load succeed, so a failed attempt leaves it null and
     * the next getKeyStore call tries again.
     */
    @JvmField var keyStore: KeyStore? = null
    @JvmField var pendingItems: ArrayList<Any?>? = null
    /**
     * URLs of small images that failed. Once this set contains a URL, or holds 4 or more entries,
     * getCachedImage stops starting new small-image loads.
     */
    @JvmField var failedImages: HashSet<String>? = null
    @JvmField var extraItems: ArrayList<Any?>? = null
    /**
     * Set by loadPaymentKey just before the background generation starts. While it is true,
     * loadPaymentKey neither looks up nor generates a key and only records the request.
     */
    @JvmField var keyGenerationStarted = false
    /**
     * The most recent caller waiting for the key, held weakly so an activity is not kept alive.
     * keyRequestCode is the request code of the latest call.
     */
    @JvmField var keyRequest: KeyRequest? = null
    @JvmField var keyRequestCode = 0
    /**
     * The pinned socket factory and its trust manager, built once by getPinnedFactory. Volatile so
     * another thread sees the finished pair.
     */
    @Volatile @JvmField var sslConfig: Pair<SSLSocketFactory, CertPinningTrustManager>? = null
    /**
     * Read only by getCachedImage, and only for requests with size <= 0. Larger sizes never hit
     * this cache.
     */
    @JvmField var bitmapCache: ImageLruCache? = null
    @JvmField var tokenDefaults: Bundle? = null
    /**
     * A runnable posted on the main handler. flushPendingUpdates removes it from the handler
     * before it sends a batch directly.
     */
    @JvmField var pendingRunnable: WeakReference<Runnable>? = null
    /**
     * Set to the current uptime plus 1000 ms each time flushPendingUpdates hands a batch to
     * sendUpdates.
     */
    @JvmField var updatesSentAt = 0L

    /**
     * SupervisorJob keeps one failing child from cancelling its siblings. limitedParallelism(2)
     * lets at most two of its tasks use IO threads at once.
     */
    @JvmField
    val ioScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO.limitedParallelism(2) + ErrorHandlingContext(4))

    /**
     * Shared scratch builder used by buildIdQuery, buildOrderIdQuery, buildImageQuery,
     * buildBonusQuery and onIntegrityError. Each clears it with setLength(0) and returns a String,
     * so a caller keeps the String and never the builder.
     */
    @JvmField val queryBuilder = StringBuilder()

    /**
     * Sized by App.counterSize only when ApiLevel.keyGenSpec holds. Otherwise it is the shared
     * ApiLevel.emptyCounters array.
     */
    @JvmField val counters: IntArray = if (ApiLevel.keyGenSpec) IntArray(App.counterSize) else ApiLevel.emptyCounters

    @Volatile @JvmField var lastRequestTime = Long.MIN_VALUE

    @Volatile @JvmField var cachedText: CharSequence = ""

    @JvmField val cache = ArrayMap<String, Any>()

    /**
     * One-shot flags for initTelephony and probeMsim. Each is cleared before its probe runs, so a
     * probe that throws is not tried again.
     */
    @JvmField var telephonyInitNeeded = true
    @JvmField var msimProbeNeeded = true

    /**
     * The first ping is due 15 seconds after the object is initialised. pingNextHost moves this 15
     * seconds past each ping, and throttleFetch(true) sets it to 0 so the next pingIfNeeded pings
     * at once.
     */
    @Volatile @JvmField var nextPingTime = SystemClock.elapsedRealtime() + 15000L

    const val KEY_ALGORITHM = "RSA"

    /*
     * The flows that requests hand their answers on through to the screens that collect them.
     * serializer: true while the regions load and false once they are in; deserializer: the
     * regions (ResultPair of CountriesData, replayed to late collectors); snapshotFlow: the
     * password-send answer (ItemRef); valueFlowLazy: the password methods (ImplementsGroup);
     * loginFlowLazy: the login answers (ServiceTarget); emitFlowLazy: the account deletion
     * (FlagCount); secondCharFlow: the city checks (CheckCityResult). The cities screen follows
     * the regions, the city checks and the serializer (CityPrefsController).
     */
    @JvmField val serializerLazy: Lazy<MutableSharedFlow<Any?>> = lazy { MutableSharedFlow<Any?>(1) }
    /**
     * These flows have no replay and no buffer. An emit with no collector is dropped, and with
     * collectors the emit suspends until each of them has taken the value.
     */
    @JvmField val snapshotFlow: Lazy<MutableSharedFlow<Any?>> = lazy { MutableSharedFlow<Any?>() }
    @JvmField val valueFlowLazy: Lazy<MutableSharedFlow<Any?>> = lazy { MutableSharedFlow<Any?>() }
    @JvmField val emitFlowLazy: Lazy<MutableSharedFlow<Any?>> = lazy { MutableSharedFlow<Any?>() }
    @JvmField val loginFlowLazy: Lazy<MutableSharedFlow<Any?>> = lazy { MutableSharedFlow<Any?>() }
    @JvmField val deserializerLazy: Lazy<MutableSharedFlow<Any?>> = lazy { MutableSharedFlow<Any?>(1) }
    @JvmField val secondCharFlowLazy: Lazy<MutableSharedFlow<Any?>> = lazy { MutableSharedFlow<Any?>() }

    @JvmStatic
    fun getSerializer(): MutableSharedFlow<Any?> = serializerLazy.value

    @JvmStatic
    fun getDeserializer(): MutableSharedFlow<Any?> = deserializerLazy.value

    @JvmStatic
    fun getSecondCharFlow(): MutableSharedFlow<Any?> = secondCharFlowLazy.value

    /**
     * On devices where ApiLevel.keyGenSpec holds, builds a KeyGenParameterSpec for the alias
     * "payment": a 2048-bit key for encrypt, decrypt, sign and verify, with the given certificate
     * serial, subject and validity window. Older devices get the legacy KeyPairGeneratorSpec with
     * the same alias, size and certificate fields. Initialisation is tried twice with the spec and
     * then twice with a bare key size of 2048; if all four attempts fail it logs and returns null.
     * Generation is tried twice, and a second failure is thrown to the caller.
     */
    @JvmStatic
    fun createKeyPair(context: Context, generator: KeyPairGenerator, serial: BigInteger, subject: X500Principal, startDate: Date, endDate: Date): KeyPair? {
        val params: AlgorithmParameterSpec
        if (ApiLevel.keyGenSpec) {
            val builder = KeyGenParameterSpec.Builder(
                "payment", (KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT or KeyProperties.PURPOSE_SIGN or KeyProperties.PURPOSE_VERIFY))
            with(builder, {
                setKeySize(2048)
                setDigests(KeyProperties.DIGEST_NONE, KeyProperties.DIGEST_MD5, KeyProperties.DIGEST_SHA1, KeyProperties.DIGEST_SHA256, KeyProperties.DIGEST_SHA384, KeyProperties.DIGEST_SHA512)
                setCertificateNotBefore(startDate)
                setCertificateNotAfter(endDate)
                setCertificateSerialNumber(serial)
                setCertificateSubject(subject)
                setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE, KeyProperties.ENCRYPTION_PADDING_RSA_OAEP, KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1, KeyProperties.ENCRYPTION_PADDING_PKCS7)
                setSignaturePaddings(KeyProperties.SIGNATURE_PADDING_RSA_PKCS1, KeyProperties.SIGNATURE_PADDING_RSA_PSS)
                // Turning off randomized encryption is what lets the keystore accept encryption
                // with ENCRYPTION_PADDING_NONE, which is listed among the paddings above. With the
                // default setting the keystore rejects that mode.
                setRandomizedEncryptionRequired(false)
                setUserAuthenticationRequired(false)
            })
            if (ApiLevel.keyProtection) {

                KeySpecCompat.disableUserPresence(builder)
                KeySpecCompat.setUserConfirmationRequired(builder)
            }

            params = builder.build()
        } else {
            // applicationContext is used first. If it is null, the application is taken from an
            // Application, Activity or Service context; for any other context appContext stays
            // null and goes to the builder as it is.
            val appContext = context.applicationContext ?: if (context is Application)
                context
            else if (context is Activity)
                context.application
            else (context as? Service)?.application
            val builder = KeyPairGeneratorSpec.Builder(appContext)
            with(builder,  {
                setAlias("payment")
                @Suppress("DEPRECATION") setStartDate(startDate)
                @Suppress("DEPRECATION") setEndDate(endDate)
                setKeySize(2048)
                setSerialNumber(serial)
                setSubject(subject)
            })
            params = builder.build()
        }

        // The second and fourth attempts repeat the call before them unchanged. Falling back to
        // initialize(2048) drops the alias and certificate spec, so a key made that way is not
        // stored under "payment" by this spec.
        try {
            generator.initialize(params)
        } catch (t: Throwable) {
            try {
                generator.initialize(params)
            } catch (t2: Throwable) {
                try {
                    generator.initialize(2048)
                } catch (t3: Throwable) {
                    try {
                        generator.initialize(2048)
                    } catch (t4: Throwable) {
                        AppState.logError(t4)
                        return null
                    }
                }
            }
        }

        // A failure of the second generateKeyPair is not caught here and reaches the caller.
        try {
            return generator.generateKeyPair()
        } catch (t: Throwable) {
            return generator.generateKeyPair()
        }
    }

    /**
     * BitmapFactory.decodeByteArray returns null for bytes it cannot decode, and that null is
     * returned at once. Only OutOfMemoryError is retried, up to attempts times. Any other
     * throwable is logged, followed by a 500 ms pause, and gives null. With attempts <= 0 nothing
     * is decoded and the result is null.
     */
    @JvmStatic
    suspend fun decodeBitmapWithRetry(data: ByteArray, attempts: Int): Bitmap? {
        val length = data.size
        var iter = 0
        while (iter < attempts) {
            try {
                return BitmapFactory.decodeByteArray(data, 0, length)
            } catch (e: OutOfMemoryError) {
                AppState.logError(e)
            } catch (t: Throwable) {
                AppState.logError(t)
                delay(500L)
                return null
            }

            iter++
        }

        return null
    }

    /**
     * Returns the bitmap from directory/fileName when the file exists and, if a digest is given,
     * its hash matches. Otherwise it downloads url through Tracker.download, passing the digest
     * and 3, writes the bytes back to the file on IO, and decodes them with 2 attempts. A null
     * download gives null. For example, digest "ab12" with algorithm "" checks against MD5, while
     * digest null skips the check.
     */
    @JvmStatic
    suspend fun loadCachedBitmap(context: Context, url: String, directory: File, fileName: String, digest: String?, algorithm: String?): Bitmap? {
        val file = File(directory, fileName)
        // without a digest there is nothing to verify; MD5 is the default digest algorithm
        val digestAlgorithm = if (digest == null || digest.length == 0) {
            null
        } else if (algorithm == null || algorithm.length == 0) {
            "MD5"
        } else {
            algorithm
        }
        // Reading and checking the file happen on Dispatchers.IO. An exception thrown by the read
        // is not caught here.
        val cached = withContext(Dispatchers.IO) { readBitmapFile(file, digest, digestAlgorithm) }
        if (cached != null) {
            return cached
        }
        // This fallback picks the application context in the same order as createKeyPair, and
        // gives null when none applies.
        val appContext = context.applicationContext ?: when (context) {
            is Application -> context
            is Activity -> context.application
            is Service -> context.application
            else -> null
        }
        val loader = Tracker(appContext)
        val data = loader.download(url, digest, digestAlgorithm, 3) ?: return null
        withContext(Dispatchers.IO) { loader.uploadFile(file, directory, data) }
        return decodeBitmapWithRetry(data, 2)
    }

    /**
     * The digest is compared without regard to case. A null from hexOfDigest, such as for an
     * unknown algorithm, counts as a mismatch, and the cached file is then ignored.
     */
    private fun readBitmapFile(file: File, digest: String?, algorithm: String?): Bitmap? {
        if (!file.exists()) {
            return null
        }
        val bytes = file.readBytes()
        if (digest != null && algorithm != null && !digest.equals(hexOfDigest(bytes.size, algorithm, bytes), ignoreCase = true)) {
            return null
        }
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }

    /**
     * Builds "&device=" plus manufacturer, model, hardware name, SDK level and primary ABI, each
     * URL-encoded and joined by %2F, the encoded '/', then "&build=" and the encoded build
     * fingerprint. A '/' inside a value becomes '\' first, so a slash only ever separates fields.
     * Manufacturer "Acme", model "X/1", hardware "hw", SDK 33 and ABI "arm64-v8a" give
     * "&device=Acme%2FX%5C1%2Fhw%2F33%2Farm64-v8a&build=…". Two threads that both see null each
     * build an equal string, and the later write is the one kept.
     */
    @JvmStatic
    fun getDeviceParams(): StringBuilder {
        var b = deviceParams
        if (b == null) {
            b = StringBuilder("&device=")
            val manufacturer = Build.MANUFACTURER
            if (manufacturer == null) {
                b.append("null")
            } else {
                val replaced = manufacturer.replace('/', '\\')
                b.append(Uri.encode(replaced))
            }

            b.append("%2F")
            val model = Build.MODEL
            if (model == null) {
                b.append("null")
            } else {
                b.append(Uri.encode(model.replace('/', '\\')))
            }
            b.append("%2F")
            // The hardware name is read once and stored on CharMapper, so later builds skip the
            // read. A null name is written as "null".
            var hwModel = CharMapper.hardwareName
            if (hwModel == null) {
                hwModel = CharMapper.readHardwareName()
                CharMapper.hardwareName = hwModel
            }
            if (hwModel == null) {
                b.append("null")
            } else {
                b.append(Uri.encode(hwModel.replace('/', '\\')))
            }
            b.append("%2F")
            val sdk = Build.VERSION.SDK_INT
            b.append(sdk)
            b.append("%2F")
            // The first entry of SUPPORTED_ABIS is preferred, with the deprecated CPU_ABI as the
            // fallback. If both are empty, nothing follows the last %2F.
            var cpu: String? = null
            val abis = Build.SUPPORTED_ABIS
            if (abis != null) {
                cpu = abis.getOrNull(0)
            }
            if (cpu == null || cpu.isEmpty()) {
                @Suppress("DEPRECATION")
                cpu = Build.CPU_ABI
                if (cpu != null && !cpu.isEmpty()) {
                    b.append(Uri.encode(cpu))
                }
            } else {
                b.append(Uri.encode(cpu))
            }
            b.append("&build=")
            // A null or empty fingerprint leaves "&build=" with an empty value.
            val fingerprint = Build.FINGERPRINT
            if (fingerprint != null) {
                val fp = if (fingerprint.isEmpty()) null else fingerprint
                if (fp != null) {
                    b.append(Uri.encode(fp))
                }
            }
            deviceParams = b
        }
        return b
    }

    /**
     * Hashes the first length bytes and writes two characters per byte, high nibble first, taken
     * from CharMapper.hexDigits. For example, byte 0xA7 gives hexDigits[10] then hexDigits[7]. Any
     * failure, such as an unknown algorithm or length > payload.size, gives null.
     */
    @JvmStatic
    fun hexOfDigest(length: Int, algorithm: String, payload: ByteArray): String? {
        try {
            val digest = MessageDigest.getInstance(algorithm)
            digest.update(payload, 0, length)
            val result = digest.digest()
            val alphabet = CharMapper.hexDigits
            // Each byte becomes two characters: a 16-byte MD5 result gives 32 characters, and a
            // 32-byte SHA-256 result gives 64.
            val chars = CharArray(result.size shl 1)
            var i = 0

            while (i < result.size) {
                val current = result[i]
                chars[i shl 1] = alphabet[(current.toInt() and 0xFF) ushr 4]
                chars[(i shl 1) + 1] = alphabet[current.toInt() and 0xF]
                i++
            }

            return String(chars)
        } catch (t: Throwable) {
            AppState.logError(t)
            return null
        }
    }

    /**
     * Obtains "AndroidKeyStore" and loads it with a null parameter, trying each step up to three
     * times. After the last failure of a step it logs and returns null without caching anything,
     * so the next call starts over.
     */
    @JvmStatic
    fun getKeyStore(): KeyStore? {
        var keyStore = keyStore
        if (keyStore == null) {
            try {
                keyStore = KeyStore.getInstance("AndroidKeyStore")
            } catch (t: Throwable) {
                try {
                    keyStore = KeyStore.getInstance("AndroidKeyStore")
                } catch (t2: Throwable) {
                    try {
                        keyStore = KeyStore.getInstance("AndroidKeyStore")
                    } catch (t3: Throwable) {
                        AppState.logError(t3)
                        return null
                    }
                }
            }

            try {
                keyStore!!.load(null as KeyStore.LoadStoreParameter?)
            } catch (t4: Throwable) {
                try {
                    keyStore!!.load(null as KeyStore.LoadStoreParameter?)
                } catch (t5: Throwable) {
                    try {
                        keyStore!!.load(null as KeyStore.LoadStoreParameter?)
                    } catch (t6: Throwable) {
                        AppState.logError(t6)
                        return null
                    }
                }
            }
            PaymentUtils.keyStore = keyStore
        }
        return keyStore
    }

    @JvmStatic
    fun getPendingItems(): ArrayList<Any?> {
        var items = pendingItems
        if (items == null) {
            items = ArrayList()
            pendingItems = items
        }
        return items
    }

    /**
     * Turns a numeric network type into the label used in requests. Codes without a label give
     * "mobile-" plus the code: 19 gives "mobile-19", and 20 gives "mobile-20" unless
     * ApiLevel.nrNetworkType holds, in which case it gives "5g". Codes 16, 17 and 18 get their own
     * labels only when ApiLevel.extendedNetworkTypes holds.
     */
    @JvmStatic
    fun rtType(type: Int): String {
        val result = when (type) {
            0 -> "mobile-0"
            1 -> "gprs"
            2 -> "edge"
            3, 8, 9, 10, 15 -> "3g"
            4, 5, 6, 12 -> "cdma"
            7 -> "1xrtt"
            11 -> "iden"
            13 -> "4g"
            14 -> "ehrpd"
            else -> null
        }

        if (result == null) {
            if (ApiLevel.extendedNetworkTypes) {
                when (type) {
                    16 -> return "gprs"
                    17 -> return "3g"
                    18 -> return "wifi"
                    else -> {}
                }

                if (ApiLevel.nrNetworkType && type == 20) {
                    return "5g"
                }
            }
            return "mobile-$type"

        }
        return result
    }

    /**
     * The context must implement SecureChannelListener, or the cast throws. An existing key is reused
     * only while keyState > 0 and the "payment" entry is a PrivateKeyEntry with a certificate and
     * public key. Otherwise the marker directory is deleted, and a new key is generated on IO only
     * if generate is set.
     */
    @JvmStatic
    fun loadPaymentKey(requestCode: Int, context: Context, generate: Boolean, interactive: Boolean, payload: String?) {
        // When generation is already under way, or Tracker.keyDisabled is set, the keystore is not
        // touched and only the request is recorded at the end.
        if (!keyGenerationStarted && !Tracker.keyDisabled) {
            val store = getKeyStore()
            if (store == null) {
                (context as SecureChannelListener).notifyConnected(requestCode, null, null, null, false, interactive, null)
                return
            }
            // 0: not checked yet, 1: key file present, -1: no usable key
            var state = Tracker.keyState
            val file: File?
            if (state == 0) {
                var dir = paymentFile
                if (dir == null) {
                    dir = File(context.filesDir, "payment")
                    paymentFile = dir
                }
                file = dir
                state = if (dir.exists()) 1 else -1
                Tracker.keyState = state
            } else {
                file = paymentFile
            }
            if (state > 0) {
                // UnrecoverableEntryException and NullPointerException are logged and treated as
                // "no key" without a retry. Any other throwable gets two more lookups.
                val entry: KeyStore.Entry? = try {
                    store.getEntry("payment", null)
                } catch (e: UnrecoverableEntryException) {
                    AppState.logError(e)
                    null
                } catch (e: NullPointerException) {
                    AppState.logError(e)
                    null
                } catch (t: Throwable) {
                    try {
                        store.getEntry("payment", null)
                    } catch (t2: Throwable) {
                        try {
                            store.getEntry("payment", null)
                        } catch (t3: Throwable) {
                            AppState.logError(t3)
                            null
                        }
                    }
                }
                val privateEntry = entry as? KeyStore.PrivateKeyEntry
                if (privateEntry != null) {
                    val privateKey = privateEntry.privateKey
                    if (privateKey != null) {
                        val certificate = privateEntry.certificate
                        if (certificate != null) {
                            val publicKey = certificate.publicKey
                            if (publicKey != null) {
                                (context as SecureChannelListener).notifyConnected(requestCode, KeyPair(publicKey, privateKey), null, null, false, interactive, payload)
                                return
                            }
                        }
                    }
                }
                // No usable key behind the marker, so the marker is removed and keyState set to
                // -1. Later calls then skip the keystore lookup.
                if (file != null) {
                    file.deleteRecursively()
                }
                Tracker.keyState = -1
            }
            if (!generate) {
                (context as SecureChannelListener).notifyConnected(requestCode, null, null, null, false, interactive, null)
                return
            }
            // Set before the coroutine starts, so a second call arriving during generation does
            // not launch another one.
            keyGenerationStarted = true
            // Any leftover "payment" entry is deleted first, so generation starts with a free
            // alias.
            deleteKeyEntry(store)
            val appContext = context.applicationContext ?: when (context) {
                is Application -> context
                is Activity -> context.application
                is Service -> context.application
                else -> null
            }
            GlobalScope.launch(Dispatchers.IO) {
                Tracker.generatePaymentKey(appContext)
            }
        }
        // The stored request is replaced only when the calling context differs. Repeat calls from
        // the same context keep the first interactive flag, while keyRequestCode always takes the
        // newest value. Paths that answer the listener directly return before this point.
        val request = keyRequest
        if (request == null || request.contextRef.get() !== context) {
            keyRequest = KeyRequest(WeakReference(context), interactive)
        }
        keyRequestCode = requestCode
    }

    /**
     * Reads X.509 certificates from the asset "pin.der" and builds a TLS SSLContext whose only
     * trust manager is a CertPinningTrustManager over them. Where ApiLevel.keyGenSpec does not
     * hold, the factory is wrapped in TlsSocketFactory. An empty certificate list or any exception
     * gives null without caching, so each later call reads the asset again. The stream is closed
     * in every case.
     */
    @JvmStatic
    fun getPinnedFactory(context: Context): Pair<SSLSocketFactory, CertPinningTrustManager>? {
        var cached = sslConfig
        if (cached == null) {
            var stream: InputStream? = null
            try {
                stream = context.assets.open("pin.der", AssetManager.ACCESS_BUFFER)
                val certs = CertificateFactory.getInstance("X.509").generateCertificates(stream)
                val certList: Collection<Certificate>? = when (certs) {
                    null -> null
                    else -> {
                        val result = certs
                        if (result.isEmpty())
                            null
                        else
                            result
                    }
                }
                if (certList != null) {
                    val sslContext = SSLContext.getInstance("TLS")
                    val trustManager = CertPinningTrustManager(certList)
                    sslContext.init(null, arrayOf<TrustManager>(trustManager), null)
                    val factory = sslContext.socketFactory
                    val wrapped: SSLSocketFactory = if (ApiLevel.keyGenSpec) factory else TlsSocketFactory(factory)
                    cached = Pair(wrapped, trustManager)
                    sslConfig = cached
                }
            } catch (t: Throwable) {
                AppState.logError(t)
            } finally {
                CommonUtils.closeQuietly(stream)
            }
            return cached
        }
        return cached
    }

    /**
     * The context must be a BaseActivity. At most one sbp_data request runs at a time: Tracker.ready
     * is set before execute and its reply clears it. canRequest may itself trigger a retry.
     */
    @JvmStatic
    fun startSession(context: Context, useHuaweis: Boolean) {
        if (canRequest(context) && !Tracker.ready) {
            Tracker.ready = true
            val client = TokenAwareClient(context as BaseActivity)
            ConfirmRequest(client, useHuaweis).execute()
        }
    }

    /**
     * Loads the saved token once, from encrypted preferences when AppState.encryptedPrefs is set
     * or otherwise through the provider call with getTokenDefaults. A missing token is cached as
     * "", so later calls do not read storage again, and encodedToken is kept in step.
     */
    @JvmStatic
    fun getToken(context: Context): String {
        var token = Tracker.token
        if (token == null) {
            val loaded = if (AppState.encryptedPrefs) {
                PreferenceStore.getPrefs(context).getString("token", null)
            } else {
                PreferenceStore.callProvider(context, getTokenDefaults()).getString("token", null)
            }
            token = loaded ?: ""
            Tracker.token = token
            Tracker.encodedToken = Uri.encode(token)
        }
        return token
    }

    /**
     * Created once and reused. It supplies "" for "token" as the default in the provider call made
     * by getToken.
     */
    @JvmStatic
    fun getTokenDefaults(): Bundle {
        var bundle = tokenDefaults
        if (bundle == null) {
            bundle = Bundle()
            bundle.putString("token", "")
            tokenDefaults = bundle
        }
        return bundle
    }

    /**
     * The timeout runs after timeout seconds even if the task has already reported success or
     * failure. A timeout of 0 or less adds no timer.
     */
    @JvmStatic
    fun requestIntegrityToken(activity: Activity, nonce: String, results: Array<IntegrityResult>, index: Int, attempt: Int, timeout: Int) {
        var manager = integrityManager
        if (manager == null) {
            manager = IntegrityManagerFactory.create(activity)
            integrityManager = manager
        }
        // The same IntegrityCallback receives both success and failure, and the optional timer
        // below also reports to it.
        val task = manager.requestIntegrityToken(IntegrityTokenRequest.builder().setNonce(nonce).build())
        val listener = IntegrityCallback(nonce, results, index, attempt, timeout)
        task.addOnSuccessListener(listener)
        task.addOnFailureListener(listener)
        if (timeout > 0) {
            GlobalScope.launch(Dispatchers.Default) {
                val onTimeout = TimeoutRunnable(listener)
                delay(timeout * 1000L)
                onTimeout.run()
            }
        }
    }

    /**
     * Searches from the end, so with duplicate URLs the index of the last one is returned. No
     * match gives -1.
     */
    @JvmStatic
    fun indexOfUrl(url: String, list: ArrayList<ImageRequest>): Int {
        var i = list.size - 1
        while (i >= 0) {
            if (url == list[i].url) {
                return i
            }
            i--
        }
        return -1
    }

    @JvmStatic
    fun isSameHost(url: String, other: String): Boolean {
        if (other.startsWith("https://") || other.startsWith("http://") || other.startsWith("//")) {
            val start = url.indexOf("//") + 2
            var pathStart = url.indexOf('/', start)
            if (pathStart < 0) {
                pathStart = url.length
            }
            val query = url.indexOf('?', start)
            if (query >= 0 && query < pathStart) {
                pathStart = query
            }
            var end = url.indexOf('#', start)
            if (end < 0 || end >= pathStart) {
                end = pathStart
            }
            val otherStart = other.indexOf("//") + 2
            var otherPathStart = other.indexOf('/', otherStart)
            if (otherPathStart < 0) {
                otherPathStart = other.length
            }
            val otherQuery = other.indexOf('?', otherStart)
            if (otherQuery >= 0 && otherQuery < otherPathStart) {
                otherPathStart = otherQuery
            }
            var otherEnd = other.indexOf('#', otherStart)
            if (otherEnd < 0 || otherEnd >= otherPathStart) {
                otherEnd = otherPathStart
            }
            val hostLength = end - start
            val otherHostLength = otherEnd - otherStart
            if (end > 0 && otherEnd > 0) {
                var dots = 0
                var firstDot = 0
                for (i in start until end) {
                    if (url[i] == '.') {
                        if (dots == 0) {
                            firstDot = i
                        }
                        dots++
                    }
                }
                var otherDots = 0
                var otherFirstDot = 0
                for (i in otherStart until otherEnd) {
                    if (other[i] == '.') {
                        if (otherDots == 0) {
                            otherFirstDot = i
                        }
                        otherDots++
                    }
                }
                if (abs(dots - otherDots) >= 2) {
                    return false
                }
                // one host may be a subdomain of the other
                val diff = hostLength - otherHostLength
                if (diff > 0) {
                    val offset = diff + start
                    if (url[offset - 1] == '.' && url.regionMatches(offset, other, otherStart, otherHostLength, true)) {
                        return true
                    }
                } else if (diff < 0) {
                    val offset = -diff + otherStart
                    if (other[offset - 1] == '.' && other.regionMatches(offset, url, start, hostLength, true)) {
                        return true
                    }
                } else if (url.regionMatches(start, other, otherStart, otherHostLength, true)) {
                    return true
                }
                // same parent domain after the first label
                if (otherDots >= 2 && dots == otherDots) {
                    val length = otherEnd - otherFirstDot - 1
                    if (length == end - firstDot - 1) {
                        return url.regionMatches(firstDot + 1, other, otherFirstDot + 1, length, true)
                    }
                }
            }
        }
        return false
    }

    /**
     * Ignores a URL already queued. Otherwise it drops every replaceable entry and appends the new
     * request. A load starts only when the queue then holds just this request and fewer than 3
     * loads are active. For example, [A replaceable, B, C replaceable] plus D becomes [B, D], and
     * no new load starts.
     */
    @JvmStatic
    fun enqueueRequest(activity: BaseActivity, key: String, payload: String?, url: String, replaceable: Boolean) {
        val queue = Tracker.imageQueue
        if (indexOfUrl(url, queue) >= 0) {
            return
        }
        val size = queue.size
        val last = size - 1
        if (last >= 0 && queue[last].replaceable) {
            queue.removeAt(last)
        }
        // Walking downwards from size-2 keeps the lower indices valid while entries are removed.
        var i = size - 2
        while (-1 < i) {
            if (queue[i].replaceable) {
                queue.removeAt(i)
            }
            i--
        }
        val request = ImageRequest(key, payload, url, replaceable)
        queue.add(request)
        if (queue.size == 1) {
            val loads = Tracker.activeLoads
            if (loads.size < 3) {
                val helper = Tracker(activity)
                val appContext: Context = activity.applicationContext ?: activity.application
                val target = BitmapSaver(helper, appContext, request)
                loads.add(target)
                // The job is stored on the BitmapSaver, and the active-load entry is taken out
                // again in finishLoad.
                target.scope = GlobalScope.launch(Dispatchers.IO) {
                    ImageCacheLoader(target, helper).load(this)
                }
            }
        }
    }

    /**
     * Starts a load for the last request in the list, as long as fewer than 3 loads are active.
     * The request stays in the list.
     */
    @JvmStatic
    fun drainQueue(context: Context, list: ArrayList<ImageRequest>) {
        var size = list.size
        if (size > 0) {
            val loads = Tracker.activeLoads
            if (loads.size < 3) {
                val tracker = Tracker(context)
                val target = BitmapSaver(tracker, context, list[--size])

                loads.add(target)
                target.scope = GlobalScope.launch(Dispatchers.IO) {
                    ImageCacheLoader(target, tracker).load(this)
                }
            }
        }
    }

    /**
     * A bitmap is returned only for size <= 0 and a hit in bitmapCache. Otherwise it returns null,
     * records that slot now wants url, and, unless a load for that URL is already implied, asks
     * Tracker to load it. Large and small images keep separate slot maps.
     */
    @JvmStatic
    fun getCachedImage(context: Context, slot: Int, size: Int, url: String): Bitmap? {
        val cache = bitmapCache
        val bitmap = if (size <= 0 && cache != null) {
            cache.get(url) as Bitmap?
        } else {
            null
        }
        if (bitmap == null) {
            var slots: SparseArray<String>?
            if (size > 0) {
                slots = Tracker.largeImageSlots
                if (slots == null) {
                    slots = SparseArray()
                    Tracker.largeImageSlots = slots
                }
            } else {
                slots = Tracker.imageSlots
                if (slots == null) {
                    slots = SparseArray()
                    Tracker.imageSlots = slots
                }
            }
            val count = slots.size()
            var addSlot = true
            var loadImage = true
            // The scan runs over all slots. The slot itself already showing url means nothing to
            // do. The slot showing another URL is rebound to url. Any other slot already wanting
            // url means a load is implied. For example, slots {1:"a"} with a call for slot 2 and
            // "a" add 2:"a" but start no load.
            var i = count - 1
            while (-1 < i) {
                if (slots.keyAt(i) == slot) {
                    if (url == slots.valueAt(i)) {
                        addSlot = false
                        loadImage = false
                        break
                    }
                    slots.setValueAt(i, url)
                    addSlot = false
                } else if (url == slots.valueAt(i)) {
                    loadImage = false
                }
                i--
            }
            if (addSlot) {
                slots.put(slot, url)
            }
            if (loadImage) {
                // Only one large image loads at a time. Small images are refused once failedImages
                // has this URL or 4 or more entries.
                if (size > 0) {
                    if (Tracker.largeImageLoading != null) {
                        return null
                    }
                } else {
                    val failed = failedImages
                    if (failed != null && (failed.contains(url) || failed.size >= 4)) {
                        return null
                    }
                }
                Tracker(context).loadImage(size, url)
            }
            return null
        }
        return bitmap
    }

    /**
     * Appends the app locale, if set, as "&locale=", then one "&device_locale=" pair for each
     * device locale in list order, all URL-encoded.
     */
    @JvmStatic
    fun appendLocales(builder: StringBuilder) {
        val locale = AppState.locale
        if (locale != null) {
            builder.append("&locale=")
            builder.append(Uri.encode(locale.toString()))
        }
        val locales = AppState.deviceLocales
        val size = locales.size
        for (i in 0 until size) {
            builder.append("&device_locale=")
            builder.append(Uri.encode(locales[i].toString()))
        }
    }

    @JvmStatic
    fun appendLocation(builder: StringBuilder, context: Context?) {
        appendLocations(builder, AppState.getGpsLocation(true), AppState.getNetworkLocation(true), context)
    }

    /**
     * Appends show_location only when there is a current order without flag 0x10 and its status is
     * not -1, 6 or 7. GPS fields are always written with a leading '&', so an empty builder ends
     * up starting with '&'. When a fix is mock, each key gets a '_' prefix, as in
     * "&_lat=…&_lon=…", and "&_mock=1" is added. Network fields do the same with an 'n' prefix and
     * "&_nmock=1".
     */
    @JvmStatic
    fun appendLocations(builder: StringBuilder, gps: Location?, network: Location?, context: Context?) {
        val order = AppState.getCurrentOrder(context)
        if (order != null && (order.flags and 0x10) == 0) {
            when (order.orderStatus) {
                -1, 6, 7 -> {}
                else -> {
                    if (builder.length > 0) {
                        builder.append('&')
                    }
                    builder.append("show_location=")
                    builder.append(if (AppState.showLocation) 1 else 0)
                }
            }
        }

        if (gps != null) {
            val mock = AppState.isMockLocation(gps)
            builder.append('&')
            if (mock) builder.append('_')
            builder.append("lat=")
            val locationFormat = AppState.getLocationFormat()
            builder.append(locationFormat.format(gps.getLatitude()))
            builder.append('&')
            if (mock) builder.append('_')
            builder.append("lon=")
            builder.append(locationFormat.format(gps.getLongitude()))
            builder.append('&')
            if (mock) builder.append('_')
            builder.append("speed=")
            val speed = gps.getSpeed()
            // A speed of exactly 0 is written as "0" rather than formatted, and a bearing of
            // exactly 0 is sent as "-1".
            if (speed == 0.0f) {
                builder.append('0')
            } else {
                builder.append(AppState.getDistanceFormat().format(speed.toDouble()))
            }

            builder.append('&')
            if (mock) builder.append('_')
            builder.append("bearing=")
            val bearing = gps.getBearing()
            if (bearing == 0.0f) {
                builder.append("-1")
            } else {
                builder.append(AppState.getDistanceFormat().format(bearing.toDouble()))
            }

            builder.append('&')
            if (mock) builder.append('_')
            // The accuracy radius is truncated to whole metres: 12.8 is sent as 12.
            builder.append("radius=").append(gps.getAccuracy().toInt())
            builder.append('&')
            if (mock) builder.append('_')
            builder.append("provider=")
            var provider = gps.getProvider()
            if (provider != null) {
                if (provider.length <= 0) {
                    provider = null
                }
                if (provider != null) {
                    builder.append(Uri.encode(provider))
                }
            }
            if (mock) builder.append("&_mock=1")
        }

        if (network != null) {
            val mock = AppState.isMockLocation(network)
            builder.append('&')
            if (mock) builder.append('_')
            builder.append("nlat=")
            val locationFormat = AppState.getLocationFormat()
            builder.append(locationFormat.format(network.getLatitude()))
            builder.append('&')
            if (mock) builder.append('_')
            builder.append("nlon=")
            builder.append(locationFormat.format(network.getLongitude()))
            builder.append('&')
            if (mock) builder.append('_')
            builder.append("nspeed=")
            val n = network.getSpeed()
            if (n == 0.0f) {
                builder.append('0')
            } else {
                builder.append(AppState.getDistanceFormat().format(n.toDouble()))
            }

            builder.append('&')
            if (mock) builder.append('_')
            builder.append("nbearing=")
            val b = network.getBearing()
            if (b == 0.0f) {
                builder.append("-1")
            } else {
                builder.append(AppState.getDistanceFormat().format(b.toDouble()))
            }

            builder.append('&')
            if (mock) builder.append('_')
            builder.append("nradius=").append(network.getAccuracy().toInt())
            builder.append('&')
            if (mock) builder.append('_')
            builder.append("nprovider=")
            val p = network.getProvider()
            if (p != null && p.isNotEmpty()) {
                builder.append(Uri.encode(p))
            }
            if (mock) builder.append("&_nmock=1")
        }
    }

    /**
     * Sets bit 1 for "gps" and bit 2 for "network", then bit 4 when the list holds more entries
     * than the known providers it matched. For example, ["gps", "passive"] gives 1, size 2 > 1
     * adds 4, and the value becomes "gps-other". An empty list appends nothing.
     */
    @JvmStatic
    fun appendLocationProviders(builder: StringBuilder) {
        val providers = AppState.enabledProviders
        var mask = 0
        if (providers.contains("gps")) {
            mask = 1
        }

        if (providers.contains("network")) {
            mask += 2
        }

        // any provider beyond gps and network counts as "other"
        if (providers.size > (if (mask == 1 || mask == 2) 1 else if (mask == 3) 2 else 0)) {
            mask += 4
        }

        if (mask > 0) {
            if (builder.length > 0) {
                builder.append('&')
            }

            builder.append("location=")
            when (mask) {
                1 -> builder.append("gps")
                2 -> builder.append("network")
                3 -> builder.append("gps-network")
                4 -> builder.append("other")
                5 -> builder.append("gps-other")
                6 -> builder.append("network-other")
                7 -> builder.append("gps-network-other")
                else -> {}
            }
        }
    }

    /**
     * Chooses what to match by counter: 0 compares stringError with each type's image and bumps
     * viewIndex, 1 compares it with largeImage and bumps sortIndex, and any other value compares
     * it with each feature's image and bumps position. A field is raised only while it is below 2,
     * so each caps at 2. Returns true if at least one field was raised. resetCounters sets them
     * back to 0.
     */
    @JvmStatic
    fun incrementCounter(callbacks: Array<OrderType?>?, stringError: String?, counter: Int): Boolean {
        if (callbacks == null) {
            return false
        }
        var foundDocument = false

        for (oType in callbacks) {
            if (oType != null) {
                when (counter) {
                    0 -> {
                        if (stringError == oType.image) {
                            val currentView = oType.viewIndex
                            if (currentView < 2) {
                                oType.viewIndex = currentView + 1
                                foundDocument = true
                            }
                        }
                    }
                    1 -> {
                        if (stringError == oType.largeImage) {
                            val sortIndex = oType.sortIndex
                            if (sortIndex < 2) {
                                oType.sortIndex = sortIndex + 1
                                foundDocument = true
                            }
                        }
                    }
                    else -> {
                        val localList = oType.features
                        if (localList != null) {
                            for (feature in localList) {
                                if (feature != null && stringError == feature.image) {
                                    val position = feature.position
                                    if (position < 2) {
                                        feature.position = position + 1
                                        foundDocument = true
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        return foundDocument
    }

    /**
     * Walks the providers from index and starts the first Google Play Integrity or Huawei entry,
     * the latter only while HuaweiServices.available. If that call throws, the encoded error is
     * stored and the walk goes on. Entries with other provider names are skipped. When nothing
     * starts, the request marker is cleared, the state becomes -1, the failure is reported and the
     * screen is told. With no main screen the marker is cleared and the counter stepped back.
     */
    @JvmStatic
    fun requestIntegrity(nonce: String, results: Array<IntegrityResult>, index: Int, attempt: Int, timeout: Int) {
        val screen = AppState.getMainScreen()
        if (screen != null) {
            val activity = screen as Activity
            val length = results.size
            for (i in index until length) {
                val result = results[i]
                if ("google_play_integrity" == result.provider) {
                    try {
                        requestIntegrityToken(activity, nonce, results, i, attempt, timeout)
                        return
                    } catch (t: Throwable) {
                        AppState.logError(t)
                        results[i].error = Uri.encode(t.toString())
                    }
                } else if (HuaweiServices.available && "huawei" == result.provider) {
                    try {
                        HuaweiIntegrity.request(activity, nonce, results, i, attempt, timeout)
                        return
                    } catch (t: Throwable) {
                        AppState.logError(t)
                        results[i].error = Uri.encode(t.toString())
                    }
                }
            }
            Tracker.integrityRequest = -1
            setIntegrityState(-1)
            reportIntegrity(-1, results, null, null, index, true)
            screen.onIntegrityFailed()
        } else {
            Tracker.integrityRequest = -1
            decreaseIntegrityCounter()
        }
    }

    /**
     * The finished load is removed from the active set first, which frees a slot for
     * enqueueRequest and drainQueue. A new drawable replaces the cached one. On failure a cached,
     * non-stale drawable is reused, and otherwise a fresh StaleableDrawable placeholder is cached
     * and delivered. Delivery goes to the ad list if it is not paused, else the ad screen if it is
     * not paused, else the ad edit screen, whether or not it is paused.
     */
    @JvmStatic
    fun finishLoad(target: BitmapSaver, callbacks: String, imageUrl: String, drawable: BitmapDrawable?) {
        Tracker.activeLoads.remove(target)
        var cache = AppState.imageCache
        if (cache == null) {
            cache = ImageLruCache(0)
            AppState.imageCache = cache
        }

        val result = if (drawable != null) {
            cache.put(imageUrl, drawable)
            drawable
        } else {
            val imagelrucache = cache
            val datum = imagelrucache.get(imageUrl) as BitmapDrawable?
            if (datum != null && (datum !is StaleableDrawable || !datum.isStale())) {
                datum
            } else {
                val placeholderdrawable = StaleableDrawable()
                imagelrucache.put(imageUrl, placeholderdrawable)
                placeholderdrawable
            }
        }
        val adListActivity = AppState.getAdListActivity()
        if (adListActivity != null && !adListActivity.paused) {
            adListActivity.onImageLoaded(callbacks, imageUrl, result)
            return
        }
        val adActivity = AppState.getAdActivity()
        if (adActivity != null && !adActivity.paused) {
            adActivity.onImageLoaded(callbacks, imageUrl, result)
            return
        }
        AppState.getAdEditActivity()?.onImageLoaded(callbacks, imageUrl, result)
    }

    @JvmStatic
    fun initTelephony(context: Context?) {
        // Runs at most once per process. The flag is cleared before the constructor call, and
        // anything it throws is ignored.
        if (telephonyInitNeeded) {
            telephonyInitNeeded = false
            try {
                TelephonyManagerEx(context)

            } catch (t: Throwable) {
            }

        }
    }

    /**
     * Records the error for the provider at index and moves on to the next provider, or reports
     * overall failure after the last one. An ApiException gets its status code added: status 7
     * gives "<exception text>; status code: 7". Uses the shared queryBuilder.
     */
    @JvmStatic
    fun onIntegrityError(results: Array<IntegrityResult>, nonce: String, error: Exception, index: Int, attempt: Int, timeout: Int) {
        var message = error.toString()
        if (error is ApiException) {
            val builder = queryBuilder
            builder.setLength(0)
            message = builder.append(message).append("; status code: ").append(error.statusCode).toString()
        }
        results[index].error = message
        val next = index + 1
        if (next < results.size) {
            requestIntegrity(nonce, results, next, attempt, timeout)
        } else {
            reportIntegrity(-1, results, null, null, next, true)
        }
    }

    @JvmStatic
    fun probeMsim(context: Context) {
        if (msimProbeNeeded) {
            msimProbeNeeded = false

            try {
                context.getSystemService("phone_msim")
            } catch (t: Throwable) {
            }

        }
    }

    /**
     * With a main screen, a result that is not a success sets the state to code. The report then
     * goes out under the current request id, or under integrityCounter when none is set. Without a
     * screen, the request is cleared and the counter stepped back; a successful token is saved
     * with its time so checkIntegrity can send it later, and a failure only sets the state.
     */
    @JvmStatic
    fun reportIntegrity(code: Int, results: Array<IntegrityResult>, nonce: String?, token: String?, index: Int, failed: Boolean) {
        val screen = AppState.getMainScreen()
        if (screen != null) {
            if (nonce == null || token == null || failed) {
                setIntegrityState(code)
            }
            val client = TokenAwareClient(screen as BaseActivity)
            var request = Tracker.integrityRequest
            if (request < 0) {
                request = Tracker.integrityCounter
                Tracker.integrityRequest = request
            }
            IntegrityReportTask(client, request, results, nonce, token, index, failed).execute()
        } else {
            Tracker.integrityRequest = -1
            decreaseIntegrityCounter()
            if (nonce != null && token != null && !failed) {
                // kept until a screen is available to send it
                Tracker.pendingIntegrity = PendingIntegrityResult(results, nonce, token, index)
                Tracker.pendingIntegrityTime = SystemClock.elapsedRealtime()
            } else {
                setIntegrityState(code)
            }
        }
    }

    /**
     * Clears sb and writes "mcc,mnc,network,cid", adding ",asu" unless asu is Integer.MAX_VALUE or
     * one less. For example, 250, 1, 13, 4321 and asu 20 give "250,1,13,4321,20".
     */
    @JvmStatic
    fun appendCellInfo(sb: StringBuilder, mcc: Int, mnc: Int, network: Int, cid: Int, asu: Int) {
        sb.setLength(0)
        sb.append(mcc).append(',').append(mnc).append(',').append(network).append(',').append(cid)
        if (asu != Integer.MAX_VALUE && asu != 2147483646) {
            sb.append(',').append(asu)
        }

    }

    /**
     * Steps integrityConfirmed back behind the counter; integrityCounter itself changes only on
     * reset. Counter 1 resets to confirmed 0 and counter 1. Counter 5 with confirmed 4 gives
     * confirmed 3. Counter 5 with confirmed 2 leaves things unchanged.
     */
    @JvmStatic
    fun decreaseIntegrityCounter() {
        val counter = Tracker.integrityCounter
        val previous = counter - 1
        if (previous <= 0) {
            Tracker.integrityConfirmed = 0
            Tracker.integrityCounter = 1
        } else if (previous <= Tracker.integrityConfirmed) {
            Tracker.integrityConfirmed = counter - 2
        }
    }

    @JvmStatic
    fun appendCellInfoWithType(sb: StringBuilder, type: String, mcc: Int, mnc: Int, cid: Int, asu: Int) {
        sb.setLength(0)
        sb.append(type).append(',').append(mcc).append(',').append(mnc).append(',').append(cid)
        if (asu != Integer.MAX_VALUE && asu != 2147483646) {
            sb.append(',').append(asu)

        }
    }

    /**
     * A null or empty token counts as failure "empty". When isError is set, the token text is the
     * error message. Both move to the next provider, or report failure after the last. Only a
     * non-empty token with isError false is reported as success with code 0.
     */
    @JvmStatic
    fun onIntegrityToken(results: Array<IntegrityResult>, token: String?, nonce: String, index: Int, attempt: Int, isError: Boolean, timeout: Int) {
        if (token != null && token.length != 0) {
            if (isError) {
                results[index].error = token
                val next = index + 1
                if (next < results.size) {
                    requestIntegrity(nonce, results, next, attempt, timeout)
                } else {
                    reportIntegrity(-1, results, null, null, next, true)
                }
            } else {
                reportIntegrity(0, results, nonce, token, index, false)
            }
        } else {
            results[index].error = "empty"
            val next = index + 1
            if (next < results.size) {
                requestIntegrity(nonce, results, next, attempt, timeout)
            } else {
                reportIntegrity(-1, results, null, "empty", next, true)
            }
        }
    }

    /**
     * Writes "+mcc,mnc,lac,cid" into a cleared sb. The dBm value is added only when info is
     * present and the value is not Integer.MAX_VALUE or one less.
     */
    @JvmStatic
    fun appendGsmCell(sb: StringBuilder, mcc: Int, mnc: Int, lac: Int, cid: Int, info: CellSignalStrength?) {
        sb.setLength(0)
        sb.append('+').append(mcc).append(',').append(mnc).append(',').append(lac).append(',').append(cid)
        if (info != null) {
            val strength = info.getDbm()
            if (strength != Integer.MAX_VALUE && strength != 2147483646) {
                sb.append(',').append(strength)

            }
        }

    }

    /**
     * Returns "id=" plus the encoded id, built in the shared queryBuilder. buildOrderIdQuery
     * produces the same string.
     */
    @JvmStatic
    fun buildIdQuery(id: String?): String {
        val builder = queryBuilder
        builder.setLength(0)
        return builder.append("id=").append(Uri.encode(id)).toString()
    }

    @JvmStatic
    fun appendCellName(sb: StringBuilder, name: String, mcc: Int, mnc: Int, cellid: Int) {
        sb.setLength(0)
        sb.append('+').append(name).append(',').append(mcc).append(',').append(mnc).append(',').append(cellid)

    }

    @JvmStatic
    fun buildOrderIdQuery(id: String?): String {
        val builder = queryBuilder
        builder.setLength(0)
        return builder.append("id=").append(Uri.encode(id)).toString()
    }

    /**
     * Writes "+type,sid,nid,bid", with the same rule for adding dBm as appendGsmCell.
     */
    @JvmStatic
    fun appendCdmaCell(sb: StringBuilder, type: String, sid: Int, nid: Int, bid: Int, info: CellSignalStrengthCdma?) {
        sb.setLength(0)
        sb.append('+').append(type).append(',').append(sid).append(',').append(nid).append(',').append(bid)
        if (info != null) {
            val strength = info.dbm
            if (strength != Integer.MAX_VALUE && strength != 2147483646) {
                sb.append(',').append(strength)

            }
        }

    }

    /**
     * Only the first order of the array is prepared. Its route points come from the current order
     * when the route string is the same and has more than one point, otherwise from its own
     * points, otherwise decoded from the route. Offer distances are then measured from the first
     * route point, and zones and areas are merged with the current order.
     */
    @JvmStatic
    fun mergeOrders(orders: Array<DriverOrder?>?) {
        val order: DriverOrder? = if (orders != null) orders.getOrNull(0) else null
        if (order != null) {
            val zonesText = order.zonesText
            val areasText = order.areasText
            val current = AppState.getCurrentOrder(null)
            var route = order.route
            if (route != null) {
                if (route.length <= 0) {
                    route = null
                }
                if (route != null) {
                    var points: Array<DoubleArray?>? = if (current != null && route == current.route) {
                        current.routePoints
                    } else {
                        null
                    }
                    if (points != null && points.size > 1) {
                        order.routePoints = points
                    } else {
                        points = order.routePoints
                        if (points == null || points.size < 2) {
                            points = CharMapper.decodePolyline(route)
                            order.routePoints = points
                        }
                    }
                    val offers = order.offers
                    if (offers != null && offers.size != 0 && points != null && points.size > 1) {
                        val start = points[0]
                        if (start != null && start.size > 1) {
                            val lat = start[0]
                            val lon = start[1]
                            // A route starting at 0,0 leaves all distances as they were. An offer
                            // at 0,0 is skipped, so only real coordinates get a distance.
                            if (lat != 0.0 || lon != 0.0) {
                                for (offer in offers) {
                                    if (offer != null) {
                                        val offerLat = offer.latitude
                                        val offerLon = offer.longitude
                                        if (offerLat == 0.0 && offerLon == 0.0) {
                                            continue
                                        }
                                        offer.distance = AppState.distanceBetween(lat, lon, offerLat, offerLon).toInt()
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // With no current order, non-empty texts are parsed and empty or null texts leave
            // zones and areas unchanged.
            if (current == null) {
                if (zonesText != null && zonesText.length != 0) {
                    order.zones = CharMapper.parseZones(zonesText)
                }
                if (areasText != null && areasText.length != 0) {
                    order.areas = CharMapper.parseZones(areasText)
                }
            } else {
                val id = current.id
                if (id != null && id.length != 0 && id == order.id) {
                    // the newer of the two copies wins
                    val zonesTime = current.zonesTime
                    if (zonesTime >= order.zonesTime) {
                        order.zonesTime = zonesTime
                        val currentZones = current.zones
                        if (currentZones != null) {
                            order.zones = currentZones
                            order.zonesText = current.zonesText
                        }
                    } else if (zonesText == null) {
                        val currentZones = current.zones
                        if (currentZones != null) {
                            order.zones = currentZones
                            order.zonesText = current.zonesText
                        }
                    } else if (zonesText.length == 0) {
                        order.zones = ApiLevel.noZones
                    } else {
                        val currentZones: Array<Zone>? = if (zonesText == current.zonesText) current.zones else null
                        if (currentZones == null) {
                            order.zones = CharMapper.parseZones(zonesText)
                        } else {
                            order.zones = currentZones
                        }
                    }
                    val areasTime = current.areasTime
                    if (areasTime >= order.areasTime) {
                        order.areasTime = areasTime
                        val currentAreas = current.areas
                        if (currentAreas != null) {
                            order.areas = currentAreas
                            order.areasText = current.areasText
                        }
                    } else if (areasText == null) {
                        val currentAreas = current.areas
                        if (currentAreas != null) {
                            order.areas = currentAreas
                            order.areasText = current.areasText
                        }
                    } else if (areasText.length == 0) {
                        order.areas = ApiLevel.noZones
                    } else {
                        val currentAreas: Array<Zone>? = if (areasText == current.areasText) current.areas else null
                        if (currentAreas == null) {
                            order.areas = CharMapper.parseZones(areasText)
                        } else {
                            order.areas = currentAreas
                        }
                    }
                } else {
                    // A different order id means nothing is reused: "" gives no zones, other text
                    // is parsed, and null leaves the field unchanged.
                    if (zonesText != null) {
                        order.zones = if (zonesText.length == 0) ApiLevel.noZones else CharMapper.parseZones(zonesText)
                    }
                    if (areasText != null) {
                        order.areas = if (areasText.length == 0) ApiLevel.noZones else CharMapper.parseZones(areasText)
                    }
                }
            }
            // visibleUntil is clamped so it never runs past validUntil.
            val validUntil = order.validUntil
            if (validUntil < order.visibleUntil) {
                order.visibleUntil = validUntil
            }
        }
    }

    /**
     * Writes "+first,second,mcc,mnc" into a cleared sb.
     */
    @JvmStatic
    fun appendCellPair(sb: StringBuilder, first: String, second: String, mcc: Int, mnc: Int) {
        sb.setLength(0)
        sb.append('+').append(first).append(',').append(second).append(',').append(mcc).append(',').append(mnc)
    }

    /**
     * Reads and decodes a file on IO with no digest check.
     */
    @JvmStatic
    suspend fun readBitmap(file: File): Bitmap? {
        return withContext(Dispatchers.IO) { readBitmapFile(file, null, null) }
    }

    /**
     * Type 4 needs a non-empty account, or nothing is appended. Other types need a name from
     * methodToString. %3A is the encoded ':'. Type 4 appends the account, then ":1" when the
     * matching method has flag 8 and either paymentFlag > 0, or paymentFlag is 0 and the method
     * has flag 0x10. For example, account "1234", flags 0x18 and paymentFlag 0 give
     * "&payment_method=<name>%3A1234%3A1". Type 5 appends the account only when it has one.
     */
    @JvmStatic
    fun appendPaymentMethod(builder: StringBuilder) {
        val type = AppState.paymentStatus
        val account = AppState.paymentMerchant
        val isCard = type == 4
        val hasAccount = !(account == null || account.length == 0)
        if (hasAccount || !isCard) {
            val name = PaymentMethodUtils.methodToString(type)
            if (name != null) {
                builder.append("&payment_method=")
                builder.append(name)
                if (isCard) {
                    builder.append("%3A")
                    builder.append(Uri.encode(account))
                    val method = AppState.findPaymentMethod(type, account)
                    if (method != null) {
                        val flags = method.flags
                        if ((flags and 8) != 0) {
                            val flag = AppState.paymentFlag
                            if (flag > 0 || flag == 0 && (flags and 0x10) != 0) {
                                builder.append("%3A")
                                builder.append('1')
                            }
                        }
                    }
                } else if (type == 5 && hasAccount) {
                    builder.append("%3A")
                    builder.append(Uri.encode(account))
                }
            }
        }
    }

    /**
     * Copies the connection's error stream into response.body in 1 KB reads. Any exception,
     * including a null error stream, leaves body unchanged. Both streams are closed on both paths.
     */
    @JvmStatic
    fun readErrorBody(connection: HttpURLConnection, response: ErrorResponse) {
        var input: InputStream? = null
        var output: ByteArrayOutputStream? = null
        try {
            input = connection.errorStream
            output = ByteArrayOutputStream()
            val buffer = ByteArray(1024)
            while (true) {
                val read = input.read(buffer)
                if (read < 0) {
                    break
                }
                if (read > 0) {
                    output.write(buffer, 0, read)
                }
            }
            response.body = output.toByteArray()
        } catch (t: Throwable) {
            CommonUtils.closeAllQuietly(input, output)
            return
        }
        CommonUtils.closeAllQuietly(input, output)
    }

    @JvmStatic
    fun appendOfferId(offer: FlaggedAmount?, builder: StringBuilder) {
        if (offer != null) {
            builder.append("&offer_id=")
            builder.append(Uri.encode(offer.id))
        }
    }

    /**
     * The posted runnable is cancelled first, so the same batch is not also sent from the handler.
     * At most one batch goes out per call, and only while no batch is pending and the session is
     * valid. The current order's non-empty list goes first; failing that, the first non-empty list
     * found in the HashMap, whose order is not defined.
     */
    @JvmStatic
    fun flushPendingUpdates(context: Context) {
        val ref = pendingRunnable
        if (ref != null) {
            pendingRunnable = null
            val runnable = ref.get()
            if (runnable != null) {
                val handler = MainHandlerHolder.handler
                if (handler != null) {
                    handler.removeCallbacks(runnable)
                }
            }
        }
        if (!Tracker.batchPending && AppState.validUntil > 0L) {
            var updates: HashMap<String, MutableLiveData<List<Any?>>>? = AppState.orderUpdates
            if (updates != null) {
                if (updates.isEmpty()) {
                    updates = null
                }
                if (updates != null) {
                    // the current order's updates go first
                    val order = AppState.getCurrentOrder(context)
                    if (order != null) {
                        var id = order.id
                        if (id != null) {
                            if (id.length <= 0) {
                                id = null
                            }
                            if (id != null) {
                                val data = updates[id]
                                if (data != null) {
                                    var list = data.value
                                    if (list != null) {
                                        if (list.isEmpty()) {
                                            list = null
                                        }
                                        if (list != null) {
                                            updatesSentAt = SystemClock.elapsedRealtime() + 1000
                                            TokenAwareClient(context).sendUpdates(id, list)
                                            return
                                        }
                                    }
                                }
                            }
                        }
                    }
                    for ((key, value) in updates) {
                        if (value != null) {
                            var list = value.value
                            if (list != null) {
                                if (list.isEmpty()) {
                                    list = null
                                }
                                if (list != null) {
                                    updatesSentAt = SystemClock.elapsedRealtime() + 1000
                                    TokenAwareClient(context).sendUpdates(key, list)
                                    return
                                }
                            }
                        }
                    }
                    return
                }
            }
        }
    }

    /**
     * Code 1 appends "&tip_amount=" with the amount, 2 appends "&type=paid_wait", and 3 appends
     * "&type=prepayment". Any other code appends nothing.
     */
    @JvmStatic
    fun appendTipOrType(builder: StringBuilder, tipAmount: Long, typeCode: Int) {
        if (typeCode != 1) {
            val type: String
            if (typeCode != 2) {
                if (typeCode != 3) {
                    return
                }
                type = "prepayment"
            } else {
                type = "paid_wait"
            }

            builder.append("&type=").append(type)

        } else {
            builder.append("&tip_amount=").append(tipAmount)
        }

    }

    /**
     * Creates the shared state object on first use, then sets its code and clears its payload.
     * expiresAt is left as it was.
     */
    @JvmStatic
    fun setIntegrityState(code: Int): CachedSafetyState {
        var state = Tracker.integrityState
        if (state == null) {
            state = CachedSafetyState()
            Tracker.integrityState = state
        }
        state.state = code
        state.payload = null
        return state
    }

    /**
     * Returns "id=<id>&image=<encoded image>&url=<encoded url>", built in the shared queryBuilder.
     */
    @JvmStatic
    fun buildImageQuery(id: Int, image: String, url: String): String {
        val builder = queryBuilder
        builder.setLength(0)
        return builder.append("id=").append(id).append("&image=").append(Uri.encode(image)).append("&url=").append(Uri.encode(url))
            .toString()
    }

    /**
     * A null token logs the user out and removes the stored token. Otherwise the token, its
     * encoded form and the logged-in flag are updated together with storage.
     */
    @JvmStatic
    fun saveToken(context: Context, token: String?) {
        if (token == null) {
            Tracker.encodedToken = null
            Tracker.token = null
            AppState.loggedIn = false
            PreferenceStore.removeSafe(context, "token")
        } else {
            Tracker.token = token
            Tracker.encodedToken = Uri.encode(token)
            AppState.loggedIn = true
            PreferenceStore.putString(context, "token", token)
        }
    }

    /**
     * Always writes "city=", followed by the id only when a city is selected and its id is not 0.
     * A GPS fix then adds its location fields, but no network fields, and with a null context.
     */
    @JvmStatic
    fun appendCity(builder: StringBuilder, gps: Location?) {
        builder.append("city=")
        val city = AppState.selectedCity
        if (city != null) {
            val id = city.id
            if (id != 0) {
                builder.append(id)
            }
        }

        if (gps != null) {
            appendLocations(builder, gps, null, null as Context?)
        }
    }

    /**
     * Starts a lazy job and waits up to timeoutMillis. A timeout or any other throwable is
     * swallowed. The result is whether the job finished before the deadline, and the job is
     * cancelled afterwards, which has no effect once it has completed.
     */
    @JvmStatic
    suspend fun awaitCompletion(job: Job, timeoutMillis: Long): Boolean {
        try {
            job.start()
            withTimeout(timeoutMillis) {
                job.join()
            }
        } catch (ex: Throwable) {
        }
        val completed = job.isCompleted
        job.cancel(null)
        return completed
    }

    /**
     * Empties only the slot map for the given size, so getCachedImage will request those URLs
     * again. Cached bitmaps are left in place.
     */
    @JvmStatic
    fun clearBitmapCache(large: Boolean) {
        var slots = if (large) Tracker.largeImageSlots else Tracker.imageSlots
        if (slots != null) {
            if (slots.size() == 0) {
                slots = null
            }
            if (slots != null) {
                slots.clear()
            }
        }
    }

    /**
     * Runs the cell-info collection on ioScope and waits at most one second for it before moving
     * on.
     */
    @JvmStatic
    suspend fun preloadAll(context: Context, returnValue: ValueHolder2) {
        val job = ioScope.launch(start = CoroutineStart.LAZY) {
            CellInfoCollector(context, returnValue).collect(this)
        }
        awaitCompletion(job, 1000L)
    }

    /**
     * Returns false while blocked or suspended. Returns true while the session's validUntil is
     * still ahead of the uptime clock. Otherwise it asks TokenAwareClient to retry and returns
     * false; only in that branch must the context be a BaseActivity.
     */
    @JvmStatic
    fun canRequest(context: Context): Boolean {
        if (!Tracker.blocked) {
            if (!Tracker.suspended) {
                val validUntil = AppState.validUntil
                if (validUntil > 0 && validUntil > SystemClock.elapsedRealtime()) {
                    return true
                }
                val c = context as BaseActivity
                TokenAwareClient(c).retry()
            }
        }
        return false
    }

    /**
     * Moves to the next host, using max(…, 0) so an index that overflows restarts at 0. With fewer
     * than 2 hosts it does nothing. Otherwise the new slot's failure count is cleared under the
     * Tracker lock, unless the host list was swapped meanwhile. With exactly 2 hosts it only
     * switches. With more, it pings the new host for up to 5 seconds and, if that fails, switches
     * once more. For example, pingIndex 4 with 3 hosts gives index 5 and slot 2.
     */
    @JvmStatic
    suspend fun pingNextHost(now: Long) {
        nextPingTime = now + 15000L
        var index = max(Tracker.pingIndex + 1, 0)
        Tracker.pingIndex = index
        val hosts = Tracker.hosts
        val count = hosts.size
        if (count < 2) {
            return
        }
        val slot = index % count
        synchronized(Tracker::class.java) {
            if (Tracker.hosts !== hosts) {
                return
            }
            Tracker.hostFailures[slot] = 0
        }
        if (count <= 2) {
            return
        }
        val url = hosts[slot].label
        val result = Ref.BooleanRef()
        awaitCompletion(GlobalScope.launch(Dispatchers.IO, CoroutineStart.LAZY) {
            result.element = Tracker.ping(url)
        }, 5000L)
        if (result.element) {
            return
        }
        index = max(Tracker.pingIndex + 1, 0)
        Tracker.pingIndex = index
        synchronized(Tracker::class.java) {
            if (hosts === Tracker.hosts) {
                Tracker.hostFailures[index % count] = 0
            }
        }
    }

    @JvmStatic
    fun checkConnection(context: Context) {
        // The check runs only when a session is active or the user is logged in, and connection
        // monitoring is on. A mobile network of type 0 counts as soon as it is connecting; other
        // networks must be connected. An exception while checking counts as offline.
        if ((AppState.validUntil > 0L || AppState.loggedIn) && AppState.monitorConnection) {
            val manager = context.getSystemService("connectivity") as ConnectivityManager?
            if (manager != null) {
                try {
                    @Suppress("DEPRECATION")
                    val info = manager.activeNetworkInfo
                    @Suppress("DEPRECATION")
                    if (info != null && (if (info.type == 0) info.isConnectedOrConnecting else info.isConnected)) {
                        return
                    }
                } catch (t: Throwable) {
                    AppState.logError(t)
                }
                val screen = AppState.getMainScreen()
                if (screen != null) {
                    val order = AppState.getCurrentOrder(context)
                    // The session is ended only with no current order, or one in status 1. Data is
                    // deleted in the background while the screen shows page 0.
                    if (order == null || order.orderStatus == 1) {
                        AppState.clearSession(context)
                        AppState.validUntil = -1L
                        GlobalScope.launch {
                            AppState.deleteSessionData()
                        }
                        screen.onSessionExpired()
                        screen.showPage(0)
                    }
                }
            }
        }
    }

    /**
     * The running flag is set before execute, so overlapping calls do nothing. The handler flow
     * (message_rooms, ApiRequest 8) ignores nextRefreshTime; the other flow (last_messages,
     * ApiRequest 6) waits for it.
     */
    @JvmStatic
    fun refresh(context: Context) {
        if (canRequest(context) && !Tracker.refreshRunning && !Tracker.handlerRefreshRunning) {
            if (AppState.useHandlerFlow) {
                Tracker.handlerRefreshRunning = true
                val client = TokenAwareClient(context)
                ApiRequest(client, 8).execute()
            } else if (SystemClock.elapsedRealtime() >= Tracker.nextRefreshTime) {
                Tracker.refreshRunning = true
                val client = TokenAwareClient(context)
                ApiRequest(client, 6).execute()
            }
        }
    }

    /**
     * Returns true only when a background check was started. An SDK below minSdk marks the
     * provider -1 with message "need-<minSdk>": minSdk 26 on SDK 24 gives "need-26" with
     * statusExtra 24. Provider 6 is checked by BankAppChecker unless its details carry flag 0x20.
     * Every other provider is marked 1 at once.
     */
    @JvmStatic
    fun checkProvider(context: Context, provider: PaymentMethod): Boolean {
        val sdk = Build.VERSION.SDK_INT
        val minSdk = provider.minSdk
        if (sdk < minSdk) {
            val status = "need-$minSdk"
            provider.statusCode = -1
            provider.statusExtra = sdk
            provider.statusMessage = status
            return false
        }
        if (provider.id == 6) {
            val method = provider.details
            if (method != null && (method.flags and 0x20) != 0) {
                provider.setStatusCode(1)
                return false
            }
            GlobalScope.launch(Dispatchers.IO) {
                BankAppChecker(context, provider).check()
            }
            return true
        }
        provider.setStatusCode(1)
        return false
    }

    /**
     * Does the same as refresh(Context), but uses the loader's own canRequest and runs the request
     * through that loader.
     */
    @JvmStatic
    fun refresh(loader: Tracker) {
        if (loader.canRequest() && !Tracker.refreshRunning && !Tracker.handlerRefreshRunning) {
            if (AppState.useHandlerFlow) {
                Tracker.handlerRefreshRunning = true
                ApiRequest(loader, 8).execute()
            } else if (SystemClock.elapsedRealtime() >= Tracker.nextRefreshTime) {
                Tracker.refreshRunning = true
                ApiRequest(loader, 6).execute()
            }
        }
    }

    /**
     * Starts checks only for providers still at status 0, walking from the end of the list, then
     * refreshes the payment methods. Checks that run in the background may finish after that
     * refresh.
     */
    @JvmStatic
    fun runPendingChecks(context: Context) {
        val list = PaymentMethodUtils.getPaymentMethods()
        var i = list.size - 1
        while (i >= 0) {
            val provider = list[i] as PaymentMethod
            if (provider.statusCode == 0) {
                checkProvider(context, provider)
            }
            i--
        }
        AppState.refreshPaymentMethods()
    }

    /**
     * A server answered 423 (locked): it is left, and later requests go to the next one; ping
     * pings that one at once instead of at the next scheduled ping.
     */
    @JvmStatic
    fun throttleFetch(ping: Boolean) {
        synchronized(Tracker::class.java) {
            Tracker.pingIndex = max(Tracker.pingIndex + 1, 0)
        }
        if (ping) {
            nextPingTime = 0L
        }
    }

    /**
     * Pings as soon as the scheduled time has come. Otherwise, with force set, it counts a failure
     * for the current host and pings early only when that count reaches 4: a count of 3 becomes 4
     * and triggers the ping.
     */
    @JvmStatic
    suspend fun pingIfNeeded(force: Boolean) {
        val now = SystemClock.elapsedRealtime()
        if (now >= nextPingTime) {
            pingNextHost(now)
            return
        }
        if (force) {
            synchronized(Tracker::class.java) {
                val failures = Tracker.hostFailures
                if (++failures[Tracker.pingIndex % failures.size] < 4) {
                    return
                }
            }
            pingNextHost(now)
        }
    }

    /**
     * Returns null while a request is in flight or a new one has been started. Returns the cached
     * state while it is non-negative, confirmed is non-zero and at least the counter, and it has
     * not expired. Otherwise it resends a saved success from 1 ms to 30 s old, or refreshes
     * service status and builds one result for Huawei, when available, and one for Google, in that
     * order. The first provider with code 0 is asked for a token. Otherwise codes 5 and 2 end as
     * states -3 and -4, code 6 ends as -1, and anything left is reported with index -1 and the
     * state cleared.
     */
    @JvmStatic
    fun checkIntegrity(screen: BaseActivity): CachedSafetyState? {
        if (Tracker.integrityRequest >= 0) {
            return null
        }
        val state = Tracker.integrityState
        val now = SystemClock.elapsedRealtime()
        var code = 1
        val counter: Int
        if (state != null && state.state >= 0) {
            counter = Tracker.integrityCounter
            val confirmed = Tracker.integrityConfirmed
            if (confirmed != 0 && confirmed >= counter && now <= state.expiresAt) {
                return state
            }
        } else {
            // A missing or negative state restarts the counters, so the request below uses 1.
            Tracker.integrityConfirmed = 0
            Tracker.integrityCounter = 1
            counter = 1
        }
        val client = TokenAwareClient(screen as BaseActivity)
        run {
            val pending = Tracker.pendingIntegrity
            if (pending != null) {
                val pendingTime = Tracker.pendingIntegrityTime
                if (pendingTime != 0L) {
                    val elapsed = now - pendingTime
                    if (1L <= elapsed && elapsed < 30000L) {
                        Tracker.integrityRequest = counter
                        IntegrityReportTask(client, counter, pending.results, pending.nonce, pending.token, pending.index, false).execute()
                        return@run
                    }
                }
            }
            if (counter > 0) {
                val context = client.appContext
                AppState.checkGoogleServices(context)
                if (HuaweiServices.available) {
                    try {
                        HuaweiServices.status = HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(context)
                        HuaweiServices.error = null
                    } catch (t: Throwable) {
                        AppState.logError(t)
                        HuaweiServices.status = Int.MAX_VALUE
                        HuaweiServices.error = Uri.encode("error-$t")
                    }
                }
            }
            val list = ArrayList<IntegrityResult>()
            if (HuaweiServices.available) {
                val status = HuaweiServices.status
                var huaweiError: String?
                val huaweiCode: Int
                // Status 0 means available. Without a stored error message, statuses 1, 2, 3, 9
                // and 9004 map to codes 1 to 5. Any other status gives code 6 with
                // "error_<status>", or "exception" for Int.MAX_VALUE. A stored message always
                // gives code 6.
                if (status == 0) {
                    huaweiError = null
                    huaweiCode = 0
                } else {
                    huaweiError = HuaweiServices.error
                    if (huaweiError == null || huaweiError.length == 0) {
                        if (status == 1) {
                            huaweiCode = 1
                            huaweiError = "services_missing"
                        } else if (status == 2) {
                            huaweiCode = 2
                            huaweiError = "services_update_required"
                        } else if (status == 3) {
                            huaweiCode = 3
                            huaweiError = "services_disabled"
                        } else if (status == 9) {
                            huaweiError = "services_invalid"
                            huaweiCode = 4
                        } else if (status == 9004) {
                            huaweiError = "services_updating"
                            huaweiCode = 5
                        } else {
                            huaweiError = if (status != Int.MAX_VALUE) "error_$status" else "exception"
                            huaweiCode = 6
                        }
                    } else {
                        huaweiCode = 6
                    }
                }
                list.add(IntegrityResult(huaweiCode, "huawei", huaweiError))
            }
            val googleStatus = AppState.googleServicesStatus
            // Google statuses map like the Huawei ones, with 18 in place of 9004 for code 5.
            // Status 1 keeps the default "services_missing", and a stored error message also gives
            // code 6.
            var googleError: String? = "services_missing"
            val googleCode: Int
            if (googleStatus == 0) {
                googleError = null
                googleCode = 0
            } else {
                val error = AppState.googleServicesError
                if (error != null && error.length != 0) {
                    googleError = error
                    googleCode = 6
                } else if (googleStatus == 1) {
                    googleCode = 1
                } else if (googleStatus == 2) {
                    googleCode = 2
                    googleError = "services_update_required"
                } else if (googleStatus == 3) {
                    googleCode = 3
                    googleError = "services_disabled"
                } else if (googleStatus == 9) {
                    googleError = "services_invalid"
                    googleCode = 4
                } else if (googleStatus == 18) {
                    googleError = "services_updating"
                    googleCode = 5
                } else {
                    googleError = if (googleStatus != Int.MAX_VALUE) "error_$googleStatus" else "exception"
                    googleCode = 6
                }
            }
            list.add(IntegrityResult(googleCode, "google_play_integrity", googleError))
            val size = list.size
            val results = list.toTypedArray()
            // an available provider is asked first
            for (i in 0 until size) {
                if (results[i].code == 0) {
                    Tracker.integrityRequest = counter
                    BonusShareRequest(client, i, results).execute()
                    return@run
                }
            }
            for (i in 0 until size) {
                val resultCode = results[i].code
                if (resultCode == 5) {
                    Tracker.integrityRequest = -1
                    code = -3
                    setIntegrityState(-3)
                    IntegrityReportTask(client, counter, results, null, "", i, true).execute()
                    return@run
                }
                if (resultCode == 2) {
                    Tracker.integrityRequest = -1
                    code = -4
                    setIntegrityState(-4)
                    IntegrityReportTask(client, counter, results, null, "", i, true).execute()
                    return@run
                }
            }
            for (i in 0 until size) {
                if (results[i].code == 6) {
                    Tracker.integrityRequest = -1
                    setIntegrityState(-1)
                    IntegrityReportTask(client, counter, results, null, "", i, true).execute()
                    code = -1
                    return@run
                }
            }
            Tracker.integrityRequest = counter
            val currentState = Tracker.integrityState
            if (currentState != null) {
                currentState.state = 0
                currentState.payload = null
                currentState.expiresAt = 0L
            }
            IntegrityReportTask(client, counter, results, null, "", -1, true).execute()
        }
        // Code is still 1 when a request was started, so null is returned. Otherwise the chosen
        // failure code becomes the shared state and is returned.
        if (code > 0) {
            return null
        }
        return setIntegrityState(code)
    }

    /**
     * Returns 403 when the error message contains " 403 ". Otherwise it returns the connection's
     * response code. If reading that code throws, the new message is checked for " 403 " and the
     * code is read once more. A further failure, or no connection at all, gives 0.
     */
    @JvmStatic
    fun resolveStatusCode(error: Throwable, connection: HttpURLConnection?): Int {
        val message = error.message
        if (message != null && message.contains(" 403 ")) {
            return 403
        } else {
            val conn = connection
            if (conn != null) {
                try {
                    return conn.responseCode
                } catch (ioStatus: Throwable) {
                    val ioMessage = ioStatus.message
                    return if (ioMessage != null && ioMessage.contains(" 403 ")
                    ) 403 else {
                        try {
                            return conn.responseCode

                        } catch (networkError: Throwable) {
                            0
                        }

                    }
                }

            } else {
                return 0
            }
        }
    }

    /**
     * Returns true when the marker directory existed and was deleted. Otherwise it returns whether
     * a keystore entry was found, or keyState was positive. For example, with no directory and
     * keyState 1, it returns true. keyState ends at -1 whenever it was 0 or more.
     */
    @JvmStatic
    fun deletePaymentKey(): Boolean {
        val keyStore = getKeyStore()
        var result = true
        var documentError = keyStore != null && deleteKeyEntry(keyStore)

        val state = Tracker.keyState
        if (state >= 0) {
            Tracker.keyState = -1
            if (state > 0) {
                documentError = true
            }

        }
        val archiveFile = paymentFile
        if (archiveFile != null && archiveFile.exists()) {
            archiveFile.deleteRecursively()
        } else {
            result = documentError
        }
        return result
    }

    /**
     * Needs location permission and Wi-Fi turned on. A BSSID that is empty, listed in
     * CharMapper.placeholderMacs or made only of colons is skipped. Any throwable other than
     * SecurityException is dropped, leaving whatever was already appended.
     */
    @JvmStatic
    fun appendWifi(builder: StringBuilder, ctx: Context) {
        try {

            val manager = ctx.getSystemService("wifi") as WifiManager? ?: return

            // Without the location permission, or with Wi-Fi off, no wifi_mac or wifi_id is
            // written, but the access-point check below still runs.
            if (AppState.hasPermission(ctx, App.locationPermission) && manager.isWifiEnabled) {

                @Suppress("DEPRECATION")
                val wifiInfo = manager.connectionInfo
                if (wifiInfo != null) {
                    val bssid = wifiInfo.bssid

                    var matcher = bssidMatcher?.reset(bssid)
                    if (matcher == null) {
                        matcher = Pattern.compile(":++", 0).matcher(bssid)
                        bssidMatcher = matcher
                    }
                    if (bssid != null) {
                        val length = bssid.length
                        if (length > 0 && !CharMapper.placeholderMacs.contains(bssid) && !matcher!!.matches()) {
                            var ssid = wifiInfo.ssid
                            if (ssid == null) {
                                ssid = ""
                            } else {
                                var ssidMatch = ssidMatcher?.reset(ssid)
                                if (ssidMatch == null) {
                                    // Control and other invisible characters are removed, along
                                    // with leading and trailing whitespace. Then one pair of
                                    // surrounding quotes is stripped, so "\"Home\"" becomes
                                    // "Home".
                                    ssidMatch = Pattern.compile("\\p{Cntrl}|\\p{C}|^\\s++|\\s++$", 0).matcher(ssid)
                                    ssidMatcher = ssidMatch
                                }

                                if (ssidMatch!!.find()) {
                                    ssid = ssidMatch.replaceAll("")
                                }

                                val len = ssid.length
                                if (len > 1 && ssid.get(0) == '\"') {
                                    val lastIndex = len - 1
                                    if (ssid.get(lastIndex) == '\"') {
                                        ssid = ssid.substring(1, lastIndex)
                                    }
                                }
                            }

                            if (builder.length > 0) {
                                builder.append('&')
                            }
                            builder.append("wifi_mac=")
                            val baseLength = builder.length
                            var i = 0

                            // An ASCII BSSID is written lower-cased with its colons dropped:
                            // "AA:BB:CC:00:11:22" becomes "aabbcc001122". A non-ASCII character
                            // rolls the builder back to just after "wifi_mac=" and writes the
                            // whole value through Uri.encode.
                            while (i < length) {
                                val chr = bssid.get(i)
                                if (chr.code < 128) {
                                    if (chr != ':') {
                                        Listener.appendUrlEncodedChar(Character.toLowerCase(chr), builder)
                                    }
                                    i++
                                } else {
                                    builder.setLength(baseLength)
                                    builder.append(Uri.encode(bssid.replace(":", "").lowercase(Locale.ROOT)))
                                    break
                                }
                            }

                            // An SSID that ends up empty, including a null one, is sent as
                            // "unknown".
                            builder.append("&wifi_id=").append(
                                if (ssid.isEmpty())
                                    "unknown"
                                else
                                    Uri.encode(ssid)
                            )

                        }
                    }
                }
            }
            if (wifiApUnavailable) {
                return
            }
            // hidden WifiManager API, looked up once
            var method = wifiApStateMethod
            if (method == null) {
                try {
                    method = WifiManager::class.java.getMethod("getWifiApState")
                    wifiApStateMethod = method
                } catch (t: Throwable) {
                    AppState.logError(t)
                }

                if (method == null) {
                    wifiApUnavailable = true
                }
            }
            if (method == null) {
                return
            }
            val apState = method.invoke(manager)
            // Only AP states 10, 12 and 13 add "wifi_ap=1". Any other value, or a non-Int result,
            // adds nothing.
            if (apState is Int && (apState == 10 || apState == 12 || apState == 13)) {
                if (builder.length > 0) {
                    builder.append('&')
                }
                builder.append("wifi_ap=1")
            }
        } catch (se: SecurityException) {
            AppState.logError(se)
            if (ApiLevel.keyGenSpec) {
                AppState.onPermissionRevoked(App.locationPermission)
            }
        } catch (t: Throwable) {
        }
    }

    /**
     * Counterpart to incrementCounter, with kind choosing the field the same way. Only counters
     * above 0 whose image URL equals url are set back to 0.
     */
    @JvmStatic
    fun resetCounters(types: Array<OrderType?>?, url: String?, kind: Int) {
        if (types != null) {
            for (type in types) {
                if (type != null) {
                    if (kind != 0) {
                        if (kind != 1) {
                            val features: Array<Feature?>? = type.features
                            if (features != null) {
                                for (feature in features) {
                                    if (feature != null && feature.position > 0 && url == feature.image) {
                                        feature.position = 0
                                    }
                                }
                            }
                        } else if (type.sortIndex > 0 && url == type.largeImage) {
                            type.sortIndex = 0
                        }
                    } else if (type.viewIndex > 0 && url == type.image) {
                        type.viewIndex = 0
                    }
                }
            }
        }
    }

    /**
     * Lookups and deletions share one budget of three attempts. A missing entry returns found at
     * once. A successful deletion returns true. UnrecoverableEntryException counts as found and
     * goes straight to the forced deletions below, as does running out of attempts. Each forced
     * deletion is tried up to three times, and the result is whether an entry was seen.
     */
    @JvmStatic
    fun deleteKeyEntry(store: KeyStore): Boolean {
        var found = false
        var attempt = 0
        // up to three lookups; a failed deletion is retried below
        while (true) {
            val entry: KeyStore.Entry?
            try {
                entry = store.getEntry("payment", null)
            } catch (e: UnrecoverableEntryException) {
                found = true
                break
            } catch (t: Throwable) {
                if (++attempt < 3) {
                    continue
                }
                break
            }
            if (entry == null) {
                return found
            }
            found = true
            try {
                store.deleteEntry("payment")
                return true
            } catch (t: Throwable) {
                if (++attempt < 3) {
                    continue
                }
                break
            }
        }
        try {
            store.deleteEntry("payment")
        } catch (t: Throwable) {
            try {
                store.deleteEntry("payment")
            } catch (t2: Throwable) {
                try {
                    store.deleteEntry("payment")
                } catch (t3: Throwable) {
                    AppState.logError(t3)
                }
            }
        }
        return found
    }

    /**
     * Builds the route part first, through appendTo on the same builder, then the payment method,
     * then bonus_amount only when positive, city only when non-zero, and lat and lon unless both
     * are 0. Since it uses the shared queryBuilder, appendTo writes into it as well.
     */
    @JvmStatic
    fun buildBonusQuery(lat: Double, lon: Double, city: Int, bonus: Long, route: RouteRequest): String {
        val builder = queryBuilder
        builder.setLength(0)
        route.appendTo(builder, 3, null)
        appendPaymentMethod(builder)
        if (bonus > 0L) {
            builder.append("&bonus_amount=")
            builder.append(bonus)
        }
        if (city != 0) {
            builder.append("&city=")
            builder.append(city)
        }
        if (lat != 0.0 || lon != 0.0) {
            builder.append("&lat=")
            val format = AppState.getLocationFormat()
            builder.append(format.format(lat))
            builder.append("&lon=")
            builder.append(format.format(lon))
        }
        return builder.toString()
    }

    /**
     * True means the location should be sent. Without a valid session, with an order whose status
     * is not 1, or with a contact in status "WAITING", it is always true. It is also true when an
     * update is newer than the last one sent, or when the fix has moved 1000 m or more from the
     * last sent location, or none was sent. It is false only when the last send was under 60
     * seconds ago, nothing is requested or being sent, and the location key is unchanged.
     */
    @JvmStatic
    fun shouldRefreshLocation(): Boolean {
        val validUntil = AppState.validUntil
        var result = true
        if (validUntil > 1L) {
            val order = AppState.getCurrentOrder(null as Context?)
            if (order != null) {
                if (order.orderStatus != 1) {
                    return result
                }
                if ("WAITING" == order.contact?.status) {
                    return result
                }
            }

            val lastUpdate = AppState.lastLocationUpdate
            val lastSent = AppState.lastLocationSent
            if (lastUpdate <= lastSent) {
                val location = AppState.getGpsLocation(true)
                if (location != null) {
                    val sent = Tracker.lastSentLocation
                    if (sent == null || AppState.distanceBetween(location.latitude, location.longitude,
                            sent.latitude, sent.longitude) >= 1000.0) {
                        return result
                    }
                }

                if (lastSent > 1L && SystemClock.elapsedRealtime() - 60000L < lastSent && !Tracker.locationRequested && !Tracker.locationSending) {
                    val key = Tracker.lastLocationKey
                    if (key == null || key === Tracker.sentLocationKey) {
                        result = false
                    }
                }
            }
        }

        return result
    }
}
