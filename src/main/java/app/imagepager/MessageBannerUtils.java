/*
 * Composable that shows one action button, padded horizontally by the ad_actions_margin dimension.
 * It uses PrimaryButton when primary is true, and otherwise SecondaryButton with remembered text
 * attributes. It builds a dirty mask from changed and defaults and skips its body when the mask
 * shows no change and the composer allows it. Otherwise it applies default values and draws the
 * button. On exit it hands the restart scope a DelegatingLambda, so the scope can rerun with the
 * same arguments.
 */
package app.imagepager;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.PrimitiveResources_androidKt;

import app.resources2.Dimens;
import app.ui4.ButtonStyles;
import app.ui4.DelegatingLambda;
import app.ui4.TextAttributes2;
import kotlin.jvm.functions.Function0;
import app.jvm.PaddingKtJvm;

public abstract class MessageBannerUtils {
    public static final void MessageBanner(Modifier modifier, Function0 onClick, boolean enabled, String label, boolean primary, Composer composer, int changed, int defaults) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1806411165);
        // Bits of defaults mark parameters to default: 1 modifier, 2 onClick, 4 enabled, 8 label
        // and 16 primary. A defaulted parameter sets both bits of its slot in dirty (slots 14,
        // 112, 896, 7168 and 57344). Otherwise a slot the caller filled is kept, and an empty one
        // gets the higher bit if the composer sees a change or the lower bit if not.
        int modifierDefault = defaults & 1;
        int dirty;
        Modifier currentModifier;
        if (modifierDefault != 0) {
            dirty = changed | 6;
            currentModifier = modifier;
        } else if ((changed & 14) == 0) {
            currentModifier = modifier;
            dirty = (composerImpl.changed(modifier) ? 4 : 2) | changed;
        } else {
            currentModifier = modifier;
            dirty = changed;
        }
        int onClickDefault = defaults & 2;
        Function0 currentOnClick;
        if (onClickDefault != 0) {
            dirty |= 48;
            currentOnClick = onClick;
        } else if ((changed & 112) == 0) {
            currentOnClick = onClick;
            dirty |= composerImpl.changedInstance(onClick) ? 32 : 16;
        } else {
            currentOnClick = onClick;
        }
        int enabledDefault = defaults & 4;
        if (enabledDefault != 0) {
            dirty |= 384;
        } else if ((changed & 896) == 0) {
            dirty |= composerImpl.changed(enabled) ? 256 : 128;
        }
        int labelDefault = defaults & 8;
        String currentLabel;
        if (labelDefault != 0) {
            dirty |= 3072;
            currentLabel = label;
        } else if ((changed & 7168) == 0) {
            currentLabel = label;
            dirty |= composerImpl.changed(label) ? 2048 : 1024;
        } else {
            currentLabel = label;
        }
        int primaryDefault = defaults & 16;
        if (primaryDefault != 0) {
            dirty |= 24576;
        } else if ((57344 & changed) == 0) {
            dirty |= composerImpl.changed(primary) ? 16384 : 8192;
        }
        // The masked value must equal 9362, which is the sum of each slot's lower bit (2, 16, 128,
        // 1024, 8192), and the composer must be skipping. Because the mask drops each slot's
        // middle bit, both an unchanged comparison and a defaulted parameter read as the lower
        // bit. If the label changed, it contributes 2048 instead of 1024; the mask drops that bit,
        // the value becomes 8338 and the body runs.
        if ((46811 & dirty) == 9362 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            // Parameters flagged in the defaults mask fall back to their default values.
            if (modifierDefault != 0) {
                currentModifier = Modifier.Companion;
            }
            if (onClickDefault != 0) {
                currentOnClick = NoOpSupplier.INSTANCE;
            }
            if (enabledDefault != 0) {
                enabled = true;
            }
            if (labelDefault != 0) {
                currentLabel = "";
            }
            if (primaryDefault != 0) {
                primary = false;
            }
            // The horizontal margin comes from the ad_actions_margin dimension, with vertical
            // padding of 0, and the caller's modifier is chained after it.
            float margin = PrimitiveResources_androidKt.dimensionResource(Dimens.ad_actions_margin, composerImpl, 0);
            if (primary) {
                composerImpl.startReplaceableGroup(-1020271537);
                // The primary path builds a fresh TextAttributes2 on every run. dirty & 896
                // forwards the enabled slot. Shifting left by 15 and masking with 3670016 moves
                // the onClick slot bits (16 to 64) to 524288 through 2097152.
                ButtonStyles.PrimaryButton(PaddingKtJvm.padding_VpY3zN4$default(Modifier.Companion, margin, 0.0f, 2, null).then(currentModifier), null, enabled, false, null, null, null, null, null, null, null, null, null, null, new TextAttributes2(currentLabel, 0L, 0L, null, 62), null, currentOnClick, composerImpl, dirty & 896, (dirty << 15) & 3670016, 49146);
                composerImpl.endReplaceableGroup();
            } else {
                composerImpl.startReplaceableGroup(-1020271299);
                Modifier paddedModifier = PaddingKtJvm.padding_VpY3zN4$default(Modifier.Companion, margin, 0.0f, 2, null).then(currentModifier);
                composerImpl.startReplaceableGroup(-1020271154);
                // The secondary path rebuilds its TextAttributes2 only when the label differs or
                // the slot is empty, so an unchanged label reuses the same instance.
                boolean labelChanged = composerImpl.changed(currentLabel);
                Object remembered = composerImpl.rememberedValue();
                Composer.Companion.getClass();
                if (labelChanged || remembered == Composer.Companion.getEmpty()) {
                    remembered = new TextAttributes2(currentLabel, 0L, 0L, null, 62);
                    composerImpl.updateRememberedValue(remembered);
                }
                TextAttributes2 textAttributes2 = (TextAttributes2) remembered;
                composerImpl.endReplaceableGroup();
                // Shifting left by 18 moves the onClick slot bits into 29360128 of
                // SecondaryButton's mask.
                ButtonStyles.SecondaryButton(paddedModifier, null, enabled, false, null, null, null, null, null, null, null, null, null, null, textAttributes2, null, null, currentOnClick, composerImpl, dirty & 896, ((dirty << 18) & 29360128) | 24576, 114682);
                composerImpl.endReplaceableGroup();
            }
        }
        RecomposeScopeImpl recomposeScope = (RecomposeScopeImpl) composerImpl.endRestartGroup();
        if (recomposeScope != null) {
            // The rerun receives the original changed and defaults masks, so a parameter defaulted
            // now is defaulted again. After a skip, the lambda carries the values exactly as they
            // were passed.
            recomposeScope.updateScope(new DelegatingLambda(currentModifier, currentOnClick, enabled, currentLabel, primary, changed, defaults));
        }
    }
}
