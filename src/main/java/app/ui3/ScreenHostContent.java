/*
 * Restart lambda for CityMainContent: it captures the screen state, every callback and the flag
 * words, and on each invoke calls CityMainContent again with the same values and the given
 * composer. The int argument from the caller is unboxed and ignored. Constructor parameters,
 * fields and call arguments share one order, so a change to CityMainContent's parameters must be
 * mirrored in all three.
 */
package app.ui3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ScreenHostContent extends Lambda implements Function2 {
    /**
     * Captured at construction, so every replay uses this state, not a newer one.
     */
    public final CitiesState state;
    public final Function1 onCitySelected;
    public final Function1 onCityDeleted;
    public final Function1 onCityAdded;
    public final Function0 onSearchChanged;
    public final Function0 onSearchSubmit;
    public final Function0 onSearchClear;
    public final Function0 onDialogDismiss;
    public final Function0 onDialogConfirm;
    public final Function1 onListScroll;
    public final Function0 onRefresh;
    public final Function1 onFilterChanged;
    public final Function1 onSortChanged;
    public final Function0 onMenuToggle;
    public final Function1 onItemLongPress;
    public final Function0 onBackPress;
    public final Function0 onTopBarAction;
    public final Function0 onBottomBarAction;
    public final Function0 onFabClick;
    /**
     * A composable content slot passed through unchanged.
     */
    public final Function2 content;
    public final Function1 onErrorDismiss;
    public final Function0 onHelpClick;
    public final Function0 onRetryClick;
    public final Function1 onSnackbarShown;
    public final Function0 onNavigate;
    /**
     * The three changed-flag words, passed to CityMainContent in this order after the composer.
     */
    public final int changedFlags;
    public final int changedFlags1;
    public final int changedFlags2;
    /**
     * Passed through as given, without updateChangedFlags.
     */
    public final int defaultFlags;

    /**
     * Arguments are stored in the order CityMainContent takes them; mixing up two Function0 or two
     * Function1 parameters still compiles but wires callbacks to the wrong events.
     */
    public ScreenHostContent(CitiesState citiesState2,
                             Function1 function1,
                             Function1 function12,
                             Function1 function13,
                             Function0 function0,
                             Function0 function02,
                             Function0 function03,
                             Function0 function04,
                             Function0 function05,
                             Function1 function14,
                             Function0 function06,
                             Function1 function15,
                             Function1 function16,
                             Function0 function07,
                             Function1 function17,
                             Function0 function08,
                             Function0 function09,
                             Function0 function010,
                             Function0 function011,
                             Function2 function2,
                             Function1 function18,
                             Function0 function012,
                             Function0 function013,
                             Function1 function19,
                             Function0 function014,
                             int i,
                             int i2,
                             int i3,
                             int i4) {
        // Arity 2 matches invoke with a composer and a flags value.
        super(2);
        this.state = citiesState2;
        this.onCitySelected = function1;
        this.onCityDeleted = function12;
        this.onCityAdded = function13;
        this.onSearchChanged = function0;
        this.onSearchSubmit = function02;
        this.onSearchClear = function03;
        this.onDialogDismiss = function04;
        this.onDialogConfirm = function05;
        this.onListScroll = function14;
        this.onRefresh = function06;
        this.onFilterChanged = function15;
        this.onSortChanged = function16;
        this.onMenuToggle = function07;
        this.onItemLongPress = function17;
        this.onBackPress = function08;
        this.onTopBarAction = function09;
        this.onBottomBarAction = function010;
        this.onFabClick = function011;
        this.content = function2;
        this.onErrorDismiss = function18;
        this.onHelpClick = function012;
        this.onRetryClick = function013;
        this.onSnackbarShown = function19;
        this.onNavigate = function014;
        this.changedFlags = i;
        this.changedFlags1 = i2;
        this.changedFlags2 = i3;
        this.defaultFlags = i4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Only the first flag word gets 1 ORed in; all three go through updateChangedFlags, and
        // the default flags stay raw.
        CityScreenKt.CityMainContent(this.state, this.onCitySelected, this.onCityDeleted, this.onCityAdded, this.onSearchChanged, this.onSearchSubmit, this.onSearchClear, this.onDialogDismiss, this.onDialogConfirm, this.onListScroll, this.onRefresh, this.onFilterChanged, this.onSortChanged, this.onMenuToggle, this.onItemLongPress, this.onBackPress, this.onTopBarAction, this.onBottomBarAction, this.onFabClick, this.content, this.onErrorDismiss, this.onHelpClick, this.onRetryClick, this.onSnackbarShown, this.onNavigate, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1), RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
