/*
 * Lays out a Compose Box whose modifier comes from Modifier.composed with an AnimatedBorderLambda,
 * then runs the caller's content in that Box with BoxScopeInstance as receiver. Each call first
 * folds the changed and defaults masks into a dirty mask with one 3-bit slot per parameter. It
 * then either skips the whole group when every slot reads unchanged, or resolves defaulted
 * arguments from the theme and remembered state. The composed modifier is remembered and rebuilt
 * only when an input slot reports a change. At the end the resolved arguments go to a
 * ButtonContentLambda, so the composer can rerun this function alone.
 */
package app.ui4;

import androidx.compose.foundation.interaction.InteractionSource;
import androidx.compose.foundation.interaction.InteractionSourceKt;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.TextFieldDefaults;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.PersistentCompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import app.theme.AppTheme;
import app.theme.ThemeColors;
import app.ui.GeneralHelpers;
import app.jvm.PaddingKtJvm;
import app.jvm.PaddingValuesJvm;
import app.jvm.UpdaterJvm;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import app.jvm.TextFieldDefaultsJvm;
import androidx.compose.ui.platform.InspectableValueKt;
import app.jvm.SkippableUpdaterJvm;

public abstract class TextFieldContainer {
    /**
     * defaults has one bit per parameter in declaration order, from bit 0 (modifier) to bit 9
     * (content); a set bit means the passed value is ignored and a default is used. changed keeps
     * bit 0 apart and packs three bits per parameter after it.
     */
    public static final void TextFieldContent(Modifier modifier, boolean enabled, boolean readOnly,
            InteractionSource interactionSource, long colorLeft, long colorTop, long colorRight, long colorBottom,
            PaddingValues paddingValues, Function3 content, Composer composer, int changed, int defaults) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-404276314);
        // Bit flags recording which parameters changed since the last composition.
        int modifierDefault = defaults & 1;
        // Every parameter follows the same pattern. A defaulted one is marked 6 (static) in its
        // slot, and a state the caller already reported is kept. Otherwise composer.changed
        // compares it with the stored value, giving 4 for different or 2 for same; for modifier
        // these sit in bits 1-3 (mask 14).
        int dirty;
        if (modifierDefault != 0) {
            dirty = changed | 6;
        } else if ((changed & 14) == 0) {
            dirty = (composerImpl.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int enabledDefault = defaults & 2;
        if (enabledDefault != 0) {
            dirty |= 48;
        } else if ((changed & 112) == 0) {
            dirty |= composerImpl.changed(enabled) ? 32 : 16;
        }
        int readOnlyDefault = defaults & 4;
        if (readOnlyDefault != 0) {
            dirty |= 384;
        } else if ((changed & 896) == 0) {
            dirty |= composerImpl.changed(readOnly) ? 256 : 128;
        }
        int sourceDefault = defaults & 8;
        if (sourceDefault != 0) {
            dirty |= 3072;
        } else if ((changed & 7168) == 0) {
            dirty |= composerImpl.changed(interactionSource) ? 2048 : 1024;
        }
        // Color slots work differently: for a defaulted color the ternary gives the 'same' value
        // (8192 for colorLeft) without calling changed. The slot is cleared further down.
        if ((changed & 57344) == 0) {
            dirty |= (defaults & 16) == 0 && composerImpl.changed(colorLeft) ? 16384 : 8192;
        }
        if ((changed & 458752) == 0) {
            dirty |= (defaults & 32) == 0 && composerImpl.changed(colorTop) ? 131072 : 65536;
        }
        if ((changed & 3670016) == 0) {
            dirty |= (defaults & 64) == 0 && composerImpl.changed(colorRight) ? 1048576 : 524288;
        }
        if ((changed & 29360128) == 0) {
            dirty |= (defaults & 128) == 0 && composerImpl.changed(colorBottom) ? 8388608 : 4194304;
        }
        int paddingDefault = defaults & 256;
        if (paddingDefault != 0) {
            dirty |= 100663296;
        } else if ((changed & 234881024) == 0) {
            dirty |= composerImpl.changed(paddingValues) ? 67108864 : 33554432;
        }
        int contentDefault = defaults & 512;
        if (contentDefault != 0) {
            dirty |= 805306368;
        } else if ((changed & 1879048192) == 0) {
            // content is compared with changedInstance, that is, by reference.
            dirty |= composerImpl.changedInstance(content) ? 536870912 : 268435456;
        }
        Modifier currentModifier;
        InteractionSource currentSource;
        Function3 currentContent;
        PaddingValues currentPadding;
        // 306783378 holds the 'same' value 2 in each of the ten slots (bits 1, 4, 7 up to 28). The
        // group is skipped only when no argument changed and the composer is skipping. The current
        // variables still take the raw parameters because the restart lambda at the end needs
        // them.
        if ((1533916891 & dirty) == 306783378 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
            currentModifier = modifier;
            currentSource = interactionSource;
            currentContent = content;
            currentPadding = paddingValues;
        } else {
            composerImpl.startDefaults();
            // Bit 0 of changed marks a restart. If the stored defaults are still valid, the
            // defaults group is skipped and the passed values are kept. The slots of defaulted
            // colors are still cleared to 0, so the check below compares them again.
            if ((changed & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
                if ((defaults & 16) != 0) {
                    dirty &= -57345;
                }
                if ((defaults & 32) != 0) {
                    dirty &= -458753;
                }
                if ((defaults & 64) != 0) {
                    dirty &= -3670017;
                }
                currentModifier = modifier;
                currentSource = interactionSource;
                currentContent = content;
                dirty = (defaults & 128) != 0 ? dirty & -29360129 : dirty;
                currentPadding = paddingValues;
            } else {
                // This branch runs on first composition or when defaults are invalid. Defaulted
                // arguments are replaced: modifier with Modifier.Companion, enabled with true,
                // readOnly with false.
                currentModifier = modifierDefault != 0 ? Modifier.Companion : modifier;
                if (enabledDefault != 0) {
                    enabled = true;
                }
                if (readOnlyDefault != 0) {
                    readOnly = false;
                }
                if (sourceDefault != 0) {
                    // A defaulted interactionSource is created once with MutableInteractionSource
                    // and remembered in its own replaceable group, so later compositions reuse the
                    // same instance.
                    composerImpl.startReplaceableGroup(-521824819);
                    Object rememberedSource = composerImpl.rememberedValue();
                    if (rememberedSource == Composer.Companion.getEmpty()) {
                        rememberedSource = InteractionSourceKt.MutableInteractionSource();
                        composerImpl.updateRememberedValue(rememberedSource);
                    }
                    currentSource = (MutableInteractionSource) rememberedSource;
                    composerImpl.endReplaceableGroup();
                } else {
                    currentSource = interactionSource;
                }
                if ((defaults & 16) != 0) {
                    // Default colors come from AppTheme's local colors: secondary for colorLeft
                    // and outline for the other three. Each mask such as -57345 is the complement
                    // of that color's slot, so the slot becomes 0 (uncertain).
                    colorLeft = ((ThemeColors) composerImpl.consume(AppTheme.getLocalColors())).getSecondary();
                    dirty &= -57345;
                }
                if ((defaults & 32) != 0) {
                    colorTop = ((ThemeColors) composerImpl.consume(AppTheme.getLocalColors())).getOutline();
                    dirty &= -458753;
                }
                if ((defaults & 64) != 0) {
                    colorRight = ((ThemeColors) composerImpl.consume(AppTheme.getLocalColors())).getOutline();
                    dirty &= -3670017;
                }
                if ((defaults & 128) != 0) {
                    colorBottom = ((ThemeColors) composerImpl.consume(AppTheme.getLocalColors())).getOutline();
                    dirty &= -29360129;
                }
                // The $default call with mask 3 makes both PaddingValues arguments take their
                // defaults; a defaulted content becomes EmptyScrollSpec.INSTANCE.
                currentPadding = paddingDefault != 0 ? PaddingKtJvm.PaddingValues_YgX7TsA$default(0.0f, 0.0f, 3, null) : paddingValues;
                currentContent = contentDefault != 0 ? EmptyScrollSpec.INSTANCE : content;
            }
            composerImpl.endDefaults();
            composerImpl.startReplaceableGroup(-521824373);
            // inputsChanged is 1 when any slot that feeds the border reads 'different'. Take
            // colorLeft: slot 16384 gives 16384^24576 = 8192, which is not above 16384, but (dirty
            // & 24576) == 16384 holds, so the result is 1. Slot 8192 gives 0. A cleared slot gives
            // 24576 > 16384, so changed(colorLeft) decides. The content slot is not part of this
            // test.
            int inputsChanged = ((dirty & 14) == 4 ? 1 : 0) | ((dirty & 112) == 32 ? 1 : 0)
                    | ((dirty & 896) == 256 ? 1 : 0) | ((dirty & 7168) == 2048 ? 1 : 0)
                    | ((dirty & 29360128 ^ 12582912) > 8388608 && composerImpl.changed(colorBottom)
                            || (12582912 & dirty) == 8388608 ? 1 : 0)
                    | ((dirty & 458752 ^ 196608) > 131072 && composerImpl.changed(colorTop)
                            || (196608 & dirty) == 131072 ? 1 : 0)
                    | ((dirty & 57344 ^ 24576) > 16384 && composerImpl.changed(colorLeft)
                            || (dirty & 24576) == 16384 ? 1 : 0)
                    | ((dirty & 3670016 ^ 1572864) > 1048576 && composerImpl.changed(colorRight)
                            || (1572864 & dirty) == 1048576 ? 1 : 0)
                    | ((dirty & 234881024) == 67108864 ? 1 : 0);
            Object rememberedModifier = composerImpl.rememberedValue();
            remember: {
                // The stored modifier is reused through the labeled break only when no input
                // changed and a value is already stored.
                if (inputsChanged == 0) {
                    if (rememberedModifier != Composer.Companion.getEmpty()) {
                        break remember;
                    }
                }
                // Only the bottom padding reaches the border factory, along with the focused and
                // unfocused indicator thicknesses from TextFieldDefaults. The colors are passed in
                // bottom, top, left, right order.
                float padding = PaddingValuesJvm.calculateBottomPadding_D9Ej5fM(currentPadding);
                float focusedThickness = TextFieldDefaultsJvm.getFocusedIndicatorThickness_D9Ej5fM(TextFieldDefaults.INSTANCE);
                float unfocusedThickness = TextFieldDefaultsJvm.getUnfocusedIndicatorThickness_D9Ej5fM(TextFieldDefaults.INSTANCE);
                AnimatedBorderLambda borderFactory = new AnimatedBorderLambda(enabled, readOnly, currentSource,
                        colorBottom, colorTop, colorLeft, colorRight, focusedThickness, unfocusedThickness, padding);
                // composed defers building the modifier until it is applied to a layout node,
                // where borderFactory runs; NoInspectorInfo attaches no inspector data.
                rememberedModifier = ComposedModifierKt.composed(currentModifier, InspectableValueKt.getNoInspectorInfo(), borderFactory);
                composerImpl.updateRememberedValue(rememberedModifier);
            }
            Modifier borderModifier = (Modifier) rememberedModifier;
            composerImpl.endReplaceableGroup();
            // Shifting right by 18 moves content's slot from bits 28-30 to bits 10-12 (mask 7168).
            int boxChanged = dirty >> 18 & 7168;
            composerImpl.startReplaceableGroup(733328855);
            MeasurePolicy boxPolicy = BoxKt.rememberBoxMeasurePolicy(Alignment.Companion.getTopStart(), false, composerImpl, 0);
            composerImpl.startReplaceableGroup(-1323940314);
            int boxHash = composerImpl.getCompoundKeyHash();
            PersistentCompositionLocalMap boxLocals = (PersistentCompositionLocalMap) composerImpl.getCurrentCompositionLocalMap();
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            ComposableLambdaImpl boxContent = (ComposableLambdaImpl) (Object) LayoutKt.modifierMaterializerOf(borderModifier);
            // boxChanged only has bits 10-12, so the shifted inner term is zero.
            // materializerChanged is therefore 6, and the value passed to invokeLambdaWithKey is 6
            // >> 3 & 112 = 0.
            int materializerChanged = (boxChanged << 3 & 112) << 9 & 7168 | 6;
            // The composer's applier must accept layout nodes; ComposablesKt.invalidApplier throws
            // otherwise.
            if (!(composerImpl.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            composerImpl.startReusableNode();
            // A node is created only while inserting; on recomposition the existing node is
            // reused, and its hash is reapplied only if it differs from the stored one.
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            UpdaterJvm.set_impl(composerImpl, boxPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            UpdaterJvm.set_impl(composerImpl, boxLocals, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Function2 setHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), boxHash)) {
                GeneralHelpers.recordCall(boxHash, composerImpl, boxHash, setHash);
            }
            GeneralHelpers.invokeLambdaWithKey(materializerChanged >> 3 & 112, boxContent,
                    SkippableUpdaterJvm.box_impl(composerImpl), composerImpl, 2058660585);
            // content's slot moves from bits 10-12 to bits 4-6 (>> 6 & 112), its second slot, and
            // 6 marks the BoxScope receiver as static.
            currentContent.invoke(BoxScopeInstance.INSTANCE, composerImpl, boxChanged >> 6 & 112 | 6);
            // These ends must mirror the group and node starts above in reverse order, or the slot
            // table becomes unbalanced.
            composerImpl.endReplaceableGroup();
            composerImpl.endNode();
            composerImpl.endReplaceableGroup();
            composerImpl.endReplaceableGroup();
        }
        // A non-null scope receives the resolved arguments along with the original changed and
        // defaults masks, so the function can be restarted without its parent.
        RecomposeScopeImpl recomposeScope = (RecomposeScopeImpl) composerImpl.endRestartGroup();
        if (recomposeScope != null) {
            recomposeScope.updateScope(new ButtonContentLambda(currentModifier, enabled, readOnly, currentSource, colorLeft,
                    colorTop, colorRight, colorBottom, currentPadding, currentContent, changed, defaults));
        }
    }
}
