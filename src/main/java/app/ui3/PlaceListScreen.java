/*
 * Restart lambda for the whole city screen composable. It captures all 33 arguments of one
 * CityScreen call, including list and sheet state, focus and keyboard controllers, city
 * collections and every callback. It also captures the four change-flag words of that call. When
 * Compose re-invokes it with a composer, it replays the call with exactly these captured
 * references, so CityScreen can recompose on its own. Any new parameter added to CityScreen needs
 * a field, a constructor argument and a slot at the matching position here.
 */
package app.ui3;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.material3.SheetState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.platform.SoftwareKeyboardController;
import androidx.compose.ui.unit.Density;

import app.theme.AppShapes;
import app.theme.AppTypography2;
import app.theme.ColorScheme2;
import app.theme.ComposableSizes;
import app.common.StableArray;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.collections.immutable.PersistentMap;

/**
 * Arity 2 matches Compose's restart contract of a composer plus an int flag word.
 */
public final class PlaceListScreen extends Lambda implements Function2 {
    public final ComposableSizes sizes;
    public final LazyListState listState;
    public final boolean compact;
    public final AppTypography2 typography;
    public final ColorScheme2 colors;
    public final AppShapes shapes;
    public final boolean searching;
    public final Function0 onBack;
    public final Function0 onClear;
    public final Function0 onLocate;
    public final Function1 onSelect;
    /**
     * The cities map and the two StableArray lists are held by reference. The replay sees whatever
     * those objects hold at replay time, not a copy from capture time.
     */
    public final PersistentMap cities;
    public final StableArray recentCities;
    public final int selectedIndex;
    public final CoroutineScope scope;
    public final SheetState sheetState;
    public final FocusManager focusManager;
    public final SoftwareKeyboardController keyboardController;
    public final Function1 onQueryChange;
    public final Function0 onVoiceSearch;
    public final Function1 onRemove;
    public final String query;
    public final Function1 onLongSelect;
    public final Function1 onEvent;
    /**
     * Row scope from the enclosing layout, passed through so CityScreen can use row-scoped
     * modifiers.
     */
    public final RowScope rowScope;
    /**
     * Full screen state as it was when the call was captured. A later state change arrives through
     * a new call, not through this field.
     */
    public final CitiesState state;
    public final boolean dialogVisible;
    public final FocusRequester focusRequester;
    public final boolean speechAvailable;
    public final StableArray foundCities;
    public final boolean loading;
    public final boolean tablet;
    public final Density density;
    /**
     * Compose packs change flags for ten parameters into each int word. CityScreen's 33 parameters
     * therefore need four words: changed, changed1, changed2 and changed3.
     */
    public final int changed;
    public final int changed1;
    public final int changed2;
    public final int changed3;

    /**
     * The constructor order mirrors CityScreen's parameter order one-to-one, which keeps the field
     * list easy to check against the call in invoke.
     */
    public PlaceListScreen(ComposableSizes sizes, LazyListState listState, boolean compact, AppTypography2 typography,
            ColorScheme2 colors, AppShapes shapes, boolean searching, Function0 onBack, Function0 onClear,
            Function0 onLocate, Function1 onSelect, PersistentMap cities, StableArray recentCities, int selectedIndex,
            CoroutineScope scope, SheetState sheetState, FocusManager focusManager,
            SoftwareKeyboardController keyboardController, Function1 onQueryChange, Function0 onVoiceSearch,
            Function1 onRemove, String query, Function1 onLongSelect, Function1 onEvent, RowScope rowScope,
            CitiesState state, boolean dialogVisible, FocusRequester focusRequester, boolean speechAvailable,
            StableArray foundCities, boolean loading, boolean tablet, Density density, int changed, int changed1,
            int changed2, int changed3) {
        // Two arguments: the composer and the incoming flag word.
        super(2);
        this.sizes = sizes;
        this.listState = listState;
        this.compact = compact;
        this.typography = typography;
        this.colors = colors;
        this.shapes = shapes;
        this.searching = searching;
        this.onBack = onBack;
        this.onClear = onClear;
        this.onLocate = onLocate;
        this.onSelect = onSelect;
        this.cities = cities;
        this.recentCities = recentCities;
        this.selectedIndex = selectedIndex;
        this.scope = scope;
        this.sheetState = sheetState;
        this.focusManager = focusManager;
        this.keyboardController = keyboardController;
        this.onQueryChange = onQueryChange;
        this.onVoiceSearch = onVoiceSearch;
        this.onRemove = onRemove;
        this.query = query;
        this.onLongSelect = onLongSelect;
        this.onEvent = onEvent;
        this.rowScope = rowScope;
        this.state = state;
        this.dialogVisible = dialogVisible;
        this.focusRequester = focusRequester;
        this.speechAvailable = speechAvailable;
        this.foundCities = foundCities;
        this.loading = loading;
        this.tablet = tablet;
        this.density = density;
        this.changed = changed;
        this.changed1 = changed1;
        this.changed2 = changed2;
        this.changed3 = changed3;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        // The incoming changed value is unboxed and ignored; the stored flag words are used
        // instead.
        Composer composer = (Composer) composerValue;
        ((Number) changedValue).intValue();
        // Arguments are positional and must follow CityScreen's parameter order exactly. Swapping
        // two values of the same type, such as the Function0 callbacks or the StableArray pair,
        // still compiles but wires the wrong behaviour. Only the first flag word gets | 1, the
        // force bit, so the restarted call recomposes instead of skipping.
        CityScreenKt.CityScreen(sizes, listState, compact, typography, colors, shapes, searching, onBack, onClear,
                onLocate, onSelect, cities, recentCities, selectedIndex, scope, sheetState, focusManager,
                keyboardController, onQueryChange, onVoiceSearch, onRemove, query, onLongSelect, onEvent, rowScope,
                state, dialogVisible, focusRequester, speechAvailable, foundCities, loading, tablet, density,
                composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1),
                RecomposeScopeImplKt.updateChangedFlags(changed1), RecomposeScopeImplKt.updateChangedFlags(changed2),
                RecomposeScopeImplKt.updateChangedFlags(changed3));
        // Unit is returned because the lambda's result carries no meaning for the restart.
        return Unit.INSTANCE;
    }
}
