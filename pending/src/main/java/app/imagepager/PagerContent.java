package app.imagepager;

import app.theme.ThemeTextColors;
import app.ui.GeneralHelpers;
import app.ui4.BackIconButton;
import app.ui4.ModeLambda;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.pager.PagerKt;
import androidx.compose.foundation.pager.PagerStateImpl;
import androidx.compose.foundation.pager.PagerStateKt;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.PersistentCompositionLocalMap;
import androidx.compose.runtime.PrimitiveSnapshotStateKt;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.SnapshotMutableFloatStateImpl;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.AlphaKt;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.unit.Density;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

/**
 * Content for an animated-visibility block, called with the scope, the composer and a changed
 * mask. It draws a full-size box that holds an optional back button and a pager of
 * ImagePageContent pages.
 */
public final class PagerContent extends Lambda implements Function3 {
    public final int $pageCount;
    public final int $initialIndex;
    public final boolean $isVisible;
    public final Function0 $onPageSelected;
    public final float $pageSize;
    public final List $images;
    public final Function2 $onRefresh;
    public final boolean $showAppBar;
    public final Function0 $onPageChanged;
    public final float $dragThreshold;
    public final int $nestedScrollModifier;
    public final Density $density;
    public final float $maxScale;

    public PagerContent(int pageCount, int initialIndex, boolean isVisible, Function0 onPageSelected, float pageSize,
            List images, Function2 onRefresh, boolean showAppBar, Function0 onPageChanged, float dragThreshold,
            int nestedScrollModifier, Density density, float maxScale) {
        super(3);
        this.$pageCount = pageCount;
        this.$initialIndex = initialIndex;
        this.$isVisible = isVisible;
        this.$onPageSelected = onPageSelected;
        this.$pageSize = pageSize;
        this.$images = images;
        this.$onRefresh = onRefresh;
        this.$showAppBar = showAppBar;
        this.$onPageChanged = onPageChanged;
        this.$dragThreshold = dragThreshold;
        this.$nestedScrollModifier = nestedScrollModifier;
        this.$density = density;
        this.$maxScale = maxScale;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        AnimatedVisibilityScope animatedVisibilityScope = (AnimatedVisibilityScope) scopeArg;
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        Modifier.Companion companion = Modifier.a_4;
        FillElement fillElement = SizeKt.c;
        companion.k(fillElement);
        Function0 onPageSelected = this.$onPageSelected;
        float pageSize = this.$pageSize;
        List images = this.$images;
        Function2 onRefresh = this.$onRefresh;
        boolean showAppBar = this.$showAppBar;
        Function0 onPageChanged = this.$onPageChanged;
        float dragThreshold = this.$dragThreshold;
        int nestedScrollModifier = this.$nestedScrollModifier;
        Density density = this.$density;
        float maxScale = this.$maxScale;
        ComposerImpl composerImpl = (ComposerImpl) composer;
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
        BoxScopeInstance boxScopeInstance = BoxScopeInstance.a;
        composerImpl.d0(-1330147634);
        // The lambda built from initialIndex is rebuilt only when initialIndex changes. It is
        // passed together with $pageCount when the pager state is created.
        int initialIndex = this.$initialIndex;
        boolean indexChanged = composerImpl.e(initialIndex);
        Object pageCountValue = composerImpl.R();
        Object empty = Composer.Companion.b;
        if (indexChanged || pageCountValue == empty) {
            pageCountValue = new ModeLambda(initialIndex, 1);
            composerImpl.p0(pageCountValue);
        }
        Function0 pageCountProvider = (Function0) pageCountValue;
        composerImpl.u(false);
        // This same pagerState is given to every page, so each page can compare its index with the
        // current page.
        PagerStateImpl pagerState = PagerStateKt.a(this.$pageCount, pageCountProvider, composerImpl);
        composerImpl.d0(-1330147616);
        // The back button appears only when $isVisible is true, and uses onPageSelected as its
        // action.
        if (this.$isVisible) {
            BackIconButton.BackButton(null, onPageSelected, false, composerImpl, 0, 5);
        }
        composerImpl.u(false);
        composerImpl.d0(-1330147536);
        // Created once at 1.0, which is fully opaque. The same state object is passed to every
        // page, and the pages' gestures write to it.
        Object opacityValue = composerImpl.R();
        if (opacityValue == empty) {
            opacityValue = PrimitiveSnapshotStateKt.a(1.0F);
            composerImpl.p0(opacityValue);
        }
        MutableFloatState maskOpacity = (MutableFloatState) opacityValue;
        composerImpl.u(false);
        // The background alpha reads maskOpacity here, so a change made by a page's gesture
        // recomposes this box as well.
        PagerKt.a(pagerState,
                BackgroundKt.b(AlphaKt.a(companion, ((SnapshotMutableFloatStateImpl) maskOpacity).i()), ThemeTextColors.surfaceBackground,
                RectangleShapeKt.a).k(fillElement), null, null, 1, pageSize, null, null, false, false, null, null,
                ComposableLambdaKt.b(composerImpl, -1600992342,
                new ImagePageContent(images, onRefresh, pagerState, 3.0F, 1.0F, showAppBar, onPageChanged, dragThreshold,
                        onPageSelected, nestedScrollModifier, density, maxScale, maskOpacity, 2.0F)), composerImpl, 24576, 384, 4044);
        GeneralHelpers.saveFourBools(composerImpl, false, true, false, false);
        return Unit.INSTANCE;
    }
}
