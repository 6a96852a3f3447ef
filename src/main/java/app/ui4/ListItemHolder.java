/*
 * Draws one list row as a composable: a full-width clickable Row with a minimum height taken from
 * a dimension resource, a single-line ellipsized label, and a divider after the label unless the
 * row is last. Each parameter's change state is folded into a dirty bitmask. That mask decides
 * whether the whole body can be skipped and which remembered modifiers must be rebuilt. One
 * remembered MutableInteractionSource is shared by the focusable and clickable modifiers, and one
 * remembered FocusRequester is shared by the focus modifier and a LaunchedEffect keyed on
 * requestFocus. When the group ends, a restart lambda is registered that calls ListItem again with
 * the same arguments.
 */
package app.ui4;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.ClickableKt;
import androidx.compose.foundation.FocusableKt;
import androidx.compose.foundation.interaction.InteractionSourceKt;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.ripple.PlatformRipple;
import androidx.compose.material.ripple.RippleKt;
import androidx.compose.material3.DividerKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.PersistentCompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.focus.FocusRequesterModifierKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.PrimitiveResources_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.style.TextOverflow;
import app.ui.GeneralHelpers;
import app.theme.AppTheme;
import app.theme.AppTypography;
import app.theme.ThemeColors;
import app.theme.ThemeDimensions;
import app.resources2.Dimens;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import app.jvm.ColorJvm;
import app.jvm.UpdaterJvm;
import app.jvm.SizeKtJvm;
import app.jvm.RippleKtJvm;
import app.jvm.TextKtJvm;
import app.jvm.TextOverflowCompanionJvm;
import app.jvm.TextOverflowJvm;
import app.jvm.BackgroundKtJvm;
import app.jvm.ClickableKtJvm;
import app.jvm.SkippableUpdaterJvm;
import app.jvm.PaddingKtJvm;
import app.jvm.DividerKtJvm;

/**
 * Holds a MutableState and a selection flag; because ListItem is an instance method, the restart
 * lambda captures this holder.
 */
public final class ListItemHolder {
    public final MutableState state;
    public final boolean selected;

    public ListItemHolder(MutableState state, boolean selected) {
        this.state = state;
        this.selected = selected;
    }

    /**
     * changed carries three bits per parameter after a reserved bit 0: modifier in mask 14, name
     * 112, enabled 896, requestFocus 7168, isLast 57344, onClick 458752. A slot left at 0 means
     * unknown, so that value is compared here.
     */
    public final void ListItem(Modifier modifier, String name, boolean enabled, boolean requestFocus, boolean isLast, Function0 onClick, Composer composer, int changed) {
        int dirty;
        Modifier modifierRecordCall = modifier;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(846818430);
        // When the caller left modifier's slot empty, compare it against the slot table: 4 marks
        // changed, 2 unchanged. A slot the caller already filled is kept as is.
        if ((changed & 14) == 0) {
            dirty = (composerImpl.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 112) == 0) {
            dirty |= composerImpl.changed(name) ? 32 : 16;
        }
        if ((changed & 896) == 0) {
            dirty |= composerImpl.changed(enabled) ? 256 : 128;
        }
        if ((changed & 7168) == 0) {
            dirty |= composerImpl.changed(requestFocus) ? 2048 : 1024;
        }
        if ((57344 & changed) == 0) {
            dirty |= composerImpl.changed(isLast) ? 16384 : 8192;
        }
        if ((458752 & changed) == 0) {
            // changedInstance compares by identity, so a new lambda instance counts as changed.
            dirty |= composerImpl.changedInstance(onClick) ? 131072 : 65536;
        }
        // The body is skipped only when each of the six slots holds 2 (same) under the mask, which
        // is 2+16+128+1024+8192+65536 = 74898, and the composer allows skipping. Any changed or
        // uncertain parameter runs the body.
        if ((374491 & dirty) != 74898 || !composerImpl.getSkipping()) {
            ThemeDimensions appSpacing = (ThemeDimensions) composerImpl.consume(AppTheme.localDarkColors);
            AppTypography appTypography = (AppTypography) composerImpl.consume(AppTheme.localLightColors);
            ThemeColors themeColors = (ThemeColors) composerImpl.consume(AppTheme.getLocalColors());
            TextStyle textStyle;
            // The two branches open groups with distinct keys, so the slot table stays aligned
            // when enabled flips between compositions.
            if (enabled) {
                composerImpl.startReplaceableGroup(-62246876);
                textStyle = AppTypography.errorBodyText(composerImpl, 0);
            } else {
                composerImpl.startReplaceableGroup(-62246844);
                textStyle = AppTypography.secondaryBodyText(composerImpl);
            }
            composerImpl.endReplaceableGroup();
            composerImpl.startReplaceableGroup(-62246791);
            // Created once and reused across recompositions; the same source feeds both focusable
            // and clickable, so their interaction states come from one place.
            Object remembered = composerImpl.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (remembered == empty) {
                remembered = InteractionSourceKt.MutableInteractionSource();
                composerImpl.updateRememberedValue(remembered);
            }
            MutableInteractionSource mutableInteractionSource = (MutableInteractionSource) remembered;
            Object focusRequester = GeneralHelpers.saveBoolAndRead(composerImpl, false, -62246728);
            // The requester has to survive recomposition, because the focus modifier and the
            // launched effect both refer to this instance.
            if (focusRequester == empty) {
                focusRequester = new FocusRequester();
                composerImpl.updateRememberedValue(focusRequester);
            }
            FocusRequester requester = (FocusRequester) focusRequester;
            composerImpl.endReplaceableGroup();
            composerImpl.startReplaceableGroup(-62246667);
            Object restOfTheChain = composerImpl.rememberedValue();
            // Rebuilt when the modifier or the focus flag changes
            if ((((dirty & 14) == 4) | (((dirty & 7168) == 2048) | false)) || restOfTheChain == empty) {
                restOfTheChain = modifierRecordCall;
                // Without requestFocus the caller's modifier is used unchanged. focusRequester
                // comes before focusable, so the requester targets this focusable node.
                if (requestFocus) {
                    Modifier focusModifier = FocusRequesterModifierKt.focusRequester(modifierRecordCall, requester);
                    Modifier focusableModifier = FocusableKt.focusable(focusModifier, true, mutableInteractionSource);
                    restOfTheChain = focusableModifier;
                }
                composerImpl.updateRememberedValue(restOfTheChain);
            }
            Modifier modifier2 = (Modifier) restOfTheChain;
            composerImpl.endReplaceableGroup();
            PlatformRipple ripple = (PlatformRipple) RippleKtJvm.rememberRipple_9IZ8Weo(true, 0.0f, 0L, composerImpl, 6, 6);
            composerImpl.startReplaceableGroup(-62246345);
            Object higher = composerImpl.rememberedValue();
            if (higher == empty) {
                // Only the resource id is remembered; dimensionResource on the next lines resolves
                // it on every composition.
                higher = Dimens.list_item_height;
                composerImpl.updateRememberedValue(higher);
            }
            int itemHeightRes = ((Number) higher).intValue();
            composerImpl.endReplaceableGroup();
            float itemHeight = PrimitiveResources_androidKt.dimensionResource(itemHeightRes, composerImpl, 0);
            composerImpl.startReplaceableGroup(-62246282);
            // The clickable chain is rebuilt when enabled, name, the focus chain, onClick or the
            // resolved height changes.
            boolean clickableChanged = ((dirty & 896) == 256) | ((dirty & 112) == 32) | composerImpl.changed(modifier2) | ((dirty & 458752) == 131072) | composerImpl.changed(itemHeight);
            Object higher2 = composerImpl.rememberedValue();
            if (clickableChanged || higher2 == empty) {
                // Order of the chain: minimum height, then clickable, then full width, with the
                // caller's possibly focusable chain appended after them.
                Modifier heightModifier = SizeKtJvm.defaultMinSize_VpY3zN4$default(Modifier.Companion, 0.0f, itemHeight, 1, null);
                Modifier clickableModifier = ClickableKtJvm.clickable_O2vRcR0$default(heightModifier, mutableInteractionSource, ripple, enabled, null, null, onClick, 24, null);
                Modifier widthModifier = SizeKt.fillMaxWidth(clickableModifier, 1.0f);
                higher2 = widthModifier.then(modifier2);
                composerImpl.updateRememberedValue(higher2);
            }
            Modifier modifier3 = (Modifier) higher2;
            Object alignment = GeneralHelpers.saveBoolAndRead(composerImpl, false, -62245856);
            if (alignment == empty) {
                alignment = Alignment.Companion.getCenterVertically();
                composerImpl.updateRememberedValue(alignment);
            }
            Alignment.Vertical vertical = (Alignment.Vertical) alignment;
            composerImpl.endReplaceableGroup();
            composerImpl.startReplaceableGroup(693286680);
            // The Row places its children from the start and centers them vertically.
            MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), vertical, composerImpl, 0);
            composerImpl.startReplaceableGroup(-1323940314);
            int compositeKeyHash = composerImpl.getCompoundKeyHash();
            PersistentCompositionLocalMap localMap = (PersistentCompositionLocalMap) composerImpl.getCurrentCompositionLocalMap();
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            ComposableLambdaImpl content = (ComposableLambdaImpl) (Object) LayoutKt.modifierMaterializerOf(modifier3);
            if (!(composerImpl.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
                throw null;
            } else {
                composerImpl.startReusableNode();
                // A node is created on first insertion and reused on later compositions; its
                // measure policy and composition locals are written afterwards.
                if (composerImpl.getInserting()) {
                    composerImpl.createNode(nodeFactory);
                } else {
                    composerImpl.useNode();
                }
                UpdaterJvm.set_impl(composerImpl, measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                UpdaterJvm.set_impl(composerImpl, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                // The composite key hash is pushed to the node only when inserting or when it
                // differs from the remembered value.
                if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), Integer.valueOf(compositeKeyHash))) {
                    GeneralHelpers.recordCall(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash);
                }
                GeneralHelpers.invokeLambdaWithKey(0, content, SkippableUpdaterJvm.box_impl(composerImpl), composerImpl, 2058660585);
                RowScopeInstance rowScopeInstance = RowScopeInstance.INSTANCE;
                composerImpl.startReplaceableGroup(-453533943);
                Object higher4 = composerImpl.rememberedValue();
                if (higher4 == empty) {
                    Modifier.Companion companion = Modifier.Companion;
                    // Horizontal padding comes from the theme's start and end spacing, and
                    // vertical padding is 4 on each side. It is remembered without keys, so it
                    // reflects the spacing read on first composition.
                    float f = appSpacing.start;
                    float high = 4;
                    Modifier paddingModifier = PaddingKtJvm.padding_qDBjuR0(companion, f, high, appSpacing.end, high);
                    higher4 = paddingModifier;
                    composerImpl.updateRememberedValue(higher4);
                }
                Modifier modifier4 = (Modifier) higher4;
                Object textOverflow = GeneralHelpers.saveBoolAndRead(composerImpl, false, -453533661);
                if (textOverflow == empty) {
                    Object high2 = TextOverflowJvm.box_impl(TextOverflowCompanionJvm.getEllipsis_gIe3tQ8());
                    textOverflow = high2;
                    composerImpl.updateRememberedValue(high2);
                }
                int overflow = TextOverflowJvm.unbox_impl(((TextOverflow) textOverflow));
                composerImpl.endReplaceableGroup();
                // The positional arguments turn off soft wrap, allow one line and ellipsize
                // overflow. (dirty >> 3) & 14 moves name's change bits from mask 112 into Text's
                // first parameter slot.
                TextKtJvm.Text__4IGK_g(name, modifier4, 0L, 0L, null, null, null, 0L, null, null, 0L, overflow, false, 1, 0, null, textStyle, composerImpl, (dirty >> 3) & 14 | 48, 3120, 55292);
                GeneralHelpers.saveFourBools(composerImpl, false, true, false, false);
                composerImpl.startReplaceableGroup(-62245437);
                // The last item draws no divider
                if (!isLast) {
                    composerImpl.startReplaceableGroup(-62245389);
                    // The divider background is rebuilt when themeColors changes; it paints the
                    // surface color in a rectangle shape.
                    boolean colorsChanged = composerImpl.changed(themeColors);
                    Object dividerModifier = composerImpl.rememberedValue();
                    if (colorsChanged || dividerModifier == empty) {
                        long surfaceColor = ColorJvm.unbox_impl(((Color) themeColors.surface.getValue()));
                        Shape shape = RectangleShapeKt.getRectangleShape();
                        Modifier backgroundModifier = BackgroundKtJvm.background_bw27NRU(Modifier.Companion, surfaceColor, shape);
                        dividerModifier = backgroundModifier;
                        composerImpl.updateRememberedValue(dividerModifier);
                    }
                    Modifier modifier5 = (Modifier) dividerModifier;
                    Object higher5 = GeneralHelpers.saveBoolAndRead(composerImpl, false, -62245284);
                    if (higher5 == empty) {
                        higher5 = Dimens.list_divider;
                        composerImpl.updateRememberedValue(higher5);
                    }
                    int dividerRes = ((Number) higher5).intValue();
                    composerImpl.endReplaceableGroup();
                    // Thickness comes from the divider dimension resource, resolved on each
                    // composition.
                    float dividerThickness = PrimitiveResources_androidKt.dimensionResource(dividerRes, composerImpl, 0);
                    DividerKtJvm.HorizontalDivider_9IZ8Weo(modifier5, dividerThickness, 0L, composerImpl, 0, 4);
                }
                composerImpl.endReplaceableGroup();
                Boolean key = requestFocus;
                composerImpl.startReplaceableGroup(-62245215);
                Object effect = composerImpl.rememberedValue();
                // A new effect block is made when requestFocus changed. LaunchedEffect is keyed on
                // the same flag, so it is relaunched each time the flag flips and not while it
                // stays the same.
                if ((dirty & 7168) == 2048 || effect == empty) {
                    effect = new FocusRequestEffect(requestFocus, requester, null);
                    composerImpl.updateRememberedValue(effect);
                }
                Function2 effectBlock = (Function2) effect;
                composerImpl.endReplaceableGroup();
                EffectsKt.LaunchedEffect(key, effectBlock, composerImpl, 0);
            }
        } else {
            // Nothing changed, so the previous output is reused.
            composerImpl.skipToGroupEnd();
        }
        RecomposeScopeImpl recomposeScope = (RecomposeScopeImpl) composerImpl.endRestartGroup();
        if (recomposeScope != null) {
            // The restart lambda passes the original modifier and changed rather than dirty, so
            // the restarted call works out the change flags again.
            recomposeScope.updateScope(new ComposeBlockLambda(this, modifier, name, enabled, requestFocus, isLast, onClick, changed));
        }
    }
}
