/*
 * Captures every argument of one CityScreenKt.CityErrorScreen call so that Compose can run the
 * same call again when its scope recomposes. invoke receives the Composer and a changed int,
 * discards the int, and replays the call with the stored arguments and the two stored flag words.
 */
package app.ui3;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.unit.Density;

import app.theme.ComposableSizes;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.CoroutineScope;

public final class ListContent extends Lambda implements Function2 {
    /**
     * Each field is stored unchanged and handed back, in the same order, to CityErrorScreen; none
     * is read anywhere else.
     */
    public final LazyListState listState;
    public final int firstIndex;
    public final int lastIndex;
    public final boolean isVisible;
    public final CoroutineScope insets;
    public final boolean isEnabled;
    public final boolean isLoading;
    public final SnackbarHostState snackbarHostState;
    public final Function2 onRefresh;
    public final Function1 onItemClick;
    public final Function0 onDismiss;
    public final Function0 onConfirm;
    public final Function0 onCancel;
    public final boolean isExpanded;
    public final ComposableSizes layoutOptions;
    public final Density density;
    public final boolean isFocused;
    public final Function1 onScroll;
    public final boolean isChecked;
    public final Function0 onLongPress;
    /**
     * The two changed-flag words of the original call; the second word carries the flags for the
     * parameters that do not fit into the first.
     */
    public final int changedFlagsLow;
    public final int changedFlagsHigh;

    public ListContent(LazyListState listState, int firstIndex, int lastIndex, boolean isVisible, CoroutineScope insets, boolean isEnabled, boolean isLoading, SnackbarHostState snackbarHostState, Function2 onRefresh, Function1 onItemClick, Function0 onDismiss, Function0 onConfirm, Function0 onCancel, boolean isExpanded, ComposableSizes layoutOptions, Density density, boolean isFocused, Function1 onScroll, boolean isChecked, Function0 onLongPress, int changedFlagsLow, int changedFlagsHigh) {
        // Arity 2 matches the (Composer, changed int) shape Compose uses when it restarts a
        // composable.
        super(2);
        this.listState = listState;
        this.firstIndex = firstIndex;
        this.lastIndex = lastIndex;
        this.isVisible = isVisible;
        this.insets = insets;
        this.isEnabled = isEnabled;
        this.isLoading = isLoading;
        this.snackbarHostState = snackbarHostState;
        this.onRefresh = onRefresh;
        this.onItemClick = onItemClick;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        this.isExpanded = isExpanded;
        this.layoutOptions = layoutOptions;
        this.density = density;
        this.isFocused = isFocused;
        this.onScroll = onScroll;
        this.isChecked = isChecked;
        this.onLongPress = onLongPress;
        this.changedFlagsLow = changedFlagsLow;
        this.changedFlagsHigh = changedFlagsHigh;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // The Composer is the only incoming argument that is used; the replay relies on the
        // captured flag words instead.
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // OR-ing 1 into the low word sets the force bit, so the replayed call recomposes instead
        // of skipping; updateChangedFlags then adjusts both words before CityErrorScreen sees
        // them. With changedFlagsLow 0 the call receives updateChangedFlags(1).
        CityScreenKt.CityErrorScreen(this.listState, this.firstIndex, this.lastIndex, this.isVisible, this.insets, this.isEnabled, this.isLoading, this.snackbarHostState, this.onRefresh, this.onItemClick, this.onDismiss, this.onConfirm, this.onCancel, this.isExpanded, this.layoutOptions, this.density, this.isFocused, this.onScroll, this.isChecked, this.onLongPress, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlagsLow | 1), RecomposeScopeImplKt.updateChangedFlags(this.changedFlagsHigh));
        return Unit.INSTANCE;
    }
}
