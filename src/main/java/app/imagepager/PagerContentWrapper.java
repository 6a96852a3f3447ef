/*
 * Recomposition restart block that holds a copy of every argument from one
 * AdActionBarContent.render call and replays that call when Compose restarts its scope.
 */
package app.imagepager;

import app.ads.AdActionBarContent;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import java.util.List;

/**
 * Restart lambda that calls AdActionBarContent.render again with the arguments captured at
 * the first call.
 */
public final class PagerContentWrapper extends Lambda implements Function2 {
    public final boolean $isVisible;
    public final int $initialIndex;
    public final int $pageCount;
    public final boolean $isCircular;
    public final Function0 $onPageSelected;
    public final Function0 $onPageChanged;
    public final Function2 $onRefresh;
    public final List $pages;
    /**
     * Changed flags from the original call; invoke sets the low bit before passing them on.
     */
    public final int $$changed;
    /**
     * Defaults mask from the original call, passed back unchanged so that the same parameters keep
     * their default values.
     */
    public final int $$default;

    public PagerContentWrapper(boolean isVisible, int initialIndex, int pageCount, boolean isCircular, Function0 onPageSelected,
            Function0 onPageChanged, Function2 onRefresh, List pages, int changed, int defaults) {
        super(2);
        this.$isVisible = isVisible;
        this.$initialIndex = initialIndex;
        this.$pageCount = pageCount;
        this.$isCircular = isCircular;
        this.$onPageSelected = onPageSelected;
        this.$onPageChanged = onPageChanged;
        this.$onRefresh = onRefresh;
        this.$pages = pages;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // updateChangedFlags adjusts the stored flags for a restart, and OR-ing in 1 sets the
        // force bit so that render recomposes instead of skipping; the changedArg given to invoke
        // is not used.
        AdActionBarContent.render(this.$isVisible, this.$initialIndex, this.$pageCount, this.$isCircular,
                this.$onPageSelected, this.$onPageChanged, this.$onRefresh, this.$pages, composer,
                RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
        return Unit.INSTANCE;
    }
}
