/*
 * Builds the city entry screens with Jetpack Compose. CityScreen shows either the searchable
 * cities sheet, built from CitiesColumnContent inside a rounded surface, or the NotWorkHereContent
 * dialog when state.notWorkHereInfo is set. CityEntryContent lays out a column of title,
 * description, text field and a row of one or two buttons. The three flags findingCity,
 * selectingNeighborhood and showingNoMoreCities choose their texts, enablement and handlers.
 * Callbacks, keyboard settings and button styling are cached with rememberedValue inside
 * replaceable groups and rebuilt only when their keys change. Each function ends by handing its
 * arguments to a recompose object so the runtime can run it again.
 */
package app.ui3;

import app.jvm.ColorJvm;
import app.jvm.ImeActionCompanionJvm;
import app.jvm.KeyboardOptionsJvm;
import kotlin.jvm.functions.Function3;
import ad_edit.ui.ForwardingCallback;
import ad_edit.ui.KeyboardActionHandler;
import app.flow.AppState;
import app.flow.DeviceConstants;
import app.model.AuthInfoResponse;
import app.resources2.StringResources;
import app.theme.AppTypography2;
import app.theme.ColorScheme2;
import app.theme.ComposableSizes;
import app.ui.ClickHandler;
import app.ui.GeneralHelpers;
import app.ui4.ButtonBackground;
import app.ui4.ButtonPosition;
import app.ui4.ButtonStyles;
import app.ui4.TextFieldType;
import app.ui4.DialogSurfaces;
import app.ui4.StyleSize;
import app.ui4.TextAttributes2;
import app.ui4.TextFieldKt;
import app.ui4.ToggleStateKey;
import app.ui6.ComposeResources;
import app.ui6.ComposeUtils;

import android.content.res.Resources;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.PersistentCompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.SoftwareKeyboardController;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.input.ImeAction;
import androidx.compose.ui.text.style.TextOverflow;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import app.jvm.PaddingKtJvm;
import app.jvm.UpdaterJvm;
import app.jvm.ColorCompanionJvm;
import app.jvm.TextOverflowCompanionJvm;
import app.jvm.TextKtJvm;
import app.jvm.SkippableUpdaterJvm;

public abstract class CityEntryScreens {
  /**
   * Chooses between the two dialogs by state.notWorkHereInfo. $changed carries per-argument change
   * bits in 3-bit slots starting at bit 1, and $default is shifted into those slots for the nested
   * calls.
   */
  public static final void CityScreen(Function1 onDismiss, ToggleStateKey toggleState, CitiesState state, Function1 onCitySelected, Function0 onSearchSubmitted, Function1 onSearchTextChanged, Function0 onCityEntryDoneClicked, FocusManager focusManager, SoftwareKeyboardController keyboardController, Function0 onTakeSurveyClicked, ComposableSizes sizes, ColorScheme2 colors, AppTypography2 textStyles, Function0 onEditBackClicked, Composer $composer, int $changed, int $default) {
    ComposerImpl composer = (ComposerImpl) $composer;
    composer.startRestartGroup(-943047624);
    AuthInfoResponse authInfo = state.notWorkHereInfo;
    // A null notWorkHereInfo shows the normal city list. The two branches use different
    // replaceable group keys so their slots never mix.
    if (authInfo == null) {
      composer.startReplaceableGroup(2103541229);
      // The sheet content is wrapped in a composableLambda with a fixed key so the runtime can
      // keep one lambda across recompositions. The flag word keeps onDismiss's slot from $changed
      // and adds the constant 196608.
      DialogSurfaces.roundedSurface(onDismiss, state.showBottomSheet, colors, sizes, null, (Function3) ComposableLambdaKt.composableLambda(composer, 1502370837, true, new CitiesColumnContent(state, toggleState, onCitySelected, onCityEntryDoneClicked, textStyles, colors, sizes, focusManager, keyboardController, onSearchSubmitted, onSearchTextChanged)), composer, $changed & 14 | 196608 | $default << 3 & 896 | $default << 9 & 7168, 16);
      composer.endReplaceableGroup();
    } else {
      composer.startReplaceableGroup(2103541992);
      composer.startReplaceableGroup(2103542089);
      // The remembered dismiss handler is rebuilt when either callback changes
      boolean invalid = (($changed & 14 ^ 6) > 4 && composer.changedInstance(onDismiss) || ($changed & 6) == 4) | (($changed & 1879048192 ^ 805306368) > 536870912 && composer.changedInstance(onTakeSurveyClicked) || ($changed & 805306368) == 536870912);
      // Worked case for the check above: a slot value of 0 gives 0 ^ 6 = 6 > 4, so the instance is
      // compared. Values 2 and 6 give 4 and 0 and skip the comparison, and 4 forces a rebuild
      // directly.
      Object it = composer.rememberedValue();
      if (invalid || it == Composer.Companion.getEmpty()) {
        // ClickHandler receives both the dismiss and survey callbacks and is passed as
        // NotWorkHereContent's onDismiss argument.
        ClickHandler clickHandler = new ClickHandler(6, onDismiss, onTakeSurveyClicked);
        composer.updateRememberedValue(clickHandler);
        it = clickHandler;
      }
      Function1 function1 = (Function1) it;
      composer.endReplaceableGroup();
      int shifted = $default << 9;
      // 384 is 6 in the third slot (bits 7-9), marking the literal true as static. The fourth to
      // seventh slots come from $default shifted left by 9.
      NotWorkHereContent(authInfo, function1, true, sizes, colors, textStyles, onEditBackClicked, composer, shifted & 7168 | 384 | 57344 & shifted | 458752 & shifted | shifted & 3670016);
      composer.endReplaceableGroup();
    }
    // endRestartGroup returns null when this group has no recompose scope. Otherwise
    // CityScreenRecompose is stored to re-run CityScreen with the same arguments and flags.
    RecomposeScopeImpl recomposeScopeImpl = (RecomposeScopeImpl) composer.endRestartGroup();
    if (recomposeScopeImpl != null) {
      recomposeScopeImpl.updateScope(new CityScreenRecompose(onDismiss, toggleState, state, onCitySelected, onSearchSubmitted, onSearchTextChanged, onCityEntryDoneClicked, focusManager, keyboardController, onTakeSurveyClicked, sizes, colors, textStyles, onEditBackClicked, $changed, $default));
    }
  }

  /**
   * Renders the city name entry step. showingNoMoreCities outranks findingCity, and with neither
   * set the step is plain entry. openHoursDisplay is the field's text and must not be null, since
   * its length is read below.
   */
  public static final void CityEntryContent(ToggleStateKey toggleState, boolean findingCity, boolean selectingNeighborhood, boolean showingNoMoreCities, String openHoursDisplay, Function1 onOpenHoursClicked, Function0 onBackClicked, Function0 onForwardClicked, AppTypography2 textStyles, ColorScheme2 colors, ComposableSizes sizes, FocusManager focusManager, SoftwareKeyboardController keyboardController, Composer $composer, int $changed, int $default) {
    ComposerImpl composer = (ComposerImpl) $composer;
    composer.startRestartGroup(440535632);
    float horizontalPadding = sizes.horizontalPadding;
    float verticalPadding = sizes.verticalPadding;
    Modifier.Companion companion = Modifier.Companion;
    // Default mask 2 leaves the top padding at its default, so the column gets horizontalPadding
    // on both sides and verticalPadding at the bottom.
    Modifier it = PaddingKtJvm.padding_qDBjuR0$default(companion, horizontalPadding, 0.0f, horizontalPadding, verticalPadding, 2, null);
    composer.startReplaceableGroup(-483455358);
    Arrangement.Vertical verticalArrangement = Arrangement.INSTANCE.getTop();
    MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(verticalArrangement, Alignment.Companion.getStart(), composer, 0);
    composer.startReplaceableGroup(-1323940314);
    int localRegistry22 = composer.getCompoundKeyHash();
    PersistentCompositionLocalMap it2 = (PersistentCompositionLocalMap) composer.getCurrentCompositionLocalMap();
    Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
    ComposableLambdaImpl columnContent = (ComposableLambdaImpl) (Object) LayoutKt.modifierMaterializerOf(it);
    // Computed once and reused for the button row below instead of being checked again.
    boolean hasApplier = composer.getApplier() instanceof Applier;
    if (!hasApplier) {
      ComposablesKt.invalidApplier();
      throw null;
    }
    composer.startReusableNode();
    // On first composition a new layout node is created; on later passes the existing node is
    // reused.
    if (composer.getInserting()) {
      composer.createNode(nodeFactory);
    } else {
      composer.useNode();
    }
    Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
    UpdaterJvm.set_impl(composer, columnPolicy, setMeasurePolicy);
    Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
    UpdaterJvm.set_impl(composer, it2, setLocalMap);
    Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
    // The composite key hash is written only on insert or when the remembered hash differs.
    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), localRegistry22)) {
      GeneralHelpers.recordCall(localRegistry22, composer, localRegistry22, setCompositeKeyHash);
    }
    GeneralHelpers.invokeLambdaWithKey(0, columnContent, SkippableUpdaterJvm.box_impl(composer), composer, 2058660585);
    ColumnScopeInstance columnScopeInstance = ColumnScopeInstance.INSTANCE;
    Resources currentResources = ComposeResources.currentResources(composer);
    // Title by priority: showingNoMoreCities gives nd_WeWorkHere, else findingCity gives
    // nd_Thanks, else nd_EnterCityName. The description below follows the same order, each branch
    // in its own group.
    String stringResource3 = ComposeUtils.rememberString(currentResources, showingNoMoreCities ? StringResources.nd_WeWorkHere : findingCity ? StringResources.nd_Thanks : StringResources.nd_EnterCityName, composer);
    TextStyle titleStyle = textStyles.headlineLarge;
    TextKtJvm.Text__4IGK_g(stringResource3, null, colors.onBackground, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 65530);
    String description;
    if (showingNoMoreCities) {
      composer.startReplaceableGroup(-1705225015);
      description = ComposeUtils.rememberString(currentResources, StringResources.nd_SelectCityAsCurrentQst, composer);
      composer.endReplaceableGroup();
    } else if (findingCity) {
      composer.startReplaceableGroup(-1705224920);
      description = ComposeUtils.rememberString(currentResources, StringResources.nd_SentToDevelopmentDepartment, composer);
      composer.endReplaceableGroup();
    } else {
      composer.startReplaceableGroup(-1705224827);
      // Falls back to ":)" only when both AppState.emojiInitialized and DeviceConstants.isMarshmallowOrLater
      // are false; otherwise it uses the emoji literal.
      description = ComposeUtils.rememberFormattedString(currentResources, StringResources.nd_ItHelpUs, new Object[]{!AppState.emojiInitialized && !DeviceConstants.isMarshmallowOrLater ? ":)" : "\ud83d\ude42"}, composer);
      composer.endReplaceableGroup();
    }
    // Mask 13 defaults start, end and bottom, so only the top padding textSpacing is set. Weight 1
    // without fill lets the description take the leftover height and centers its wrapped height
    // vertically.
    Modifier descriptionModifier = columnScopeInstance.weight(SizeKt.wrapContentHeight(PaddingKtJvm.padding_qDBjuR0$default(companion, 0.0f, sizes.textSpacing, 0.0f, 0.0f, 13, null), Alignment.Companion.getCenterVertically(), false), 1.0f, false);
    TextStyle bodyStyle = textStyles.bodyMedium;
    long descriptionColor = colors.onSurfaceVariant;
    TextOverflow.Companion.getClass();
    // Long descriptions are cut with an ellipsis instead of pushing the field and buttons down.
    TextKtJvm.Text__4IGK_g(description, descriptionModifier, descriptionColor, 0L, null, null, null, 0L, null, null, 0L, TextOverflowCompanionJvm.getEllipsis_gIe3tQ8(), false, 0, 0, null, bodyStyle, composer, 0, 48, 63480);
    Modifier fieldModifier = SizeKt.fillMaxWidth(PaddingKtJvm.padding_qDBjuR0$default(companion, 0.0f, verticalPadding, 0.0f, 0.0f, 13, null), 1.0f);
    TextFieldType colorStyle = TextFieldType.GREY;
    // Typing is enabled only in plain entry mode; any of the three flags disables the field.
    boolean fieldEnabled = !selectingNeighborhood && !findingCity && !showingNoMoreCities;
    String resource = ComposeUtils.rememberString(currentResources, StringResources.nd_EnterCityName, composer);
    boolean cond = findingCity || showingNoMoreCities;
    composer.startReplaceableGroup(-1705223864);
    Object it7 = composer.rememberedValue();
    Object empty = Composer.Companion.getEmpty();
    // These options have no keys, so they are built once with the Done IME action and reused for
    // the life of this group.
    if (it7 == empty) {
      Object obj2 = KeyboardOptions.Companion;
      it7 = KeyboardOptionsJvm.new_default(0, false, 0, ImeActionCompanionJvm.getDone_eUduSuo(), 23);
      composer.updateRememberedValue(it7);
    }
    KeyboardOptions keyboardOptions = (KeyboardOptions) it7;
    composer.endReplaceableGroup();
    composer.startReplaceableGroup(-1705223785);
    // onBackClicked sits in the slot at bits 19-21 (3670016). The same 0-or-4 test as in
    // CityScreen decides whether the actions are rebuilt.
    boolean actionsInvalid = ($changed & 3670016 ^ 1572864) > 1048576 && composer.changedInstance(onBackClicked) || ($changed & 1572864) == 1048576;
    Object it9 = composer.rememberedValue();
    if (actionsInvalid || it9 == empty) {
      KeyboardActionHandler keyboardActionHandler = new KeyboardActionHandler(onBackClicked, 1);
      // One handler fills all six KeyboardActions slots, so any IME action, Done included, goes
      // through KeyboardActionHandler with onBackClicked.
      it9 = new KeyboardActions(keyboardActionHandler, keyboardActionHandler, keyboardActionHandler, keyboardActionHandler, keyboardActionHandler, keyboardActionHandler);
      composer.updateRememberedValue(it9);
    }
    KeyboardActions keyboardActions = (KeyboardActions) it9;
    composer.endReplaceableGroup();
    composer.startReplaceableGroup(-1705224357);
    // onOpenHoursClicked sits in the slot at bits 16-18. ForwardingCallback wraps it and is passed
    // to TextField right after the displayed text.
    boolean valueChangeInvalid = ($changed & 458752 ^ 196608) > 131072 && composer.changedInstance(onOpenHoursClicked) || ($changed & 196608) == 131072;
    Object value4 = composer.rememberedValue();
    if (valueChangeInvalid || value4 == empty) {
      value4 = new ForwardingCallback(1, onOpenHoursClicked);
      composer.updateRememberedValue(value4);
    }
    Function1 function1 = (Function1) value4;
    composer.endReplaceableGroup();
    TextFieldKt.TextField(fieldModifier, openHoursDisplay, null, function1, null, null, colorStyle, fieldEnabled, false, null, null, null, null, null, null, keyboardOptions, keyboardActions, false, 0, 0, null, null, null, false, null, null, null, null, null, false, null, null, resource, false, null, true, toggleState, selectingNeighborhood, cond, null, null, null, null, 0.0f, 0.0f, null, composer, $changed >> 9 & 112 | 1572864, 196608, 0, $changed << 18 & 3670016 | 196608 | $changed << 15 & 29360128, 0, 2147385140, 32525);
    // Top padding only (mask 13) separates the button row from the field.
    Modifier modifier1 = PaddingKtJvm.padding_qDBjuR0$default(companion, 0.0f, verticalPadding, 0.0f, 0.0f, 13, null);
    composer.startReplaceableGroup(693286680);
    MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), Alignment.Companion.getTop(), composer, 0);
    composer.startReplaceableGroup(-1323940314);
    int localRegistry32 = composer.getCompoundKeyHash();
    PersistentCompositionLocalMap persistentCompositionLocalMap = (PersistentCompositionLocalMap) composer.getCurrentCompositionLocalMap();
    ComposableLambdaImpl helper2 = (ComposableLambdaImpl) (Object) LayoutKt.modifierMaterializerOf(modifier1);
    // Reuses the applier check made for the column.
    if (!hasApplier) {
      ComposablesKt.invalidApplier();
      throw null;
    }
    composer.startReusableNode();
    if (composer.getInserting()) {
      composer.createNode(nodeFactory);
    } else {
      composer.useNode();
    }
    UpdaterJvm.set_impl(composer, rowPolicy, setMeasurePolicy);
    UpdaterJvm.set_impl(composer, persistentCompositionLocalMap, setLocalMap);
    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), localRegistry32)) {
      GeneralHelpers.recordCall(localRegistry32, composer, localRegistry32, setCompositeKeyHash);
    }
    GeneralHelpers.invokeLambdaWithKey(0, helper2, SkippableUpdaterJvm.box_impl(composer), composer, 2058660585);
    RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
    composer.startReplaceableGroup(-1511977525);
    // A left Close button is added only when showingNoMoreCities is set. Weight 1 with fill splits
    // the row evenly, and mask 11 leaves only the end padding, buttonSpacing, between the two
    // buttons.
    if (showingNoMoreCities) {
      Modifier modifier2 = PaddingKtJvm.padding_qDBjuR0$default(rowScope.weight(companion, 1.0f, true), 0.0f, 0.0f, sizes.buttonSpacing, 0.0f, 11, null);
      StyleSize leftButtonSize = StyleSize.Large;
      composer.startReplaceableGroup(-1511977315);
      boolean resourcesChanged = composer.changed(currentResources);
      int colorsBits = $changed & 1879048192 ^ 805306368;
      // Close text and primary color are rebuilt when the Resources object changes or when colors
      // changes; colors lives in the slot at bits 28-30 (1879048192).
      boolean textAttrInvalid = resourcesChanged | (colorsBits > 536870912 && composer.changed(colors) || ($changed & 805306368) == 536870912);
      Object leftTextValue = composer.rememberedValue();
      if (textAttrInvalid || leftTextValue == empty) {
        String closeText = currentResources.getString(StringResources.Close);
        long accent = colors.primary;
        leftTextValue = new TextAttributes2(closeText, accent, 0L, null, 60);
        composer.updateRememberedValue(leftTextValue);
      }
      TextAttributes2 leftButtonTextAttr = (TextAttributes2) leftTextValue;
      composer.endReplaceableGroup();
      composer.startReplaceableGroup(-1511977125);
      boolean backgroundInvalid = colorsBits > 536870912 && composer.changed(colors) || ($changed & 805306368) == 536870912;
      Object leftBackgroundValue = composer.rememberedValue();
      if (backgroundInvalid || leftBackgroundValue == empty) {
        long surface = colors.surface;
        Color outline = ColorJvm.box_impl(colors.outline);
        Color transparent = ColorJvm.box_impl(ColorCompanionJvm.getUnspecified_0d7_KjU());
        // Surface fill, outline color and an unspecified third color, rebuilt only when colors
        // changes.
        leftBackgroundValue = new ButtonBackground(surface, outline, transparent, 8);
        composer.updateRememberedValue(leftBackgroundValue);
      }
      ButtonBackground leftButtonBg = (ButtonBackground) leftBackgroundValue;
      composer.endReplaceableGroup();
      // The left Close button runs onForwardClicked.
      ButtonStyles.secondaryButton(modifier2, null, false, false, null, ButtonPosition.LEFT, leftButtonSize, null, null, leftButtonBg, null, null, null, null, leftButtonTextAttr, null, onForwardClicked, composer, 1769472, $changed >> 3 & 3670016, 48542);
    }
    composer.endReplaceableGroup();
    // Right or only button text: Yes when showingNoMoreCities, Close when findingCity, Done
    // otherwise.
    String buttonText = ComposeUtils.rememberString(currentResources, showingNoMoreCities ? StringResources.Yes : findingCity ? StringResources.Close : StringResources.Done, composer);
    Modifier modifier3 = rowScope.weight(companion, 1.0f, true);
    // && binds tighter than ||, so in plain entry the button needs non-empty text and no
    // neighborhood selection. For example, an empty openHoursDisplay disables Done, while either
    // of the other two modes always enables the button.
    boolean buttonEnabled = showingNoMoreCities || findingCity || openHoursDisplay.length() != 0 && !selectingNeighborhood;
    StyleSize buttonSize = StyleSize.Large;
    composer.startReplaceableGroup(-1511976467);
    boolean helperState = composer.changed(buttonText);
    Object textAttr2 = composer.rememberedValue();
    // Keyed only on the resolved button text, so a mode switch that changes the text rebuilds the
    // attributes.
    if (helperState || textAttr2 == empty) {
      textAttr2 = new TextAttributes2(buttonText, 0L, 0L, null, 62);
      composer.updateRememberedValue(textAttr2);
    }
    TextAttributes2 text4 = (TextAttributes2) textAttr2;
    composer.endReplaceableGroup();
    // Handler trace: findingCity alone gives onForwardClicked for Close. showingNoMoreCities gives
    // onBackClicked for Yes, paired with onForwardClicked on the left Close. Plain entry gives
    // onBackClicked for Done. RIGHT is used only when the left button exists.
    ButtonStyles.secondaryButton(
      modifier3, 
      null, 
      buttonEnabled, 
      false, 
      null, 
      showingNoMoreCities ? ButtonPosition.RIGHT : ButtonPosition.ALONE, 
      buttonSize, 
      null, 
      null, 
      null, 
      null, 
      null, 
      null, 
      null, 
      text4, 
      null, 
      findingCity && !showingNoMoreCities ? onForwardClicked : onBackClicked, 
      composer, 
      1572864, 
      0, 
      49050);
    GeneralHelpers.saveFourBools(composer, false, true, false, false);
    GeneralHelpers.saveFourBools(composer, false, true, false, false);
    // Starts ClearFocusCoroutine on first composition and again whenever selectingNeighborhood
    // changes, cancelling any earlier run. It receives the focus manager and keyboard controller.
    EffectsKt.LaunchedEffect(selectingNeighborhood, new ClearFocusCoroutine(focusManager, keyboardController, null), composer, 0);
    // Same re-run registration as CityScreen, with CityEntryContentRecompose holding this call's
    // arguments.
    RecomposeScopeImpl coroutineScope2 = (RecomposeScopeImpl) composer.endRestartGroup();
    if (coroutineScope2 != null) {
      CityEntryContentRecompose arraySetIsUnionValueDelegate = 
        new CityEntryContentRecompose(
            toggleState, 
            findingCity, 
            selectingNeighborhood, 
            showingNoMoreCities, 
            openHoursDisplay, 
            onOpenHoursClicked, 
            onBackClicked, 
            onForwardClicked, 
            textStyles, 
            colors, 
            sizes, 
            focusManager, 
            keyboardController, 
            $changed, 
            $default);
      coroutineScope2.updateScope(arraySetIsUnionValueDelegate);
    }
  }

  /**
   * Shows the not-work-here dialog built from authInfo. Unlike the two functions above, it derives
   * its own change bits and can skip its whole body.
   */
  public static final void NotWorkHereContent(AuthInfoResponse authInfo, Function1 onDismiss, boolean duplicatedInstance, ComposableSizes sizes, ColorScheme2 colors, AppTypography2 textStyles, Function0 onTakeSurveyClicked, Composer $composer, int $changed) {
    ComposerImpl composer = (ComposerImpl) $composer;
    composer.startRestartGroup(-665298547);
    // For each of the seven arguments whose slot the caller left at 0, the current value is
    // compared with the last one. A change sets 4 in that slot and no change sets 2; for example,
    // an unchanged authInfo adds 2 to diff.
    int diff = ($changed & 14) == 0 ? (composer.changed(authInfo) ? 4 : 2) | $changed : $changed;
    if (($changed & 112) == 0) {
      diff = (composer.changedInstance(onDismiss)) ? diff | 32 : diff | 16;
    }
    if (($changed & 896) == 0) {
      diff = (composer.changed(duplicatedInstance)) ? diff | 256 : diff | 128;
    }
    if (($changed & 7168) == 0) {
      diff = (composer.changed(sizes)) ? diff | 2048 : diff | 1024;
    }
    if (($changed & 57344) == 0) {
      diff = (composer.changed(colors)) ? diff | 16384 : diff | 8192;
    }
    if (($changed & 458752) == 0) {
      diff = (composer.changed(textStyles)) ? diff | 131072 : diff | 65536;
    }
    if (($changed & 3670016) == 0) {
      diff = (composer.changedInstance(onTakeSurveyClicked)) ? diff | 1048576 : diff | 524288;
    }
    // Nothing changed: skip this recomposition
    if ((diff & 2995931) == 599186 && composer.getSkipping()) {
      // 599186 is 2 in each of the seven slots. The mask 2995931 tests bit 0 and the low and high
      // bit of each slot, so the body is skipped only when every slot holds 2 or 6 and the force
      // bit is clear.
      composer.skipToGroupEnd();
    } else {
      String url = authInfo.url;
      // A non-null, non-empty authInfo.url switches the button to the survey text and is passed to
      // both the close button content and the click action.
      boolean cond = (url != null && url.length() > 0) ? true : false;
      Resources resources = ComposeResources.currentResources(composer);
      int title = StringResources.nd_NotWorkHereTitle;
      int description = StringResources.nd_PleaseTakeSurveyMessage;
      int buttonText = cond ? StringResources.nd_TakeSurvey : StringResources.Continue;
      ComposableLambdaImpl mascotContent = (ComposableLambdaImpl) ComposableLambdaKt.composableLambda(composer, 284991914, true, new MascotImage(sizes, resources));
      ComposableLambdaImpl actionsContent = (ComposableLambdaImpl) ComposableLambdaKt.composableLambda(composer, 785169499, true, new CloseButtonContent(cond, sizes, resources, onDismiss));
      composer.startReplaceableGroup(277330095);
      // Rebuilt when cond changes or when the onTakeSurveyClicked slot (bits 19-21) or the
      // onDismiss slot (bits 4-6) holds 4, the changed value set above.
      boolean r = composer.changed(cond) | (diff & 3670016) == 1048576 | (diff & 112) == 32;
      Object it = composer.rememberedValue();
      if (r || it == Composer.Companion.getEmpty()) {
        NotWorkHereClickAction clickAction = new NotWorkHereClickAction(cond, onTakeSurveyClicked, onDismiss, 0);
        composer.updateRememberedValue(clickAction);
        it = clickAction;
      }
      Function0 onClickAction = (Function0) it;
      composer.endReplaceableGroup();
      int shiftedRight = diff >> 3;
      int shiftedLeft = diff << 6;
      // The flag word moves diff's slots into the positions of roundedSurfaceWithContent's
      // parameters. 805306368 puts 6 (static) in the tenth slot, the one for mascotContent.
      DialogSurfaces.roundedSurfaceWithContent(onDismiss, duplicatedInstance, authInfo, title, description, buttonText, colors, sizes, textStyles, mascotContent, null, actionsContent, onClickAction, composer, 3670016 & shiftedLeft | (shiftedRight & 112 | (shiftedRight & 14 | 805306368) | shiftedLeft & 896) | diff << 12 & 29360128 | diff << 9 & 234881024, 48, 1024);
    }
    // The recompose object keeps the caller's original $changed, not the computed diff.
    RecomposeScopeImpl recomposeScopeImpl = (RecomposeScopeImpl) composer.endRestartGroup();
    if (recomposeScopeImpl != null) {
      CityPanelRecompose update = new CityPanelRecompose(authInfo, onDismiss, duplicatedInstance, sizes, colors, textStyles, onTakeSurveyClicked, $changed);
      recomposeScopeImpl.updateScope(update);
    }
  }
}
