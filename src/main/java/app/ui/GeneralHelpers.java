/*
 * Static one-line helpers that fold repeated call sequences into one call: Compose group
 * bookkeeping on a ComposerImpl, hash-combining steps, string building, null-only cast checks and
 * logging of exception messages. The group helpers either leave groups open or close groups opened
 * elsewhere, so every call site has to keep its own start and end calls balanced. Several helpers
 * forward to another under a second name, so changing the target changes every alias too.
 */
package app.ui;

import android.os.Parcelable;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.layout.Measurable;

import app.logging.Logger2;

import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.api.location.common.HMSLocationLog;

import java.util.ArrayList;
import java.util.HashMap;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import app.jvm.MeasurableJvm;
import app.jvm.ColorJvm;

public abstract class GeneralHelpers {

    /**
     * One step of a hashCode chain: adds the running hash n to this value's hash, then multiplies
     * by n2; for example hashString("a", 0, 31) is (97 + 0) * 31 = 3007. Int overflow wraps
     * silently.
     */
    public static int hashString(final String s, final int n, final int n2) {
        return (s.hashCode() + n) * n2;
    }

    public static Color createColor(final long n, final ComposerImpl composerImpl) {
        // Boxes the packed long into a Color, stores that box in the current remembered slot and
        // returns the same box.
        final Color color = ColorJvm.box_impl(n);
        composerImpl.updateRememberedValue(color);
        return color;
    }

    /**
     * Opens two nested replaceable groups, keys n and then n2, and leaves both open for the caller
     * to end.
     */
    public static Object saveAndReadInts(final ComposerImpl composerImpl, final int n, final int n2) {
        composerImpl.startReplaceableGroup(n);
        composerImpl.startReplaceableGroup(n2);
        return composerImpl.rememberedValue();
    }

    /**
     * Opens one group and reads its slot; companion is only touched by getClass, which throws
     * NullPointerException when it is null.
     */
    public static Object readCompanionValue(final ComposerImpl composerImpl, final int n, final Composer.Companion companion) {
        composerImpl.startReplaceableGroup(n);
        final Object r = composerImpl.rememberedValue();
        companion.getClass();
        return r;
    }

    /** readCompanionValue under the name that the tariff rows (TariffItemContent) call. */
    public static Object startGroupAndRemember(final ComposerImpl composerImpl, final int n, final Composer.Companion companion) {
        return readCompanionValue(composerImpl, n, companion);
    }

    /** Opens the group n, then the group n2 inside it, and reads the slot there (the image pager's pages). */
    public static Object startGroupsAndRead(final ComposerImpl composerImpl, final int n, final int n2) {
        composerImpl.startReplaceableGroup(n);
        composerImpl.startReplaceableGroup(n2);
        return composerImpl.rememberedValue();
    }

    /** saveBoolAndRead under the name that the ad editor's screens (AdEditScreen2 …) call. */
    public static Object nextGroupValue(final ComposerImpl composerImpl, final boolean b, final int n) {
        return saveBoolAndRead(composerImpl, b, n);
    }

    /** readCompanionValue under the name that the registration screen (RegisterScreenContent) calls. */
    public static Object startGroupRemembered(final ComposerImpl composerImpl, final int n, final Composer.Companion companion) {
        return readCompanionValue(composerImpl, n, companion);
    }

    /** saveBoolAndRead under the name that the registration screen (RegisterScreenContent) calls. */
    public static Object endAndStartGroupRemembered(final ComposerImpl composerImpl, final boolean b, final int n) {
        return saveBoolAndRead(composerImpl, b, n);
    }

    /** saveFourBools under the name that the registration screen (RegisterScreenContent) calls. */
    public static void endGroups(final ComposerImpl composerImpl, final boolean b, final boolean b2, final boolean b3, final boolean b4) {
        saveFourBools(composerImpl, b, b2, b3, b4);
    }

    /** saveBoolAndRead under the name that the ad screen's rows call. */
    public static Object switchGroupAndRemember(final ComposerImpl composerImpl, final boolean b, final int n) {
        return saveBoolAndRead(composerImpl, b, n);
    }

    /**
     * Same hash step for a long; Long.hashCode xors the high and low 32 bits.
     */
    public static int hashLong(final long n, final int n2, final int n3) {
        return (Long.hashCode(n) + n2) * n3;
    }

    /**
     * Closes the current level, as a node when b is true or as a replaceable group otherwise, then
     * opens group n and reads its slot.
     */
    public static Object saveBoolAndRead(final ComposerImpl composerImpl, final boolean b, final int n) {
        if (b) composerImpl.endNode(); else composerImpl.endReplaceableGroup();
        composerImpl.startReplaceableGroup(n);
        return composerImpl.rememberedValue();
    }

    public static String concatWithInt(final String s, final int n) {
        // s must not be null, because the StringBuilder(String) constructor throws
        // NullPointerException on null.
        return new StringBuilder(s).append(n).toString();
    }

    /**
     * Closes four levels, starting with the innermost; each flag chooses a node or a replaceable
     * group for its level.
     */
    public static void saveFourBools(final ComposerImpl composerImpl, final boolean b, final boolean b2, final boolean b3, final boolean b4) {
        if (b) composerImpl.endNode(); else composerImpl.endReplaceableGroup();
        if (b2) composerImpl.endNode(); else composerImpl.endReplaceableGroup();
        if (b3) composerImpl.endNode(); else composerImpl.endReplaceableGroup();
        if (b4) composerImpl.endNode(); else composerImpl.endReplaceableGroup();
    }

    /**
     * Passes only for null: any non-null argument throws ClassCastException.
     */
    public static void checkNullParcelable(final Parcelable parcelable) {
        if (parcelable != null) {
            throw new ClassCastException();
        }
    }

    public static String concatStrings(final String s, final String s2) {
        // As in concatWithInt, s must not be null, while a null s2 is appended as the text "null".
        return new StringBuilder(s).append(s2).toString();
    }

    /**
     * Keys are boxed to Integer, and a repeated key replaces the earlier value, so when n equals
     * n2 only s2 remains.
     */
    public static void putTwoEntries(final int n, final HashMap hashMap, final String s, final int n2, final String s2) {
        hashMap.put(n, s);
        hashMap.put(n2, s2);
    }

    /**
     * Runs the composable body with n as its flags argument, then closes two levels in the same
     * way as saveFourBools.
     */
    public static void invokeAndSaveFlags(final int n, final Function2 function2, final ComposerImpl composerImpl, final boolean b, final boolean b2) {
        function2.invoke(composerImpl, n);
        if (b) composerImpl.endNode(); else composerImpl.endReplaceableGroup();
        if (b2) composerImpl.endNode(); else composerImpl.endReplaceableGroup();
    }

    /**
     * Appends to the caller's builder and returns its whole content, not only the part appended
     * here.
     */
    public static String appendIntString(final StringBuilder sb, final int n, final String s) {
        sb.append(n);
        sb.append(s);
        return sb.toString();
    }

    public static int hashInt(final int n, final int n2, final int n3) {
        // Integer.hashCode(n) is n itself, so hashInt(5, 3, 31) is (5 + 3) * 31 = 248.
        return (Integer.hashCode(n) + n2) * n3;
    }

    /**
     * Appends the message to sb, which may already hold a prefix, then logs the whole text with
     * tag s; a null message is appended as "null".
     */
    public static void logErrorAppend(final Throwable t, final StringBuilder sb, final String s) {
        sb.append(t.getMessage());
        Logger2.logError(s, sb.toString());
    }

    public static void appendMixed(final StringBuilder sb, final int n, final String s, final String s2, final String s3) {
        sb.append(n);
        sb.append(s);
        sb.append(s2);
        sb.append(s3);
    }

    public static String concatTwo(final String s, final String s2) {
        return s + s2;
    }

    public static int hashBoolean(final boolean b, final int n, final int n2) {
        // Boolean.hashCode is 1231 for true and 1237 for false, so hashBoolean(true, 0, 31) is
        // 38161.
        return (Boolean.hashCode(b) + n) * n2;
    }

    /**
     * Same null-only check as checkNullParcelable, for any object.
     */
    public static void checkNullObject(final Object o) {
        if (o != null) {
            throw new ClassCastException();
        }
    }

    /**
     * Measures with constraints n and adds the result to list; the returned sum n2 + n3 does not
     * depend on the measurement.
     */
    public static int addMeasuredWidth(final Measurable measurable, final long n, final ArrayList list, final int n2, final int n3) {
        list.add(MeasurableJvm.measure_BRTryo0(measurable, n));
        return n2 + n3;
    }

    /**
     * Same pattern as logErrorAppend for an ApiException, with s and s2 passed to HMSLocationLog
     * ahead of the built text.
     */
    public static void logApiError(final ApiException ex, final StringBuilder sb, final String s, final String s2) {
        sb.append(ex.getMessage());
        HMSLocationLog.e(s, s2, sb.toString());
    }

    public static String appendFloatChar(final StringBuilder sb, final float n, final char c) {
        sb.append(n);
        sb.append(c);
        return sb.toString();
    }

    /** appendFourStrings, under the tariff state's name. */
    public static void appendAll(final StringBuilder sb, final String s, final String s2, final String s3, final String s4) {
        appendFourStrings(sb, s, s2, s3, s4);
    }

    public static void appendFourStrings(final StringBuilder sb, final String s, final String s2, final String s3, final String s4) {
        sb.append(s);
        sb.append(s2);
        sb.append(s3);
        sb.append(s4);
    }

    public static int hashFloat(final float n, final int n2, final int n3) {
        // Float.hashCode uses the float's bit pattern, so 0.0f and -0.0f hash differently.
        return (Float.hashCode(n) + n2) * n3;
    }

    public static String concatThree(final String s, final String s2, final String s3) {
        return s + s2 + s3;
    }

    /**
     * Same null-only check, for a coroutine context element.
     */
    public static void checkNullCast(final CoroutineContext.Element con) {
        if (con != null) {
            throw new ClassCastException();
        }
    }

    public static String appendTwoStrings(final StringBuilder sb, final String s, final String s2) {
        sb.append(s);
        sb.append(s2);
        return sb.toString();
    }

    /**
     * Stores n in the current slot, then registers function2 with n2 through composerImpl.apply.
     */
    public static void recordCall(final int n, final ComposerImpl composerImpl, final int n2, final Function2 function2) {
        composerImpl.updateRememberedValue(n);
        composerImpl.apply(n2, function2);
    }

    public static void invokeLambdaWithKey(final int n, final ComposableLambdaImpl composableLambdaImpl, final SkippableUpdater skippableUpdater, final ComposerImpl composerImpl, final int n2) {
        // Calls the lambda with the updater, the composer and n as flags, then opens group n2,
        // which the caller must close.
        composableLambdaImpl.invoke(skippableUpdater, composerImpl, Integer.valueOf(n));
        composerImpl.startReplaceableGroup(n2);
    }

    /** The same for the materializer as LayoutKt.modifierMaterializerOf types it (a Function3). */
    public static void invokeLambdaWithKey(final int n, final Function3 content, final SkippableUpdater skippableUpdater, final ComposerImpl composerImpl, final int n2) {
        content.invoke(skippableUpdater, composerImpl, Integer.valueOf(n));
        composerImpl.startReplaceableGroup(n2);
    }
}
