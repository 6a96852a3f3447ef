/*
 * Fills a lazy list scope with one of three layouts, chosen from the flags captured when this
 * function was built. A true hasCities adds a single section item. Failing that, a true
 * showLoading adds one item wired to the click and dismiss callbacks. Otherwise the list gets an
 * actions item, then either a header and list item for each letter in entries followed by a
 * footer, or a single header item. The constructor only stores what the composable content needs.
 * invoke hands each subset to a content object and wraps that object in a ComposableLambdaImpl
 * registered with the scope.
 */
package app.ui3;

import app.theme.AppShapes;
import app.theme.AppTypography2;
import app.theme.ColorScheme2;
import app.theme.ComposableSizes;
import app.ui.ClickHandler;
import app.ui.GeneralHelpers;
import app.common.StableArray;

import android.content.res.Resources;

import androidx.compose.foundation.lazy.LazyListIntervalContent;
import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.material3.SheetState;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.platform.SoftwareKeyboardController;
import androidx.compose.ui.unit.Density;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.collections.immutable.PersistentMap;

public final class CitiesListContent2 extends Lambda implements Function1 {

    /**
     * hasCities is tested before showLoading. When both are true, only the section item is added
     * and the loading item never appears.
     */
    public final boolean hasCities;
    public final boolean showLoading;
    public final boolean isGrouped;
    public final ComposableSizes sizes;
    public final AppTypography2 typography;
    public final ColorScheme2 colorScheme;
    public final AppShapes shapes;
    public final Function0 onClick;
    public final Function0 onDismiss;
    public final Map selectionMap;
    public final StableArray letters;
    public final boolean isLast;
    public final UiCity city;
    public final int index;
    public final boolean isSelected;
    public final boolean isEnabled;
    public final int style;
    public final Function0 onLongPress;
    public final Function1 onExtra;
    public final StableArray selectedCities;
    public final float shadowHeight;
    public final Density density;
    public final boolean isVisible;
    public final CoroutineScope coroutineScope;
    public final Function0 onSearch;
    public final FocusRequester focusRequester;
    public final SoftwareKeyboardController keyboardController;
    public final Function1 onClear;
    public final String searchText;
    public final Resources resources;
    public final Function1 onItemClick;
    public final SheetState sheetState;
    public final FocusManager focusManager;
    public final Function1 onDone;
    public final CitiesState state;
    public final PersistentMap entries;
    public final Function1 onNavigate;

    public CitiesListContent2(final boolean hasCities, final boolean showLoading,
            final boolean isGrouped, final PersistentMap entries,
            final ComposableSizes sizes, final AppTypography2 typography,
            final ColorScheme2 colorScheme, final AppShapes shapes,
            final Function0 onClick, final Function0 onDismiss, final Map selectionMap,
            final StableArray letters, final boolean isLast, final UiCity city,
            final int index, final boolean isSelected, final boolean isEnabled,
            final int style, final Function0 onLongPress, final Function1 onExtra,
            final StableArray selectedCities, final float shadowHeight, final Density density,
            final boolean isVisible, final CoroutineScope coroutineScope,
            final Function0 onSearch, final FocusRequester focusRequester,
            final SoftwareKeyboardController keyboardController, final Function1 onClear,
            final String searchText, final Resources resources, final Function1 onItemClick,
            final SheetState sheetState, final FocusManager focusManager,
            final Function1 onDone, final CitiesState state, final Function1 onNavigate) {
        // Arity one: the lazy list machinery calls invoke with the LazyListScope as the only
        // argument.
        super(1);
        this.hasCities = hasCities;
        this.showLoading = showLoading;
        this.isGrouped = isGrouped;
        this.entries = entries;
        this.sizes = sizes;
        this.typography = typography;
        this.colorScheme = colorScheme;
        this.shapes = shapes;
        this.onClick = onClick;
        this.onDismiss = onDismiss;
        this.selectionMap = selectionMap;
        this.letters = letters;
        this.isLast = isLast;
        this.city = city;
        this.index = index;
        this.isSelected = isSelected;
        this.isEnabled = isEnabled;
        this.style = style;
        this.onLongPress = onLongPress;
        this.onExtra = onExtra;
        this.selectedCities = selectedCities;
        this.shadowHeight = shadowHeight;
        this.density = density;
        this.isVisible = isVisible;
        this.coroutineScope = coroutineScope;
        this.onSearch = onSearch;
        this.focusRequester = focusRequester;
        this.keyboardController = keyboardController;
        this.onClear = onClear;
        this.searchText = searchText;
        this.resources = resources;
        this.onItemClick = onItemClick;
        this.sheetState = sheetState;
        this.focusManager = focusManager;
        this.onDone = onDone;
        this.state = state;
        this.onNavigate = onNavigate;
    }

    @Override
    public Object invoke(final Object obj) {
        // The scope is later cast to LazyListIntervalContent to reach item and stickyHeader. Any
        // other LazyListScope implementation would throw ClassCastException.
        LazyListScope scope = (LazyListScope) obj;
        if (this.hasCities) {
            CityListItemContent section = new CityListItemContent(this.isGrouped, this.sizes, this.typography,
                    this.colorScheme, this.shapes);
            // The integer given to each ComposableLambdaImpl is a fixed key that the Compose
            // runtime uses to identify that lambda across recompositions. The true flag marks it
            // as tracked. Each call site keeps its own constant.
            ComposableLambdaImpl lambda = new ComposableLambdaImpl(675300534, true, section);
            ((LazyListIntervalContent) scope).item(Integer.valueOf(-5), 1, (Function3) lambda);
        } else if (this.showLoading) {
            // In the loading layout the list holds only this item, with key -3 and content type 6.
            // No actions item, header or footer is added.
            ListItemContent listItemContent = new ListItemContent(this.typography, this.colorScheme,
                    this.sizes, this.shapes, this.onClick, this.onDismiss);
            ComposableLambdaImpl lambda = new ComposableLambdaImpl(-112245537, true, listItemContent);
            ((LazyListIntervalContent) scope).item(Integer.valueOf(-3), 6, (Function3) lambda);
        } else {
            // This handler is built once per invoke and shared by the actions item and by every
            // letter section's MapEntryContent, so they all act on the same selectionMap and
            // letters.
            ClickHandler handler = new ClickHandler(7, this.selectionMap, this.letters);
            AppShapes shapesLocal = this.shapes;
            ColorScheme2 colorsLocal = this.colorScheme;
            AppTypography2 typeLocal = this.typography;
            ComposableSizes sizesLocal = this.sizes;
            int styleLocal = this.style;
            int indexLocal = this.index;
            Function1 addressBar = this.onExtra;
            ItemActionsContent actionsContent = new ItemActionsContent(this.isGrouped, this.isLast,
                    this.city, indexLocal, shapesLocal, colorsLocal, typeLocal, sizesLocal,
                    this.isSelected, this.isEnabled, styleLocal, handler, onLongPress, addressBar);
            ComposableLambdaImpl lambda = new ComposableLambdaImpl(59973759, true, actionsContent);
            LazyListIntervalContent intervals = (LazyListIntervalContent) scope;
            // The fixed items use negative Integer keys -1 to -5, each with its own content type.
            // They cannot collide with the String keys used for letters and letter lists, and
            // items of the same content type can reuse each other's composition.
            intervals.item(Integer.valueOf(-1), 2, (Function3) lambda);
            if (this.isGrouped) {
                boolean selected = this.isSelected;
                boolean last = this.isLast;
                ColorScheme2 colors = this.colorScheme;
                ComposableSizes sizes = this.sizes;
                AppTypography2 typo = this.typography;
                StableArray selection = this.selectedCities;
                float shadow = this.shadowHeight;
                Density density = this.density;
                AppShapes shapes = this.shapes;
                Function1 deletion = this.onExtra;
                int selectedIndex = this.index;
                int nOutputs = this.style;
                // Sections are emitted in the iteration order of the persistent map, so that order
                // is the on-screen order of the letters.
                Set entries = this.entries.entrySet();
                for (Object entryObj : entries) {
                    Map.Entry entry = (Map.Entry) entryObj;
                    String letter = (String) entry.getKey();
                    // When isSelected is true, letter headers are skipped entirely and each
                    // section shows only its list item.
                    if (!selected) {
                        // The header receives the inverse of isLast.
                        CityListItemContent header = new CityListItemContent(letter, colors, typo, sizes, !last);
                        ComposableLambdaImpl stickyLambda = new ComposableLambdaImpl(552665133, true, header);
                        // sizes.stickyHeaders decides whether a header is pinned at the top while
                        // its section scrolls. Pinned headers are wrapped in a box that also gets
                        // the selection, density and shadow height. Both forms use the letter as
                        // the key and content type 0.
                        if (sizes.stickyHeaders) {
                            CityItemBox stickyBox = new CityItemBox(stickyLambda, selection, letter,
                                    density, colors, shadow);
                            ComposableLambdaImpl boxLambda = new ComposableLambdaImpl(1931049844, true, stickyBox);
                            intervals.stickyHeader(letter, 0, (Function3) boxLambda);
                        } else {
                            intervals.item(letter, 0, (Function3) stickyLambda);
                        }
                    }
                    // The list key appends "_list" to the letter, so the letter "A" yields header
                    // key "A" and list key "A_list". The two items of one section never share a
                    // key.
                    String itemKey = GeneralHelpers.concatTwo(letter, "_list");
                    MapEntryContent mapContent = new MapEntryContent(colors, shapes, sizes, typo, entry,
                            last, deletion, selectedIndex, nOutputs, handler, selected);
                    // Each list item receives the whole map entry, which carries the letter and
                    // its value.
                    ComposableLambdaImpl mapLambda = new ComposableLambdaImpl(-1793605963, true, mapContent);
                    intervals.item(itemKey, 3, (Function3) mapLambda);
                }
                // The footer is added after the loop, so in the grouped layout it always comes
                // after the last letter section. It has key -2 and content type 5.
                boolean visible = this.isVisible;
                AppTypography2 brand = this.typography;
                ColorScheme2 theme = this.colorScheme;
                AppShapes listShapes = this.shapes;
                ComposableSizes footerSizes = this.sizes;
                CoroutineScope scope2 = this.coroutineScope;
                Function0 focus = this.onSearch;
                FocusRequester reqFocus = this.focusRequester;
                SoftwareKeyboardController remover = this.keyboardController;
                Function1 deletePrompt = this.onClear;
                String queryText = this.searchText;
                Resources resources = this.resources;
                Function1 launcher = this.onItemClick;
                SheetState sheet = this.sheetState;
                FocusManager focusManagerLocal = this.focusManager;
                Function1 footerMods = this.onDone;
                CitiesListContent footerContent = new CitiesListContent(visible, brand, theme, listShapes,
                        footerSizes, scope2, focus, reqFocus, remover, deletePrompt, queryText, resources,
                        launcher, sheet, focusManagerLocal, footerMods);
                ComposableLambdaImpl footerLambda = new ComposableLambdaImpl(1431628378, true, footerContent);
                intervals.item(Integer.valueOf(-2), 5, (Function3) footerLambda);
            } else {
                // Without grouping, a single header item with key -4 and content type 4 follows
                // the actions item. There are no letter sections and no footer.
                CitiesHeaderContent headerContent = new CitiesHeaderContent(this.state, this.isLast,
                        this.colorScheme, this.shapes, this.sizes, this.onNavigate, this.typography);
                ComposableLambdaImpl headerLambda = new ComposableLambdaImpl(-1286083293, true, headerContent);
                intervals.item(Integer.valueOf(-4), 4, (Function3) headerLambda);
            }
        }
        return Unit.INSTANCE;
    }
}
