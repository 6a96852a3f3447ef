/*
 * Bundles many unrelated helpers behind one integer mode that each mode-dependent method switches
 * on. The mode picks a text codec, a location cipher for encryptString and decryptString, a TLS
 * ALPN platform, a logger, and the marker type a tap expects. Static helpers sit alongside: HTTP
 * status-line parsing, TLS version lookup, hop-by-hop header filtering, index and range checks,
 * request-body slicing and padding arithmetic. A Latin-to-Cyrillic transliterator expands each
 * ambiguous letter into every candidate spelling by recursing over regex matches; mapLatinSequence
 * supplies the candidates and transliterateRange renders the fixed text. The mode field is public
 * and is otherwise set by the constructors; the task callbacks forward it to NotificationHelper or
 * compare it with PushService.requestCode.
 */
package app.codec;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Base64;
import android.util.Log;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.huawei.location.lite.common.security.OpensslSm4Security;
import com.huawei.wisesecurity.kfs.exception.CodecException;

import app.connectivity.ConnectivityCallback;
import app.connectivity.ConnectivityListener;
import crash.CrashStoreImpl;
import app.credential.ObjectUtils;
import kotlin.jvm.internal.Intrinsics;
import app.flow.DeviceConstants;
import app.format.TextJoiner;
import app.hex.HexUtils;
import okhttp3.internal.http.StatusLine;
import app.idle.IdleListener;
import app.location.DefaultLocationCipher;
import app.location.LocationCipher;
import app.logging.Logger2;
import app.market.ArrayUtils;
import app.market.NotificationHelper;
import app.mode.ModeListener;
import app.net.NetLog;
import app.pair.Flags;
import okhttp3.internal.platform.OpenJSSEPlatform;
import okhttp3.internal.platform.Platform;
import okhttp3.internal.platform.ConscryptPlatform;
import okhttp3.internal.platform.BouncyCastlePlatform;
import okhttp3.internal.platform.Jdk9Platform;
import okhttp3.internal.platform.Jdk8WithJettyBootPlatform;
import app.prefs.MarkerFactory;
import app.search.AutocompleteHandler;
import app.search.AddressNormalizer;
import app.security.SecureCipher;
import app.ui.GeneralHelpers;
import app.ui2.SelectableMarker;
import app.ui5.OffsetMarkerItem;
import app.upload.UploadCallback;
import overlay.OverlayItem;
import overlay.TapListener;
import push.PushService;
import text2.StringUtils;
import okhttp3.internal.Util;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.TlsVersion;

import java.io.IOException;
import java.lang.ref.Reference;
import java.lang.reflect.Method;
import java.net.ProtocolException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.logging.Logger;
import java.util.regex.Matcher;

import javax.net.ssl.SSLSocket;

public final class CodecHelper implements TapListener, LocationCipher, IdleListener, ConnectivityListener, ConnectivityCallback, ModeListener, OnSuccessListener, OnCanceledListener, OnFailureListener {
    /**
     * The number sets of the methods overlap, so one value means different things to different
     * methods: 5 is plain UTF-8 for decodeString but no-wrap Base64 for encodeBytes and the
     * crash-store logger for getLogger.
     */
    public int mode;

    /**
     * Default mode 3 makes decodeString parse hex and createCipher return SecureCipher(0), while
     * encodeBytes, which has no case 3, falls back to UTF-8.
     */
    public CodecHelper() {
        this.mode = 3;
    }

    /**
     * All three idle hooks log the same warning and do nothing else; logIdleTimeout ignores its
     * time argument.
     */
    @Override
    public void logIdle() {
        Logger2.logWarning("IdleModel", "current model is idle,do nothing");
    }


    /**
     * The e, i, w and d overrides pass the tag and message straight to android.util.Log at the
     * matching level.
     */
    @Override
    public void e(String tag,String message){
        Log.e(tag,message);
    }

    @Override
    public void i(String tag,String message){
        Log.i(tag,message);
    }

    @Override
    public void w(String tag,String message){
        Log.w(tag,message);
    }

    /**
     * Stores the mode as given with no range check, unlike the two-argument constructor.
     */
    public CodecHelper(int mode) {
        this.setMode(mode);
    }

    /**
     * Returns the candidate letters for the text at index. With two or more characters available,
     * an uppercase pair from AddressNormalizer is tried first; otherwise the first character alone
     * indexes cyrillicCharGroups. 'D' uses group 3. Any character whose offset from 'A' is outside
     * the table, lowercase included, yields an empty array.
     */
    public static char[] mapLatinSequence(int index, int length, String s) {
        char char1 = s.charAt(index);
        // length is the span being mapped, not the string's length, so a one-letter span never
        // reads the following character even when the string has one.
        if (length >= 2) {
            char char2 = s.charAt(index + 1);
            // Pairs are compared in uppercase only; a pair with no entry here, such as CA, falls
            // through to the single-letter lookup of its first character.
            if (char1 == 'C') {
                if (char2 == 'H') {
                    return AddressNormalizer.pairChS;
                }

                if (char2 == 'K') {
                    return AddressNormalizer.pairKS;
                }
            } else if (char1 == 'J') {
                if (char2 == 'U') {
                    return AddressNormalizer.pairYuZh;
                }
            } else if (char1 == 'K') {
                if (char2 == 'H') {
                    return AddressNormalizer.pairKhK;
                }
            } else if (char1 == 'S') {
                if (char2 == 'H') {
                    return AddressNormalizer.pairShS;
                }
            } else if (char1 == 'T') {
                if (char2 == 'S') {
                    return AddressNormalizer.pairTsT;
                }
            } else if (char1 == 'Y') {
                // Only YA and YO are recognised after Y, and YO returns pairYeY.
                if (char2 == 'A') {
                    return AddressNormalizer.pairYaY;
                }

                if (char2 == 'O') {
                    return AddressNormalizer.pairYeY;
                }
            } else if (char1 == 'Z') {
                if (char2 == 'H') {
                    return AddressNormalizer.pairZhZ;
                }
            }
        }

        // Offset from 'A': 'B' gives 1, while a digit such as '1' gives 49 - 65 = -16 and so the
        // empty array.
        int index2 = char1 - 'A';
        char[][] groups = AddressNormalizer.latinToCyrillic;

        if (index2 >= 0 && index2 < groups.length) {
            return groups[index2];
        } else {
            return DeviceConstants.emptyChars;
        }

    }


    @Override
    public void d(String tag,String message){
        Log.d(tag,message);
    }

    /**
     * Mode 0 expects a SelectableMarker and every other mode an OffsetMarkerItem; each cast throws
     * ClassCastException for any other item.
     */
    @Override
    public boolean onTap(OverlayItem marker) {
        // Only the item type is checked; taps are never consumed.
        switch (this.mode) {
            case 0: {
                SelectableMarker sm = (SelectableMarker) marker;
                return false;
            }
            default: {
                OffsetMarkerItem item = (OffsetMarkerItem) marker;
                return false;
            }
        }
    }

    /**
     * Modes 22 and 23 return the Conscrypt or BouncyCastle platform only when supportsFastPath,
     * which switches on the same mode, reports that provider supported; otherwise they return
     * null.
     */
    public Platform createAlpnProvider() {
        Platform provider = null;
        switch (this.mode) {
            case 22:
                return this.supportsFastPath() ? ConscryptPlatform.Companion.buildIfSupported() : provider;
            case 23:
                return this.supportsFastPath() ? BouncyCastlePlatform.Companion.buildIfSupported() : provider;
            default:
                // A JVM version that parses to 9 or more returns null; a value that does not parse
                // as an int, such as 1.8 or the "unknown" default, skips that return and goes on
                // to try Jetty ALPN.
                String jvmVersion = System.getProperty("java.specification.version", "unknown");

                try {
                    ObjectUtils.checkNamed(jvmVersion, "jvmVersion");
                    if (Integer.parseInt(jvmVersion) >= 9) {
                        return provider;
                    }
                } catch (NumberFormatException ignored) {
                }

                try {
                    // A null class loader means the bootstrap loader, so these classes are found
                    // only on the boot class path; a missing class or method is swallowed and the
                    // method returns null.
                    Class<?> alpn = Class.forName("org.eclipse.jetty.alpn.ALPN", true, (ClassLoader) null);
                    Class provider2 = Class.forName("org.eclipse.jetty.alpn.ALPN$Provider", true, (ClassLoader) null);
                    Class clientProvider = Class.forName("org.eclipse.jetty.alpn.ALPN$ClientProvider", true, (ClassLoader) null);
                    Class serverProvider = Class.forName("org.eclipse.jetty.alpn.ALPN$ServerProvider", true, (ClassLoader) null);
                    Method m_put = alpn.getMethod("put", SSLSocket.class, provider2);
                    Method m_get = alpn.getMethod("get", SSLSocket.class);
                    Method m_remove = alpn.getMethod("remove", SSLSocket.class);
                    Object companion = Jdk8WithJettyBootPlatform.Companion;
                    ObjectUtils.checkNamed(m_put, "putMethod");

                    ObjectUtils.checkNamed(m_get, "getMethod");

                    ObjectUtils.checkNamed(m_remove, "removeMethod");

                    ObjectUtils.checkNamed(clientProvider, "clientProviderClass");

                    ObjectUtils.checkNamed(serverProvider, "serverProviderClass");

                    // The platform is built only after all five reflective handles have been found
                    // and checked.
                    provider = new Jdk8WithJettyBootPlatform(m_put, m_get, m_remove, clientProvider, serverProvider);
                } catch (ClassNotFoundException ignored) {
                } catch (NoSuchMethodException ignored) {
                }

                return provider;
        }
    }

    /**
     * Unlike the one-argument form, an out-of-range mode such as 30 or -1 ends up as 0 here.
     */
    public CodecHelper(int mode, int extra) {
         this.initWithMode(mode,extra);
    }


    /**
     * A validator missing from the preferences becomes the empty string, and both headers are put
     * even then, so the map always holds exactly two entries. The stored Last-Modified value is
     * sent under If-Modified-Since.
     */
    public static HashMap buildCacheHeaders(Context context) {
        HashMap headers = new HashMap();
        String etag = MarkerFactory.getPreferences(context).getString("ETag_ucscomponent", "");
        String lastModified = MarkerFactory.getPreferences(context).getString("Last-Modified_ucscomponent", "");

        headers.put("ETag", etag);
        headers.put("If-Modified-Since", lastModified);

        return headers;
    }

    @Override
    public void logIdleStart() {
        Logger2.logWarning("IdleModel", "current model is idle,do nothing");
    }

    @Override
    public void logIdleTimeout(long time) {
        Logger2.logWarning("IdleModel", "current model is idle,do nothing");
    }

    @Override
    public String encryptString(String text, String key) {
        // A new cipher is built for each call from the mode; for modes outside 1 to 4 none exists
        // and the text is returned unchanged after an error log.
        LocationCipher cipher = this.createCipher();
        if (cipher == null) {
            Logger2.logError("LocationSecurityManager", "locationCipher is null");
            return text;
        } else {
            return cipher.encryptString(text, key);
        }
    }

    @Override
    public String decryptString(String text, String key) {
        // Mirrors encryptString: same mode-chosen cipher, and the input comes back unchanged when
        // the mode has no cipher.
        LocationCipher cipher = this.createCipher();
        if (cipher == null) {
            Logger2.logError("LocationSecurityManager", "locationCipher is null");
            return text;
        } else {
            return cipher.decryptString(text, key);
        }
    }

    /**
     * Decoding modes are 1 to 3; any other mode, including the 5 to 7 used by encodeBytes, returns
     * the UTF-8 bytes of text.
     */
    public byte[] decodeString(String text) throws CodecException {
        switch (this.mode) {
            case 1:
                try {
                    return android.util.Base64.decode(text, android.util.Base64.DEFAULT);
                } catch (Exception e) {
                    // Base64 failures are rethrown as CodecException carrying the underlying
                    // message.
                    throw new CodecException(ArrayUtils.newBuilder("Base64 decode fail : ").append(e.getMessage()).toString());
                }
            case 2:
                try {
                    // Mode 2 decodes the URL-safe alphabet, where '-' and '_' stand in for '+' and
                    // '/'.
                    return android.util.Base64.decode(text, android.util.Base64.URL_SAFE);
                } catch (Exception e) {
                    throw new CodecException(ArrayUtils.newBuilder("Base64 decode fail : ").append(e.getMessage()).toString());
                }
            case 3:
                char[] hexData = text.toCharArray();
                int len = hexData.length;

                // Hex needs two digits per byte, so an odd count is rejected before any work; 4
                // characters give len >> 1 = 2 bytes, and an empty string gives an empty array.
                if ((len & 1) != 0) {
                    throw new CodecException("Odd number of characters.");
                } else {
                    byte[] bytes2 = new byte[len >> 1];
                    int index = 0;

                    // index walks characters and i walks bytes, so i equals index / 2 at the top
                    // of each pass. Example: 0aFf gives 0x0A then 0xFF, stored as the signed byte
                    // -1.
                    for (int i = 0; index < len; i++) {
                        int left = Character.digit(hexData[index], 16);
                        if (left == -1) {
                            // The reported index is the character position of the bad digit, not
                            // the byte position.
                            throw new CodecException(GeneralHelpers.concatWithInt("Illegal hexadecimal character at index ", index));
                        }

                        ++index;
                        int right = Character.digit(hexData[index], 16);
                        if (right == -1) {
                            throw new CodecException(GeneralHelpers.concatWithInt("Illegal hexadecimal character at index ", index));
                        }

                        ++index;
                        // Since & binds tighter than |, this is left << 4 | (right & 255); right
                        // is at most 15, so the mask changes nothing.
                        bytes2[i] = (byte) (left << 4 | right & 255);
                    }

                    return bytes2;
                }
            default:
                return text.getBytes(StandardCharsets.UTF_8);
        }
    }


    /**
     * Encoding modes are 5 to 7; every other mode decodes the bytes as UTF-8 text.
     */
    public String encodeBytes(byte[] bytes) {

        String encoded;
        switch (this.mode) {
            case 5:
                // Flag 2 is Base64.NO_WRAP, giving one line with no line breaks; 10 adds URL_SAFE,
                // which is 8.
                encoded = android.util.Base64.encodeToString(bytes, 2);

                break;
            case 6:
                encoded = android.util.Base64.encodeToString(bytes, 10);

                break;
            case 7:
                // Only the hex mode checks for null, returning null.
                if (bytes == null) {
                    encoded = null;
                } else {
                    char[] charDigits = HexUtils.hexChars;

                    int length = bytes.length;
                    char[] result = new char[length << 1];
                    int resultIndex = 0;

                    // Each byte becomes two characters from HexUtils.hexChars, high nibble first:
                    // 0x3C looks up indices 3 and 12, and the result is twice the input length.
                    for (int byteIndex = 0; byteIndex < length; ++byteIndex) {
                        char first = charDigits[(bytes[byteIndex] & 240) >>> 4];
                        char second = charDigits[bytes[byteIndex] & 15];
                        int secondIndex = resultIndex + 1;
                        result[resultIndex] = first;
                        resultIndex += 2;
                        result[secondIndex] = second;
                    }

                    encoded = new String(result);
                }
                break;
            default:
                Charset charset = StandardCharsets.UTF_8;
                encoded = new String(bytes, charset);
        }

        return encoded;
    }


    @Override
    public void onCanceled() {
        int requestMode = this.mode;
        Intent intent = NotificationHelper.serviceIntent;
        // Holding PushService.lock makes the requestCode check and the write to busy one step with
        // respect to other holders of that lock.
        synchronized (PushService.lock) {
            // Only a matching mode clears busy, and nothing happens when the reference is null or
            // its service has been cleared.
            if (requestMode == PushService.requestCode) {
                Reference reference = PushService.serviceRef;
                PushService service;
                if (reference != null) {
                    service = (PushService) reference.get();
                } else {
                    service = null;
                }
                if (service != null) {
                    service.busy = false;
                }
            }
        }
    }

    @Override
    public void onFailure(Exception exception) {
        // Forwards the mode and the exception to NotificationHelper.onError with true as the last
        // argument.
        NotificationHelper.onError(mode, exception, true);
    }

    @Override
    public void onSuccess(Object object) {
        // The task result must be a String; any other type throws ClassCastException here.
        String token = ((String) object);
        // The token is passed on together with the mode and 0.
        NotificationHelper.reportFailure(this.mode, 0, token);
    }


    /**
     * Mode 5 selects the crash store's file logger; every other mode, including the default 3,
     * gets NetLog.logger.
     */
    public Logger getLogger() {
        switch (this.mode) {
            default:
                return NetLog.logger;
            case 5:
                return CrashStoreImpl.fileLogger;
        }
    }

    /**
     * Returns a fresh cipher for modes 1 to 4 and null for any other mode, which encryptString and
     * decryptString treat as pass-through.
     */
    public LocationCipher createCipher() {

        switch (this.mode) {

            case 1:
                return new DefaultLocationCipher();
            case 2:
                return new OpensslSm4Security();
            case 3:
                return new SecureCipher(0);
            case 4:
                return new UploadCallback(15, 0);
        }
        return null;
    }


    /**
     * Modes 22, 23, 24 and 27 ask the matching platform companion; any other mode is true only on
     * a VM named Dalvik at API level 29 or higher.
     */
    public boolean supportsFastPath() {
        switch (this.mode) {
            case 22:
                return ConscryptPlatform.Companion.isSupported();
            case 23:
                return BouncyCastlePlatform.Companion.isSupported();
            case 24:
                return Jdk9Platform.Companion.isAvailable();
            case 27:
                return OpenJSSEPlatform.Companion.isSupported();
        }

        Platform.Companion.getClass();
        // Example: on Dalvik with SDK_INT 28 this is false, which makes createAlpnProvider return
        // null for modes 22 and 23.
        return ObjectUtils.equalsValue("Dalvik", System.getProperty("java.vm.name")) && Build.VERSION.SDK_INT >= 29;
    }

    // Leaves the mode at its default of 0.
    public CodecHelper(int mode, int extra, int option) {
    }

    private void setMode(int mode) {
        this.mode = mode;
    }

    private void initWithMode(int mode, int extra) {
        // The mode is written directly first and then again through setMode, so the clamped value
        // is the one kept.
        this.mode = mode;
        // Modes outside 1..29 fall back to 0.
        if (mode >= 1 && mode <= 29) {
            setMode(mode);
        } else {
            setMode(0);
        }
    }

    /**
     * The case labels are String.hashCode values of the names, and the equals check in each case
     * stops a colliding name from matching. Anything other than the five listed names, such as
     * TLSv1.4, throws IllegalArgumentException.
     */
    public static TlsVersion tlsVersionForJavaName(String javaName) {
        // A null name is rejected here, before hashCode is called.
        Intrinsics.checkNotNull(javaName, "javaName");

        TlsVersion tlsVersion;
        switch (javaName.hashCode()) {
            case -503070503:
                if (javaName.equals("TLSv1.1")) {
                    tlsVersion = TlsVersion.TLS_1_1;
                    return tlsVersion;
                }
                break;
            case -503070502:
                if (javaName.equals("TLSv1.2")) {
                    tlsVersion = TlsVersion.TLS_1_2;
                    return tlsVersion;
                }
                break;
            case -503070501:
                if (javaName.equals("TLSv1.3")) {
                    tlsVersion = TlsVersion.TLS_1_3;
                    return tlsVersion;
                }
                break;
            case 79201641:
                if (javaName.equals("SSLv3")) {
                    tlsVersion = TlsVersion.SSL_3_0;
                    return tlsVersion;
                }
                break;
            case 79923350:
                if (javaName.equals("TLSv1")) {
                    tlsVersion = TlsVersion.TLS_1_0;
                    return tlsVersion;
                }
                break;
        }

        throw new IllegalArgumentException("Unexpected TLS version: ".concat(javaName));
    }

    /**
     * Returns false for the eight listed connection-level header names, compared through
     * StringUtils.equalsIgnoreCase, and true for any other name such as Content-Type.
     */
    public static boolean isNotHopByHop(String name) {
        return !StringUtils.equalsIgnoreCase("Connection", name)
                && !StringUtils.equalsIgnoreCase("Keep-Alive", name)
                && !StringUtils.equalsIgnoreCase("Proxy-Authenticate", name)
                && !StringUtils.equalsIgnoreCase("Proxy-Authorization", name)
                && !StringUtils.equalsIgnoreCase("TE", name)
                && !StringUtils.equalsIgnoreCase("Trailers", name)
                && !StringUtils.equalsIgnoreCase("Transfer-Encoding", name)
                && !StringUtils.equalsIgnoreCase("Upgrade", name);
    }


    /**
     * Example: length 10 with flag 8 and padding 4 leaves 9 - 4 = 5, while padding 10 with the
     * same flag exceeds 9 and throws. The flag is applied first so padding is compared against the
     * reduced length.
     */
    public static int remainingAfterPadding(int length, int flags, int padding) throws IOException {
        // With flag 8 set, one byte of the length is not payload.
        if ((flags & 8) != 0) {
            length--;
        }
        if (padding > length) {
            throw new IOException(TextJoiner.concatWithInts("PROTOCOL_ERROR padding ", padding, " > remaining length ", length));
        }
        return length - padding;
    }


    /**
     * A null response comes back as null and one without a body comes back as the same instance;
     * only a response with a body is copied through its builder with the body removed.
     */
    public static final Response withoutBody(Response request) {
        int flags = Flags.value;

        if ((request != null ? request.body() : null) != null) {
            Response.Builder builder = request.newBuilder();
            builder.body(null);
            request = builder.build();
        }
        return request;
    }


    /**
     * Valid element indices are 0 to size - 1, so size 0 rejects every index.
     */
    public static void checkIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException(TextJoiner.concatWithInts("index: ", index, ", size: ", size));
        }
    }


    /**
     * Unlike checkIndex this accepts index == size, the position just past the last element; size
     * 3 allows 0 to 3.
     */
    public static void checkPositionIndex(int index, int size) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(TextJoiner.concatWithInts("index: ", index, ", size: ", size));
        }
    }


    /**
     * Bounds are checked before order, so checkRange(2, 5, 4) throws IndexOutOfBoundsException and
     * checkRange(3, 2, 4) throws IllegalArgumentException; an empty range such as (2, 2, 4)
     * passes.
     */
    public static void checkRange(int fromIndex, int toIndex, int size) {
        if (fromIndex < 0 || toIndex > size) {
            throw new IndexOutOfBoundsException("fromIndex: " + fromIndex + ", toIndex: " + toIndex + ", size: " + size);
        } else if (fromIndex > toIndex) {
            throw new IllegalArgumentException(TextJoiner.concatWithInts("fromIndex: ", fromIndex, " > toIndex: ", toIndex));
        }
    }


    /**
     * Bad slice bounds throw ArrayIndexOutOfBoundsException before any body is built.
     */
    public static RequestBody createSegment(int offset, int byteCount, MediaType constants, byte[] bytes) {

        Intrinsics.checkNotNull(bytes, "<this>");

        // Widening to long keeps size - start and the comparisons free of int overflow.
        long size = ((long) bytes.length);

        long start = ((long) offset);
        long endIndex = ((long) byteCount);
        byte[] sharedBytes = Util.EMPTY_BYTE_ARRAY;
        // OR-ing two values is negative when either one is, so one test rejects a negative offset
        // or count. Example: 10 bytes, offset 4, count 6 passes since 10 - 4 = 6; count 7 fails.
        if ((start | endIndex) >= 0L && start <= size && size - start >= endIndex) {

            // The body is bytes[offset, offset + byteCount) with the given media type.
            return RequestBody.create(constants, bytes, offset, byteCount);
        } else {
            throw new ArrayIndexOutOfBoundsException();
        }
    }


    /**
     * Accepts an HTTP/1.0, HTTP/1.1 or ICY line, followed by a three-digit code and an optional
     * space-separated message; any other shape throws ProtocolException carrying the whole line.
     */
    public static StatusLine parseStatusLine(String statusLine) throws ProtocolException {
        Intrinsics.checkNotNull(statusLine, "statusLine");

        int codeStart;
        Protocol protocol;

        if (StringUtils.startsWithPrefix(statusLine, "HTTP/1.", false)) {
            // Position 8 must be the space after HTTP/1.x, so the code always starts at 9.
            if (statusLine.length() < 9 || statusLine.charAt(8) != ' ') {
                throw new ProtocolException("Unexpected status line: " + statusLine);
            } else {

                // Subtracting 48, the char code of '0', turns the minor version character into its
                // digit; any value other than 0 or 1, as in HTTP/1.2, is rejected.
                int minorVersion = statusLine.charAt(7) - 48;
                if (minorVersion != 0) {
                    if (minorVersion != 1) {
                        throw new ProtocolException("Unexpected status line: " + statusLine);
                    }

                    protocol = Protocol.HTTP_1_1;
                } else {
                    protocol = Protocol.HTTP_1_0;
                }

                codeStart = 9;
            }
        } else {
            if (!StringUtils.startsWithPrefix(statusLine, "ICY ", false)) {
                throw new ProtocolException("Unexpected status line: " + statusLine);
            }

            // ICY lines count as HTTP/1.0, and the code follows the four-character prefix.
            protocol = Protocol.HTTP_1_0;
            codeStart = 4;
        }

        // Three characters must remain after the prefix for the code.
        if (statusLine.length() < codeStart + 3) {
            throw new ProtocolException("Unexpected status line: " + statusLine);
        }

        int code;
        try {

            String codeText = statusLine.substring(codeStart, codeStart + 3);

            ObjectUtils.checkNamed(codeText, "this as java.lang.String\u2026ing(startIndex, endIndex)");

            // The code is not range-checked, so HTTP/1.1 999 is accepted.
            code = Integer.parseInt(codeText);
        } catch (NumberFormatException e) {
            throw new ProtocolException("Unexpected status line: " + statusLine);
        }

        String message;
        // Trace: HTTP/1.1 200 OK gives code 200 and message OK; HTTP/1.1 200 gives an empty
        // message; HTTP/1.1 200OK throws because position 12 is not a space.
        if (statusLine.length() > codeStart + 3) {
            if (statusLine.charAt(codeStart + 3) != ' ') {
                throw new ProtocolException("Unexpected status line: " + statusLine);
            }

            message = statusLine.substring(codeStart + 4);

            ObjectUtils.checkNamed(message, "this as java.lang.String).substring(startIndex)");

        } else {
            message = "";
        }

        return new StatusLine(protocol, code, message);
    }


    /**
     * Recursively builds every transliteration of input from scanStart to scanEnd into results,
     * sharing one builder and one matcher across all calls. Group 2 and, when present, group 4 of
     * a match are expanded through mapLatinSequence, and each choice continues with a recursive
     * call from the end of the match. A call that finds no further match renders the tail and adds
     * the finished string, so the result count is the product of the candidate counts, and zero
     * when any candidate array is empty.
     */
    public static void expandCyrillicMatches(ArrayList results, StringBuilder builder, String input,
                                              int scanStart, int scanEnd, Matcher matcher) {
        // find(int) resets the matcher before searching, which lets a recursive call reuse the
        // same matcher from a new start.
        while (matcher.find(scanStart)) {
            // A non-empty group 6 is transliterated in place and the scan continues after it, with
            // no branching.
            int matchStart = matcher.start(6);
            scanStart = matcher.end(6);
            if (scanStart > matchStart) {
                transliterateRange(matchStart, scanStart, input, builder);
                continue;
            }

            // All group bounds are copied into locals before any recursion, because the recursive
            // calls move the shared matcher and would change what start and end return.
            int afterMatch = matcher.end(0);
            builder.append(input, matcher.start(1), matcher.end(1));
            // baseLength marks where this level's choices begin; each iteration truncates back to
            // it, dropping the previous choice and everything the recursion appended.
            int baseLength = builder.length();
            int latinStart = matcher.start(2);
            int latinLen = matcher.end(2) - latinStart;
            int cyrillicStart = matcher.start(3);
            int cyrillicEnd = matcher.end(3);
            int cyrillicLen = cyrillicEnd - cyrillicStart;
            int cyrillicSuffixStart = matcher.start(4);
            int cyrillicSuffixLen = matcher.end(4) - cyrillicSuffixStart;
            int segmentStart = matcher.start(5);
            int segmentEnd = matcher.end(5);
            int segmentLen = segmentEnd - segmentStart;
            char[] latinMatches = mapLatinSequence(latinStart, latinLen, input);

            // Every candidate letter is tried in turn, recursing on the rest of the input.
            if (cyrillicSuffixLen <= 0) {
                for (char latinChar : latinMatches) {
                    builder.setLength(baseLength);
                    builder.append(latinChar);
                    if (segmentLen > 0) {
                        builder.append(input, segmentStart, segmentEnd);
                    }
                    int flags = AutocompleteHandler.flags;
                    expandCyrillicMatches(results, builder, input, afterMatch, scanEnd, matcher);
                }
                // Returning here leaves the rest of the input to the recursive calls, which have
                // already scanned and recorded it.
                return;
            }

            char[] milestone4Matches = mapLatinSequence(cyrillicSuffixStart, cyrillicSuffixLen, input);

            // With group 4 present the candidates form a cross product: group 2 choice, then group
            // 3 text, then group 4 choice, then group 5 text; 2 and 3 candidates give 6 branches.
            for (char latinChar : latinMatches) {
                for (char final3Char : milestone4Matches) {
                    builder.setLength(baseLength);
                    builder.append(latinChar);
                    if (cyrillicLen > 0) {
                        builder.append(input, cyrillicStart, cyrillicEnd);
                    }
                    builder.append(final3Char);
                    if (segmentLen > 0) {
                        builder.append(input, segmentStart, segmentEnd);
                    }
                    int flags = AutocompleteHandler.flags;
                    expandCyrillicMatches(results, builder, input, afterMatch, scanEnd, matcher);
                }
            }
            return;
        }

        // Reached only when no match remains: the tail is rendered as fixed text and one complete
        // string is recorded.
        transliterateRange(scanStart, scanEnd, input, builder);
        results.add(builder.toString());
    }


    // Appends a Cyrillic rendering of input[start, end); digraphs such as CH, SH and TS become one letter.
    public static void transliterateRange(int start, int end, String input, StringBuilder builder) {
        // A digraph skips its second character by setting index to next before the loop increment;
        // lookahead never reads at or beyond end, so a pair split by end renders as two letters.
        for (int index = start; index < end; index++) {
            char ch = input.charAt(index);
            int next = index + 1;

            if (ch == 'A') {
                builder.append('\u0410');
            } else if (ch == 'a') {
                builder.append('\u0430');
            } else if (ch == 'B') {
                builder.append('\u0411');
            } else if (ch == 'b') {
                builder.append('\u0431');
            } else if (ch == 'C') {
                if (next >= end) {
                    builder.append('\u0421');
                } else {
                    char following = input.charAt(next);
                    if (following == 'H' || following == 'h') {
                        builder.append('\u0427');
                        index = next;
                    } else if (following == 'K' || following == 'k') {
                        builder.append('\u041a');
                        index = next;
                    } else {
                        builder.append('\u0421');
                    }
                }
            } else if (ch == 'c') {
                if (next >= end) {
                    builder.append('\u0441');
                } else {
                    char following = input.charAt(next);
                    if (following == 'h' || following == 'H') {
                        builder.append('\u0447');
                        index = next;
                    } else if (following == 'k' || following == 'K') {
                        builder.append('\u043a');
                        index = next;
                    } else {
                        builder.append('\u0441');
                    }
                }
            } else if (ch == 'D') {
                builder.append('\u0414');
            } else if (ch == 'd') {
                builder.append('\u0434');
            } else if (ch == 'E') {
                builder.append('\u0415');
            } else if (ch == 'e') {
                builder.append('\u0435');
            } else if (ch == 'F') {
                builder.append('\u0424');
            } else if (ch == 'f') {
                builder.append('\u0444');
            } else if (ch == 'G' || ch == 'Q') {
                builder.append('\u0413');
            } else if (ch == 'g' || ch == 'q') {
                builder.append('\u0433');
            } else if (ch == 'H' || ch == 'X') {
                builder.append('\u0425');
            } else if (ch == 'h' || ch == 'x') {
                builder.append('\u0445');
            } else if (ch == 'I') {
                // IA collapses to U+0410 and II yields the two code points U+0418 U+0419, both
                // consuming two characters; IE appends U+042C without consuming the E, so IE
                // renders as U+042C then U+0415.
                if (next >= end) {
                    builder.append('\u0418');
                } else {
                    char following = input.charAt(next);
                    if (following == 'A' || following == 'a') {
                        builder.append('\u0410');
                        index = next;
                    } else if (following == 'E' || following == 'e') {
                        builder.append('\u042c');
                    } else if (following == 'I' || following == 'i') {
                        builder.append("\u0418\u0419");
                        index = next;
                    } else {
                        builder.append('\u0418');
                    }
                }
            } else if (ch == 'i') {
                if (next >= end) {
                    builder.append('\u0438');
                } else {
                    char following = input.charAt(next);
                    if (following == 'a' || following == 'A') {
                        builder.append('\u0430');
                        index = next;
                    } else if (following == 'e' || following == 'E') {
                        builder.append('\u044c');
                    } else if (following == 'i' || following == 'I') {
                        builder.append("\u0438\u0439");
                        index = next;
                    } else {
                        builder.append('\u0438');
                    }
                }
            } else if (ch == 'J') {
                // JU is the single letter U+042E; before a vowel or Y, J appends U+0416 and leaves
                // that next character to be rendered on its own; otherwise it is U+0419.
                if (next >= end) {
                    builder.append('\u0419');
                } else {
                    char following = input.charAt(next);
                    if (following == 'U' || following == 'u') {
                        builder.append('\u042e');
                        index = next;
                    } else if (following == 'A' || following == 'E' || following == 'I' || following == 'O' || following == 'Y'
                            || following == 'a' || following == 'e' || following == 'i' || following == 'o' || following == 'y') {
                        builder.append('\u0416');
                    } else {
                        builder.append('\u0419');
                    }
                }
            } else if (ch == 'j') {
                if (next >= end) {
                    builder.append('\u0439');
                } else {
                    char following = input.charAt(next);
                    if (following == 'u' || following == 'U') {
                        builder.append('\u044e');
                        index = next;
                    } else if (following == 'a' || following == 'e' || following == 'i' || following == 'o' || following == 'y'
                            || following == 'A' || following == 'E' || following == 'I' || following == 'O' || following == 'Y') {
                        builder.append('\u0436');
                    } else {
                        builder.append('\u0439');
                    }
                }
            } else if (ch == 'K') {
                if (next >= end) {
                    builder.append('\u041a');
                } else {
                    char following = input.charAt(next);
                    if (following == 'H' || following == 'h') {
                        builder.append('\u0425');
                        index = next;
                    } else {
                        builder.append('\u041a');
                    }
                }
            } else if (ch == 'k') {
                if (next >= end) {
                    builder.append('\u043a');
                } else {
                    char following = input.charAt(next);
                    if (following == 'h' || following == 'H') {
                        builder.append('\u0445');
                        index = next;
                    } else {
                        builder.append('\u043a');
                    }
                }
            } else if (ch == 'L') {
                builder.append('\u041b');
            } else if (ch == 'l') {
                builder.append('\u043b');
            } else if (ch == 'M') {
                builder.append('\u041c');
            } else if (ch == 'm') {
                builder.append('\u043c');
            } else if (ch == 'N') {
                builder.append('\u041d');
            } else if (ch == 'n') {
                builder.append('\u043d');
            } else if (ch == 'O') {
                builder.append('\u041e');
            } else if (ch == 'o') {
                builder.append('\u043e');
            } else if (ch == 'P') {
                builder.append('\u041f');
            } else if (ch == 'p') {
                builder.append('\u043f');
            } else if (ch == 'R') {
                builder.append('\u0420');
            } else if (ch == 'r') {
                builder.append('\u0440');
            } else if (ch == 'S') {
                if (next >= end) {
                    builder.append('\u0421');
                } else {
                    char following = input.charAt(next);
                    if (following == 'H' || following == 'h') {
                        builder.append('\u0428');
                        index = next;
                    } else {
                        builder.append('\u0421');
                    }
                }
            } else if (ch == 's') {
                if (next >= end) {
                    builder.append('\u0441');
                } else {
                    char following = input.charAt(next);
                    if (following == 'h' || following == 'H') {
                        builder.append('\u0448');
                        index = next;
                    } else {
                        builder.append('\u0441');
                    }
                }
            } else if (ch == 'T') {
                // Example: Tsar gives U+0426 for Ts, then U+0430 and U+0440.
                if (next >= end) {
                    builder.append('\u0422');
                } else {
                    char following = input.charAt(next);
                    if (following == 'S' || following == 's') {
                        builder.append('\u0426');
                        index = next;
                    } else {
                        builder.append('\u0422');
                    }
                }
            } else if (ch == 't') {
                if (next >= end) {
                    builder.append('\u0442');
                } else {
                    char following = input.charAt(next);
                    if (following == 's' || following == 'S') {
                        builder.append('\u0446');
                        index = next;
                    } else {
                        builder.append('\u0442');
                    }
                }
            } else if (ch == 'U') {
                builder.append('\u0423');
            } else if (ch == 'u') {
                builder.append('\u0443');
            } else if (ch == 'V' || ch == 'W') {
                builder.append('\u0412');
            } else if (ch == 'v' || ch == 'w') {
                builder.append('\u0432');
            } else if (ch == 'Y') {
                if (next >= end) {
                    builder.append('\u0419');
                } else {
                    char following = input.charAt(next);
                    if (following == 'A') {
                        builder.append('\u042f');
                        index = next;
                    } else if (following == 'E' || following == 'O') {
                        builder.append('\u0415');
                        index = next;
                    } else if (following == 'U') {
                        builder.append('\u042e');
                        index = next;
                    } else {
                        builder.append('\u0419');
                    }
                }
            } else if (ch == 'y') {
                if (next >= end) {
                    builder.append('\u0439');
                } else {
                    char following = input.charAt(next);
                    if (following == 'a') {
                        builder.append('\u044f');
                        index = next;
                    } else if (following == 'e' || following == 'o') {
                        builder.append('\u0435');
                        index = next;
                    } else if (following == 'u') {
                        builder.append('\u044e');
                        index = next;
                    } else {
                        builder.append('\u0439');
                    }
                }
            } else if (ch == 'Z') {
                // ZH needs an uppercase H and zh a lowercase h, so Zh renders as U+0417 then
                // U+0445.
                if (next < end && input.charAt(next) == 'H') {
                    builder.append('\u0416');
                    index = next;
                } else {
                    builder.append('\u0417');
                }
            } else if (ch == 'z') {
                if (next < end && input.charAt(next) == 'h') {
                    builder.append('\u0436');
                    index = next;
                } else {
                    builder.append('\u0437');
                }
            } else {
                // Digits, punctuation and letters without a branch here are copied unchanged.
                builder.append(ch);
            }
        }
    }


}
