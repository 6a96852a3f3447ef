/*
 * Builds the full-screen image viewer shown inside an AnimatedVisibility scope. It is a Box
 * holding an optional back button and a HorizontalPager whose pages are drawn by ImagePageContent.
 * It remembers a page-count function and a mask opacity state that starts at 1.0, and creates the
 * PagerState from them. It passes that state, the opacity and the captured callbacks to every
 * page, so all pages and the pager background share one opacity value and one pager position.
 */
package app.imagepager;

import app.theme.Palette;
import app.ui.GeneralHelpers;
import app.ui4.BackIconButton;
import app.ui4.ModeLambda;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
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
import app.jvm.UpdaterJvm;
import app.jvm.BackgroundKtJvm;
import app.jvm.PagerKtJvm;
import app.jvm.SkippableUpdaterJvm;

public final class PagerContent extends Lambda implements Function3 {
    public final int $pageCount;
    public final int $initialIndex;
    public final boolean $isVisible;
    /**
     * Click handler of the back button; ImagePageContent also receives it as its swipe callback.
     */
    public final Function0 $onPageSelected;
    public final float $pageSize;
    public final List $images;
    public final Function2 $onRefresh;
    /**
     * Passed on as the enabled flag of ImagePageContent's single-tap action.
     */
    public final boolean $showAppBar;
    /**
     * Passed on as ImagePageContent's tap callback.
     */
    public final Function0 $onPageChanged;
    /**
     * Passed on as ImagePageContent's double-tap scale.
     */
    public final float $dragThreshold;
    /**
     * Passed on as ImagePageContent's retry count.
     */
    public final int $nestedScrollModifier;
    public final Density $density;
    /**
     * Passed on as the loading spinner size in ImagePageContent.
     */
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
        Modifier.Companion companion = Modifier.Companion;
        Modifier fillElement = SizeKt.fillMaxSize(Modifier.Companion, 1.0f);
        companion.then(fillElement);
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
        // Outer Box filling the screen; every group started from here on must be ended before
        // invoke returns.
        composerImpl.startReplaceableGroup(733328855);
        MeasurePolicy policy = BoxKt.rememberBoxMeasurePolicy(Alignment.Companion.getTopStart(), false, composerImpl, 0);
        composerImpl.startReplaceableGroup(-1323940314);
        int hashCode = composerImpl.getCompoundKeyHash();
        PersistentCompositionLocalMap localMap = (PersistentCompositionLocalMap) composerImpl.getCurrentCompositionLocalMap();
        Function0 constructor = ComposeUiNode.Companion.getConstructor();
        Function3 materialized = LayoutKt.modifierMaterializerOf(fillElement);
        if (!(composerImpl.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
            throw null;
        }
        composerImpl.startReusableNode();
        if (composerImpl.getInserting()) {
            composerImpl.createNode(constructor);
        } else {
            composerImpl.useNode();
        }
        UpdaterJvm.set_impl(composerImpl, policy, ComposeUiNode.Companion.getSetMeasurePolicy());
        UpdaterJvm.set_impl(composerImpl, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
        Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
        if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), Integer.valueOf(hashCode))) {
            GeneralHelpers.recordCall(hashCode, composerImpl, hashCode, setCompositeKeyHash);
        }
        GeneralHelpers.invokeLambdaWithKey(0, materialized, SkippableUpdaterJvm.box_impl(composerImpl), composerImpl, 2058660585);
        BoxScopeInstance boxScopeInstance = BoxScopeInstance.INSTANCE;
        composerImpl.startReplaceableGroup(-1330147634);
        int initialIndex = this.$initialIndex;
        boolean indexChanged = composerImpl.changed(initialIndex);
        Object pageCountValue = composerImpl.rememberedValue();
        Object empty = Composer.Companion.getEmpty();
        // The page-count function is rebuilt only when $initialIndex changes, so
        // rememberPagerState can read a new count without creating a new state.
        if (indexChanged || pageCountValue == empty) {
            pageCountValue = new ModeLambda(initialIndex, 1);
            composerImpl.updateRememberedValue(pageCountValue);
        }
        Function0 pageCountProvider = (Function0) pageCountValue;
        composerImpl.endReplaceableGroup();
        // rememberPagerState takes the initial page, the initial page offset fraction and a
        // page-count function. Here $pageCount is the starting page, 0.0 is the offset, and the
        // ModeLambda built from $initialIndex supplies the count.
        PagerStateImpl pagerState = (PagerStateImpl) PagerStateKt.rememberPagerState(this.$pageCount, 0.0f, pageCountProvider, composerImpl, 0, 2);
        composerImpl.startReplaceableGroup(-1330147616);
        // The back button appears only when $isVisible is true; the surrounding group keeps the
        // slot layout the same whether or not the button is emitted.
        if (this.$isVisible) {
            BackIconButton.BackButton(null, onPageSelected, false, composerImpl, 0, 5);
        }
        composerImpl.endReplaceableGroup();
        composerImpl.startReplaceableGroup(-1330147536);
        Object opacityValue = composerImpl.rememberedValue();
        // Remembered with no key, so the opacity survives recompositions and returns to 1.0 only
        // when this content leaves and re-enters composition.
        if (opacityValue == empty) {
            opacityValue = PrimitiveSnapshotStateKt.mutableFloatStateOf(1.0F);
            composerImpl.updateRememberedValue(opacityValue);
        }
        MutableFloatState maskOpacity = (MutableFloatState) opacityValue;
        composerImpl.endReplaceableGroup();
        // The pager background fades with maskOpacity along with each image. ImagePageContent
        // receives, by position: 3.0 as minScale, 1.0 as maxScale, $showAppBar as enabled,
        // $onPageChanged as the tap callback, $dragThreshold as the double-tap scale,
        // $onPageSelected as the swipe callback, $nestedScrollModifier as the retry count,
        // $maxScale as the spinner size and 2.0 as the max fling offset.
        PagerKtJvm.HorizontalPager_xYaah8o(pagerState,
                BackgroundKtJvm.background_bw27NRU(AlphaKt.alpha(companion, ((SnapshotMutableFloatStateImpl) maskOpacity).getFloatValue()), Palette.surfaceBackground,
                RectangleShapeKt.getRectangleShape()).then(fillElement), null, null, 1, pageSize, null, null, false, false, null, null,
                ComposableLambdaKt.composableLambda(composerImpl, -1600992342, true,
                new ImagePageContent(images, onRefresh, pagerState, 3.0F, 1.0F, showAppBar, onPageChanged, dragThreshold,
                        onPageSelected, nestedScrollModifier, density, maxScale, maskOpacity, 2.0F)), composerImpl, 24576, 384, 4044);
        GeneralHelpers.saveFourBools(composerImpl, false, true, false, false);
        return Unit.INSTANCE;
    }
}
