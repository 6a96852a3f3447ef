/*
 * Collects unrelated stateless static helpers: string building, small int-code-to-name or index
 * mappings, forced cast failures and null checks, Compose key creation, camera surface setup,
 * logging, protobuf field tagging, and fixed service lists for coroutine dispatchers. None of them
 * keep state between calls.
 */
package app.ui4;

import android.util.SparseArray;
import android.view.View;

import androidx.camera.core.CameraControl;
import androidx.camera.core.impl.SurfaceCombination;
import androidx.camera.core.impl.SurfaceConfig;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.input.key.Key_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.datastore.preferences.protobuf.CodedOutputStream;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.proto.AtProtobuf;
import com.huawei.hms.support.log.HMSLog;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import org.json.JSONObject;
import app.jvm.ColorJvm;
import kotlin.jvm.internal.Intrinsics;

public abstract class StaticHelpers {

    /**
     * Builds a Compose Key from each of the five codes and discards the results.
     */
    public static void checkKeys (int key1, int key2, int key3, int key4, int key5){
        Key_androidKt.Key(key1);
        Key_androidKt.Key(key2);
        Key_androidKt.Key(key3);
        Key_androidKt.Key(key4);
        Key_androidKt.Key(key5);
    }

    /**
     * Delegates to toIndex, so 1→0, 2→1, 3→3 and any other value throws a NullPointerException.
     */
    public static final int normalizeIndex(int value) {
        return toIndex(value);
    }

    /**
     * Mutates the caller's builder: Color's string form first, then toLog.
     */
    public static void appendColor(long color, StringBuilder stringBuilder, String toLog){
        stringBuilder.append(ColorJvm.toString_impl(color));
        stringBuilder.append(toLog);
    }

    /**
     * Returns the builder rather than a String, so callers can keep appending.
     */
    public static StringBuilder concatBuilder(String toLog1, String toLog2, String toLog3){
        return new StringBuilder(toLog1)
                .append(toLog2)
                .append(toLog3);
    }

    /**
     * The record pair is added to the combination before the analysis pair.
     */
    public static void addSurfaceConfigs(SurfaceConfig.ConfigType recordType, SurfaceConfig.ConfigSize recordSize,
                                  SurfaceCombination surfaceCombinationPreview,
                                  SurfaceConfig.ConfigType analysisType,
                                  SurfaceConfig.ConfigSize analysisSize){
        surfaceCombinationPreview.a(SurfaceConfig.a(recordType, recordSize));
        surfaceCombinationPreview.a(SurfaceConfig.a(analysisType,analysisSize));
    }

    /**
     * A null message is appended as the text null; the whole builder is logged as an error under
     * appName through HMSLog.
     */
    public static void logException(Exception e, StringBuilder sb, String appName) {
        sb.append(e.getMessage());
        HMSLog.e(appName, sb.toString());
    }

    /**
     * Completes the future exceptionally with an OperationCanceledException carrying message.
     */
    public static void cancelCompleter(String message, CallbackToFutureAdapter.Completer completer) {
        completer.setException(new CameraControl.OperationCanceledException(message));
    }

    /**
     * For example ("a", 1, "b", 2) gives "a1b2".
     */
    public static String concatWithInts(String prefix, int a, String suffix, int b) {
        return new StringBuilder(prefix).append(a).append(suffix).append(b).toString();
    }

    /**
     * suffix serves only as the expression text in the null-check message. startIndex beyond the
     * length throws IndexOutOfBoundsException. put replaces any earlier value stored under key.
     */
    public static String substringAndStore(String source, int startIndex, String suffix, SparseArray array, int key) {
        String result = source.substring(startIndex);
        Intrinsics.checkNotNullExpressionValue(result, suffix);
        array.put(key, result);
        return result;
    }

    public static String concat3(String a, String b, String c) {
        return new StringBuilder(a).append(b).append(c).toString();
    }

    /**
     * Returns everything in sb so far, not just the appended part.
     */
    public static String appendIntChar(StringBuilder sb, int num, char c) {
        sb.append(num);
        sb.append(c);
        return sb.toString();
    }

    /**
     * Returns a fixed one-element iterator; any Throwable during construction is rethrown as
     * ServiceConfigurationError with the same message and cause.
     */
    public static Iterator loadProviders() {
        try {
            return Arrays.asList(new kotlinx.coroutines.internal.MainDispatcherFactory[]{new kotlinx.coroutines.android.AndroidDispatcherFactory()}).iterator();
        } catch (Throwable t) {
            throw new ServiceConfigurationError(t.getMessage(), t);
        }
    }

    /**
     * 1 gives POST, 2 gives PUT, anything else gives the four-letter string null rather than a
     * null reference.
     */
    public static String methodName(int i) {
        if (i != 1) {
            return i != 2 ? "null" : "PUT";
        } else {
            return "POST";
        }
    }

    /**
     * 1 gives SUSPEND, 2 DROP_OLDEST, 3 DROP_LATEST, and any other value the string null.
     */
    public static String overflowStrategyName(int i) {
        if (i != 1) {
            if (i != 2) {
                return i != 3 ? "null" : "DROP_LATEST";
            } else {
                return "DROP_OLDEST";
            }
        } else {
            return "SUSPEND";
        }
    }

    /**
     * d is used when the key is missing or not numeric. For example, a value of 50 with d2 100 and
     * d3 2 gives 1.0; a d2 of 0 yields infinity or NaN.
     */
    public static double optScaledDouble(JSONObject jsonObject, String str, double d, double d2, double d3) {
        return (jsonObject.optDouble(str, d) / d2) * d3;
    }

    /**
     * Always throws; the argument is ignored.
     */
    public static void castFailure(Object obj) {
        throw new ClassCastException();
    }

    /**
     * Returns everything in sb so far, not just the appended part.
     */
    public static String appendStringChar(StringBuilder sb, String str, char c) {
        sb.append(str);
        sb.append(c);
        return sb.toString();
    }

    /**
     * For example (980, 20, 0.1, 10) gives (960 × 0.1) + 10 = 106.
     */
    public static float scaleAndOffset(float value, float start, float scale, float offset) {
        return ((value - start) * scale) + offset;
    }

    /**
     * Appends in argument order and returns the whole builder contents.
     */
    public static String appendIntStrings(StringBuilder sb, int num, String s1, String s2, String s3) {
        sb.append(num);
        sb.append(s1);
        sb.append(s2);
        sb.append(s3);
        return sb.toString();
    }

    /**
     * computeTagSize gives the varint byte count of the field tag, 1 for tags 1 to 15; with tag 1
     * and sizes 2, 3, 4 the sum is 10.
     */
    public static int sumEncodedSize(int tag, int size, int overhead, int payloadSize) {
        return CodedOutputStream.computeTagSize(tag) + size + overhead + payloadSize;
    }

    public static StringBuilder newBuilderWith(String str) {
        return new StringBuilder().append(str);
    }

    /**
     * int arithmetic, so large hashes wrap around on overflow.
     */
    public static int hashCombine(TextStyle textStyle, int i, int i2) {
        return (textStyle.hashCode() + i) * i2;
    }

    public static StringBuilder newBuilderWithIntString(String str, int i, String str2) {
        return new StringBuilder(str).append(i).append(str2);
    }

    public static Iterator loadTypeProviders() {
        try {
            return Arrays.asList(new kotlinx.coroutines.CoroutineExceptionHandler[]{new kotlinx.coroutines.android.AndroidExceptionPreHandler()}).iterator();
        }
        catch (Throwable error) {
            throw new ServiceConfigurationError(error.getMessage(), error);
        }
    }

    /**
     * Throws a NullPointerException when notice is null; otherwise returns a new empty builder,
     * since notice itself is not appended.
     */
    public static StringBuilder newBuilderChecked(String notice, String toCheck) {
        Intrinsics.checkNotNullExpressionValue(notice, toCheck);
        StringBuilder sb = new StringBuilder();
        return sb;
    }

    /**
     * Attaches a protobuf tag property with intTag, then builds the descriptor.
     */
    public static FieldDescriptor withTag(int intTag, FieldDescriptor.Builder builder) {
        return builder
                .withProperty(
                        AtProtobuf.builder().tag(intTag).build()
                ).build();
    }

    /**
     * Passes only for null; any view throws ClassCastException.
     */
    public static void assertNullView(View view) {
        if (view != null) {
            throw new ClassCastException();
        }
    }

    /**
     * Like methodName, but any value other than 1 or 2 throws a NullPointerException.
     */
    public static String requestMethodName(int i) {
        if (i != 1) {
            if (i == 2) {
                return "PUT";
            }
            throw null;
        }
        return "POST";
    }

    /**
     * Always throws; element is ignored.
     */
    public static void throwCast(Modifier.Element element) {
        throw new ClassCastException();
    }

    /**
     * 3 maps to 3, not 2; values outside 1 to 3 throw a NullPointerException.
     */
    public static int toIndex(int i) {
        if (i != 1) {
            if (i == 2) {
                return 1;
            }
            if (i != 3) {
                throw null;
            }
            return 3;
        }
        return 0;
    }

    /**
     * Passes only for null; any other object throws ClassCastException.
     */
    public static void assertNullHolder(Object holder) {
        if (holder != null) {
            throw new ClassCastException();
        }
    }

    /**
     * 1 gives 3 (binary 0011), 2 gives 12 (1100) and 3 gives 15 (1111); other values throw a
     * NullPointerException.
     */
    public static int toFlagMask(int i) {
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    throw null;
                }
                return 15;
            } else {
                return 12;
            }
        } else {
            return 3;
        }
    }


}
