/*
 * Builds the body of the tariff scaffold from the padding the scaffold hands in, using the state,
 * styling values and callbacks captured at construction. A column fills the area inside that
 * padding. Its first child is a box weighted to take all the height the order button section
 * leaves, so the button stays at the bottom while the details scroll above it. Inside the box, a
 * scrolling stack shows TariffItemContent built from most of the captured fields. A gradient strip
 * is laid over the box's bottom edge and is driven by whether the scroll can still move forward.
 * The order button section is emitted only when uiState.isMakeOrderShow is set.
 */
package app.tariff;

import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.HorizontalAlignElement;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.PersistentCompositionLocalMap;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.BiasAlignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;

import app.ui4.ButtonStyles;
import app.ui4.GradientBoxes;
import app.ui4.ScrollableStackKt;
import app.ui4.TextAttributes2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

import app.resources2.StringResources;

import app.theme.AppTypography2;
import app.theme.ColorScheme2;
import app.theme.ComposableSizes;

import app.ui.GeneralHelpers;
import app.jvm.PaddingKtJvm;
import app.jvm.SizeKtJvm;
import app.jvm.UpdaterJvm;
import kotlin.jvm.internal.Intrinsics;
import app.jvm.SkippableUpdaterJvm;

// Scaffold content of the tariff screen: scrollable details plus an optional order button at the bottom.
public final class TariffScaffoldContent extends Lambda implements Function3 {
    /**
     * Captured once, so showing a new state takes a new instance of this lambda; invoke only reads
     * it.
     */
    public final TariffUiState uiState;
    /**
     * Used only for the side padding of the order button section, not for the scrolling details.
     */
    public final float horizontalPadding;
    /**
     * Supplies fadeHeight for the bottom gradient strip and is also passed on to
     * TariffItemContent.
     */
    public final ComposableSizes items;
    /**
     * Its background colour fills the gradient strip, and the whole scheme goes on to
     * TariffItemContent.
     */
    public final ColorScheme2 colors;
    /**
     * Passed to TariffItemContent and also used as the fixed width of the order button.
     */
    public final float spacing;
    public final float titleSpacing;
    public final float cornerRadius;
    public final float elevation;
    public final long backgroundColor;
    public final Function0<Unit> onSelect;
    public final long contentColor;
    public final TextStyle titleStyle;
    public final TextStyle bodyStyle;
    public final long amountColor;
    public final AppTypography2 highlight;
    public final Function0<Unit> onDismiss;

    public TariffScaffoldContent(TariffUiState state, float horizontalPadding, ComposableSizes items, ColorScheme2 colors,
                float spacing, float titleSpacing, float cornerRadius, float elevation, long backgroundColor,
                Function0<Unit> onSelect, long contentColor, TextStyle titleStyle, TextStyle bodyStyle, long amountColor,
                AppTypography2 highlight, Function0<Unit> onDismiss) {
        // Arity 3 matches invoke: the scaffold padding, the composer and the changed bitmask.
        super(3);
        this.uiState = state;
        this.horizontalPadding = horizontalPadding;
        this.items = items;
        this.colors = colors;
        this.spacing = spacing;
        this.titleSpacing = titleSpacing;
        this.cornerRadius = cornerRadius;
        this.elevation = elevation;
        this.backgroundColor = backgroundColor;
        this.onSelect = onSelect;
        this.contentColor = contentColor;
        this.titleStyle = titleStyle;
        this.bodyStyle = bodyStyle;
        this.amountColor = amountColor;
        this.highlight = highlight;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        PaddingValues paddingValues = (PaddingValues) obj;
        Composer composer = (Composer) obj2;
        int intValue = ((Number) obj3).intValue();
        // When the caller left the padding's change bits unset, the composer is asked directly and
        // 4 (changed) or 2 (unchanged) is stored, so the skip test below always has an answer.
        if ((intValue & 14) == 0) {
            intValue |= ((ComposerImpl) composer).changed(paddingValues) ? 4 : 2;
        }
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // When the bits mark the padding as unchanged and the composer allows skipping, the
        // previous output is kept and nothing below runs.
        if ((intValue & 91) == 18 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            Modifier.Companion companion = Modifier.Companion;
            Modifier modifierG = PaddingKt.padding(companion, paddingValues);
            // The same fill modifier is reused later, unchanged, for the scrolling stack.
            Modifier fillElement = SizeKt.fillMaxSize(Modifier.Companion, 1.0f);
            // Padding comes before fill, so the column fills the space inside the scaffold's
            // insets rather than the whole screen.
            Modifier modifierK = modifierG.then(fillElement);
            TariffUiState uiState = this.uiState;
            ComposableSizes items = this.items;
            ColorScheme2 colors = this.colors;
            float spacing = this.spacing;
            float titleSpacing = this.titleSpacing;
            float cornerRadius = this.cornerRadius;
            float elevation = this.elevation;
            long backgroundColor = this.backgroundColor;
            Function0 onSelect = this.onSelect;
            long contentColor = this.contentColor;
            TextStyle titleStyle = this.titleStyle;
            TextStyle bodyStyle = this.bodyStyle;
            long amountColor = this.amountColor;
            AppTypography2 highlight = this.highlight;
            Function0 onDismiss = this.onDismiss;
            ComposerImpl composerImpl2 = (ComposerImpl) composer;
            composerImpl2.startReplaceableGroup(-483455358);
            Arrangement.Vertical vertical = Arrangement.INSTANCE.getTop();
            BiasAlignment.Horizontal horizontal = (BiasAlignment.Horizontal) Alignment.Companion.getStart();
            // Top arrangement with start alignment; the same two values are reused for the order
            // button column further down.
            MeasurePolicy measurePolicyA = ColumnKt.columnMeasurePolicy(vertical, horizontal, composerImpl2, 0);
            composerImpl2.startReplaceableGroup(-1323940314);
            // The key hash and the current composition locals are read before the node exists so
            // they can be written onto it right after.
            int i = composerImpl2.getCompoundKeyHash();
            PersistentCompositionLocalMap persistentCompositionLocalMapP = (PersistentCompositionLocalMap) composerImpl2.getCurrentCompositionLocalMap();
            Function0 function0 = ComposeUiNode.Companion.getConstructor();
            Function3 composableLambdaImplA = LayoutKt.modifierMaterializerOf(modifierK);
            // Nodes can only be emitted through a UI applier; any other applier is reported by
            // invalidApplier.
            if (!(composerImpl2.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            composerImpl2.startReusableNode();
            // On first composition a new layout node is created; on recomposition the node already
            // at this slot is reused.
            if (composerImpl2.getInserting()) {
                composerImpl2.createNode(function0);
            } else {
                composerImpl2.useNode();
            }
            UpdaterJvm.set_impl(composerImpl2, measurePolicyA, ComposeUiNode.Companion.getSetMeasurePolicy());
            UpdaterJvm.set_impl(composerImpl2, persistentCompositionLocalMapP, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Function2 function2 = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The key hash is written only when inserting or when the remembered value no longer
            // matches, so an ordinary recomposition skips the write.
            if (composerImpl2.getInserting() || !Intrinsics.areEqual(composerImpl2.rememberedValue(), Integer.valueOf(i))) {
                GeneralHelpers.recordCall(i, composerImpl2, i, function2);
            }
            GeneralHelpers.invokeLambdaWithKey(0, composableLambdaImplA, SkippableUpdaterJvm.box_impl(composerImpl2), composerImpl2, 2058660585);
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            // Weight 1 with fill set makes the box take every bit of height the order button
            // section does not use, which keeps that section at the bottom.
            Modifier modifierA = columnScope.weight(SizeKt.fillMaxWidth(companion, 1.0f), 1.0f, true);
            composerImpl2.startReplaceableGroup(733328855);
            // Top-start alignment without propagating minimum constraints, so each child is placed
            // at the top start unless it aligns itself.
            MeasurePolicy measurePolicyC = BoxKt.rememberBoxMeasurePolicy(Alignment.Companion.getTopStart(), false, composerImpl2, 0);
            composerImpl2.startReplaceableGroup(-1323940314);
            int i2 = composerImpl2.getCompoundKeyHash();
            PersistentCompositionLocalMap persistentCompositionLocalMapP2 = (PersistentCompositionLocalMap) composerImpl2.getCurrentCompositionLocalMap();
            Function3 composableLambdaImplA2 = LayoutKt.modifierMaterializerOf(modifierA);
            if (!(composerImpl2.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            composerImpl2.startReusableNode();
            if (composerImpl2.getInserting()) {
                composerImpl2.createNode(function0);
            } else {
                composerImpl2.useNode();
            }
            UpdaterJvm.set_impl(composerImpl2, measurePolicyC, ComposeUiNode.Companion.getSetMeasurePolicy());
            UpdaterJvm.set_impl(composerImpl2, persistentCompositionLocalMapP2, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            if (composerImpl2.getInserting() || !Intrinsics.areEqual(composerImpl2.rememberedValue(), Integer.valueOf(i2))) {
                GeneralHelpers.recordCall(i2, composerImpl2, i2, function2);
            }
            GeneralHelpers.invokeLambdaWithKey(0, composableLambdaImplA2, SkippableUpdaterJvm.box_impl(composerImpl2), composerImpl2, 2058660585);
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            // The scroll state starts at offset 0. It is shared by the stack that scrolls and the
            // gradient that reads canScrollForward.
            ScrollState scrollState = ScrollKt.rememberScrollState(0, composerImpl2, 0, 1);
            BiasAlignment.Horizontal horizontal2 = (BiasAlignment.Horizontal) Alignment.Companion.getCenterHorizontally();
            // The stack fills the box and centres its content horizontally. TariffItemContent gets
            // the state, styling and onSelect and is wrapped as a tracked composable lambda, so it
            // can recompose on its own.
            ScrollableStackKt.ScrollableStack(fillElement, false, scrollState, vertical, horizontal2, null, null, false, false, ComposableLambdaKt.composableLambda(composerImpl2, 1075589936, true, new TariffItemContent(spacing, items, titleSpacing, uiState, cornerRadius, elevation, backgroundColor, onSelect, colors, contentColor, titleStyle, bodyStyle, amountColor, highlight)), composerImpl2, 805334022, 482);
            // The strip is items.fadeHeight tall, pinned to the bottom centre of the box and drawn
            // in the scheme's background colour. canScrollForward tells it whether more content
            // lies below.
            GradientBoxes.FillGradientBox(SizeKtJvm.height_3ABfNKs(boxScope.align(companion, Alignment.Companion.getBottomCenter()), items.fadeHeight), scrollState.getCanScrollForward(), true, colors.background, 0L, composerImpl2, 384, 16);
            GeneralHelpers.saveFourBools(composerImpl2, false, true, false, false);
            // The button section has its own replaceable group, so the slot table stays aligned
            // whether or not the button is shown.
            composerImpl2.startReplaceableGroup(863812279);
            if (uiState.isMakeOrderShow) {
                // Full width, with the height wrapping the button and the content centred
                // vertically.
                Modifier modifierO = SizeKt.wrapContentHeight(SizeKt.fillMaxWidth(companion, 1.0f), Alignment.Companion.getCenterVertically(), false);
                // Padding of 8 above and below the button; horizontalPadding is used on both
                // sides.
                float f = 8;
                Modifier modifierK2 = PaddingKtJvm.padding_qDBjuR0(modifierO, this.horizontalPadding, f, this.horizontalPadding, f);
                composerImpl2.startReplaceableGroup(-483455358);
                MeasurePolicy measurePolicyA2 = ColumnKt.columnMeasurePolicy(vertical, horizontal, composerImpl2, 0);
                composerImpl2.startReplaceableGroup(-1323940314);
                int i3 = composerImpl2.getCompoundKeyHash();
                PersistentCompositionLocalMap persistentCompositionLocalMapP3 = (PersistentCompositionLocalMap) composerImpl2.getCurrentCompositionLocalMap();
                Function3 composableLambdaImplA3 = LayoutKt.modifierMaterializerOf(modifierK2);
                if (!(composerImpl2.getApplier() instanceof Applier)) {
                    ComposablesKt.invalidApplier();
                    throw null;
                }
                composerImpl2.startReusableNode();
                if (composerImpl2.getInserting()) {
                    composerImpl2.createNode(function0);
                } else {
                    composerImpl2.useNode();
                }
                UpdaterJvm.set_impl(composerImpl2, measurePolicyA2, ComposeUiNode.Companion.getSetMeasurePolicy());
                UpdaterJvm.set_impl(composerImpl2, persistentCompositionLocalMapP3, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                if (composerImpl2.getInserting() || !Intrinsics.areEqual(composerImpl2.rememberedValue(), Integer.valueOf(i3))) {
                    GeneralHelpers.recordCall(i3, composerImpl2, i3, function2);
                }
                GeneralHelpers.invokeLambdaWithKey(0, composableLambdaImplA3, SkippableUpdaterJvm.box_impl(composerImpl2), composerImpl2, 2058660585);
                // The button gets a fixed width of spacing and is centred horizontally in its
                // column.
                Modifier modifierL = SizeKtJvm.width_3ABfNKs(companion, spacing);
                Modifier modifierK3 = modifierL.then(new HorizontalAlignElement(horizontal2));
                // stringResource is a composable call made only when no text was given, so it sits
                // in its own group.
                composerImpl2.startReplaceableGroup(267345755);
                String str = uiState.makeOrderText;
                // Only a null makeOrderText falls back to the DoOrder string resource; an empty
                // string is kept and shown as is.
                if (str == null) {
                    str = StringResources_androidKt.stringResource(StringResources.DoOrder, composerImpl2, 0);
                }
                String str2 = str;
                composerImpl2.endReplaceableGroup();
                TextAttributes2 textAttributes2 = new TextAttributes2(str2, 0L, 0L, null, 62);
                // This button receives onDismiss; onSelect goes only to the scrolling TariffItemContent
                // content.
                ButtonStyles.secondaryButton(modifierK3, null, false, false, null, null, null, null, null, null, null, null, null, null, textAttributes2, null, onDismiss, composerImpl2, 0, 0, 49150);
                GeneralHelpers.saveFourBools(composerImpl2, false, true, false, false);
            }
            GeneralHelpers.saveFourBools(composerImpl2, false, false, true, false);
            composerImpl2.endReplaceableGroup();
        }
        return Unit.INSTANCE;
    }
}
