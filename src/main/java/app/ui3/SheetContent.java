/*
 * Composes the city search sheet body. Inside a padded Box and a width-capped Column, it shows an
 * optional search input, a fade gradient, the main city list and an optional letter index, and
 * then a further city entry screen. invoke reads the constructor fields, remembers three local
 * snapshot states and shares them with the child composables through remembered setter lambdas.
 * The nested Box, Column, Box and Row nodes must be opened and closed in the same order on every
 * composition, and the conditional parts sit in their own replaceable groups.
 */
package app.ui3;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.material3.SheetState;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.PersistentCompositionLocalMap;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.BiasAlignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.SoftwareKeyboardController;
import androidx.compose.ui.unit.Density;

import java.util.Collection;

import app.ui.GeneralHelpers;
import app.ui.ViewActionLambda;
import app.common.StableArray;
import app.theme.AppShapes;
import app.theme.AppTypography2;
import app.theme.ColorScheme2;
import app.theme.ComposableSizes;
import app.ui4.GradientBoxes;
import app.ui4.ToggleStateKey;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.jvm.UpdaterJvm;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.collections.immutable.PersistentMap;
import app.jvm.PaddingKtJvm;
import app.jvm.SizeKtJvm;
import app.jvm.SkippableUpdaterJvm;

/**
 * Three-argument content lambda: the PaddingValues it receives are applied to the outer container,
 * and the Composer and changed flags follow Compose's calling convention.
 */
public final class SheetContent extends Lambda implements Function3 {
    public final ComposableSizes contentPadding;
    public final Function1 onQueryChange;
    public final ToggleStateKey focusState;
    public final CitiesState uiState;
    public final Function1 onSearch;
    public final Function0 onClear;
    public final Function1 onFocus;
    public final Function0 onBack;
    public final FocusManager focusManager;
    public final SoftwareKeyboardController keyboardController;
    public final Function0 onSubmit;
    /**
     * Holds a ColorScheme2 that is passed unchanged to CityInputField, CityScreen,
     * CitySearchResults and CityEntryScreens.CityScreen.
     */
    public final ColorScheme2 onSheetAction;
    /**
     * Holds an AppTypography2 that is passed to CityScreen, CitySearchResults and
     * CityEntryScreens.CityScreen.
     */
    public final AppTypography2 dragHandle;
    public final Function0 onDismissRequest;
    /**
     * Together with isLoading, this decides whether the search input and fade gradient appear; on
     * its own it also gates the letter index.
     */
    public final boolean isVisible;
    public final boolean isLoading;
    public final Function1 onQueryAction;
    public final FocusRequester focusRequester;
    public final long scrollOffset;
    public final LazyListState listState;
    public final AppShapes itemLayout;
    public final Function0 onPageSelect;
    public final Function0 onPageLoad;
    public final Function0 onPageDelete;
    public final Function1 onItemLongPress;
    public final int pageIndex;
    public final CoroutineScope contentLayer;
    public final SheetState sheetState;
    public final Function0 onExpand;
    public final Function1 onCollapse;
    public final StableArray selection;
    public final boolean isPanelOpen;
    public final boolean showFilter;
    public final Density density;
    public final Function1 onAnchor;

    /**
     * Only stores references; all the work happens in invoke, which runs again on every
     * recomposition.
     */
    public SheetContent(ComposableSizes contentPadding, Function1 onQueryChange, ToggleStateKey focusState, CitiesState uiState, Function1 onSearch, Function0 onClear, Function1 onFocus, Function0 onBack, FocusManager focusManager, SoftwareKeyboardController keyboardController, Function0 onSubmit, ColorScheme2 onSheetAction, AppTypography2 dragHandle, Function0 onDismissRequest, boolean isVisible, boolean isLoading, Function1 onQueryAction, FocusRequester focusRequester, long scrollOffset, LazyListState listState, AppShapes itemLayout, Function0 onPageSelect, Function0 onPageLoad, Function0 onPageDelete, Function1 onItemLongPress, int pageIndex, CoroutineScope contentLayer, SheetState sheetState, Function0 onExpand, Function1 onCollapse, StableArray selection, boolean isPanelOpen, boolean showFilter, Density density, Function1 onAnchor) {
        super(3);
        this.contentPadding = contentPadding;
        this.onQueryChange = onQueryChange;
        this.focusState = focusState;
        this.uiState = uiState;
        this.onSearch = onSearch;
        this.onClear = onClear;
        this.onFocus = onFocus;
        this.onBack = onBack;
        this.focusManager = focusManager;
        this.keyboardController = keyboardController;
        this.onSubmit = onSubmit;
        this.onSheetAction = onSheetAction;
        this.dragHandle = dragHandle;
        this.onDismissRequest = onDismissRequest;
        this.isVisible = isVisible;
        this.isLoading = isLoading;
        this.onQueryAction = onQueryAction;
        this.focusRequester = focusRequester;
        this.scrollOffset = scrollOffset;
        this.listState = listState;
        this.itemLayout = itemLayout;
        this.onPageSelect = onPageSelect;
        this.onPageLoad = onPageLoad;
        this.onPageDelete = onPageDelete;
        this.onItemLongPress = onItemLongPress;
        this.pageIndex = pageIndex;
        this.contentLayer = contentLayer;
        this.sheetState = sheetState;
        this.onExpand = onExpand;
        this.onCollapse = onCollapse;
        this.selection = selection;
        this.isPanelOpen = isPanelOpen;
        this.showFilter = showFilter;
        this.density = density;
        this.onAnchor = onAnchor;
    }

    @Override // a9.Function3
    public final Object invoke(Object paddingsArg, Object composerArg, Object changedArg) {
        PaddingValues paddings = (PaddingValues) paddingsArg;
        Composer composer = (Composer) composerArg;
        int changedFlags = ((Number) changedArg).intValue();
        int changed;
        // Bits 1 to 3 (mask 14) describe the paddings argument. When the caller left them at 0,
        // the composer compares paddings with the last value and records 4 if it changed or 2 if
        // it did not.
        if ((changedFlags & 14) == 0) {
            changed = changedFlags | (((ComposerImpl) composer).changed(paddings) ? 4 : 2);
        } else {
            changed = changedFlags;
        }
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // 91 keeps bits 0, 1, 3, 4 and 6, and the result is 18 only when bits 1 and 4 are set and
        // the rest are clear. Example: changedFlags 16 with equal paddings gives 16|2 = 18, so a
        // skipping composer jumps to the group end. New paddings give 16|4 = 20, which masks to
        // 16, so the body runs.
        if ((changed & 91) == 18 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        Modifier modifier = Modifier.Companion;
        ComposableSizes sizes = this.contentPadding;
        // Applies the received paddings, then an extra sizes.topPadding on the top edge only,
        // because default mask 13 (binary 1101) lets start, end and bottom fall back to their
        // defaults; fillMaxWidth(1.0f) then spans the full width.
        Modifier contentModifier = SizeKt.fillMaxWidth(PaddingKtJvm.padding_qDBjuR0$default(PaddingKt.padding(modifier, paddings), 0.0f, sizes.topPadding, 0.0f, 0.0f, 13, null), 1.0f);
        boolean isVisible = this.isVisible;
        boolean isLoading = this.isLoading;
        FocusRequester focusRequester = this.focusRequester;
        ToggleStateKey focusState = this.focusState;
        ColorScheme2 onSheetAction = this.onSheetAction;
        long scrollOffset = this.scrollOffset;
        LazyListState listState = this.listState;
        AppTypography2 dragHandle = this.dragHandle;
        AppShapes itemLayout = this.itemLayout;
        Function0 onPageSelect = this.onPageSelect;
        Function0 onPageLoad = this.onPageLoad;
        Function0 onPageDelete = this.onPageDelete;
        Function1 onItemLongPress = this.onItemLongPress;
        int pageIndex = this.pageIndex;
        CoroutineScope contentLayer = this.contentLayer;
        SheetState sheetState = this.sheetState;
        FocusManager focusManager = this.focusManager;
        SoftwareKeyboardController keyboardController = this.keyboardController;
        Function1 onQueryChange = this.onQueryChange;
        Function0 onExpand = this.onExpand;
        Function1 onCollapse = this.onCollapse;
        StableArray selection = this.selection;
        boolean isPanelOpen = this.isPanelOpen;
        boolean showFilter = this.showFilter;
        Density density = this.density;
        Function1 onAnchor = this.onAnchor;
        composerImpl.startReplaceableGroup(733328855);
        // The top-start alignment is kept in biasAlignment and reused for the overlay Box further
        // down.
        BiasAlignment biasAlignment = (BiasAlignment) Alignment.Companion.getTopStart();
        MeasurePolicy boxPolicy = BoxKt.rememberBoxMeasurePolicy(biasAlignment, false, composerImpl, 0);
        composerImpl.startReplaceableGroup(-1323940314);
        int boxKeyHash = composerImpl.getCompoundKeyHash();
        PersistentCompositionLocalMap boxLocals = (PersistentCompositionLocalMap) composerImpl.getCurrentCompositionLocalMap();
        // One node constructor serves all four layout nodes created below.
        Function0 createNode = ComposeUiNode.Companion.getConstructor();
        ComposableLambdaImpl boxContent = (ComposableLambdaImpl) (Object) LayoutKt.modifierMaterializerOf(contentModifier);
        // invalidApplier throws when the composer's applier is not an Applier; the throw null only
        // marks the branch as ending.
        if (!(composerImpl.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
            throw null;
        }
        composerImpl.startReusableNode();
        // On first composition a new layout node is created; on recomposition the existing node is
        // reused, so its state survives.
        if (composerImpl.getInserting()) {
            composerImpl.createNode(createNode);
        } else {
            composerImpl.useNode();
        }
        UpdaterJvm.set_impl(composerImpl, boxPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
        UpdaterJvm.set_impl(composerImpl, boxLocals, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
        Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
        // The compound key hash is written to the node only on insertion or when the remembered
        // hash differs, so an unchanged hash causes no write.
        if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), Integer.valueOf(boxKeyHash))) {
            GeneralHelpers.recordCall(boxKeyHash, composerImpl, boxKeyHash, setKeyHash);
        }
        // boxContent runs through GeneralHelpers.invokeLambdaWithKey before any child of the box
        // is emitted.
        GeneralHelpers.invokeLambdaWithKey(0, boxContent, SkippableUpdaterJvm.box_impl(composerImpl), composerImpl, 2058660585);
        // The column is capped at sizes.maxSize wide, with mask 1 leaving the minimum width at its
        // default, and is centred at the top of the outer Box, so wider space leaves the content
        // in a centred strip.
        Modifier columnModifier = BoxScopeInstance.INSTANCE.align(SizeKtJvm.widthIn_VpY3zN4$default(modifier, 0.0f, sizes.maxSize, 1, null), Alignment.Companion.getTopCenter());
        composerImpl.startReplaceableGroup(-483455358);
        // The column stacks children from the top and aligns them to the start; the same node
        // setup steps used for the box follow.
        MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composerImpl, 0);
        composerImpl.startReplaceableGroup(-1323940314);
        int columnKeyHash = composerImpl.getCompoundKeyHash();
        PersistentCompositionLocalMap columnLocals = (PersistentCompositionLocalMap) composerImpl.getCurrentCompositionLocalMap();
        ComposableLambdaImpl columnContent = (ComposableLambdaImpl) (Object) LayoutKt.modifierMaterializerOf(columnModifier);
        if (!(composerImpl.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
            throw null;
        }
        composerImpl.startReusableNode();
        if (composerImpl.getInserting()) {
            composerImpl.createNode(createNode);
        } else {
            composerImpl.useNode();
        }
        UpdaterJvm.set_impl(composerImpl, columnPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
        UpdaterJvm.set_impl(composerImpl, columnLocals, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
        if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), Integer.valueOf(columnKeyHash))) {
            GeneralHelpers.recordCall(columnKeyHash, composerImpl, columnKeyHash, setKeyHash);
        }
        GeneralHelpers.invokeLambdaWithKey(0, columnContent, SkippableUpdaterJvm.box_impl(composerImpl), composerImpl, 2058660585);
        ColumnScopeInstance columnScopeInstance = ColumnScopeInstance.INSTANCE;
        // Each of the three states is created only while its slot still holds Composer.Empty, so
        // all three persist across recompositions: the input text starts as null and both booleans
        // start as false.
        composerImpl.startReplaceableGroup(-957603574);
        Object emptyValue = Composer.Companion.getEmpty();
        Object textValue = composerImpl.rememberedValue();
        if (textValue == emptyValue) {
            textValue = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
            composerImpl.updateRememberedValue(textValue);
        }
        MutableState inputTextState = (MutableState) textValue;
        Object flagValue = GeneralHelpers.saveBoolAndRead(composerImpl, false, -957603521);
        if (flagValue == emptyValue) {
            flagValue = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            composerImpl.updateRememberedValue(flagValue);
        }
        MutableState inputFlagState = (MutableState) flagValue;
        Object focusedValue = GeneralHelpers.saveBoolAndRead(composerImpl, false, -957603459);
        if (focusedValue == emptyValue) {
            focusedValue = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            composerImpl.updateRememberedValue(focusedValue);
        }
        MutableState focusedState = (MutableState) focusedValue;
        composerImpl.endReplaceableGroup();
        CitiesState citiesState = this.uiState;
        String searchText = citiesState.searchText;
        boolean stateIsLoading = citiesState.isLoading;
        // Uses this.isLoading, not the uiState flag. Only isVisible true together with isLoading
        // false shows the input and the gradient; every other combination hides both.
        boolean showSearch = isVisible && !isLoading;
        // A separate group lets the conditional input be added or removed without shifting the
        // slots of the calls that follow it.
        composerImpl.startReplaceableGroup(-957603284);
        if (showSearch) {
            String inputText = (String) inputTextState.getValue();
            boolean inputFlag = (Boolean) inputFlagState.getValue();
            composerImpl.startReplaceableGroup(-957602843);
            // The focus setter is built once over focusedState and given to the input field; the
            // value it manages is read later for CityScreen.
            Object focusSetter = composerImpl.rememberedValue();
            if (focusSetter == emptyValue) {
                focusSetter = new FocusStateSetterLambda(focusedState, 0);
                composerImpl.updateRememberedValue(focusSetter);
            }
            Function1 onFocusChange = (Function1) focusSetter;
            composerImpl.endReplaceableGroup();
            // The field accepts input only while uiState reports that it is not loading; for
            // example, citiesState.isLoading true gives isEditable false.
            boolean isEditable = !stateIsLoading;
            composerImpl.startReplaceableGroup(-957603186);
            Function1 onQueryAction = this.onQueryAction;
            // Rebuilt whenever the caller passes a different onQueryAction instance, so the
            // remembered lambda does not keep an outdated callback; it also captures both input
            // states.
            boolean actionChanged = composerImpl.changedInstance(onQueryAction);
            Object queryAction = composerImpl.rememberedValue();
            if (actionChanged || queryAction == emptyValue) {
                queryAction = new ViewActionLambda(onQueryAction, inputTextState, inputFlagState, 2);
                composerImpl.updateRememberedValue(queryAction);
            }
            Function1 onInputAction = (Function1) queryAction;
            composerImpl.endReplaceableGroup();
            CityScreenKt.CityInputField(searchText, onInputAction, focusRequester, focusState, inputText, inputFlag, onSheetAction, onFocusChange, isEditable, sizes, composerImpl, 12583296);
        }
        composerImpl.endReplaceableGroup();
        // Overlay Box with a plain modifier and the same top-start alignment. The row is emitted
        // after the optional gradient, so the box places the row above it.
        composerImpl.startReplaceableGroup(733328855);
        MeasurePolicy overlayPolicy = BoxKt.rememberBoxMeasurePolicy(biasAlignment, false, composerImpl, 0);
        composerImpl.startReplaceableGroup(-1323940314);
        int overlayKeyHash = composerImpl.getCompoundKeyHash();
        PersistentCompositionLocalMap overlayLocals = (PersistentCompositionLocalMap) composerImpl.getCurrentCompositionLocalMap();
        ComposableLambdaImpl overlayContent = (ComposableLambdaImpl) (Object) LayoutKt.modifierMaterializerOf(modifier);
        if (!(composerImpl.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
            throw null;
        }
        composerImpl.startReusableNode();
        if (composerImpl.getInserting()) {
            composerImpl.createNode(createNode);
        } else {
            composerImpl.useNode();
        }
        UpdaterJvm.set_impl(composerImpl, overlayPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
        UpdaterJvm.set_impl(composerImpl, overlayLocals, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
        if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), Integer.valueOf(overlayKeyHash))) {
            GeneralHelpers.recordCall(overlayKeyHash, composerImpl, overlayKeyHash, setKeyHash);
        }
        GeneralHelpers.invokeLambdaWithKey(0, overlayContent, SkippableUpdaterJvm.box_impl(composerImpl), composerImpl, 2058660585);
        composerImpl.startReplaceableGroup(-1033795741);
        if (showSearch) {
            // The gradient is sizes.fadeHeight tall, receives scrollOffset, and appears only under
            // the same condition as the search input.
            GradientBoxes.FillGradientBox(SizeKtJvm.height_3ABfNKs(modifier, sizes.fadeHeight), false, false, scrollOffset, 0L, composerImpl, 0, 22);
        }
        composerImpl.endReplaceableGroup();
        Modifier fillElement = SizeKt.fillMaxSize(Modifier.Companion, 1.0f);
        // The row fills all available space and places children from the start at the top; it
        // hosts CityScreen and, when the condition holds, the letter index.
        composerImpl.startReplaceableGroup(693286680);
        MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), Alignment.Companion.getTop(), composerImpl, 0);
        composerImpl.startReplaceableGroup(-1323940314);
        int rowKeyHash = composerImpl.getCompoundKeyHash();
        PersistentCompositionLocalMap rowLocals = (PersistentCompositionLocalMap) composerImpl.getCurrentCompositionLocalMap();
        ComposableLambdaImpl rowContent = (ComposableLambdaImpl) (Object) LayoutKt.modifierMaterializerOf(fillElement);
        if (!(composerImpl.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
            throw null;
        }
        composerImpl.startReusableNode();
        if (composerImpl.getInserting()) {
            composerImpl.createNode(createNode);
        } else {
            composerImpl.useNode();
        }
        UpdaterJvm.set_impl(composerImpl, rowPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
        UpdaterJvm.set_impl(composerImpl, rowLocals, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
        if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), Integer.valueOf(rowKeyHash))) {
            GeneralHelpers.recordCall(rowKeyHash, composerImpl, rowKeyHash, setKeyHash);
        }
        GeneralHelpers.invokeLambdaWithKey(0, rowContent, SkippableUpdaterJvm.box_impl(composerImpl), composerImpl, 2058660585);
        RowScopeInstance rowScopeInstance = RowScopeInstance.INSTANCE;
        // The groups and selected letters come from uiState and feed both CityScreen and the
        // letter index below.
        PersistentMap groups = citiesState.cityGroups;
        StableArray selected = citiesState.selectedLetters;
        composerImpl.startReplaceableGroup(-1598143071);
        // The text and flag setters are remembered once; they let CityScreen write the same states
        // that the search input and its query action read.
        Object textSetter = composerImpl.rememberedValue();
        if (textSetter == emptyValue) {
            textSetter = new FocusStateSetterLambda(inputTextState, 1);
            composerImpl.updateRememberedValue(textSetter);
        }
        Function1 onInputTextChange = (Function1) textSetter;
        Object flagSetter = GeneralHelpers.saveBoolAndRead(composerImpl, false, -1598142981);
        if (flagSetter == emptyValue) {
            flagSetter = new FocusStateSetterLambda(inputFlagState, 2);
            composerImpl.updateRememberedValue(flagSetter);
        }
        Function1 onInputFlagChange = (Function1) flagSetter;
        composerImpl.endReplaceableGroup();
        // Reading focusedState here subscribes this scope to it, so a focus change made through
        // the input field's setter recomposes this lambda and passes the new value to CityScreen.
        CityScreenKt.CityScreen(sizes, listState, isLoading, dragHandle, onSheetAction, itemLayout, isVisible, onPageSelect, onPageLoad, onPageDelete, onItemLongPress, groups, selected, pageIndex, contentLayer, sheetState, focusManager, keyboardController, onQueryChange, onExpand, onInputTextChange, searchText, onInputFlagChange, onCollapse, rowScopeInstance, citiesState, (Boolean) focusedState.getValue(), focusRequester, stateIsLoading, selection, isPanelOpen, showFilter, density, composerImpl, 0, 2129920, 12607878, 0);
        composerImpl.startReplaceableGroup(-1033794110);
        // The letter index is composed only when isVisible is true and the panel is closed;
        // isVisible true with isPanelOpen true hides it.
        if (isVisible && !isPanelOpen) {
            Collection keys = groups.keySet();
            composerImpl.startReplaceableGroup(-1598142464);
            // The key array is rebuilt only when the key set compares unequal to the remembered
            // one, so CitySearchResults keeps the same StableArray instance between
            // recompositions; an empty map yields an empty array.
            boolean keysChanged = composerImpl.changed(keys);
            Object keyArray = composerImpl.rememberedValue();
            if (keysChanged || keyArray == emptyValue) {
                keyArray = new StableArray(keys.toArray(new String[0]));
                composerImpl.updateRememberedValue(keyArray);
            }
            StableArray letters = (StableArray) keyArray;
            composerImpl.endReplaceableGroup();
            CityScreenKt.CitySearchResults(selected, letters, onAnchor, density, onSheetAction, itemLayout, dragHandle, sizes, keyboardController, stateIsLoading, composerImpl, 0);
        }
        // The same helper call runs four times, matching the four layout nodes started above, and
        // only after all of their children have been emitted.
        GeneralHelpers.saveFourBools(composerImpl, false, false, true, false);
        GeneralHelpers.saveFourBools(composerImpl, false, false, true, false);
        GeneralHelpers.saveFourBools(composerImpl, false, false, true, false);
        GeneralHelpers.saveFourBools(composerImpl, false, false, true, false);
        composerImpl.endReplaceableGroup();
        // Composed after the whole layout tree above; onSearch, onClear, onFocus, onBack, onSubmit
        // and onDismissRequest are used only in this call.
        CityEntryScreens.CityScreen(this.onQueryChange, this.focusState, this.uiState, this.onSearch, this.onClear, this.onFocus, this.onBack, this.focusManager, this.keyboardController, this.onSubmit, this.contentPadding, this.onSheetAction, this.dragHandle, this.onDismissRequest, composerImpl, 16777216, 0);
        return Unit.INSTANCE;
    }
}
