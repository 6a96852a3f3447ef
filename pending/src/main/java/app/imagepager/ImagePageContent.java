package app.imagepager;

import app.motion.FlingState;
import app.motion.TransformModifier;
import app.resources2.StringResources;
import app.theme.AppTheme;
import app.theme.ThemeAccents;
import app.theme.ThemeColors;
import app.theme.ThemeTextColors;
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
import androidx.compose.foundation.layout.FillElement;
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
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

/**
 * Pager page body, called with the pager scope, the page index, the composer and a changed mask.
 * Each page shows one of three states: a spinner while loading, an error text with a retry button
 * when no bitmap is set, or the zoomable bitmap.
 */
public final class ImagePageContent extends Lambda implements Function4 {
    public final List $images;
    public final Function2 $onImageLoaded;
    public final PagerState $pagerState;
    public final float $minScale;
    public final float $maxScale;
    public final boolean $enabled;
    public final Function0 $onTap;
    public final float $doubleTapScale;
    public final Function0 $onSwipe;
    public final int $retryCount;
    public final Density $density;
    public final float $progressIndicatorSize;
    public final MutableFloatState $maskOpacity$delegate;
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
     * Writes through the snapshot implementation; any other MutableFloatState type fails here with
     * a ClassCastException.
     */
    public static final void setOffsetValue(MutableFloatState state, float value) {
        ((SnapshotMutableFloatStateImpl) state).j(value);
    }

    @Override
    public final Object invoke(Object pagerScopeArg, Object pageIndexArg, Object composerArg, Object changedArg) {
        PagerScope pagerScope = (PagerScope) pagerScopeArg;
        int intValue = ((Number) pageIndexArg).intValue();
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // The page index must be inside $images, or List.get throws IndexOutOfBoundsException.
        FullSizeImageInfo image = (FullSizeImageInfo) this.$images.get(intValue);
        boolean booleanValue = (Boolean) image.loadingState.getValue();
        Unit unit = Unit.INSTANCE;
        Function2 onImageLoaded = this.$onImageLoaded;
        // Loading state: only a centred spinner is shown.
        if (booleanValue) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            composerImpl.d0(-1224417374);
            Modifier.Companion companion = Modifier.a_4;
            FillElement fillElement = SizeKt.c;
            companion.k(fillElement);
            composerImpl.d0(733328855);
            MeasurePolicy policy = BoxKt.c(Alignment.Companion.b, false, composerImpl);
            composerImpl.d0(-1323940314);
            int hashCode = composerImpl.Q;
            PersistentCompositionLocalMap localMap = composerImpl.p();
            Function0 constructor = ComposeUiNode.Companion.b;
            ComposableLambdaImpl materialized = LayoutKt.a(fillElement);
            if (!(composerImpl.b instanceof Applier)) {
                ComposablesKt.c();
                throw null;
            }
            composerImpl.g0();
            if (composerImpl.P) {
                composerImpl.o(constructor);
            } else {
                composerImpl.s0();
            }
            Updater.a(composerImpl, policy, ComposeUiNode.Companion.e);
            Updater.a(composerImpl, localMap, ComposeUiNode.Companion.d);
            Function2 setCompositeKeyHash = ComposeUiNode.Companion.f;
            if (composerImpl.P || !Intrinsics.areEqual(composerImpl.R(), Integer.valueOf(hashCode))) {
                GeneralHelpers.recordCall(hashCode, composerImpl, hashCode, setCompositeKeyHash);
            }
            GeneralHelpers.applyMaterialized(0, materialized, new SkippableUpdater<>(composerImpl), composerImpl, 2058660585);
            ProgressIndicatorKt.a(SizeKt.i(BoxScopeInstance.a.a(companion, Alignment.Companion.f), this.$progressIndicatorSize),
                    ((ThemeColors) composerImpl.m(AppTheme.getLocalColors())).getSecondary(), 0.0F, 0L, 0, composerImpl, 0, 28);
            GeneralHelpers.saveFourBools(composerImpl, false, true, false, false);
            // This runs inside composition, so the load request is repeated on every recomposition
            // for as long as loadingState stays true.
            onImageLoaded.invoke(image.url, image.filename);
            composerImpl.u(false);
        } else {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            composerImpl.d0(-1224417064);
            Bitmap bitmap = (Bitmap) image.bitmapState.getValue();
            PagerState pagerState = this.$pagerState;
            // A finished load with no bitmap counts as a failure and shows the error column.
            if (bitmap == null) {
                composerImpl.d0(-1224416998);
                Modifier.Companion companion = Modifier.a_4;
                FillElement fillElement = SizeKt.c;
                companion.k(fillElement);
                composerImpl.d0(733328855);
                MeasurePolicy policy = BoxKt.c(Alignment.Companion.b, false, composerImpl);
                composerImpl.d0(-1323940314);
                int hashCode = composerImpl.Q;
                PersistentCompositionLocalMap localMap = composerImpl.p();
                Function0 constructor = ComposeUiNode.Companion.b;
                ComposableLambdaImpl materialized = LayoutKt.a(fillElement);
                boolean validApplier = composerImpl.b instanceof Applier;
                if (!validApplier) {
                    ComposablesKt.c();
                    throw null;
                }
                composerImpl.g0();
                if (composerImpl.P) {
                    composerImpl.o(constructor);
                } else {
                    composerImpl.s0();
                }
                Function2 setMeasurePolicy = ComposeUiNode.Companion.e;
                Updater.a(composerImpl, policy, setMeasurePolicy);
                Function2 setLocalMap = ComposeUiNode.Companion.d;
                Updater.a(composerImpl, localMap, setLocalMap);
                Function2 setCompositeKeyHash = ComposeUiNode.Companion.f;
                if (composerImpl.P || !Intrinsics.areEqual(composerImpl.R(), Integer.valueOf(hashCode))) {
                    GeneralHelpers.recordCall(hashCode, composerImpl, hashCode, setCompositeKeyHash);
                }
                GeneralHelpers.applyMaterialized(0, materialized, new SkippableUpdater<>(composerImpl), composerImpl, 2058660585);
                Modifier centeredModifier = BoxScopeInstance.a.a(companion, Alignment.Companion.f);
                BiasAlignment.Horizontal horizontalAlignment = Alignment.Companion.o;
                composerImpl.d0(-483455358);
                MeasurePolicy columnPolicy = ColumnKt.a(Arrangement.d, horizontalAlignment, composerImpl);
                composerImpl.d0(-1323940314);
                int columnHashCode = composerImpl.Q;
                PersistentCompositionLocalMap columnLocalMap = composerImpl.p();
                ComposableLambdaImpl columnMaterialized = LayoutKt.a(centeredModifier);
                if (!validApplier) {
                    ComposablesKt.c();
                    throw null;
                }
                composerImpl.g0();
                if (composerImpl.P) {
                    composerImpl.o(constructor);
                } else {
                    composerImpl.s0();
                }
                Updater.a(composerImpl, columnPolicy, setMeasurePolicy);
                Updater.a(composerImpl, columnLocalMap, setLocalMap);
                if (composerImpl.P || !Intrinsics.areEqual(composerImpl.R(), Integer.valueOf(columnHashCode))) {
                    GeneralHelpers.recordCall(columnHashCode, composerImpl, columnHashCode, setCompositeKeyHash);
                }
                GeneralHelpers.applyMaterialized(0, columnMaterialized, new SkippableUpdater<>(composerImpl), composerImpl, 2058660585);
                ColumnScopeInstance columnScope = ColumnScopeInstance.a;
                TextKt.b(StringResources_androidKt.a(StringResources.ImageDownloadErrorMsg, composerImpl), null, ThemeTextColors.errorText, 0L, null,
                        null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 384, 0, 131066);
                Dp.Companion dpCompanion = Dp.b;
                Modifier buttonModifier = SizeKt.n(companion, 120, 0.0F, 2);
                long accent;
                TextAttributes2 retryAttributes = new TextAttributes2(StringResources_androidKt.a(StringResources.Retry, composerImpl),
                        accent = ThemeAccents.buttonAccent, Color.c(accent, 0.5F), null, 56);
                ButtonStyles.AppButton(buttonModifier, null, false, false, null, null, null, null, null, null, null,
                        PaddingKt.d(0.0F, 8, 0.0F, 0.0F, 13), null, null, retryAttributes, null, null,
                        new ActionDispatcher(9, onImageLoaded, image), composerImpl, 6, 48, 112638);
                GeneralHelpers.saveFourBools(composerImpl, false, true, false, false);
                GeneralHelpers.saveFourBools(composerImpl, false, true, false, false);
                // Pages that are not shown retry loading on their own, at most five times
                if (!pagerState.j.c() && intValue != pagerState.d.b.i()) {
                    SnapshotMutableIntStateImpl errorCount = image.errorCountState;
                    // The count is raised before the check. Passes that read 1 to 5 set
                    // loadingState again; from the sixth pass on, the count only grows. Each
                    // composition of this branch while off-screen and idle adds one.
                    errorCount.j(errorCount.i() + 1);
                    if (errorCount.i() <= 5) {
                        image.loadingState.setValue(Boolean.TRUE);
                    }
                }
                composerImpl.u(false);
            } else {
                // Loaded state. The offset is created only when the slot read back is `empty`, so
                // it starts at 0 and survives recompositions.
                Object offsetValue = GeneralHelpers.startGroupsAndRead(composerImpl, -1224416064, -1224416041);
                Object empty = Composer.Companion.b;
                if (offsetValue == empty) {
                    offsetValue = PrimitiveSnapshotStateKt.a(0.0F);
                    composerImpl.p0(offsetValue);
                }
                MutableFloatState offsetState = (MutableFloatState) offsetValue;
                composerImpl.u(false);
                // Packs the bitmap's pixel width and height into one long; for example, a 1200 x
                // 800 bitmap gives a size of 1200 x 800.
                long imageSize = androidx.compose.ui.geometry.SizeKt.a(bitmap.getWidth(), bitmap.getHeight());
                composerImpl.d0(1601704906);
                DecayAnimationSpec decaySpec = DecayAnimationSpecKt.b();
                composerImpl.d0(-492369756);
                Object flingValue = composerImpl.R();
                if (flingValue == empty) {
                    // Built once per slot, starting at $minScale with the size of the first
                    // bitmap. A later bitmap of a different size does not rebuild it, because only
                    // `empty` is checked.
                    flingValue = new FlingState(this.$minScale, imageSize, decaySpec);
                    composerImpl.p0(flingValue);
                }
                composerImpl.u(false);
                FlingState flingState = (FlingState) flingValue;
                composerImpl.u(false);
                // Once the scale goes past $maxScale, the drag offset is forced back to 0 on each
                // recomposition, so drag offset and zoom never apply together.
                if (flingState.getScale() > this.$maxScale) {
                    setOffsetValue(offsetState, 0.0F);
                }
                composerImpl.d0(-1224415818);
                // Same page and scroll test as the retry rule above. A CityRecord over flingState
                // and offsetState is handed to EffectsKt with Unit as its key, and is rebuilt only
                // when flingState changes.
                if (intValue != pagerState.d.b.i() && !pagerState.j.c()) {
                    composerImpl.d0(-1224415713);
                    boolean flingChanged = composerImpl.g(flingState);
                    Object resetValue = composerImpl.R();
                    if (flingChanged || resetValue == empty) {
                        resetValue = new CityRecord(flingState, offsetState, null);
                        composerImpl.p0(resetValue);
                    }
                    Function2 resetEffect = (Function2) resetValue;
                    composerImpl.u(false);
                    EffectsKt.c(unit, resetEffect, composerImpl);
                }
                Object tapStateValue = GeneralHelpers.saveBoolAndRead(composerImpl, false, -1224415624);
                if (tapStateValue == empty) {
                    tapStateValue = SnapshotStateKt.f(Boolean.FALSE);
                    composerImpl.p0(tapStateValue);
                }
                MutableState tapState = (MutableState) tapStateValue;
                composerImpl.u(false);
                Modifier.Companion companion = Modifier.a_4;
                FillElement fillElement = SizeKt.c;
                companion.k(fillElement);
                // maskOpacity is shared with the pager background in PagerContent. A gesture that
                // changes it fades the image and the backdrop together, and reading it here
                // recomposes this page.
                Modifier alphaModifier = AlphaKt.a(fillElement, ((SnapshotMutableFloatStateImpl) this.$maskOpacity$delegate).i());
                composerImpl.d0(-1224415408);
                boolean enabled = this.$enabled;
                boolean enabledChanged = composerImpl.h(enabled);
                Function0 onTap = this.$onTap;
                boolean tapChanged = enabledChanged | composerImpl.i(onTap);
                Object tapValue = composerImpl.R();
                // Rebuilt when $enabled or $onTap changes. tapState is kept across rebuilds.
                if (tapChanged || tapValue == empty) {
                    tapValue = new ConditionalClickAction(enabled, onTap, tapState, 1);
                    composerImpl.p0(tapValue);
                }
                Function0 tapAction = (Function0) tapValue;
                composerImpl.u(false);
                composerImpl.d0(-1224415339);
                boolean zoomChanged = composerImpl.g(flingState);
                float maxFlingOffset = this.$maxFlingOffset;
                float zoomMaxScale = this.$maxScale;
                float minScale = this.$minScale;
                Object zoomValue = composerImpl.R();
                // Only a change of flingState rebuilds this. A new maxFlingOffset, maxScale or
                // minScale on its own keeps the old ZoomScale.
                if (zoomChanged || zoomValue == empty) {
                    composerImpl.p0(zoomValue = new ZoomScale(flingState, maxFlingOffset, zoomMaxScale, minScale, null));
                }
                Function2 doubleTapAction = (Function2) zoomValue;
                composerImpl.u(false);
                int noInspectorInfo = InspectableValueKt.a_4;
                Modifier transformModifier = ComposedModifierKt.a(alphaModifier, new TransformModifier(flingState, tapAction, doubleTapAction));
                composerImpl.d0(-1224414925);
                // The keys are flingState, doubleTapScale, onSwipe and retryCount. maxScale and
                // maskOpacity are captured but are not keys.
                boolean gesturesChanged = composerImpl.g(flingState) | composerImpl.d(this.$doubleTapScale)
                        | composerImpl.i(this.$onSwipe) | composerImpl.e(this.$retryCount);
                float gestureMaxScale = this.$maxScale;
                float doubleTapScale = this.$doubleTapScale;
                Function0 onSwipe = this.$onSwipe;
                MutableFloatState maskOpacity = this.$maskOpacity$delegate;
                int retryCount = this.$retryCount;
                Object gesturesValue = composerImpl.R();
                if (gesturesChanged || gesturesValue == empty) {
                    composerImpl.p0(gesturesValue = new ImageGestures(flingState, gestureMaxScale, doubleTapScale, onSwipe,
                            offsetState, maskOpacity, tapState, retryCount, null));
                }
                Function2 gestures = (Function2) gesturesValue;
                composerImpl.u(false);
                Modifier pointerModifier = SuspendingPointerInputFilterKt.a(transformModifier, unit, gestures);
                // Reading the offset during composition means every write to offsetState,
                // including the reset above, recomposes this page.
                float offset = ((SnapshotMutableFloatStateImpl) offsetState).i();
                Modifier offsetModifier = OffsetKt.b(pointerModifier, this.$density.D0(offset));
                ImageKt.c(new AndroidImageBitmap(bitmap), offsetModifier, null, null, composerImpl, 56, 248);
                composerImpl.u(false);
            }
            composerImpl.u(false);
        }
        return unit;
    }
}
