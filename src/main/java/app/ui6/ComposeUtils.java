/*
 * Collects helpers for Compose screens and their activities: a debounced clickable modifier,
 * edge-to-edge and transition setup, coroutine launch wrappers, and composable readers that cache
 * resource strings and vectors in the composition. The remember helpers share one pattern. Inside
 * nested replaceable groups they compare their keys with changed, and they reload from Resources
 * only when a key changed or the slot still holds Composer.Empty. processEmoji passes text through
 * EmojiCompat only after AppState reports it initialized; otherwise it returns the input.
 */
package app.ui6;

import android.app.Activity;
import android.content.res.Resources;

import androidx.activity.ComponentActivity;
import androidx.activity.EdgeToEdge;
import androidx.activity.SystemBarStyle;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.platform.InspectableValueKt;
import androidx.compose.ui.res.VectorResources_androidKt;
import androidx.emoji2.text.EmojiCompat;

import java.util.Arrays;

import kotlin.jvm.functions.Function2;

import app.ad.ui.IntCallbackAction;
import app.flow.AppState;
import app.flow.DeviceConstants;


import kotlinx.coroutines.CoroutineScope;

import register.ErrorHandlingContext;

import ssl.TransitionCompat;
import app.jvm.ColorKtJvm;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import org.xmlpull.v1.XmlPullParserException;

public abstract class ComposeUtils {
    public static Modifier debouncedClickable(Modifier modifier, boolean z, IntCallbackAction intCallbackAction) {
        // Label and role are passed as null. composed runs the factory separately for each element
        // the modifier is applied to, so each element keeps its own debounce state.
        DebouncedClickable debouncedClickable = new DebouncedClickable(z, null, null, intCallbackAction);
        int inspectorFlag = (InspectableValueKt.isDebugInspectorInfoEnabled() ? 1 : 0);
        return ComposedModifierKt.composed(modifier, InspectableValueKt.getNoInspectorInfo(), debouncedClickable);
    }

    /**
     * Colors arrive as packed Compose color longs and are turned into ARGB ints. With z set, both
     * bars get a dark style using j2 as the scrim. Otherwise an auto style uses j in light mode
     * and j3 in dark mode. The same style is passed for the status bar and the navigation bar.
     */
    public static final void enableEdgeToEdge(ComponentActivity componentActivity, long j, long j2, long j3, boolean z) {
        SystemBarStyle systemBarStyleB;
        if (z) {
            SystemBarStyle.Companion companion = SystemBarStyle.Companion;
            int darkScrim = ColorKtJvm.toArgb_8_81llA(j2);
            companion.getClass();
            systemBarStyleB = SystemBarStyle.Companion.dark(darkScrim);
        } else {
            SystemBarStyle.Companion companion = SystemBarStyle.Companion;
            int scrim = ColorKtJvm.toArgb_8_81llA(j);
            int darkScrim = ColorKtJvm.toArgb_8_81llA(j3);
            companion.getClass();
            systemBarStyleB = SystemBarStyle.Companion.auto(scrim, darkScrim);
        }
        // A NullPointerException thrown while enabling is swallowed, so the caller goes on even if
        // the call did not complete.
        try {
            EdgeToEdge.enable(componentActivity, systemBarStyleB, systemBarStyleB);
        } catch (NullPointerException e) {
            // ignored
        }
        boolean initialized = DeviceConstants.isEnabledA;
    }

    public static void launchCollector(CoroutineScope coroutineScope, long j, Function2 function2) {
        // The collector pairs the block with the long j. The result is wrapped in a ScheduledTask
        // and launched with an ErrorHandlingContext added to the scope's context; default start
        // schedules it for execution at once.
        ActivityEventCollector activityEventCollector = new ActivityEventCollector(j, null, function2);
        BuildersKt.launch(coroutineScope, new ErrorHandlingContext(2), CoroutineStart.DEFAULT, new ScheduledTask(activityEventCollector, null));
    }

    public static void launchTask(CoroutineScope coroutineScope, Function2 function2) {
        BuildersKt.launch(coroutineScope, new ErrorHandlingContext(2), CoroutineStart.DEFAULT, new ScheduledTask(function2, null));
    }

    public static final void overrideTransition(Activity activity, boolean flag) {
        // On Android 14 or later the compat call gets 0 when flag is true and 1 when it is false.
        // Earlier versions ignore flag and call overridePendingTransition(0, 0), which turns off
        // the pending enter and exit animations.
        if (DeviceConstants.isAndroid14OrLater) {
            TransitionCompat.overrideActivityTransition(activity, !flag ? 1 : 0);
        } else {
            activity.overridePendingTransition(0, 0);
        }
    }

    public static final String rememberString(Resources resources, int i, Composer composer) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startReplaceableGroup(-392415363);
        composerImpl.startReplaceableGroup(-1598998829);
        // The string is cached at this position in the composition and is looked up again only
        // when the Resources instance or the id changes.
        boolean zG = composerImpl.changed(resources) | composerImpl.changed(i);
        Object objR = composerImpl.rememberedValue();
        if (zG || objR == Composer.Companion.getEmpty()) {
            objR = resources.getString(i);
            composerImpl.updateRememberedValue(objR);
        }
        String str = (String) objR;
        composerImpl.endReplaceableGroup();
        composerImpl.endReplaceableGroup();
        return str;
    }

    public static final String rememberFormattedString(Resources resources, int i, Object[] formatArgs, Composer composer) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startReplaceableGroup(421675664);
        composerImpl.startReplaceableGroup(-1598998693);
        // formatArgs is also a key, and it is compared with equals, which for arrays means
        // identity. A caller that builds a new array on each composition gets the string formatted
        // again every time. A caller that reuses one array and mutates it keeps the old text.
        boolean zG = composerImpl.changed(resources) | composerImpl.changed(i) | composerImpl.changed(formatArgs);
        Object objR = composerImpl.rememberedValue();
        if (zG || objR == Composer.Companion.getEmpty()) {
            objR = resources.getString(i, Arrays.copyOf(formatArgs, formatArgs.length));
            composerImpl.updateRememberedValue(objR);
        }
        String str = (String) objR;
        composerImpl.endReplaceableGroup();
        composerImpl.endReplaceableGroup();
        return str;
    }

    public static final ImageVector rememberVectorResource(Resources resources, int i, Composer composer, int i2) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startReplaceableGroup(1839431934);
        composerImpl.startReplaceableGroup(-515511131);
        boolean zG = composerImpl.changed(resources);
        // Bits 4 to 6 of i2 carry the caller's change state for i. When those bits XOR 48 exceed
        // 32, the state is uncertain and changed(i) decides. When bits 4 and 5 equal 32, i is
        // already known to have changed. For example, i2 = 0 gives 48, so changed(i) is asked; i2
        // = 32 forces a reload; i2 = 16 or 48 counts as unchanged, so only a Resources change
        // reloads.
        boolean changed = ((((i2 & 112) ^ 48) > 32 && composerImpl.changed(i)) || (i2 & 48) == 32) | zG;
        Object objR = composerImpl.rememberedValue();
        if (changed || objR == Composer.Companion.getEmpty()) {
            try {
                objR = VectorResources_androidKt.vectorResource(ImageVector.Companion, null, resources, i);
            } catch (XmlPullParserException e) {
                // A drawable id that is no vector, as Compose's own vectorResource treats it.
                throw new IllegalArgumentException(e);
            }
            composerImpl.updateRememberedValue(objR);
        }
        ImageVector imageVector = (ImageVector) objR;
        composerImpl.endReplaceableGroup();
        composerImpl.endReplaceableGroup();
        return imageVector;
    }

    public static final CharSequence processEmoji(CharSequence charSequence) {
        // EmojiCompat.get throws if EmojiCompat was never initialized, so the flag guards the
        // call. A null result, or any Throwable (which is logged), also falls back to the
        // unchanged input.
        if (AppState.emojiInitialized) {
            try {
                CharSequence charSequenceM = EmojiCompat.get().process(charSequence);
                if (charSequenceM != null) {
                    return charSequenceM;
                }
            } catch (Throwable th) {
                AppState.logException(th);
            }
        }
        return charSequence;
    }
}
