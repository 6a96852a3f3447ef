/*
 * Renders one page of a horizontal image pager for the page index that Compose passes in. It takes
 * the page's FullSizeImageInfo from the captured list and picks one of three layouts from its
 * state. While loadingState is true, it shows a centred spinner and asks onImageLoaded to fetch
 * the url and filename. When loading has ended with a null bitmap, it shows an error message and a
 * retry button, and it re-arms loading for off-screen pages. Otherwise it draws the bitmap with
 * zoom, tap and drag handling. The drag offset, ZoomState and tap flag are remembered per page
 * slot. The mask opacity state comes from PagerContent and is shared by all pages.
 */
package app.imagepager;

import app.motion.ZoomState;
import app.motion.TransformModifier;
import app.resources2.StringResources;
import app.theme.AppTheme;
import app.theme.Palette;
import app.theme.ThemeColors;
import app.ui.ActionDispatcher;
import app.ui.GeneralHelpers;
import app.ui3.ConditionalClickAction;
import app.ui4.ButtonStyles;
import app.ui4.TextAttributes2;

import android.graphics.Bitmap;

import androidx.compose.animation.core.DecayAnimationSpec;
import androidx.compose.animation.core.DecayAnimationSpecKt;
import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.OffsetKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.pager.PagerScope;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.foundation.pager.PagerStateImpl;
import androidx.compose.material3.ProgressIndicatorKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.PersistentCompositionLocalMap;
import androidx.compose.runtime.PrimitiveSnapshotStateKt;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.SnapshotMutableFloatStateImpl;
import androidx.compose.runtime.SnapshotMutableIntStateImpl;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.BiasAlignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.AlphaKt;
import androidx.compose.ui.graphics.AndroidImageBitmap;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.input.pointer.SuspendingPointerInputFilterKt;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.InspectableValueKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;
import app.jvm.ColorJvm;
import app.jvm.DensityJvm;
import app.jvm.ImageKtJvm;
import app.jvm.PaddingKtJvm;
import app.jvm.SizeKtJvm;
import app.jvm.UpdaterJvm;
import app.jvm.SkippableUpdaterJvm;
import app.jvm.OffsetKtJvm;
import app.jvm.ProgressIndicatorKtJvm;
import app.jvm.TextKtJvm;

/**
 * Captures the pager settings once per PagerContent composition; HorizontalPager calls invoke for
 * each page with the pager scope, the page index, the composer and the changed flags.
 */
public final class ImagePageContent extends Lambda implements Function4 {
    public final List $images;
    public final Function2 $onImageLoaded;
    public final PagerState $pagerState;
    /**
     * Initial scale given to ZoomState, and also handed to ZoomScale; PagerContent passes 3.0.
     */
    public final float $minScale;
    /**
     * Scale above which the vertical offset is reset to 0, also handed to ZoomScale and
     * ImageGestures; PagerContent passes 1.0.
     */
    public final float $maxScale;
    public final boolean $enabled;
    public final Function0 $onTap;
    public final float $doubleTapScale;
    public final Function0 $onSwipe;
    /**
     * Handed to ImageGestures and used as one of that handler's remember keys.
     */
    public final int $retryCount;
    /**
     * Converts the offset state, which is held in pixels, into dp for the offset modifier.
     */
    public final Density $density;
    /**
     * Edge length in dp of the loading spinner.
     */
    public final float $progressIndicatorSize;
    /**
     * Float state owned by PagerContent that starts at 1.0; it is read here as the image alpha and
     * handed to ImageGestures, so any write to it changes the alpha of every composed page and of
     * the pager background.
     */
    public final MutableFloatState $maskOpacity$delegate;
    /**
     * Handed only to ZoomScale; PagerContent passes 2.0.
     */
    public final float $maxFlingOffset;

    public ImagePageContent(List images, Function2 onImageLoaded, PagerStateImpl pagerState, float minScale, float maxScale,
            boolean enabled, Function0 onTap, float doubleTapScale, Function0 onSwipe, int retryCount, Density density,
            float progressIndicatorSize, MutableFloatState maskOpacity, float maxFlingOffset) {
        super(4);
        this.$images = images;
        this.$onImageLoaded = onImageLoaded;
        this.$pagerState = pagerState;
        this.$minScale = minScale;
        this.$maxScale = maxScale;
        this.$enabled = enabled;
        this.$onTap = onTap;
        this.$doubleTapScale = doubleTapScale;
        this.$onSwipe = onSwipe;
        this.$retryCount = retryCount;
        this.$density = density;
        this.$progressIndicatorSize = progressIndicatorSize;
        this.$maskOpacity$delegate = maskOpacity;
        this.$maxFlingOffset = maxFlingOffset;
    }

    /**
     * Writes through the snapshot implementation class, so a MutableFloatState that is not a
     * SnapshotMutableFloatStateImpl fails the cast with a ClassCastException.
     */
    public static final void setOffsetValue(MutableFloatState state, float value) {
        ((SnapshotMutableFloatStateImpl) state).setFloatValue(value);
    }

    /** setOffsetValue under the name that the drag handlers (DragChangeHandler, DragEndAction, DragResetAction) call. */
    public static final void setAlphaValue(MutableFloatState state, float value) {
        setOffsetValue(state, value);
    }

    @Override
    public final Object invoke(Object pagerScopeArg, Object pageIndexArg, Object composerArg, Object changedArg) {
        PagerScope pagerScope = (PagerScope) pagerScopeArg;
        int intValue = ((Number) pageIndexArg).intValue();
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // List.get throws IndexOutOfBoundsException for an index past the end, so the pager's page
        // count must not exceed the size of $images.
        FullSizeImageInfo image = (FullSizeImageInfo) this.$images.get(intValue);
        boolean booleanValue = (Boolean) image.loadingState.getValue();
        Unit unit = Unit.INSTANCE;
        Function2 onImageLoaded = this.$onImageLoaded;
        // Loading branch: a full-size Box with a spinner centred inside it.
        if (booleanValue) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            composerImpl.startReplaceableGroup(-1224417374);
            Modifier.Companion companion = Modifier.Companion;
            Modifier fillElement = SizeKt.fillMaxSize(Modifier.Companion, 1.0f);
            companion.then(fillElement);
            composerImpl.startReplaceableGroup(733328855);
            MeasurePolicy policy = BoxKt.rememberBoxMeasurePolicy(Alignment.Companion.getTopStart(), false, composerImpl, 0);
            composerImpl.startReplaceableGroup(-1323940314);
            int hashCode = composerImpl.getCompoundKeyHash();
            PersistentCompositionLocalMap localMap = (PersistentCompositionLocalMap) composerImpl.getCurrentCompositionLocalMap();
            Function0 constructor = ComposeUiNode.Companion.getConstructor();
            Function3 materialized = LayoutKt.modifierMaterializerOf(fillElement);
            // Layout nodes can only be built under a UI applier; invalidApplier throws, so the
            // throw after it is never reached.
            if (!(composerImpl.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            composerImpl.startReusableNode();
            // On first composition a new layout node is created; on later compositions the
            // existing node is reused and only the properties below are updated.
            if (composerImpl.getInserting()) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            UpdaterJvm.set_impl(composerImpl, policy, ComposeUiNode.Companion.getSetMeasurePolicy());
            UpdaterJvm.set_impl(composerImpl, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The composite key hash is written to the node only when the node is new or the
            // remembered hash differs, so an unchanged hash causes no node update.
            if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), Integer.valueOf(hashCode))) {
                GeneralHelpers.recordCall(hashCode, composerImpl, hashCode, setCompositeKeyHash);
            }
            GeneralHelpers.invokeLambdaWithKey(0, materialized, SkippableUpdaterJvm.box_impl(composerImpl), composerImpl, 2058660585);
            // The spinner is sized by $progressIndicatorSize and coloured with the secondary
            // colour from the theme's local colours.
            ProgressIndicatorKtJvm.CircularProgressIndicator_LxG7B9w(SizeKtJvm.size_3ABfNKs(BoxScopeInstance.INSTANCE.align(companion, Alignment.Companion.getCenter()), this.$progressIndicatorSize),
                    ((ThemeColors) composerImpl.consume(AppTheme.getLocalColors())).getSecondary(), 0.0F, 0L, 0, composerImpl, 0, 28);
            GeneralHelpers.saveFourBools(composerImpl, false, true, false, false);
            // This call runs during composition rather than from an effect, so it repeats on each
            // recomposition while loadingState stays true; the callee must tolerate repeated calls
            // for the same url and filename.
            onImageLoaded.invoke(image.url, image.filename);
            composerImpl.endReplaceableGroup();
        } else {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            composerImpl.startReplaceableGroup(-1224417064);
            // Loading has ended here: a null bitmap selects the error layout, and any other bitmap
            // is drawn.
            Bitmap bitmap = (Bitmap) image.bitmapState.getValue();
            PagerState pagerState = this.$pagerState;
            if (bitmap == null) {
                composerImpl.startReplaceableGroup(-1224416998);
                Modifier.Companion companion = Modifier.Companion;
                Modifier fillElement = SizeKt.fillMaxSize(Modifier.Companion, 1.0f);
                companion.then(fillElement);
                composerImpl.startReplaceableGroup(733328855);
                MeasurePolicy policy = BoxKt.rememberBoxMeasurePolicy(Alignment.Companion.getTopStart(), false, composerImpl, 0);
                composerImpl.startReplaceableGroup(-1323940314);
                int hashCode = composerImpl.getCompoundKeyHash();
                PersistentCompositionLocalMap localMap = (PersistentCompositionLocalMap) composerImpl.getCurrentCompositionLocalMap();
                Function0 constructor = ComposeUiNode.Companion.getConstructor();
                Function3 materialized = LayoutKt.modifierMaterializerOf(fillElement);
                // Checked once and reused for the nested Column node below, since both nodes are
                // built with the same composer.
                boolean validApplier = composerImpl.getApplier() instanceof Applier;
                if (!validApplier) {
                    ComposablesKt.invalidApplier();
                    throw null;
                }
                composerImpl.startReusableNode();
                if (composerImpl.getInserting()) {
                    composerImpl.createNode(constructor);
                } else {
                    composerImpl.useNode();
                }
                Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
                UpdaterJvm.set_impl(composerImpl, policy, setMeasurePolicy);
                Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                UpdaterJvm.set_impl(composerImpl, localMap, setLocalMap);
                Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), Integer.valueOf(hashCode))) {
                    GeneralHelpers.recordCall(hashCode, composerImpl, hashCode, setCompositeKeyHash);
                }
                GeneralHelpers.invokeLambdaWithKey(0, materialized, SkippableUpdaterJvm.box_impl(composerImpl), composerImpl, 2058660585);
                // The Column is centred in the Box and centres its children horizontally.
                Modifier centeredModifier = BoxScopeInstance.INSTANCE.align(companion, Alignment.Companion.getCenter());
                BiasAlignment.Horizontal horizontalAlignment = (BiasAlignment.Horizontal) Alignment.Companion.getCenterHorizontally();
                composerImpl.startReplaceableGroup(-483455358);
                MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), horizontalAlignment, composerImpl, 0);
                composerImpl.startReplaceableGroup(-1323940314);
                int columnHashCode = composerImpl.getCompoundKeyHash();
                PersistentCompositionLocalMap columnLocalMap = (PersistentCompositionLocalMap) composerImpl.getCurrentCompositionLocalMap();
                Function3 columnMaterialized = LayoutKt.modifierMaterializerOf(centeredModifier);
                if (!validApplier) {
                    ComposablesKt.invalidApplier();
                    throw null;
                }
                composerImpl.startReusableNode();
                if (composerImpl.getInserting()) {
                    composerImpl.createNode(constructor);
                } else {
                    composerImpl.useNode();
                }
                UpdaterJvm.set_impl(composerImpl, columnPolicy, setMeasurePolicy);
                UpdaterJvm.set_impl(composerImpl, columnLocalMap, setLocalMap);
                if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), Integer.valueOf(columnHashCode))) {
                    GeneralHelpers.recordCall(columnHashCode, composerImpl, columnHashCode, setCompositeKeyHash);
                }
                GeneralHelpers.invokeLambdaWithKey(0, columnMaterialized, SkippableUpdaterJvm.box_impl(composerImpl), composerImpl, 2058660585);
                ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
                TextKtJvm.Text__4IGK_g(StringResources_androidKt.stringResource(StringResources.ImageDownloadErrorMsg, composerImpl, 0), null, Palette.errorText, 0L, null,
                        null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 384, 0, 131066);
                Dp.Companion dpCompanion = Dp.Companion;
                // The retry button is at least 120 dp wide with an 8 dp top padding; its
                // TextAttributes2 gets the Retry label, the accent colour and a copy of that
                // colour at 0.5 alpha.
                Modifier buttonModifier = SizeKtJvm.widthIn_VpY3zN4$default(companion, 120, 0.0F, 2, null);
                long accent;
                TextAttributes2 retryAttributes = new TextAttributes2(StringResources_androidKt.stringResource(StringResources.Retry, composerImpl, 0),
                        accent = Palette.buttonAccent, ColorJvm.copy_wmQWz5c$default(accent, 0.5F, 0.0f, 0.0f, 0.0f, 14, null), null, 56);
                ButtonStyles.AppButton(buttonModifier, null, false, false, null, null, null, null, null, null, null,
                        PaddingKtJvm.PaddingValues_a9UjIt4$default(0.0F, 8, 0.0F, 0.0F, 13, null), null, null, retryAttributes, null, null,
                        new ActionDispatcher(9, onImageLoaded, image), composerImpl, 6, 48, 112638);
                GeneralHelpers.saveFourBools(composerImpl, false, true, false, false);
                GeneralHelpers.saveFourBools(composerImpl, false, true, false, false);
                // Pages that are not shown retry loading on their own, at most five times
                if (!pagerState.isScrollInProgress() && intValue != pagerState.getCurrentPage()) {
                    // Each composition of this branch while the page is off-screen and the pager
                    // is idle adds one to the count. Starting at 0, counts 1 to 5 set loadingState
                    // back to true, which moves the page into the loading branch. From 6 on, the
                    // error layout stays.
                    SnapshotMutableIntStateImpl errorCount = image.errorCountState;
                    errorCount.setIntValue(errorCount.getIntValue() + 1);
                    if (errorCount.getIntValue() <= 5) {
                        image.loadingState.setValue(Boolean.TRUE);
                    }
                }
                composerImpl.endReplaceableGroup();
            } else {
                // Loaded branch. The vertical offset state starts at 0 and is remembered, so it
                // survives recompositions of this page but is lost when the page leaves
                // composition.
                Object offsetValue = GeneralHelpers.startGroupsAndRead(composerImpl, -1224416064, -1224416041);
                Object empty = Composer.Companion.getEmpty();
                if (offsetValue == empty) {
                    offsetValue = PrimitiveSnapshotStateKt.mutableFloatStateOf(0.0F);
                    composerImpl.updateRememberedValue(offsetValue);
                }
                MutableFloatState offsetState = (MutableFloatState) offsetValue;
                composerImpl.endReplaceableGroup();
                // Packs the bitmap's pixel width and height into a Size for ZoomState.
                long imageSize = androidx.compose.ui.geometry.SizeKt.Size(bitmap.getWidth(), bitmap.getHeight());
                composerImpl.startReplaceableGroup(1601704906);
                // Exponential decay with friction multiplier 1 and absolute velocity threshold
                // 0.1, handed to ZoomState.
                DecayAnimationSpec decaySpec = DecayAnimationSpecKt.exponentialDecay(1.0f, 0.1f);
                composerImpl.startReplaceableGroup(-492369756);
                // Remembered with no key, so the ZoomState keeps the size of the first bitmap
                // drawn in this slot even if the bitmap changes later.
                Object flingValue = composerImpl.rememberedValue();
                if (flingValue == empty) {
                    flingValue = new ZoomState(this.$minScale, imageSize, decaySpec);
                    composerImpl.updateRememberedValue(flingValue);
                }
                composerImpl.endReplaceableGroup();
                ZoomState flingState = (ZoomState) flingValue;
                composerImpl.endReplaceableGroup();
                // Checked on each composition. With the 1.0 that PagerContent passes as $maxScale,
                // a scale of 1.5 snaps the vertical offset to 0, while a scale of exactly 1.0
                // leaves it alone.
                if (flingState.getScale() > this.$maxScale) {
                    setOffsetValue(offsetState, 0.0F);
                }
                composerImpl.startReplaceableGroup(-1224415818);
                // Only for a page that is neither current nor in a scroll is CityRecord launched
                // with the zoom and offset states. Because the effect is keyed on Unit, it starts
                // when this condition becomes true and is cancelled once the condition turns false
                // and the effect leaves composition.
                if (intValue != pagerState.getCurrentPage() && !pagerState.isScrollInProgress()) {
                    composerImpl.startReplaceableGroup(-1224415713);
                    // The block is rebuilt when flingState changes, but LaunchedEffect keeps
                    // running the block it started with until its key changes.
                    boolean flingChanged = composerImpl.changed(flingState);
                    Object resetValue = composerImpl.rememberedValue();
                    if (flingChanged || resetValue == empty) {
                        resetValue = new CityRecord(flingState, offsetState, null);
                        composerImpl.updateRememberedValue(resetValue);
                    }
                    Function2 resetEffect = (Function2) resetValue;
                    composerImpl.endReplaceableGroup();
                    EffectsKt.LaunchedEffect(unit, resetEffect, composerImpl, 0);
                }
                // Tap flag that starts false; the same remembered object is shared by the
                // single-tap action and ImageGestures.
                Object tapStateValue = GeneralHelpers.saveBoolAndRead(composerImpl, false, -1224415624);
                if (tapStateValue == empty) {
                    tapStateValue = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                    composerImpl.updateRememberedValue(tapStateValue);
                }
                MutableState tapState = (MutableState) tapStateValue;
                composerImpl.endReplaceableGroup();
                Modifier.Companion companion = Modifier.Companion;
                Modifier fillElement = SizeKt.fillMaxSize(Modifier.Companion, 1.0f);
                companion.then(fillElement);
                // Every page reads the same maskOpacity state, so a change to it fades all
                // composed pages together.
                Modifier alphaModifier = AlphaKt.alpha(fillElement, ((SnapshotMutableFloatStateImpl) this.$maskOpacity$delegate).getFloatValue());
                composerImpl.startReplaceableGroup(-1224415408);
                boolean enabled = this.$enabled;
                boolean enabledChanged = composerImpl.changed(enabled);
                Function0 onTap = this.$onTap;
                boolean tapChanged = enabledChanged | composerImpl.changedInstance(onTap);
                Object tapValue = composerImpl.rememberedValue();
                // Rebuilt only when $enabled or $onTap changes; tapState is the same remembered
                // object on every composition, so it is not needed as a key.
                if (tapChanged || tapValue == empty) {
                    tapValue = new ConditionalClickAction(enabled, onTap, tapState, 1);
                    composerImpl.updateRememberedValue(tapValue);
                }
                Function0 tapAction = (Function0) tapValue;
                composerImpl.endReplaceableGroup();
                composerImpl.startReplaceableGroup(-1224415339);
                boolean zoomChanged = composerImpl.changed(flingState);
                float maxFlingOffset = this.$maxFlingOffset;
                float zoomMaxScale = this.$maxScale;
                float minScale = this.$minScale;
                Object zoomValue = composerImpl.rememberedValue();
                // Keyed only on flingState, so a new $maxFlingOffset, $maxScale or $minScale on
                // its own does not rebuild the double-tap handler.
                if (zoomChanged || zoomValue == empty) {
                    composerImpl.updateRememberedValue(zoomValue = new ZoomScale(flingState, maxFlingOffset, zoomMaxScale, minScale, null));
                }
                Function2 doubleTapAction = (Function2) zoomValue;
                composerImpl.endReplaceableGroup();
                int noInspectorInfo = (InspectableValueKt.isDebugInspectorInfoEnabled() ? 1 : 0);
                // TransformModifier receives the zoom state and both tap handlers, and is chained
                // after the alpha modifier.
                Modifier transformModifier = ComposedModifierKt.composed(alphaModifier, InspectableValueKt.getNoInspectorInfo(), new TransformModifier(flingState, tapAction, doubleTapAction));
                composerImpl.startReplaceableGroup(-1224414925);
                // The keys are flingState, the double-tap scale, the swipe callback and the retry
                // count; a change to $maxScale alone keeps the old ImageGestures.
                boolean gesturesChanged = composerImpl.changed(flingState) | composerImpl.changed(this.$doubleTapScale)
                        | composerImpl.changedInstance(this.$onSwipe) | composerImpl.changed(this.$retryCount);
                float gestureMaxScale = this.$maxScale;
                float doubleTapScale = this.$doubleTapScale;
                Function0 onSwipe = this.$onSwipe;
                MutableFloatState maskOpacity = this.$maskOpacity$delegate;
                int retryCount = this.$retryCount;
                Object gesturesValue = composerImpl.rememberedValue();
                if (gesturesChanged || gesturesValue == empty) {
                    composerImpl.updateRememberedValue(gesturesValue = new ImageGestures(flingState, gestureMaxScale, doubleTapScale, onSwipe,
                            offsetState, maskOpacity, tapState, retryCount, null));
                }
                Function2 gestures = (Function2) gesturesValue;
                composerImpl.endReplaceableGroup();
                Modifier pointerModifier = SuspendingPointerInputFilterKt.pointerInput(transformModifier, unit, gestures);
                // Reading the offset during composition subscribes this page to it, so each drag
                // update recomposes the page and moves the image vertically by the offset
                // converted from pixels to dp.
                float offset = ((SnapshotMutableFloatStateImpl) offsetState).getFloatValue();
                Modifier offsetModifier = OffsetKtJvm.offset_VpY3zN4(pointerModifier, 0.0f, DensityJvm.toDp_u2uoSUM(this.$density, offset));
                // Draws the bitmap with no content description at full alpha; any fading comes
                // from the alpha modifier in the chain.
                ImageKtJvm.Image_5h_nEew(new AndroidImageBitmap(bitmap), null, offsetModifier, null, null, 1.0f, null, 0, composerImpl, 56, 248);
                composerImpl.endReplaceableGroup();
            }
            composerImpl.endReplaceableGroup();
        }
        return unit;
    }
}
