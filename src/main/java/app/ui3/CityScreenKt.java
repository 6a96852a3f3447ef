/*
 * Compose UI for a city-selection screen, written directly against the Compose runtime's group,
 * remember and change-bit calls. CityRoute collects the view model's state and remembers one
 * callback per action, then hands them to CityMainContent. CityMainContent reads theme locals,
 * remembers focus, list, snackbar, sheet and coroutine-scope objects, and lays out a Scaffold. It
 * then calls CityErrorScreen, whose launched effects show snackbars and move the list. Most
 * smaller pieces draw inside CityCard. Each composable opens a restart group and ends by giving
 * the runtime a restart object built from its own arguments; most also fold per-parameter change
 * bits and skip their body when nothing changed.
 */
package app.ui3;

import android.content.res.Resources;

import androidx.compose.foundation.BackgroundKt;
import app.jvm.ClickableKtJvm;
import androidx.compose.foundation.interaction.InteractionSourceKt;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import app.jvm.ShadowKtJvm;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.layout.WindowInsetsKt;
import androidx.compose.foundation.layout.WindowInsets_androidKt;
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.lazy.LazyListStateKt;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.material3.ModalBottomSheet_androidKt;
import androidx.compose.material3.ScaffoldKt;
import androidx.compose.material3.SheetState;
import androidx.compose.material3.SnackbarHostState;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.ActualAndroid_androidKt;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ParcelableSnapshotMutableLongState;
import androidx.compose.runtime.PersistentCompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.SnapshotIntStateKt;
import androidx.compose.runtime.SnapshotMutableIntStateImpl;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.BiasAlignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.AlphaKt;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.draw.ShadowKt;
import androidx.compose.ui.focus.FocusChangedModifierKt;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.focus.FocusRequesterModifierKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.input.key.KeyInputModifierKt;
import androidx.compose.ui.input.pointer.SuspendingPointerInputFilterKt;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.layout.OnGloballyPositionedModifierKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.InspectableValueKt;
import androidx.compose.ui.platform.SoftwareKeyboardController;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.input.ImeAction;
import androidx.compose.ui.text.input.KeyboardCapitalization;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.text.style.TextDecoration;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.Dp;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import ad_edit.ui.ForwardingCallback;
import app.ad.ui.ContentLambda;
import app.resources2.DrawableIds;
import app.resources2.StringResources;
import app.theme.Palette;
import app.theme.AppShapes;
import app.theme.AppTypography2;
import app.theme.ColorScheme2;
import app.theme.ComposableSizes;
import app.theme.ThemeLocals;
import app.ui.ActionDispatcher;
import app.ui.GeneralHelpers;
import app.ui.PopupPositioner;
import app.ui4.AutoSizeTextKt;
import app.ui4.Content;
import app.ui4.ContentLine;
import app.ui4.ImageAttributes;
import app.ui4.IndicationElement;
import app.ui4.TextAttributes;
import app.ui4.TextFieldColors2;
import app.ui4.TextFieldKt;
import app.ui4.TextFieldType;
import app.ui4.ToggleStateKey;
import app.ui4.TopBarElementAttributes;
import app.ui4.TopBarKt;
import app.common.StableArray;
import app.ui6.Contents;
import app.ui6.ComposeResources;
import app.ui6.ComposeUtils;
import app.ui6.ShimmerBackground;
import app.model.Country;
import app.jvm.ScaffoldKtJvm;
import app.jvm.ImeActionCompanionJvm;
import app.jvm.KeyboardCapitalizationCompanionJvm;
import app.jvm.KeyboardOptionsJvm;
import app.jvm.DpJvm;
import kotlin.collections.ArraysKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.EmptyCoroutineContext;
import app.jvm.SizeKtJvm;
import app.jvm.ColorCompanionJvm;
import app.jvm.ColorJvm;
import app.jvm.UpdaterJvm;
import app.jvm.PaddingKtJvm;
import app.jvm.DensityJvm;
import app.jvm.BackgroundKtJvm;
import app.jvm.TextAlignCompanionJvm;
import kotlin.jvm.internal.ArrayIteratorKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.collections.immutable.PersistentMap;
import app.jvm.TextKtJvm;
import app.jvm.SkippableUpdaterJvm;

/**
 * Holder for the screen's composable functions. Being abstract with only static members, it cannot
 * be instantiated directly. The functions share no fields; they share only what they pass to each
 * other and what the composer remembers for them.
 */
public abstract class CityScreenKt {
	/**
	 * Draws a card whose inner content is a ContentLambda built from the list, selection and
	 * callback arguments. Its only own decision is the card's end padding, chosen by bl2. The two
	 * int masks carry change information from the caller: n3 holds slots for the first ten
	 * parameters and n4 holds the slot for bl2.
	 */
	public static final void CityContainer(ColorScheme2 colorScheme, AppShapes shapes, ComposableSizes sizes, AppTypography2 typography, StableArray cityItems, boolean bl, Function1 function1, int n, int n2, Function1 function12, boolean bl2, Composer composer, int n3, int n4) {
		ComposerImpl composer2 = (ComposerImpl)composer;
		// Opens the restart group that endRestartGroup closes at the bottom; everything composed
		// in between belongs to this call's scope.
		composer2.startRestartGroup(-1690785945);
		int n6;
		// Each parameter owns a three-bit slot in the mask, the first at mask 14 and each next one
		// three bits higher (0x70, 0x380, ...). When the caller left a slot empty, the composer is
		// asked: the low bit (2, 16, 128, ...) marks an unchanged value and the middle bit (4, 32,
		// 256, ...) a changed one. A slot the caller already filled is kept without a check. For
		// example, an unchanged colorScheme turns an n3 of 0 into 2.
		if ((n3 & 14) == 0) {
			n6 = n3 | (composer2.changed(colorScheme) ? 4 : 2);
		} else {
			n6 = n3;
		}
		if ((n3 & 0x70) == 0) {
			n6 |= (composer2.changed(shapes) ? 32 : 16);
		}
		if ((n3 & 0x380) == 0) {
			n6 |= (composer2.changed(sizes) ? 256 : 128);
		}
		if ((n3 & 0x1C00) == 0) {
			n6 |= (composer2.changed(typography) ? 2048 : 1024);
		}
		if ((n3 & 0xE000) == 0) {
			n6 |= (composer2.changed(cityItems) ? 16384 : 8192);
		}
		if ((n3 & 0x70000) == 0) {
			n6 |= (composer2.changed(bl) ? 131072 : 65536);
		}
		if ((n3 & 0x380000) == 0) {
			// Lambdas are compared with changedInstance, by identity, while plain values and
			// objects go through changed.
			n6 |= (composer2.changedInstance(function1) ? 1048576 : 524288);
		}
		if ((n3 & 0x1C00000) == 0) {
			n6 |= (composer2.changed(n) ? 8388608 : 4194304);
		}
		if ((n3 & 0xE000000) == 0) {
			n6 |= (composer2.changed(n2) ? 67108864 : 33554432);
		}
		if ((n3 & 0x70000000) == 0) {
			n6 |= (composer2.changedInstance(function12) ? 536870912 : 268435456);
		}
		int n5;
		// bl2 does not fit in the ten slots of n3, so its slot sits at the bottom of the second
		// mask n4.
		if ((n4 & 0xE) == 0) {
			n5 = n4 | (composer2.changed(bl2) ? 4 : 2);
		} else {
			n5 = n4;
		}
		// The body is skipped only if every slot of both masks holds the unchanged pattern written
		// above and the composer reports it is skipping. One changed argument, or a first
		// composition, runs the body again.
		if ((n6 & 0x5b6db6db) == 306783378 && (n5 & 0xb) == 2 && composer2.getSkipping()) {
			composer2.skipToGroupEnd();
		} else {
			// bl2 true ends the card at largeEndPadding, false at horizontalPadding. The mask
			// passes the colorScheme, shapes and sizes slots straight through, since they sit at
			// the same positions in CityCard. It marks the content slot with 0x6000, a pattern the
			// skip test counts as unchanged.
			CityCard(colorScheme, shapes, sizes, bl2 ? sizes.largeEndPadding : sizes.horizontalPadding, ComposableLambdaKt.composableLambda(composer2, -1680239118, true, new ContentLambda(bl, cityItems, n, function12, n2, function1, typography, sizes, colorScheme)), composer2, n6 & 14 | 0x6000 | n6 & 0x70 | n6 & 0x380);
		}
		// Closing the restart group returns the scope, or null when the runtime has no reason to
		// restart this call. The restart object gets the same arguments and the original masks, so
		// a restart repeats exactly this call.
		RecomposeScopeImpl scopeUpdateScope = (RecomposeScopeImpl) composer2.endRestartGroup();
		if (scopeUpdateScope != null) {
			scopeUpdateScope.updateScope(new CityListContentWrapper(colorScheme, shapes, sizes, typography, cityItems, bl, function1, n, n2, function12, bl2, n3, n4));
		}
	}

	/**
	 * Draws a card at horizontalPadding around a CityListColumn built from cityItems, function1,
	 * typography, sizes, colorScheme and bl. The seven parameters fill seven slots of n. The
	 * colorScheme, shapes and sizes slots go through to CityCard unchanged, as in CityContainer.
	 */
	public static final void CityPanel(ColorScheme2 colorScheme, AppShapes shapes, ComposableSizes sizes, StableArray cityItems, Function1 function1, AppTypography2 typography, boolean bl, Composer composer, int n) {
		int n3;
		ComposerImpl composer2 = (ComposerImpl)composer;
		composer2.startRestartGroup(-343235846);
		if ((n & 14) == 0) {
			n3 = n | (composer2.changed(colorScheme) ? 4 : 2);
		} else {
			n3 = n;
		}
		if ((n & 0x70) == 0) {
			n3 |= (composer2.changed(shapes) ? 32 : 16);
		}
		if ((n & 0x380) == 0) {
			n3 |= (composer2.changed(sizes) ? 256 : 128);
		}
		if ((n & 0x1C00) == 0) {
			n3 |= (composer2.changed(cityItems) ? 2048 : 1024);
		}
		if ((n & 0xE000) == 0) {
			n3 |= (composer2.changedInstance(function1) ? 16384 : 8192);
		}
		if ((n & 0x70000) == 0) {
			n3 |= (composer2.changed(typography) ? 131072 : 65536);
		}
		if ((n & 0x380000) == 0) {
			n3 |= (composer2.changed(bl) ? 1048576 : 524288);
		}
		// Same skip test as in CityContainer, over seven slots.
		if ((n3 & 0x2DB6DB) == 599186 && composer2.getSkipping()) {
			composer2.skipToGroupEnd();
		} else {
			CityCard(colorScheme, shapes, sizes, sizes.horizontalPadding, ComposableLambdaKt.composableLambda(composer2, 464060687, true, new CityListColumn(cityItems, typography, sizes, colorScheme, function1, bl)), composer2, n3 & 14 | 0x6000 | n3 & 0x70 | n3 & 0x380);
		}
		RecomposeScopeImpl scopeUpdateScope = (RecomposeScopeImpl) composer2.endRestartGroup();
		if (scopeUpdateScope != null) {
			scopeUpdateScope.updateScope(new CityPanelRecompose(colorScheme, shapes, sizes, cityItems, function1, typography, bl, n));
		}
	}

	/**
	 * Draws one clickable row holding the message StringResources.nd_CouldNotFindCityQst followed
	 * by an underlined action text. A tap anywhere on the row calls function0, and bl picks the
	 * action text. The row's layout node is created through the composer's node calls, so each
	 * start call here needs its matching end call.
	 */
	public static final void CityErrorMessage(boolean bl, AppTypography2 typography, ColorScheme2 colorScheme, AppShapes shapes, ComposableSizes sizes, Function0 function0, Composer composer, int n) {
		int n3;
		ComposerImpl composer2 = (ComposerImpl)composer;
		composer2.startRestartGroup(1517812649);
		if ((n & 14) == 0) {
			n3 = n | (composer2.changed(bl) ? 4 : 2);
		} else {
			n3 = n;
		}
		if ((n & 0x70) == 0) {
			n3 |= (composer2.changed(typography) ? 32 : 16);
		}
		if ((n & 0x380) == 0) {
			n3 |= (composer2.changed(colorScheme) ? 256 : 128);
		}
		if ((n & 0x1C00) == 0) {
			n3 |= (composer2.changed(shapes) ? 2048 : 1024);
		}
		if ((n & 0xE000) == 0) {
			n3 |= (composer2.changed(sizes) ? 16384 : 8192);
		}
		// The sixth slot, for function0, is filled and tested inside the same expression, so its
		// bits never reach a stored mask; the skip test still covers all six slots.
		if ((((n & 0x70000) == 0 ? n3 | (composer2.changedInstance(function0) ? 131072 : 65536) : n3) & 0x5B6DB) == 74898 && composer2.getSkipping()) {
			composer2.skipToGroupEnd();
		} else {
			Modifier.Companion companion = Modifier.Companion;
			// Horizontal padding comes first, so the width fill, the errorRowHeight height, the
			// shapes.medium clip and the click area all lie inside it. The clip is applied before
			// clickable, which keeps the press indication inside the rounded shape.
			Modifier modifier = ClickableKtJvm.clickable_XHw0xAI$default(ClipKt.clip(SizeKtJvm.height_3ABfNKs(SizeKt.fillMaxWidth(PaddingKtJvm.padding_VpY3zN4$default(companion, sizes.horizontalPadding, 0.0f, 2, null), 1.0f), sizes.errorRowHeight), shapes.medium), true, null, null, function0, 7, null);
			Arrangement.INSTANCE.getClass();
			Arrangement.HorizontalOrVertical horizontalOrVertical = Arrangement.INSTANCE.getCenter();
			Alignment.Companion.getClass();
			BiasAlignment.Vertical vertical = (BiasAlignment.Vertical) Alignment.Companion.getCenterVertically();
			composer2.startReplaceableGroup(693286680);
			// Both texts are centered horizontally and vertically in the row.
			MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(horizontalOrVertical, vertical, composer2, 0);
			composer2.startReplaceableGroup(-1323940314);
			// The compound key hash identifies this node's place in the composition. It is
			// compared below with the remembered value to decide whether the node's key hash must
			// be set again.
			int n4 = composer2.getCompoundKeyHash();
			PersistentCompositionLocalMap localMap = (PersistentCompositionLocalMap) composer2.getCurrentCompositionLocalMap();
			ComposeUiNode.Companion.getClass();
			Function0 factory = ComposeUiNode.Companion.getConstructor();
			// Turns the modifier chain into a lambda that applies it to the node; the lambda is
			// run once the node exists.
			ComposableLambdaImpl content = (ComposableLambdaImpl) (Object) LayoutKt.modifierMaterializerOf(modifier);
			// Creating UI nodes needs an Applier; without one, invalidApplier is called and
			// composition stops at the throw.
			if (!(composer2.getApplier() instanceof Applier)) {
				ComposablesKt.invalidApplier();
				throw null;
			}
			// While inserting, a new layout node is made from the factory; on later passes the
			// existing node is reused. In both cases the measure policy and resolved composition
			// locals are then handed to it.
			composer2.startReusableNode();
			if (composer2.getInserting()) {
				composer2.createNode(factory);
			} else {
				composer2.useNode();
			}
			UpdaterJvm.set_impl(composer2, measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
			UpdaterJvm.set_impl(composer2, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
			Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
			// The key-hash setter is passed on only for a new node or when the remembered hash
			// differs from the current one, so an unchanged node gets no write.
			if (composer2.getInserting() || !Intrinsics.areEqual(composer2.rememberedValue(), n4)) {
				GeneralHelpers.recordCall(n4, composer2, n4, setKeyHash);
			}
			// The materialized modifier lambda and the composer go to a helper before the children
			// below are emitted into the row node.
			GeneralHelpers.invokeLambdaWithKey(0, content, SkippableUpdaterJvm.box_impl(composer2), composer2, 2058660585);
			RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
			TextStyle textStyle = typography.bodyMedium;
			long textColor = colorScheme.onBackground;
			Resources resources = ComposeResources.currentResources(composer2);
			// The message uses bodyMedium and onBackground; the action text below reuses the same
			// style and color.
			TextKtJvm.Text__4IGK_g(ComposeUtils.rememberString(resources, StringResources.nd_CouldNotFindCityQst, composer2), null, textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, textStyle, composer2, 0, 3072, 57338);
			// bl true shows nd_WriteToUs and false shows nd_TryAgain. Either way function0 is the
			// row's only click handler, so the caller decides what a tap does in each case.
			String actionText = ComposeUtils.rememberString(resources, bl ? StringResources.nd_WriteToUs : StringResources.nd_TryAgain, composer2);
			TextDecoration.Companion.getClass();
			TextDecoration underline = TextDecoration.Companion.getUnderline();
			// The action text is underlined and kept apart from the message by a start padding of
			// textSpacing; the other three sides keep their defaults.
			TextKtJvm.Text__4IGK_g(actionText, PaddingKtJvm.padding_qDBjuR0$default(companion, sizes.textSpacing, 0.0f, 0.0f, 0.0f, 14, null), textColor, 0L, null, null, null, 0L, underline, null, 0L, 0, false, 1, 0, null, textStyle, composer2, 100663296, 3072, 57080);
			GeneralHelpers.saveFourBools(composer2, false, true, false, false);
		}
		RecomposeScopeImpl scopeUpdateScope = (RecomposeScopeImpl) composer2.endRestartGroup();
		if (scopeUpdateScope != null) {
			scopeUpdateScope.updateScope(new CityPickerPanelWrapper(bl, typography, colorScheme, shapes, sizes, function0, n));
		}
	}

	/**
	 * Lays out chips for the names in cityItems2 in a column, marking the names that also occur in
	 * cityItems as selected. The column's position callback is a ColumnWidthMeasurer that holds
	 * all six remembered size states. Its pointer input goes to a PointerSelectionGesture that
	 * holds cityItems2, function1, bl, the keyboard controller and the chip-height state. Sizes
	 * start from dimensions converted with density.
	 */
	public static final void CitySearchResults(StableArray cityItems, StableArray cityItems2, Function1 function1, Density density, ColorScheme2 colorScheme, AppShapes shapes, AppTypography2 typography, ComposableSizes sizes, SoftwareKeyboardController softwareKeyboardController, boolean bl, Composer composer, int n) {
		int n3;
		ComposerImpl composer2 = (ComposerImpl)composer;
		composer2.startRestartGroup(16771793);
		if ((n & 0xE) == 0) {
			n3 = n | (composer2.changed(cityItems) ? 4 : 2);
		} else {
			n3 = n;
		}
		if ((n & 0x70) == 0) {
			n3 |= (composer2.changed(cityItems2) ? 32 : 16);
		}
		if ((n & 0x380) == 0) {
			n3 |= (composer2.changedInstance(function1) ? 256 : 128);
		}
		if ((n & 0x1C00) == 0) {
			n3 |= (composer2.changed(density) ? 2048 : 1024);
		}
		if ((n & 0xE000) == 0) {
			n3 |= (composer2.changed(colorScheme) ? 16384 : 8192);
		}
		if ((n & 0x70000) == 0) {
			n3 |= (composer2.changed(shapes) ? 131072 : 65536);
		}
		if ((n & 0x380000) == 0) {
			n3 |= (composer2.changed(typography) ? 1048576 : 524288);
		}
		if ((n & 0x1C00000) == 0) {
			n3 |= (composer2.changed(sizes) ? 8388608 : 4194304);
		}
		if ((n & 0xE000000) == 0) {
			n3 |= (composer2.changed(softwareKeyboardController) ? 67108864 : 33554432);
		}
		if ((n & 0x70000000) == 0) {
			n3 |= (composer2.changed(bl) ? 536870912 : 268435456);
		}
		// Same skip test over all ten slots.
		if ((n3 & 0x5B6DB6DB) == 306783378 && composer2.getSkipping()) {
			composer2.skipToGroupEnd();
		} else {
			// The empty sentinel means the slot has nothing remembered yet, so this counter is
			// created only once, at 1, and survives later recompositions. Chips are drawn only
			// while it is above 0, and ColumnWidthMeasurer is the only other code here that
			// receives it.
			composer2.startReplaceableGroup(-1059413942);
			Object object = composer2.rememberedValue();
			Composer.Companion.getClass();
			Object empty = Composer.Companion.getEmpty();
			if (object == empty) {
				object = SnapshotIntStateKt.mutableIntStateOf(1);
				composer2.updateRememberedValue(object);
			}
			MutableIntState mutableIntState = (MutableIntState)object;
			composer2.endReplaceableGroup();
			// With an empty cityItems2, the column, its states, the measurer and the gesture are
			// all left out, and nothing is drawn.
			int n6 = cityItems2.items.length;
			if (n6 > 0) {
				composer2.startReplaceableGroup(-1059413833);
				Object object2 = composer2.rememberedValue();
				if (object2 == empty) {
					// chipAreaWidth in dp is converted once to whole pixels: at density 2.5,
					// 30.5dp gives 76.25px, cast down to 76. Because it is remembered without
					// keys, a later density or sizes change does not update it.
					object2 = SnapshotIntStateKt.mutableIntStateOf((int)DensityJvm.toPx_0680j_4(density, sizes.chipAreaWidth));
					composer2.updateRememberedValue(object2);
				}
				MutableIntState mutableIntState2 = (MutableIntState)object2;
				Object object3 = GeneralHelpers.saveBoolAndRead(composer2, false, -1059413704);
				if (object3 == empty) {
					object3 = SnapshotIntStateKt.mutableIntStateOf((int)DensityJvm.toPx_0680j_4(density, sizes.chipHeight));
					composer2.updateRememberedValue(object3);
				}
				MutableIntState mutableIntState3 = (MutableIntState)object3;
				Object object4 = GeneralHelpers.saveBoolAndRead(composer2, false, -1059413569);
				if (object4 == empty) {
					// These two states start from the chip-area width and the chip height in
					// pixels. They are separate from the originals, so writes to one pair do not
					// reach the other.
					object4 = SnapshotIntStateKt.mutableIntStateOf(((SnapshotMutableIntStateImpl)mutableIntState2).getIntValue());
					composer2.updateRememberedValue(object4);
				}
				MutableIntState mutableIntState4 = (MutableIntState)object4;
				Object object5 = GeneralHelpers.saveBoolAndRead(composer2, false, -1059413502);
				if (object5 == empty) {
					object5 = SnapshotIntStateKt.mutableIntStateOf(((SnapshotMutableIntStateImpl)mutableIntState3).getIntValue());
					composer2.updateRememberedValue(object5);
				}
				MutableIntState mutableIntState5 = (MutableIntState)object5;
				Object object6 = GeneralHelpers.saveBoolAndRead(composer2, false, -1059413432);
				if (object6 == empty) {
					// The chip height in dp is derived back from the pixel copy. For example, 76px
					// at density 2.5 gives 30.4dp, so after the int cast above the height can come
					// out slightly below sizes.chipHeight. Structural equality means that writing
					// an equal Dp does not notify readers.
					float f = DensityJvm.toDp_u2uoSUM(density, ((SnapshotMutableIntStateImpl)mutableIntState5).getIntValue());
					object6 = SnapshotStateKt.mutableStateOf(DpJvm.box_impl(f), SnapshotStateKt.structuralEqualityPolicy());
					composer2.updateRememberedValue(object6);
				}
				MutableState mutableState = (MutableState)object6;
				composer2.endReplaceableGroup();
				// Only the top padding is given; the column then fills the available height.
				Modifier modifier = PaddingKtJvm.padding_qDBjuR0$default(Modifier.Companion, 0.0f, sizes.topPadding, 0.0f, 0.0f, 13, null).then(SizeKt.fillMaxHeight(Modifier.Companion, 1.0f));
				composer2.startReplaceableGroup(-1059413227);
				// The measurer is rebuilt when the density slot reports a change or the name count
				// n6 changes. Otherwise the remembered measurer keeps the states it captured.
				boolean bl2 = (n3 & 0x1C00) == 2048 | composer2.changed(n6);
				Object object7 = composer2.rememberedValue();
				if (bl2 || object7 == empty) {
					object7 = new ColumnWidthMeasurer(n6, density, mutableIntState, mutableIntState4, mutableIntState3, mutableIntState2, mutableIntState5, mutableState);
					composer2.updateRememberedValue(object7);
				}
				Function1 onPositioned = (Function1)object7;
				composer2.endReplaceableGroup();
				Modifier modifier2 = OnGloballyPositionedModifierKt.onGloballyPositioned(modifier, onPositioned);
				Boolean key = bl;
				composer2.startReplaceableGroup(-1059412966);
				// The gesture object is rebuilt when bl, the keyboard controller, cityItems2,
				// function1 or the name count change. pointerInput itself is keyed on bl.
				boolean bl3 = (n3 & 0x70000000) == 536870912;
				boolean bl4 = (n3 & 0xE000000) == 67108864 | (bl3 | composer2.changed(n6) | (n3 & 0x70) == 32 | (n3 & 0x380) == 256);
				Object object8 = composer2.rememberedValue();
				if (bl4 || object8 == empty) {
					PointerSelectionGesture gesture = new PointerSelectionGesture(bl, n6, softwareKeyboardController, mutableIntState5, cityItems2, function1);
					composer2.updateRememberedValue(gesture);
					object8 = gesture;
				}
				Function2 pointerHandler = (Function2)object8;
				composer2.endReplaceableGroup();
				Modifier modifier3 = SuspendingPointerInputFilterKt.pointerInput(modifier2, key, pointerHandler);
				composer2.startReplaceableGroup(-483455358);
				Arrangement.INSTANCE.getClass();
				Arrangement.Vertical vertical = Arrangement.INSTANCE.getTop();
				Alignment.Companion.getClass();
				// Chips stack from the top and align to the start edge.
				MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(vertical, Alignment.Companion.getStart(), composer2, 0);
				composer2.startReplaceableGroup(-1323940314);
				int n4 = composer2.getCompoundKeyHash();
				PersistentCompositionLocalMap localMap = (PersistentCompositionLocalMap) composer2.getCurrentCompositionLocalMap();
				ComposeUiNode.Companion.getClass();
				Function0 factory = ComposeUiNode.Companion.getConstructor();
				ComposableLambdaImpl content = (ComposableLambdaImpl) (Object) LayoutKt.modifierMaterializerOf(modifier3);
				if (!(composer2.getApplier() instanceof Applier)) {
					ComposablesKt.invalidApplier();
					throw null;
				}
				composer2.startReusableNode();
				if (composer2.getInserting()) {
					composer2.createNode(factory);
				} else {
					composer2.useNode();
				}
				UpdaterJvm.set_impl(composer2, measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
				UpdaterJvm.set_impl(composer2, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
				Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
				if (composer2.getInserting() || !Intrinsics.areEqual(composer2.rememberedValue(), n4)) {
					GeneralHelpers.recordCall(n4, composer2, n4, setKeyHash);
				}
				GeneralHelpers.invokeLambdaWithKey(0, content, SkippableUpdaterJvm.box_impl(composer2), composer2, 2058660585);
				ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
				composer2.startReplaceableGroup(-1059412113);
				// Chips appear only while the counter is positive and cityItems holds at least one
				// name. With no selected name, the column stays empty even when cityItems2 is not.
				if (((SnapshotMutableIntStateImpl)mutableIntState).getIntValue() > 0) {
					Object[] selected = cityItems.items;
					int n7 = selected.length;
					if (n7 > 0) {
						// n8 is 1 exactly when one name is selected; that chip then gets the
						// lone-chip flag.
						int n8 = n7 == 1 ? 1 : 0;
						String first = (String)selected[0];
						String last = (String)selected[n7 - 1];
						// Each name in cityItems2 gets one chip, in list order. With cityItems2 =
						// [A, B, C] and cityItems = [B, C], A is unselected, B is selected and
						// first, and C is selected and last. With cityItems = [B] alone, B is
						// lone, first and last at once.
						java.util.Iterator arrayIterator = ArrayIteratorKt.iterator(cityItems2.items);
						while (arrayIterator.hasNext()) {
							String name = (String)arrayIterator.next();
							boolean bl5 = ArraysKt.contains(cityItems.items, name);
							// Every chip reads its height from the same Dp state, so one write to
							// that state resizes all chips.
							float f = ((Dp)mutableState.getValue()).getValue();
							boolean bl6 = bl5 && n8 != 0;
							// The mask moves the caller's slots for sizes, typography, colorScheme
							// and shapes to their positions in CityChip's parameter list. The
							// composer compares the remaining chip arguments itself.
							CityChip(name, sizes, typography, colorScheme, bl5, f, bl6, shapes, bl5 && Intrinsics.areEqual(first, name), bl5 && Intrinsics.areEqual(last, name), composer2, n3 >> 18 & 0x70 | n3 >> 12 & 0x380 | n3 >> 3 & 0x1C00 | n3 << 6 & 0x1C00000);
						}
					}
				}
				GeneralHelpers.saveFourBools(composer2, false, false, true, false);
				composer2.endReplaceableGroup();
			}
		}
		RecomposeScopeImpl scopeUpdateScope = (RecomposeScopeImpl) composer2.endRestartGroup();
		if (scopeUpdateScope != null) {
			scopeUpdateScope.updateScope(new TextFieldContent(cityItems, cityItems2, function1, density, colorScheme, shapes, typography, sizes, softwareKeyboardController, bl, n));
		}
	}

	/**
	 * Draws one chip of fixed width chipWidth and height f, with auto-sized, centered text. bl
	 * fills it with primaryContainer and otherwise leaves it transparent. bl2, bl3 and bl4 mark a
	 * lone, first or last selected chip and pick its shape.
	 */
	public static final void CityChip(String string, ComposableSizes sizes, AppTypography2 typography, ColorScheme2 colorScheme, boolean bl, float f, boolean bl2, AppShapes shapes, boolean bl3, boolean bl4, Composer composer, int n) {
		int n3;
		ComposerImpl composer2 = (ComposerImpl)composer;
		composer2.startRestartGroup(871052986);
		if ((n & 0xE) == 0) {
			n3 = n | (composer2.changed(string) ? 4 : 2);
		} else {
			n3 = n;
		}
		if ((n & 0x70) == 0) {
			n3 |= (composer2.changed(sizes) ? 32 : 16);
		}
		if ((n & 0x380) == 0) {
			n3 |= (composer2.changed(typography) ? 256 : 128);
		}
		if ((n & 0x1C00) == 0) {
			n3 |= (composer2.changed(colorScheme) ? 2048 : 1024);
		}
		if ((n & 0xE000) == 0) {
			n3 |= (composer2.changed(bl) ? 16384 : 8192);
		}
		if ((n & 0x70000) == 0) {
			n3 |= (composer2.changed(f) ? 131072 : 65536);
		}
		if ((n & 0x380000) == 0) {
			n3 |= (composer2.changed(bl2) ? 1048576 : 524288);
		}
		if ((n & 0x1C00000) == 0) {
			n3 |= (composer2.changed(shapes) ? 8388608 : 4194304);
		}
		if ((n & 0xE000000) == 0) {
			n3 |= (composer2.changed(bl3) ? 67108864 : 33554432);
		}
		if ((n & 0x70000000) == 0) {
			n3 |= (composer2.changed(bl4) ? 536870912 : 268435456);
		}
		if ((n3 & 0x5B6DB6DB) == 306783378 && composer2.getSkipping()) {
			composer2.skipToGroupEnd();
		} else {
			// A lone chip, the first and the last chip of a selection get rounded shapes
			Shape shape = bl2 ? shapes.small : (bl3 ? shapes.startAccent : (bl4 ? shapes.endAccent : RectangleShapeKt.getRectangleShape()));
			// The end padding comes before the size, so the colored chip is exactly chipWidth wide
			// and the horizontalPadding gap lies outside its background.
			Modifier modifier = SizeKtJvm.height_3ABfNKs(SizeKtJvm.width_3ABfNKs(PaddingKtJvm.padding_qDBjuR0$default(Modifier.Companion, 0.0f, 0.0f, sizes.horizontalPadding, 0.0f, 11, null), sizes.chipWidth), f);
			long background;
			// The text color stays onPrimaryContainer in both cases; only the background changes
			// with bl.
			if (bl) {
				background = colorScheme.primaryContainer;
			} else {
				Color.Companion.getClass();
				background = ColorCompanionJvm.getTransparent_0d7_KjU();
			}
			Modifier modifier2 = BackgroundKtJvm.background_bw27NRU(modifier, background, shape);
			TextStyle textStyle = typography.labelMedium;
			long f0 = sizes.chipFontSize;
			long color = colorScheme.onPrimaryContainer;
			TextAlign.Companion.getClass();
			// autoSizeText gets the chip text, chipFontSize, centered alignment, labelMedium and
			// the height f. From the mask, only the text's slot is forwarded, plus f's slot
			// shifted to its place in that call.
			AutoSizeTextKt.autoSizeText(string, modifier2, color, f0, 0L, null, null, null, 0L, null, TextAlignCompanionJvm.getCenter_e0LSkKk(), 0L, 0, false, 0, 0, textStyle, f, null, composer2, n3 & 0xE, n3 << 6 & 0x1C00000, 326640);
		}
		RecomposeScopeImpl scopeUpdateScope = (RecomposeScopeImpl) composer2.endRestartGroup();
		if (scopeUpdateScope != null) {
			scopeUpdateScope.updateScope(new InputFieldContent(string, sizes, typography, colorScheme, bl, f, bl2, shapes, bl3, bl4, n));
		}
	}

	/**
	 * Draws a full-width label on the background color, indented at the start by twice
	 * horizontalPadding. bl picks between full and half-transparent onBackground text.
	 */
	public static final void CityLabel(String string, ColorScheme2 colorScheme, AppTypography2 typography, ComposableSizes sizes, boolean bl, Composer composer, int n) {
		int n3;
		ComposerImpl composer2 = (ComposerImpl)composer;
		composer2.startRestartGroup(1917069935);
		if ((n & 0xE) == 0) {
			n3 = n | (composer2.changed(string) ? 4 : 2);
		} else {
			n3 = n;
		}
		if ((n & 0x70) == 0) {
			n3 |= (composer2.changed(colorScheme) ? 32 : 16);
		}
		if ((n & 0x380) == 0) {
			n3 |= (composer2.changed(typography) ? 256 : 128);
		}
		if ((n & 0x1C00) == 0) {
			n3 |= (composer2.changed(sizes) ? 2048 : 1024);
		}
		if ((n & 0xE000) == 0) {
			n3 |= (composer2.changed(bl) ? 16384 : 8192);
		}
		// Skip test over five slots.
		if ((n3 & 0xB6DB) == 9362 && composer2.getSkipping()) {
			composer2.skipToGroupEnd();
		} else {
			composer2.startReplaceableGroup(611898219);
			int n4 = 1;
			// The start padding is recomputed only when the sizes slot reports a change; otherwise
			// the remembered Dp is reused. For example, a horizontalPadding of 16dp gives 32dp.
			int n5 = (n3 & 0x1C00) == 2048 ? 1 : 0;
			Object object = composer2.rememberedValue();
			Composer.Companion companion = Composer.Companion;
			remember: {
				if (n5 == 0) {
					companion.getClass();
					if (object != Composer.Companion.getEmpty()) {
						break remember;
					}
				}
				float f = sizes.horizontalPadding * 2;
				object = DpJvm.box_impl(f);
				composer2.updateRememberedValue(object);
			}
			float startPadding = ((Dp)object).getValue();
			composer2.endReplaceableGroup();
			composer2.startReplaceableGroup(611898303);
			// The color is recomputed when bl or colorScheme changed. Otherwise the remembered
			// value is used, or it is built once when nothing is remembered yet.
			int n6 = ((n3 & 0xE000) == 16384 ? 1 : 0) | ((n3 & 0x70) != 32 ? 0 : n4);
			Object object2 = composer2.rememberedValue();
			if (n6 == 0) {
				companion.getClass();
				if (object2 == Composer.Companion.getEmpty()) {
					// When bl is false, the text uses onBackground with alpha 0.5 and the same
					// red, green and blue.
					object2 = GeneralHelpers.createColor(bl ? colorScheme.onBackground : ColorJvm.copy_wmQWz5c$default(colorScheme.onBackground, 0.5f, 0.0f, 0.0f, 0.0f, 14, null), composer2);
				}
			} else {
				object2 = GeneralHelpers.createColor(bl ? colorScheme.onBackground : ColorJvm.copy_wmQWz5c$default(colorScheme.onBackground, 0.5f, 0.0f, 0.0f, 0.0f, 14, null), composer2);
			}
			long textColor = ColorJvm.unbox_impl(((Color)object2));
			composer2.endReplaceableGroup();
			// The background comes before the padding, so the colored band spans the full width,
			// including the start indent and the labelBottomPadding gap below the text.
			TextKtJvm.Text__4IGK_g(string, PaddingKtJvm.padding_qDBjuR0$default(BackgroundKtJvm.background_bw27NRU(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), colorScheme.background, RectangleShapeKt.getRectangleShape()), startPadding, 0.0f, 0.0f, sizes.labelBottomPadding, 6, null), textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, typography.labelSmall, composer2, n3 & 0xE, 0, 65528);
		}
		RecomposeScopeImpl scopeUpdateScope = (RecomposeScopeImpl) composer2.endRestartGroup();
		if (scopeUpdateScope != null) {
			scopeUpdateScope.updateScope(new TextContent(string, colorScheme, typography, sizes, bl, n));
		}
	}

	/**
	 * Builds the scrollable list inside a RowScope. It handles taps and keyboard visibility, and
	 * fills a LazyColumn through CitiesListContent2, which receives nearly every argument. There
	 * is no skip test, so the body runs on every call. n2, n3 and n4 are read only for remember
	 * keys, and all four masks go to the restart object.
	 */
	public static final void CityScreen(ComposableSizes sizes, LazyListState lazyListState, boolean bl, AppTypography2 typography, ColorScheme2 colorScheme, AppShapes shapes, boolean bl2, Function0 function0, Function0 function02, Function0 function03, Function1 function1, PersistentMap persistentMap, StableArray cityItems, int n, CoroutineScope coroutineScope, SheetState sheetState, FocusManager focusManager, SoftwareKeyboardController softwareKeyboardController, Function1 function12, Function0 function04, Function1 function13, String string, Function1 function14, Function1 function15, RowScope rowScope, CitiesState citiesState, boolean bl3, FocusRequester focusRequester, boolean bl4, StableArray cityItems2, boolean bl5, boolean bl6, Density density, Composer composer, int n2, int n3, int n4, int n5) {
		ComposerImpl composer2 = (ComposerImpl)composer;
		composer2.startRestartGroup(524770147);
		WindowInsets.Companion.getClass();
		// Read on each composition; an IME show or hide changes this value and, through the check
		// below, rebuilds the keyboard handler.
		boolean imeVisible = WindowInsets_androidKt.isImeVisible(WindowInsets.Companion, composer2, 0);
		composer2.startReplaceableGroup(-31521931);
		Object object = composer2.rememberedValue();
		Composer.Companion.getClass();
		Object empty = Composer.Companion.getEmpty();
		if (object == empty) {
			// The index starts at -1. It is shared by the keyboard handler and the tap handler,
			// and its value keys the LaunchedEffect below.
			object = SnapshotIntStateKt.mutableIntStateOf(-1);
			composer2.updateRememberedValue(object);
		}
		MutableIntState mutableIntState = (MutableIntState)object;
		Object object2 = GeneralHelpers.saveBoolAndRead(composer2, false, -31521877);
		if (object2 == empty) {
			int snapshotStates = (int) ActualAndroid_androidKt.getMainThreadId();
			// A long state starting at 0, remembered once and handed only to KeyboardAutoHide.
			object2 = new ParcelableSnapshotMutableLongState(0L);
			composer2.updateRememberedValue(object2);
		}
		MutableLongState mutableLongState = (MutableLongState)object2;
		composer2.endReplaceableGroup();
		Integer focusedIndex = ((SnapshotMutableIntStateImpl)mutableIntState).getIntValue();
		composer2.startReplaceableGroup(-31521811);
		// A check of this shape asks the composer only when the caller's bits for that parameter
		// are inconclusive. It counts the parameter as changed outright when those bits already
		// say so, and skips the check when they say unchanged.
		boolean bl7 = composer2.changed(imeVisible) | ((n3 & 0x1C00000 ^ 0xC00000) > 8388608 && composer2.changed(softwareKeyboardController) || (n3 & 0xC00000) == 8388608);
		Object object3 = composer2.rememberedValue();
		if (bl7 || object3 == empty) {
			KeyboardAutoHide keyboardEffect = new KeyboardAutoHide(imeVisible, softwareKeyboardController, mutableIntState, mutableLongState, null);
			composer2.updateRememberedValue(keyboardEffect);
			object3 = keyboardEffect;
		}
		Function2 keyboardHandler = (Function2)object3;
		composer2.endReplaceableGroup();
		// The effect coroutine starts on first composition and whenever focusedIndex changes. A
		// handler rebuilt only because imeVisible or the keyboard controller changed does not run
		// until the index changes again, since LaunchedEffect ignores a new block under the same
		// key.
		EffectsKt.LaunchedEffect(focusedIndex, keyboardHandler, composer2, 0);
		composer2.startReplaceableGroup(-31521300);
		Object object4 = composer2.rememberedValue();
		if (object4 == empty) {
			// A derived state over lazyListState through ScrollIndexProvider with 0. It is
			// remembered without a key, so it stays tied to the first list state passed in, and
			// its readers are notified only when the derived value changes.
			object4 = SnapshotStateKt.derivedStateOf(new ScrollIndexProvider(lazyListState, 0));
			composer2.updateRememberedValue(object4);
		}
		State state = (State)object4;
		Object object5 = GeneralHelpers.saveBoolAndRead(composer2, false, -662298368);
		if (object5 == empty) {
			// An insertion-ordered map, remembered as one instance for as long as this call stays
			// in the composition and handed to the list content.
			object5 = new LinkedHashMap<>();
			composer2.updateRememberedValue(object5);
		}
		Map map = (Map)object5;
		composer2.endReplaceableGroup();
		// somethingWentWrong, checkedCityId, detectedCity, firstLetterLabelShadowHeight and
		// canShowBottomSheet are read once per composition and passed on to CitiesListContent2.
		boolean showHeader = citiesState.somethingWentWrong;
		int parentId = citiesState.checkedCityId;
		UiCity entry = citiesState.detectedCity;
		float listOffset = citiesState.firstLetterLabelShadowHeight;
		boolean showFooter = citiesState.canShowBottomSheet;
		Resources resources = ComposeResources.currentResources(composer2);
		Modifier.Companion companion = Modifier.Companion;
		Modifier fillElement = SizeKt.fillMaxHeight(Modifier.Companion, 1.0f);
		companion.then(fillElement);
		// The list fills the row's height and, through weight 1 with fill on, takes the width the
		// row leaves after its unweighted children.
		Modifier modifier = rowScope.weight(fillElement, 1.0f, true);
		Boolean key = bl3;
		composer2.startReplaceableGroup(-662297923);
		int n7;
		// n7 is 1 when bl3 counts as changed, using the same caller-bits rule on bl3's slot in n4.
		if (((n4 & 0x380000 ^ 0x180000) <= 1048576 || !composer2.changed(bl3)) && (n4 & 0x180000) != 1048576) {
			n7 = 0;
		} else {
			n7 = 1;
		}
		int n8 = n2 & 0x70;
		// n9 adds the lazyListState check, so the tap handler below is rebuilt when either bl3 or
		// the list state changed.
		int n9 = n7 | ((n8 ^ 0x30) > 32 && composer2.changed(lazyListState) || (n2 & 0x30) == 32 ? 1 : 0);
		Object object6 = composer2.rememberedValue();
		int n10;
		if (n9 == 0 && object6 != empty) {
			n10 = 1;
		} else {
			n10 = 1;
			// The tap handler gets bl3, the list state, the derived index state and the shared
			// index state. pointerInput is keyed on bl3, so its gesture coroutine restarts when
			// bl3 flips.
			TapScrollModifier gesture = new TapScrollModifier(bl3, lazyListState, state, mutableIntState);
			composer2.updateRememberedValue(gesture);
			object6 = gesture;
		}
		Function2 pointerHandler = (Function2)object6;
		composer2.endReplaceableGroup();
		Modifier modifier2 = SuspendingPointerInputFilterKt.pointerInput(modifier, key, pointerHandler);
		composer2.startReplaceableGroup(-662296219);
		// The content padding is rebuilt when the sizes slot reports a change and reused
		// otherwise. It gives topPadding above the first item and bottomPadding below the last.
		int n11 = ((n2 & 0xE ^ 6) <= 4 || !composer2.changed(sizes)) && (n2 & 6) != 4 ? 0 : n10;
		Object object7 = composer2.rememberedValue();
		if (n11 != 0 || object7 == empty) {
			object7 = PaddingKtJvm.PaddingValues_a9UjIt4$default(0.0f, sizes.topPadding, 0.0f, sizes.bottomPadding, 5, null);
			composer2.updateRememberedValue(object7);
		}
		PaddingValues paddingValues = (PaddingValues)object7;
		composer2.endReplaceableGroup();
		// A new content builder is made on every call, from the arguments plus the remembered map,
		// the resources and the state fields read above.
		CitiesListContent2 citiesListContent = new CitiesListContent2(bl, showHeader, bl2, persistentMap, sizes, typography, colorScheme, shapes, function0, function02, map, cityItems2, bl4, entry, parentId, bl5, bl6, n, function03, function1, cityItems, listOffset, density, showFooter, coroutineScope, function04, focusRequester, softwareKeyboardController, function13, string, resources, function14, sheetState, focusManager, function12, citiesState, function15);
		// userScrollEnabled is !bl4, so while bl4 is true touch scrolling is off; code can still
		// scroll the list state.
		LazyDslKt.LazyColumn(modifier2, lazyListState, paddingValues, false, null, null, null, !bl4, citiesListContent, composer2, n8, 120);
		RecomposeScopeImpl scopeUpdateScope = (RecomposeScopeImpl) composer2.endRestartGroup();
		if (scopeUpdateScope != null) {
			scopeUpdateScope.updateScope(new PlaceListScreen(sizes, lazyListState, bl, typography, colorScheme, shapes, bl2, function0, function02, function03, function1, persistentMap, cityItems, n, coroutineScope, sheetState, focusManager, softwareKeyboardController, function12, function04, function13, string, function14, function15, rowScope, citiesState, bl3, focusRequester, bl4, cityItems2, bl5, bl6, density, n2, n3, n4, n5));
		}
	}

	/**
	 * The card shared by the other sections: a full-width column on the surface color with the
	 * medium shape and a shadow. It is inset by horizontalPadding at the start, f at the end and
	 * cardBottomPadding below. function2 is its only content.
	 */
	public static final void CityCard(ColorScheme2 colorScheme, AppShapes shapes, ComposableSizes sizes, float f, Function2 function2, Composer composer, int n) {
		int n3;
		ComposerImpl composer2 = (ComposerImpl)composer;
		composer2.startRestartGroup(-1310992317);
		if ((n & 14) == 0) {
			n3 = n | (composer2.changed(colorScheme) ? 4 : 2);
		} else {
			n3 = n;
		}
		if ((n & 0x70) == 0) {
			n3 |= (composer2.changed(shapes) ? 32 : 16);
		}
		if ((n & 0x380) == 0) {
			n3 |= (composer2.changed(sizes) ? 256 : 128);
		}
		if ((n & 0x1C00) == 0) {
			n3 |= (composer2.changed(f) ? 2048 : 1024);
		}
		if ((n & 0xE000) == 0) {
			n3 |= (composer2.changedInstance(function2) ? 16384 : 8192);
		}
		// Skip test over five slots.
		if ((n3 & 0xB6DB) == 9362 && composer2.getSkipping()) {
			composer2.skipToGroupEnd();
		} else {
			Shape shape = shapes.medium;
			long layerColor = Palette.shadowColor;
			// Padding is outermost, so the shadow and background sit inside it. The shadow uses
			// the same shape as the background, with clip off and Palette.shadowColor for both of
			// its colors.
			Modifier modifier = BackgroundKtJvm.background_bw27NRU(SizeKt.fillMaxWidth(ShadowKtJvm.shadow_s4CzXII$default(PaddingKtJvm.padding_qDBjuR0$default(Modifier.Companion, sizes.horizontalPadding, 0.0f, f, sizes.cardBottomPadding, 2, null), sizes.cardElevation, shape, false, layerColor, layerColor, 4, null), 1.0f), colorScheme.surface, shape);
			composer2.startReplaceableGroup(-483455358);
			Arrangement.INSTANCE.getClass();
			Arrangement.Vertical vertical = Arrangement.INSTANCE.getTop();
			Alignment.Companion.getClass();
			// Content stacks from the top, aligned to the start.
			MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(vertical, Alignment.Companion.getStart(), composer2, 0);
			composer2.startReplaceableGroup(-1323940314);
			int n4 = composer2.getCompoundKeyHash();
			PersistentCompositionLocalMap localMap = (PersistentCompositionLocalMap) composer2.getCurrentCompositionLocalMap();
			ComposeUiNode.Companion.getClass();
			Function0 factory = ComposeUiNode.Companion.getConstructor();
			ComposableLambdaImpl content = (ComposableLambdaImpl) (Object) LayoutKt.modifierMaterializerOf(modifier);
			if (!(composer2.getApplier() instanceof Applier)) {
				ComposablesKt.invalidApplier();
				throw null;
			}
			composer2.startReusableNode();
			if (composer2.getInserting()) {
				composer2.createNode(factory);
			} else {
				composer2.useNode();
			}
			UpdaterJvm.set_impl(composer2, measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
			UpdaterJvm.set_impl(composer2, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
			Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
			if (composer2.getInserting() || !Intrinsics.areEqual(composer2.rememberedValue(), n4)) {
				GeneralHelpers.recordCall(n4, composer2, n4, setKeyHash);
			}
			GeneralHelpers.invokeLambdaWithKey(0, content, SkippableUpdaterJvm.box_impl(composer2), composer2, 2058660585);
			ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
			// The content's slot is shifted from the fifth position to the first, so function2
			// receives the card's change bit for itself.
			GeneralHelpers.invokeAndSaveFlags(n3 >> 12 & 0xE, function2, composer2, false, true);
			composer2.endReplaceableGroup();
			composer2.endReplaceableGroup();
		}
		RecomposeScopeImpl scopeUpdateScope = (RecomposeScopeImpl) composer2.endRestartGroup();
		if (scopeUpdateScope != null) {
			scopeUpdateScope.updateScope(new SectionContent(colorScheme, shapes, sizes, f, function2, n));
		}
	}

	/**
	 * Draws a card at horizontalPadding holding a RepeatedDividedItemsLambda built from n, sizes,
	 * colorScheme, bl and typography; nothing else is drawn.
	 */
	public static final void CityDefaultSection(boolean bl, ComposableSizes sizes, AppTypography2 typography, ColorScheme2 colorScheme, AppShapes shapes, int n, Composer composer, int n2) {
		int n5;
		ComposerImpl composer2 = (ComposerImpl)composer;
		composer2.startRestartGroup(1091616188);
		if ((n2 & 0xE) == 0) {
			n5 = n2 | (composer2.changed(bl) ? 4 : 2);
		} else {
			n5 = n2;
		}
		if ((n2 & 0x70) == 0) {
			n5 |= (composer2.changed(sizes) ? 32 : 16);
		}
		if ((n2 & 0x380) == 0) {
			n5 |= (composer2.changed(typography) ? 256 : 128);
		}
		if ((n2 & 0x1C00) == 0) {
			n5 |= (composer2.changed(colorScheme) ? 2048 : 1024);
		}
		if ((n2 & 0xE000) == 0) {
			n5 |= (composer2.changed(shapes) ? 16384 : 8192);
		}
		if ((n2 & 0x70000) == 0) {
			n5 |= (composer2.changed(n) ? 131072 : 65536);
		}
		if ((n5 & 0x5B6DB) == 74898 && composer2.getSkipping()) {
			composer2.skipToGroupEnd();
		} else {
			float f = sizes.horizontalPadding;
			ComposableLambdaImpl content = (ComposableLambdaImpl) ComposableLambdaKt.composableLambda(composer2, -2082221231, true, new RepeatedDividedItemsLambda(n, sizes, colorScheme, bl, typography));
			int n6 = n5 >> 9;
			// The shifts move colorScheme from the fourth slot to the first, shapes from the fifth
			// to the second and sizes from the second to the third, matching CityCard's order. The
			// content slot is marked unchanged.
			CityCard(colorScheme, shapes, sizes, f, content, composer2, n6 & 0x70 | (n6 & 0xE | 0x6000) | n5 << 3 & 0x380);
		}
		RecomposeScopeImpl scopeUpdateScope = (RecomposeScopeImpl) composer2.endRestartGroup();
		if (scopeUpdateScope != null) {
			scopeUpdateScope.updateScope(new RecomposeContentLambda(bl, sizes, typography, colorScheme, shapes, n, n2));
		}
	}

	/**
	 * An invisible block with vertical padding f, height f2 and a width of fraction f3 of the
	 * parent, carrying a composed ShimmerBackground. At alpha 0 it takes up layout space without
	 * showing anything.
	 */
	public static final void CitySpacer(float f, float f2, float f3, Composer composer, int n) {
		int n2;
		ComposerImpl composer2 = (ComposerImpl)composer;
		composer2.startRestartGroup(-935450919);
		if ((n & 0xE) == 0) {
			n2 = n | (composer2.changed(f) ? 4 : 2);
		} else {
			n2 = n;
		}
		if ((n & 0x70) == 0) {
			n2 |= (composer2.changed(f2) ? 32 : 16);
		}
		// The third slot is filled inside the test itself; the skip covers three slots.
		if ((((n & 0x380) == 0 ? n2 | (composer2.changed(f3) ? 256 : 128) : n2) & 0x2DB) == 146 && composer2.getSkipping()) {
			composer2.skipToGroupEnd();
		} else {
			Modifier modifier = SizeKt.fillMaxWidth(SizeKtJvm.height_3ABfNKs(PaddingKtJvm.padding_VpY3zN4$default(Modifier.Companion, 0.0f, f, 1, null), f2), f3);
			ShimmerBackground gradientSpec = new ShimmerBackground(null, null, null);
			int inspectableCompanion = (InspectableValueKt.isDebugInspectorInfoEnabled() ? 1 : 0);
			// Alpha 0 is applied outside the composed ShimmerBackground modifier, so whatever it
			// draws stays invisible.
			BoxKt.Box(AlphaKt.alpha(ComposedModifierKt.composed(modifier, InspectableValueKt.getNoInspectorInfo(), gradientSpec), 0.0f), composer2, 0);
		}
		RecomposeScopeImpl scopeUpdateScope = (RecomposeScopeImpl) composer2.endRestartGroup();
		if (scopeUpdateScope != null) {
			scopeUpdateScope.updateScope(new ForwardedFloatsLambda(f, f2, f3, n));
		}
	}

	/**
	 * Screen body. It resolves omitted callbacks, reads the theme from composition locals,
	 * remembers the screen-wide objects and lays out a Scaffold whose parts share them. It then
	 * calls CityErrorScreen with the same list state, snackbar host and coroutine scope, so its
	 * effects act on what the Scaffold shows. n, n2 and n3 carry change bits for the 25
	 * parameters, and n4 marks the omitted ones.
	 */
	public static final void CityMainContent(CitiesState citiesState, Function1 function1, Function1 function12, Function1 function13, Function0 function0, Function0 function02, Function0 function03, Function0 function04, Function0 function05, Function1 function14, Function0 function06, Function1 function15, Function1 function16, Function0 function07, Function1 function17, Function0 function08, Function0 function09, Function0 function010, Function0 function011, Function2 function2, Function1 function18, Function0 function012, Function0 function013, Function1 function19, Function0 function014, Composer composer, int n, int n2, int n3, int n4) {
		ComposerImpl composer2 = (ComposerImpl) composer;
		composer2.startRestartGroup(-1567490233);
		int n5;
		// Bit k of n4 set means parameter k was omitted. Its slot is then filled with pattern 6,
		// which the skip test counts as unchanged, so an omitted argument never forces the body to
		// run. For example, an omitted function1, bit 1, sets 0x30 in n5.
		if ((n4 & 1) != 0) {
			n5 = n | 6;
		} else if ((n & 0xE) == 0) {
			n5 = (composer2.changed(citiesState) ? 4 : 2) | n;
		} else {
			n5 = n;
		}
		int n6 = n4 & 2;
		if (n6 != 0) {
			n5 |= 0x30;
		} else if ((n & 0x70) == 0) {
			n5 |= (composer2.changedInstance(function1) ? 32 : 16);
		}
		int n7 = n4 & 4;
		if (n7 != 0) {
			n5 |= 0x180;
		} else if ((n & 0x380) == 0) {
			n5 |= (composer2.changedInstance(function12) ? 256 : 128);
		}
		int n8 = n4 & 8;
		if (n8 != 0) {
			n5 |= 0xC00;
		} else if ((n & 0x1C00) == 0) {
			n5 |= (composer2.changedInstance(function13) ? 2048 : 1024);
		}
		int n9 = n4 & 0x10;
		if (n9 != 0) {
			n5 |= 0x6000;
		} else if ((n & 0xE000) == 0) {
			n5 |= (composer2.changedInstance(function0) ? 16384 : 8192);
		}
		int n10 = n4 & 0x20;
		if (n10 != 0) {
			n5 |= 0x30000;
		} else if ((n & 0x70000) == 0) {
			n5 |= (composer2.changedInstance(function02) ? 131072 : 65536);
		}
		int n11 = n4 & 0x40;
		if (n11 != 0) {
			n5 |= 0x180000;
		} else if ((n & 0x380000) == 0) {
			n5 |= (composer2.changedInstance(function03) ? 1048576 : 524288);
		}
		int n12 = n4 & 0x80;
		if (n12 != 0) {
			n5 |= 0xC00000;
		} else if ((n & 0x1C00000) == 0) {
			n5 |= (composer2.changedInstance(function04) ? 8388608 : 4194304);
		}
		int n13 = n4 & 0x100;
		if (n13 != 0) {
			n5 |= 0x6000000;
		} else if ((n & 0xE000000) == 0) {
			n5 |= (composer2.changedInstance(function05) ? 67108864 : 33554432);
		}
		int n14 = n4 & 0x200;
		if (n14 != 0) {
			n5 |= 0x30000000;
		} else if ((n & 0x70000000) == 0) {
			n5 |= (composer2.changedInstance(function14) ? 536870912 : 268435456);
		}
		int n15;
		if ((n4 & 0x400) != 0) {
			n15 = n2 | 6;
		} else if ((n2 & 0xE) == 0) {
			n15 = n2 | (composer2.changedInstance(function06) ? 4 : 2);
		} else {
			n15 = n2;
		}
		int n16 = n4 & 0x800;
		if (n16 != 0) {
			n15 |= 0x30;
		} else if ((n2 & 0x70) == 0) {
			n15 |= (composer2.changedInstance(function15) ? 32 : 16);
		}
		int n17 = n4 & 0x1000;
		if (n17 != 0) {
			n15 |= 0x180;
		} else if ((n2 & 0x380) == 0) {
			n15 |= (composer2.changedInstance(function16) ? 256 : 128);
		}
		int n18 = n4 & 0x2000;
		if (n18 != 0) {
			n15 |= 0xC00;
		} else if ((n2 & 0x1C00) == 0) {
			n15 |= (composer2.changedInstance(function07) ? 2048 : 1024);
		}
		int n19 = n4 & 0x4000;
		if (n19 != 0) {
			n15 |= 0x6000;
		} else if ((n2 & 0xE000) == 0) {
			n15 |= (composer2.changedInstance(function17) ? 16384 : 8192);
		}
		int n20 = n4 & 0x8000;
		if (n20 != 0) {
			n15 |= 0x30000;
		} else if ((n2 & 0x70000) == 0) {
			n15 |= (composer2.changedInstance(function08) ? 131072 : 65536);
		}
		int n21 = n4 & 0x10000;
		if (n21 != 0) {
			n15 |= 0x180000;
		} else if ((n2 & 0x380000) == 0) {
			n15 |= (composer2.changedInstance(function09) ? 1048576 : 524288);
		}
		int n22 = n4 & 0x20000;
		if (n22 != 0) {
			n15 |= 0xC00000;
		} else if ((n2 & 0x1C00000) == 0) {
			n15 |= (composer2.changedInstance(function010) ? 8388608 : 4194304);
		}
		int n23 = n4 & 0x40000;
		if (n23 != 0) {
			n15 |= 0x6000000;
		} else if ((n2 & 0xE000000) == 0) {
			n15 |= (composer2.changedInstance(function011) ? 67108864 : 33554432);
		}
		int n24 = n4 & 0x80000;
		if (n24 != 0) {
			n15 |= 0x30000000;
		} else if ((n2 & 0x70000000) == 0) {
			n15 |= (composer2.changedInstance(function2) ? 536870912 : 268435456);
		}
		int n25 = n4 & 0x100000;
		int n26;
		if (n25 != 0) {
			n26 = n3 | 6;
		} else if ((n3 & 0xE) == 0) {
			n26 = n3 | (composer2.changedInstance(function18) ? 4 : 2);
		} else {
			n26 = n3;
		}
		int n27 = n4 & 0x200000;
		if (n27 != 0) {
			n26 |= 0x30;
		} else if ((n3 & 0x70) == 0) {
			n26 |= (composer2.changedInstance(function012) ? 32 : 16);
		}
		int n28 = n4 & 0x400000;
		if (n28 != 0) {
			n26 |= 0x180;
		} else if ((n3 & 0x380) == 0) {
			n26 |= (composer2.changedInstance(function013) ? 256 : 128);
		}
		int n29 = n4 & 0x800000;
		if (n29 != 0) {
			n26 |= 0xC00;
		} else if ((n3 & 0x1C00) == 0) {
			n26 |= (composer2.changedInstance(function19) ? 2048 : 1024);
		}
		int n30 = n4 & 0x1000000;
		if (n30 != 0) {
			n26 |= 0x6000;
		} else if ((n3 & 0xE000) == 0) {
			n26 |= (composer2.changedInstance(function014) ? 16384 : 8192);
		}
		// These hold the callbacks actually used. Both branches assign them, so the restart object
		// always receives a value.
		Function1 actualFunction1;
		Function1 actualFunction12;
		Function1 actualFunction13;
		Function0 actualFunction0;
		Function0 actualFunction02;
		Function0 actualFunction03;
		Function0 actualFunction04;
		Function0 actualFunction05;
		Function1 actualFunction14;
		Function1 actualFunction15;
		Function1 actualFunction16;
		Function0 actualFunction07;
		Function1 actualFunction17;
		Function0 actualFunction08;
		Function0 actualFunction09;
		Function0 actualFunction010;
		Function0 actualFunction011;
		Function2 actualFunction2;
		Function1 actualFunction18;
		Function0 actualFunction012;
		Function0 actualFunction013;
		Function1 actualFunction19;
		Function0 actualFunction014;
		// Skipping needs all three masks unchanged, with n26 covering its five slots. On a skip
		// the callbacks are kept exactly as passed.
		if ((n5 & 0x5B6DB6DB) == 306783378 && (n15 & 0x5B6DB6DB) == 306783378 && (0xB6DB & n26) == 9362 && composer2.getSkipping()) {
			composer2.skipToGroupEnd();
			actualFunction1 = function1;
			actualFunction12 = function12;
			actualFunction13 = function13;
			actualFunction0 = function0;
			actualFunction02 = function02;
			actualFunction03 = function03;
			actualFunction04 = function04;
			actualFunction05 = function05;
			actualFunction14 = function14;
			actualFunction15 = function15;
			actualFunction16 = function16;
			actualFunction07 = function07;
			actualFunction17 = function17;
			actualFunction08 = function08;
			actualFunction09 = function09;
			actualFunction010 = function010;
			actualFunction011 = function011;
			actualFunction2 = function2;
			actualFunction18 = function18;
			actualFunction012 = function012;
			actualFunction013 = function013;
			actualFunction19 = function19;
			actualFunction014 = function014;
		} else {
			// Arguments flagged as omitted in the mask fall back to no-op callbacks
			actualFunction1 = n6 != 0 ? UiCityIgnorer.instance : function1;
			actualFunction12 = n7 != 0 ? NoOpHandler.instance : function12;
			actualFunction13 = n8 != 0 ? BooleanIgnorer.instance : function13;
			actualFunction0 = n9 != 0 ? EmptyAction.instance : function0;
			actualFunction02 = n10 != 0 ? EmptyAction2.instance : function02;
			actualFunction03 = n11 != 0 ? EmptyAction3.INSTANCE : function03;
			actualFunction04 = n12 != 0 ? EmptyCallback.INSTANCE : function04;
			actualFunction05 = n13 != 0 ? NoOpAction2.INSTANCE : function05;
			actualFunction14 = n14 != 0 ? NoOpStringCallback.INSTANCE : function14;
			actualFunction15 = n16 != 0 ? NoOpStringConsumer.INSTANCE : function15;
			actualFunction16 = n17 != 0 ? NoOpStringListener.INSTANCE : function16;
			actualFunction07 = n18 != 0 ? NoOpAction22.INSTANCE : function07;
			actualFunction17 = n19 != 0 ? NoOpShortAction.INSTANCE : function17;
			actualFunction08 = n20 != 0 ? NoOpCallback.INSTANCE : function08;
			actualFunction09 = n21 != 0 ? VoidAction.instance : function09;
			actualFunction010 = n22 != 0 ? EmptyAction.instance : function010;
			actualFunction011 = n23 != 0 ? EmptyAction2.instance : function011;
			actualFunction2 = n24 != 0 ? ScrollStateListener.INSTANCE : function2;
			actualFunction18 = n25 != 0 ? ListStateIgnorer.instance : function18;
			actualFunction012 = n27 != 0 ? EmptyAction3.INSTANCE : function012;
			actualFunction013 = n28 != 0 ? EmptyCallback.INSTANCE : function013;
			actualFunction19 = n29 != 0 ? BooleanIgnoringAction.instance : function19;
			actualFunction014 = n30 != 0 ? NoOpAction2.INSTANCE : function014;
			// Theme values and platform services are read from composition locals, so a change in
			// any of them recomposes this function.
			ColorScheme2 colorScheme = (ColorScheme2) composer2.consume(ThemeLocals.getLocalColors());
			AppShapes shapes = (AppShapes) composer2.consume(ThemeLocals.localShapes);
			ComposableSizes sizes = (ComposableSizes) composer2.consume(ThemeLocals.getLocalDimensions());
			AppTypography2 typography = (AppTypography2) composer2.consume(ThemeLocals.localTypography2);
			Density density = (Density) composer2.consume(CompositionLocalsKt.getLocalDensity());
			SoftwareKeyboardController keyboardController = (SoftwareKeyboardController) composer2.consume(CompositionLocalsKt.getLocalSoftwareKeyboardController());
			FocusManager focusManager = (FocusManager) composer2.consume(CompositionLocalsKt.getLocalFocusManager());
			composer2.startReplaceableGroup(1499559868);
			Object object = composer2.rememberedValue();
			Composer.Companion.getClass();
			Object empty = Composer.Companion.getEmpty();
			if (object == empty) {
				// One FocusRequester for the whole screen, remembered without a key and passed
				// into the scaffold content.
				object = new FocusRequester();
				composer2.updateRememberedValue(object);
			}
			FocusRequester focusRequester = (FocusRequester) object;
			composer2.endReplaceableGroup();
			// The list state starts at index 0, offset 0. The scaffold content and CityErrorScreen
			// both use this same instance.
			LazyListState lazyListState = LazyListStateKt.rememberLazyListState(0, 0, composer2, 0, 3);
			boolean connectionError = citiesState.connectionError;
			StableArray cities = citiesState.countries;
			boolean searchEnabled = citiesState.isFiltered;
			boolean searching = citiesState.isDetectedInFilter;
			composer2.startReplaceableGroup(1499560137);
			Object object2 = composer2.rememberedValue();
			if (object2 == empty) {
				object2 = new SnackbarHostState();
				composer2.updateRememberedValue(object2);
			}
			SnackbarHostState snackbarHostState = (SnackbarHostState) object2;
			composer2.endReplaceableGroup();
			// The sheet state uses defaults with skipPartiallyExpanded false.
			SheetState sheetState = ModalBottomSheet_androidKt.rememberModalBottomSheetState(false, null, composer2, 0, 3);
			int selectedCityId = citiesState.checkedCountryId;
			// A zero id means nothing is checked: checkedCountryId 0 gives hasSelection false, and
			// checkedCityId 0 gives hasParent false. Any other id counts as set.
			boolean hasSelection = selectedCityId != 0;
			boolean hasParent = citiesState.checkedCityId != 0;
			composer2.startReplaceableGroup(1499560481);
			boolean hasQuery = citiesState.isSpeechRecognizeAvailable;
			// The clear action pairs function02 with isSpeechRecognizeAvailable. It is rebuilt
			// when that flag changes or when function02's slot reports a change.
			boolean bl = composer2.changed(hasQuery) | (n5 & 0x70000) == 131072;
			Object object3 = composer2.rememberedValue();
			if (bl || object3 == empty) {
				object3 = new ToggleStateKey(actualFunction02, hasQuery);
				composer2.updateRememberedValue(object3);
			}
			ToggleStateKey clearAction = (ToggleStateKey) object3;
			composer2.endReplaceableGroup();
			long background = colorScheme.background;
			// The coroutine scope is bound to the composition: it is created once and cancelled
			// when this part leaves the composition, so coroutines launched in it stop with the
			// screen.
			Object object4 = GeneralHelpers.saveAndReadInts(composer2, 773894976, -492369756);
			if (object4 == empty) {
				CompositionScopedCoroutineScopeCanceller canceller = new CompositionScopedCoroutineScopeCanceller(EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composer2));
				composer2.updateRememberedValue(canceller);
				object4 = canceller;
			}
			composer2.endReplaceableGroup();
			CoroutineScope coroutineScope = ((CompositionScopedCoroutineScopeCanceller) object4).getCoroutineScope();
			composer2.endReplaceableGroup();
			WindowInsets.Companion.getClass();
			// The insets cover both the system bars and the IME, so the Scaffold keeps its content
			// clear of the keyboard too.
			WindowInsets insets = WindowInsetsKt.union(WindowInsets_androidKt.getSystemBars(WindowInsets.Companion, composer2, 0), WindowInsets_androidKt.getIme(WindowInsets.Companion, composer2, 0));
			// The top bar gets function03, function04, the theme values, hasParent, the checked id
			// and the country list.
			ComposableLambdaImpl topBar = (ComposableLambdaImpl) ComposableLambdaKt.composableLambda(composer2, 1292050435, true, new ContentWrapperLambda(actualFunction03, actualFunction04, colorScheme, typography, shapes, sizes, hasParent, selectedCityId, cities));
			ComposableLambdaImpl snackbarHost = (ComposableLambdaImpl) ComposableLambdaKt.composableLambda(composer2, -547505471, true, new SnackbarHostLambda(snackbarHostState, 0));
			// The Scaffold body gets one SheetContent holding most callbacks, the remembered
			// focus, list, sheet and scope objects, and values read from citiesState.
			SheetContent scaffoldContent = new SheetContent(sizes, actualFunction13, clearAction, citiesState, actualFunction16, actualFunction07, actualFunction17, actualFunction08, focusManager, keyboardController, actualFunction09, colorScheme, typography, actualFunction010, hasSelection, connectionError, actualFunction14, focusRequester, background, lazyListState, shapes, actualFunction04, actualFunction05, function06, actualFunction1, selectedCityId, coroutineScope, sheetState, actualFunction0, actualFunction12, cities, searchEnabled, searching, density, actualFunction15);
			// Only the top bar and snackbar host slots are filled. The container color is the
			// theme background, and the union insets above are used.
			ScaffoldKtJvm.Scaffold_TvnljyQ(null, topBar, null, snackbarHost, null, 0, background, 0L, insets, ComposableLambdaKt.composableLambda(composer2, -1482852776, true, scaffoldContent), composer2, 805309488, 181);
			int scrollTarget = citiesState.position;
			int scrollPadding = citiesState.itemCountToScroll;
			boolean showRetry = citiesState.connectionError;
			boolean showError = citiesState.launchUrlError;
			composer2.startReplaceableGroup(1499565637);
			// The retry dispatcher, an ActionDispatcher built from function011 and function012, is
			// rebuilt when either of their slots reports a change.
			int n32 = ((n15 & 0xE000000) == 67108864 ? 1 : 0) | ((n26 & 0x70) != 32 ? 0 : 1);
			Object object5 = composer2.rememberedValue();
			if (n32 != 0 || object5 == empty) {
				object5 = new ActionDispatcher(6, actualFunction011, actualFunction012);
				composer2.updateRememberedValue(object5);
			}
			Function0 retryAction = (Function0) object5;
			composer2.endReplaceableGroup();
			// CityErrorScreen runs after the Scaffold in the same composition. Its triggers come
			// from citiesState: position, itemCountToScroll, connectionError, launchUrlError,
			// locationPermissionsGranted and notDetectLocation.
			CityErrorScreen(lazyListState, scrollTarget, scrollPadding, hasSelection, coroutineScope, showRetry, showError, snackbarHostState, actualFunction2, actualFunction18, actualFunction011, retryAction, actualFunction013, connectionError, sizes, density, citiesState.locationPermissionsGranted, actualFunction19, citiesState.notDetectLocation, actualFunction014, composer2, n15 >> 3 & 0xE000000 | 0xC08000 | n26 << 27 & 0x70000000, n15 >> 24 & 0xE | n26 & 0x380 | n26 << 12 & 0x1C00000 | n26 << 15 & 0x70000000);
		}
		RecomposeScopeImpl scopeUpdateScope = (RecomposeScopeImpl) composer2.endRestartGroup();
		if (scopeUpdateScope != null) {
			// The restart object gets the resolved callbacks and the original n4, so on restart
			// the omitted-argument bits are still set and the same fallbacks are chosen again.
			scopeUpdateScope.updateScope(new ScreenHostContent(citiesState, actualFunction1, actualFunction12, actualFunction13, actualFunction0, actualFunction02, actualFunction03, actualFunction04, actualFunction05, actualFunction14, function06, actualFunction15, actualFunction16, actualFunction07, actualFunction17, actualFunction08, actualFunction09, actualFunction010, actualFunction011, actualFunction2, actualFunction18, actualFunction012, actualFunction013, actualFunction19, actualFunction014, n, n2, n3, n4));
		}
	}

	/**
	 * Binds the screen to a CitySearchViewModel. It collects the view model's state, remembers one
	 * callback per action, and passes them all with the state to CityMainContent.
	 */
	public static final void CityRoute(CitySearchViewModel viewModel, Composer composer, int n) {
		ComposerImpl composer2 = (ComposerImpl)composer;
		composer2.startRestartGroup(456053770);
		// collectAsState subscribes to uiStateReader. Reading its value below makes each new state
		// recompose this function and reach CityMainContent as a fresh CitiesState.
		State state = SnapshotStateKt.collectAsState(viewModel.uiStateReader, null, composer2, 8, 1);
		composer2.startReplaceableGroup(-235552852);
		// The scrollOffset dimension is converted to pixels for the scroll callbacks; for example,
		// 48dp at density 2 gives 96px. It is computed on every composition, but the callbacks
		// keep only the first value.
		float scrollOffset = DensityJvm.toPx_0680j_4(((Density)composer2.consume(CompositionLocalsKt.getLocalDensity())), ((ComposableSizes)composer2.consume(ThemeLocals.getLocalDimensions())).scrollOffset);
		composer2.endReplaceableGroup();
		CitiesState value = (CitiesState)state.getValue();
		composer2.startReplaceableGroup(-235552702);
		Object object = composer2.rememberedValue();
		Composer.Companion.getClass();
		Object empty = Composer.Companion.getEmpty();
		// Each callback below is built only when its slot holds nothing yet, and is never rebuilt.
		// Every one therefore stays bound to the viewModel, and the scroll pair to the
		// scrollOffset, seen on first composition.
		if (object == empty) {
			object = new StateAction(viewModel, 0);
			composer2.updateRememberedValue(object);
		}
		Function1 stateAction0 = (Function1)object;
		Object object2 = GeneralHelpers.saveBoolAndRead(composer2, false, -235552617);
		if (object2 == empty) {
			object2 = new StateAction(viewModel, 5);
			composer2.updateRememberedValue(object2);
		}
		Function1 stateAction5 = (Function1)object2;
		Object object3 = GeneralHelpers.saveBoolAndRead(composer2, false, -235552546);
		if (object3 == empty) {
			object3 = new StateAction(viewModel, 6);
			composer2.updateRememberedValue(object3);
		}
		Function1 stateAction6 = (Function1)object3;
		Object object4 = GeneralHelpers.saveBoolAndRead(composer2, false, -235552479);
		if (object4 == empty) {
			object4 = new CitiesAction(viewModel, 9);
			composer2.updateRememberedValue(object4);
		}
		Function0 citiesAction9 = (Function0)object4;
		Object object5 = GeneralHelpers.saveBoolAndRead(composer2, false, -235552413);
		if (object5 == empty) {
			object5 = new CitiesAction(viewModel, 10);
			composer2.updateRememberedValue(object5);
		}
		Function0 citiesAction10 = (Function0)object5;
		Object object6 = GeneralHelpers.saveBoolAndRead(composer2, false, -235552346);
		if (object6 == empty) {
			object6 = new CitiesAction(viewModel, 11);
			composer2.updateRememberedValue(object6);
		}
		Function0 citiesAction11 = (Function0)object6;
		Object object7 = GeneralHelpers.saveBoolAndRead(composer2, false, -235552281);
		if (object7 == empty) {
			object7 = new CitiesAction(viewModel, 12);
			composer2.updateRememberedValue(object7);
		}
		Function0 citiesAction12 = (Function0)object7;
		Object object8 = GeneralHelpers.saveBoolAndRead(composer2, false, -235552212);
		if (object8 == empty) {
			object8 = new CitiesAction(viewModel, 13);
			composer2.updateRememberedValue(object8);
		}
		Function0 citiesAction13 = (Function0)object8;
		Object object9 = GeneralHelpers.saveBoolAndRead(composer2, false, -235552148);
		if (object9 == empty) {
			object9 = new StateAction(viewModel, 7);
			composer2.updateRememberedValue(object9);
		}
		Function1 stateAction7 = (Function1)object9;
		Object object10 = GeneralHelpers.saveBoolAndRead(composer2, false, -235552082);
		if (object10 == empty) {
			object10 = new CitiesAction(viewModel, 0);
			composer2.updateRememberedValue(object10);
		}
		Function0 citiesAction0 = (Function0)object10;
		Object object11 = GeneralHelpers.saveBoolAndRead(composer2, false, -235552014);
		if (object11 == empty) {
			object11 = new StateAction(viewModel, 1);
			composer2.updateRememberedValue(object11);
		}
		Function1 stateAction1 = (Function1)object11;
		Object object12 = GeneralHelpers.saveBoolAndRead(composer2, false, -235551948);
		if (object12 == empty) {
			object12 = new StateAction(viewModel, 2);
			composer2.updateRememberedValue(object12);
		}
		Function1 stateAction2 = (Function1)object12;
		Object object13 = GeneralHelpers.saveBoolAndRead(composer2, false, -235551885);
		if (object13 == empty) {
			object13 = new StateAction(viewModel, 3);
			composer2.updateRememberedValue(object13);
		}
		Function1 stateAction3 = (Function1)object13;
		Object object14 = GeneralHelpers.saveBoolAndRead(composer2, false, -235551809);
		if (object14 == empty) {
			object14 = new CitiesAction(viewModel, 1);
			composer2.updateRememberedValue(object14);
		}
		Function0 citiesAction1 = (Function0)object14;
		Object object15 = GeneralHelpers.saveBoolAndRead(composer2, false, -235551732);
		if (object15 == empty) {
			object15 = new StateAction(viewModel, 4);
			composer2.updateRememberedValue(object15);
		}
		Function1 stateAction4 = (Function1)object15;
		Object object16 = GeneralHelpers.saveBoolAndRead(composer2, false, -235551661);
		if (object16 == empty) {
			object16 = new CitiesAction(viewModel, 2);
			composer2.updateRememberedValue(object16);
		}
		Function0 citiesAction2 = (Function0)object16;
		Object object17 = GeneralHelpers.saveBoolAndRead(composer2, false, -235551588);
		if (object17 == empty) {
			object17 = new CitiesAction(viewModel, 3);
			composer2.updateRememberedValue(object17);
		}
		Function0 citiesAction3 = (Function0)object17;
		Object object18 = GeneralHelpers.saveBoolAndRead(composer2, false, -235551518);
		if (object18 == empty) {
			object18 = new CitiesAction(viewModel, 4);
			composer2.updateRememberedValue(object18);
		}
		Function0 citiesAction4 = (Function0)object18;
		Object object19 = GeneralHelpers.saveBoolAndRead(composer2, false, -235551446);
		if (object19 == empty) {
			object19 = new CitiesAction(viewModel, 5);
			composer2.updateRememberedValue(object19);
		}
		Function0 citiesAction5 = (Function0)object19;
		Object object20 = GeneralHelpers.saveBoolAndRead(composer2, false, -235551369);
		if (object20 == empty) {
			// Both scroll callbacks capture scrollOffset in pixels, not dp.
			object20 = new CitiesScrollLambda(viewModel, scrollOffset);
			composer2.updateRememberedValue(object20);
		}
		Function2 scrollAction = (Function2)object20;
		Object object21 = GeneralHelpers.saveBoolAndRead(composer2, false, -235551193);
		if (object21 == empty) {
			object21 = new ScrollToOffsetAction(viewModel, scrollOffset);
			composer2.updateRememberedValue(object21);
		}
		Function1 scrollToOffsetAction = (Function1)object21;
		Object object22 = GeneralHelpers.saveBoolAndRead(composer2, false, -235551042);
		if (object22 == empty) {
			object22 = new CitiesAction(viewModel, 6);
			composer2.updateRememberedValue(object22);
		}
		Function0 citiesAction6 = (Function0)object22;
		Object object23 = GeneralHelpers.saveBoolAndRead(composer2, false, -235550965);
		if (object23 == empty) {
			object23 = new CitiesAction(viewModel, 7);
			composer2.updateRememberedValue(object23);
		}
		Function0 citiesAction7 = (Function0)object23;
		Object object24 = GeneralHelpers.saveBoolAndRead(composer2, false, -235550892);
		if (object24 == empty) {
			object24 = new CitiesAction(viewModel, 8);
			composer2.updateRememberedValue(object24);
		}
		Function0 citiesAction8 = (Function0)object24;
		composer2.endReplaceableGroup();
		// The callbacks go to CityMainContent in its parameter order, which differs from the order
		// they are built in. The fourth mask is 0, so no argument counts as omitted.
		CityMainContent(value, stateAction0, stateAction5, stateAction6, citiesAction9, citiesAction10, citiesAction11, citiesAction12, citiesAction13, stateAction7, citiesAction0, stateAction2, stateAction3, citiesAction1, stateAction4, citiesAction2, citiesAction3, citiesAction4, citiesAction5, scrollAction, scrollToOffsetAction, citiesAction6, citiesAction7, stateAction1, citiesAction8, composer2, 920350128, 920350134, 28086, 0);
		RecomposeScopeImpl scopeUpdateScope = (RecomposeScopeImpl) composer2.endRestartGroup();
		if (scopeUpdateScope != null) {
			scopeUpdateScope.updateScope(new PopupPositioner(n, 1, viewModel));
		}
	}

	/**
	 * Draws the search text field: full width with horizontal padding, reachable through
	 * focusRequester, with a placeholder from nd_EnterCityName. Focus changes go to a
	 * ForwardingCallback around function12, and key events are offered to
	 * StateUpdater.enterKeyFilter.
	 */
	public static final void CityInputField(String string, Function1 function1, FocusRequester focusRequester, ToggleStateKey clearAction, String string2, boolean bl, ColorScheme2 colorScheme, Function1 function12, boolean bl2, ComposableSizes sizes, Composer composer, int n) {
		int n4;
		ComposerImpl composer2 = (ComposerImpl)composer;
		composer2.startRestartGroup(-401001264);
		if ((n & 0xE) == 0) {
			n4 = n | (composer2.changed(string) ? 4 : 2);
		} else {
			n4 = n;
		}
		if ((n & 0x70) == 0) {
			n4 |= (composer2.changedInstance(function1) ? 32 : 16);
		}
		if ((n & 0x380) == 0) {
			n4 |= (composer2.changed(focusRequester) ? 256 : 128);
		}
		if ((n & 0x1C00) == 0) {
			n4 |= (composer2.changed(clearAction) ? 2048 : 1024);
		}
		if ((n & 0xE000) == 0) {
			n4 |= (composer2.changed(string2) ? 16384 : 8192);
		}
		if ((n & 0x70000) == 0) {
			n4 |= (composer2.changed(bl) ? 131072 : 65536);
		}
		if ((n & 0x380000) == 0) {
			n4 |= (composer2.changed(colorScheme) ? 1048576 : 524288);
		}
		if ((n & 0x1C00000) == 0) {
			n4 |= (composer2.changedInstance(function12) ? 8388608 : 4194304);
		}
		if ((n & 0xE000000) == 0) {
			n4 |= (composer2.changed(bl2) ? 67108864 : 33554432);
		}
		if ((n & 0x70000000) == 0) {
			n4 |= (composer2.changed(sizes) ? 536870912 : 268435456);
		}
		// Skip test over ten slots.
		if ((n4 & 0x5B6DB6DB) == 306783378 && composer2.getSkipping()) {
			composer2.skipToGroupEnd();
		} else {
			TextFieldType style = TextFieldType.ADDRESS;
			long fieldColor = colorScheme.surfaceVariant;
			Resources resources = ComposeResources.currentResources(composer2);
			// The focus requester is attached to this field's modifier, so requesting focus
			// through it targets this field.
			Modifier modifier = FocusRequesterModifierKt.focusRequester(PaddingKtJvm.padding_VpY3zN4$default(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), sizes.horizontalPadding, 0.0f, 2, null), focusRequester);
			composer2.startReplaceableGroup(1541532480);
			// The focus callback is rebuilt only when function12's slot reports a change.
			int n5 = (n4 & 0x1C00000) == 8388608 ? 1 : 0;
			Object object = composer2.rememberedValue();
			Composer.Companion companion = Composer.Companion;
			remember: {
				if (n5 == 0) {
					companion.getClass();
					if (object != Composer.Companion.getEmpty()) {
						break remember;
					}
				}
				object = new ForwardingCallback(2, function12);
				composer2.updateRememberedValue(object);
			}
			Function1 onFocusChanged = (Function1)object;
			composer2.endReplaceableGroup();
			Modifier modifier2 = KeyInputModifierKt.onKeyEvent(FocusChangedModifierKt.onFocusChanged(modifier, onFocusChanged), StateUpdater.enterKeyFilter);
			// surfaceVariant fills four of the color positions and onBackground one; each is boxed
			// as a Color.
			TextFieldColors2 colors = TextFieldKt.textFieldColors(style, colorScheme, ColorJvm.box_impl(fieldColor), ColorJvm.box_impl(colorScheme.onBackground), ColorJvm.box_impl(fieldColor), ColorJvm.box_impl(fieldColor), ColorJvm.box_impl(fieldColor), composer2, 2147416028, 16349);
			String placeholder = ComposeUtils.rememberString(resources, StringResources.nd_EnterCityName, composer2);
			Object object2 = GeneralHelpers.readCompanionValue(composer2, 1541533148, companion);
			// Keyboard options are built once: word capitalization and a Search IME action, with
			// the other options at their defaults.
			if (object2 == Composer.Companion.getEmpty()) {
				ImeAction.Companion.getClass();
				int imeAction = ImeActionCompanionJvm.getSearch_eUduSuo();
				KeyboardCapitalization.Companion.getClass();
				int capitalization = KeyboardCapitalizationCompanionJvm.getWords_IUNYP9k();
				object2 = KeyboardOptionsJvm.new_default(capitalization, false, 0, imeAction, 22);
				composer2.updateRememberedValue(object2);
			}
			KeyboardOptions keyboardOptions = (KeyboardOptions)object2;
			composer2.endReplaceableGroup();
			// TextField takes the string, function1, the ADDRESS style, bl2, bl, the colors, the
			// keyboard options, the placeholder, clearAction and string2. The masks carry the
			// caller's change bits into its slots.
			TextFieldKt.TextField(modifier2, string, null, function1, null, null, style, bl2, false, null, null, null, null, colors, null, keyboardOptions, null, true, 0, 0, null, null, null, bl, null, null, null, null, null, false, null, null, placeholder, false, null, true, clearAction, false, false, null, null, string2, null, 0.0f, 0.0f, null, composer2, n4 << 3 & 0x70 | 0x180000 | n4 << 6 & 0x1C00 | n4 >> 3 & 0x1C00000, 12779520, n4 >> 6 & 0x1C00, n4 << 9 & 0x380000 | 0x30000, n4 >> 9 & 0x70, 2138922804, 31693);
		}
		RecomposeScopeImpl scopeUpdateScope = (RecomposeScopeImpl) composer2.endRestartGroup();
		if (scopeUpdateScope != null) {
			scopeUpdateScope.updateScope(new FocusedInputContent(string, function1, focusRequester, clearAction, string2, bl, colorScheme, function12, bl2, sizes, n));
		}
	}

	/**
	 * Hosts the screen's side effects and draws nothing. Five snackbar effects are keyed on bl5,
	 * bl6, bl4, bl2 and bl3, and coroutines watch or move lazyListState. There is no skip test; i
	 * and i2 are read only for remember keys.
	 */
	public static final void CityErrorScreen(LazyListState lazyListState, int n, int n2, boolean bl, CoroutineScope coroutineScope, boolean bl2, boolean bl3, SnackbarHostState snackbarHostState, Function2 function2, Function1 function1, Function0 function0, Function0 function02, Function0 function03, boolean bl4, ComposableSizes sizes, Density density, boolean bl5, Function1 function13, boolean bl6, Function0 function04, Composer composer, int i, int i2) {
	    ComposerImpl composer2 = (ComposerImpl) composer;
	    composer2.startRestartGroup(1098992398);
	    Resources resources = ComposeResources.currentResources(composer2);
	    // A LaunchedEffect starts its block when its key changes and cancels the run before it. A
	    // block built anew on recomposition with the same key is not used, so the running
	    // coroutine keeps the values it first captured.
	    EffectsKt.LaunchedEffect(bl5, new SnackbarEffect(bl5, snackbarHostState, resources, coroutineScope, function13, null), composer2, 0);
	    EffectsKt.LaunchedEffect(bl6, new NoticeSnackbarEffect(bl6, snackbarHostState, resources, coroutineScope, function04, null), composer2, 0);
	    String string = ComposeUtils.rememberString(resources, StringResources.ConnectionError, composer2);
	    Boolean key = bl4;
	    composer2.startReplaceableGroup(826035178);
	    // The connection effect is rebuilt when bl4, snackbarHostState or the connection-error
	    // text changed, using the caller-bits rule on their slots in i2 and i.
	    boolean bl7 = ((i2 & 0x1C00 ^ 0xC00) > 2048 && composer2.changed(bl4) || (i2 & 0xC00) == 2048)
	            | ((i & 0x1C00000 ^ 0xC00000) > 8388608 && composer2.changed(snackbarHostState) || (i & 0xC00000) == 8388608) | composer2.changed(string);
	    Object o = composer2.rememberedValue();
	    Composer.Companion companion = Composer.Companion;
	    remember: {
	        if (!bl7) {
	            companion.getClass();
	            if (o != Composer.Companion.getEmpty()) {
	                break remember;
	            }
	        }
	        o = new ConnectionErrorEffect(bl4, snackbarHostState, string, null);
	        composer2.updateRememberedValue(o);
	    }
	    Function2 connectionEffect = (Function2) o;
	    composer2.endReplaceableGroup();
	    // Keyed on bl4 alone, so it restarts only when bl4 flips.
	    EffectsKt.LaunchedEffect(key, connectionEffect, composer2, 0);
	    composer2.startReplaceableGroup(826035321);
	    Object o2 = composer2.rememberedValue();
	    companion.getClass();
	    Object empty = Composer.Companion.getEmpty();
	    if (o2 == empty) {
	        // Three derived states over the same list state, each remembered without a key; the
	        // second is computed from the first through an ActionDispatcher. Readers are notified
	        // only when a derived value actually changes, not on every scroll frame.
	        o2 = SnapshotStateKt.derivedStateOf(new ScrollIndexProvider(lazyListState, 1));
	        composer2.updateRememberedValue(o2);
	    }
	    State indexState = (State) o2;
	    Object o3 = GeneralHelpers.saveBoolAndRead(composer2, false, 826035418);
	    if (o3 == empty) {
	        o3 = SnapshotStateKt.derivedStateOf(new ActionDispatcher(7, lazyListState, indexState));
	        composer2.updateRememberedValue(o3);
	    }
	    State offsetState = (State) o3;
	    Object o4 = GeneralHelpers.saveBoolAndRead(composer2, false, 826035558);
	    if (o4 == empty) {
	        o4 = SnapshotStateKt.derivedStateOf(new ScrollIndexProvider(lazyListState, 2));
	        composer2.updateRememberedValue(o4);
	    }
	    State state = (State) o4;
	    composer2.endReplaceableGroup();
	    // Reading this derived value recomposes the function when it changes, and the value keys
	    // the effect below.
	    Integer visibleKey = ((Number) state.getValue()).intValue();
	    composer2.startReplaceableGroup(826035680);
	    // ScrollCoroutine is rebuilt when function1 or lazyListState count as changed.
	    int n5 = (i & 0x70000000 ^ 0x30000000) > 536870912 && composer2.changedInstance(function1) || (i & 0x30000000) == 536870912 ? 1 : 0;
	    int n6 = i & 0xE ^ 6;
	    int n7 = n5 | (n6 > 4 && composer2.changed(lazyListState) || (i & 6) == 4 ? 1 : 0);
	    Object o5 = composer2.rememberedValue();
	    if (n7 != 0 || o5 == empty) {
	        o5 = new ScrollCoroutine(function1, lazyListState, null);
	        composer2.updateRememberedValue(o5);
	    }
	    Function2 visibleEffect = (Function2) o5;
	    composer2.endReplaceableGroup();
	    EffectsKt.LaunchedEffect(visibleKey, visibleEffect, composer2, 0);
	    // The index and offset values together key the next effect, so a change in either restarts
	    // ToggleCoroutine.
	    Integer indexKey = ((Number) indexState.getValue()).intValue();
	    Integer offsetKey = ((Number) offsetState.getValue()).intValue();
	    composer2.startReplaceableGroup(826035790);
	    // ToggleCoroutine is rebuilt when function2 or lazyListState count as changed.
	    int n8 = (i & 0xE000000 ^ 0x6000000) > 67108864 && composer2.changedInstance(function2) || (i & 0x6000000) == 67108864 ? 1 : 0;
	    int n9 = (n6 > 4 && composer2.changed(lazyListState) || (i & 6) == 4 ? 1 : 0) | n8;
	    Object o6 = composer2.rememberedValue();
	    if (n9 != 0 || o6 == empty) {
	        o6 = new ToggleCoroutine(function2, lazyListState, null);
	        composer2.updateRememberedValue(o6);
	    }
	    Function2 scrollEffect = (Function2) o6;
	    composer2.endReplaceableGroup();
	    EffectsKt.LaunchedEffect(indexKey, offsetKey, scrollEffect, composer2, 0);
	    // Restarts when n, bl or sizes changes. The block also gets n2, density, the list state,
	    // the scope and function2.
	    EffectsKt.LaunchedEffect(n, bl, sizes, new ScrollToItemAction2(n, sizes, density, coroutineScope, n2, lazyListState, function2, null), composer2, 0);
	    // Each of these two is keyed on its own boolean, so its coroutine starts again on every
	    // change of that flag, including a change back to false.
	    EffectsKt.LaunchedEffect(bl2, new SettingsSnackbarSuspend(bl2, snackbarHostState, string, resources, coroutineScope, function0, function02, null), composer2, 0);
	    EffectsKt.LaunchedEffect(bl3, new RetrySnackbarSuspend(bl3, snackbarHostState, resources, coroutineScope, function03, null), composer2, 0);
	    RecomposeScopeImpl scopeUpdateScope = (RecomposeScopeImpl) composer2.endRestartGroup();
	    if (scopeUpdateScope != null) {
	        scopeUpdateScope.updateScope(new ListContent(lazyListState, n, n2, bl, coroutineScope, bl2, bl3, snackbarHostState, function2, function1, function0, function02, function03, bl4, sizes, density, bl5, function13, bl6, function04, i, i2));
	    }
	}

	/**
	 * Draws a card at horizontalPadding holding ErrorContent, built from horizontalPadding,
	 * bottomPadding, the theme values and both callbacks.
	 */
	public static final void CityHeader(AppTypography2 typography2, ColorScheme2 colorScheme, ComposableSizes composableSizes, AppShapes appShapes, Function0 function0, Function0 function02, Composer composer, int i) {
	    ComposerImpl composerImpl = (ComposerImpl) composer;
	    composerImpl.startRestartGroup(-531873315);
	    int i2;
	    if ((i & 14) == 0) {
	        i2 = (composerImpl.changed(typography2) ? 4 : 2) | i;
	    } else {
	        i2 = i;
	    }
	    if ((i & 112) == 0) {
	        i2 |= composerImpl.changed(colorScheme) ? 32 : 16;
	    }
	    if ((i & 896) == 0) {
	        i2 |= composerImpl.changed(composableSizes) ? 256 : 128;
	    }
	    if ((i & 7168) == 0) {
	        i2 |= composerImpl.changed(appShapes) ? 2048 : 1024;
	    }
	    if ((i & 57344) == 0) {
	        i2 |= composerImpl.changedInstance(function0) ? 16384 : 8192;
	    }
	    int i3 = (i & 458752) == 0 ? i2 | (composerImpl.changedInstance(function02) ? 131072 : 65536) : i2;
	    if ((i3 & 0x5B6DB) == 74898 && composerImpl.getSkipping()) {
	        composerImpl.skipToGroupEnd();
	    } else {
	        float bottomPadding = composableSizes.bottomPadding;
	        float horizontalPadding = composableSizes.horizontalPadding;
	        // The mask moves colorScheme from the second slot to the first and appShapes from the
	        // fourth to the second, and keeps sizes in the third.
	        CityCard(colorScheme, appShapes, composableSizes, horizontalPadding, ComposableLambdaKt.composableLambda(composerImpl, -1995509134, true, new ErrorContent(horizontalPadding, bottomPadding, typography2, colorScheme, composableSizes, function0, function02)), composerImpl, i3 >> 3 & 0xE | 0x6000 | i3 >> 6 & 0x70 | i3 & 0x380);
	    }
	    RecomposeScopeImpl scopeUpdateScope = (RecomposeScopeImpl) composerImpl.endRestartGroup();
	    if (scopeUpdateScope != null) {
	        scopeUpdateScope.updateScope(new ScreenWrapper(typography2, colorScheme, composableSizes, appShapes, function0, function02, i));
	    }
	}

	/**
	 * Builds the top bar from three remembered TopBarElementAttributes: an optional back arrow, a
	 * title naming the country whose id equals i, and a help element built with function02. Each
	 * one is rebuilt only for its own keys.
	 */
	public static final void CitySelectButton(Function0 function0, Function0 function02, ColorScheme2 colorScheme2, AppTypography2 typography2, AppShapes appShapes, ComposableSizes composableSizes, boolean z, int i, StableArray cityItems, Composer composer, int i2) {
	    ComposerImpl composerImpl2 = (ComposerImpl) composer;
	    composerImpl2.startRestartGroup(-21988998);
	    Function0 backAction = function0;
	    int i3;
	    if ((i2 & 14) == 0) {
	        i3 = (composerImpl2.changedInstance(function0) ? 4 : 2) | i2;
	    } else {
	        i3 = i2;
	    }
	    if ((i2 & 112) == 0) {
	        i3 |= composerImpl2.changedInstance(function02) ? 32 : 16;
	    }
	    if ((i2 & 896) == 0) {
	        i3 |= composerImpl2.changed(colorScheme2) ? 256 : 128;
	    }
	    if ((i2 & 7168) == 0) {
	        i3 |= composerImpl2.changed(typography2) ? 2048 : 1024;
	    }
	    if ((i2 & 57344) == 0) {
	        i3 |= composerImpl2.changed(appShapes) ? 16384 : 8192;
	    }
	    if ((i2 & 458752) == 0) {
	        i3 |= composerImpl2.changed(composableSizes) ? 131072 : 65536;
	    }
	    if ((i2 & 3670016) == 0) {
	        i3 |= composerImpl2.changed(z) ? 1048576 : 524288;
	    }
	    if ((i2 & 29360128) == 0) {
	        i3 |= composerImpl2.changed(i) ? 8388608 : 4194304;
	    }
	    if ((i2 & 234881024) == 0) {
	        i3 |= composerImpl2.changed(cityItems) ? 67108864 : 33554432;
	    }
	    // Skip test over nine slots.
	    if ((i3 & 191739611) == 38347922 && composerImpl2.getSkipping()) {
	        composerImpl2.skipToGroupEnd();
	    } else {
	        composerImpl2.startReplaceableGroup(-1567222619);
	        Object obj1 = composerImpl2.rememberedValue();
	        Composer.Companion.getClass();
	        Object empty = Composer.Companion.getEmpty();
	        if (obj1 == empty) {
	            // One interaction source, remembered once and shared by the back and title
	            // elements; the help element makes its own.
	            obj1 = InteractionSourceKt.MutableInteractionSource();
	            composerImpl2.updateRememberedValue(obj1);
	        }
	        MutableInteractionSource mutableInteractionSource = (MutableInteractionSource) obj1;
	        composerImpl2.endReplaceableGroup();
	        // The back action is kept when i is positive or z is true. With i = 0 and z false,
	        // both the arrow and the title get no back action; with i = 3 they keep it.
	        boolean showBack = i > 0 || z;
	        if (!showBack) {
	            backAction = null;
	        }
	        long j = colorScheme2.onBackground;
	        Resources resources = ComposeResources.currentResources(composerImpl2);
	        composerImpl2.startReplaceableGroup(-1567222372);
	        // The back element is rebuilt when showBack, colorScheme or sizes change. With
	        // showBack false, the remembered value is null.
	        boolean backChanged = composerImpl2.changed(showBack) | (i3 & 0x380) == 256;
	        int sizesBits = 0x70000 & i3;
	        boolean startChanged = backChanged | sizesBits == 131072;
	        Object obj2 = composerImpl2.rememberedValue();
	        if (startChanged || obj2 == empty) {
	            // One line holding one image content: the left-arrow drawable in onSurfaceVariant
	            // at iconSize.
	            if (showBack) {
	                ContentLine[] lines = new ContentLine[1];
	                Content[] contents = new Content[1];
	                int arrowIcon = DrawableIds.nd_arrow_left;
	                Color iconColor = ColorJvm.box_impl(colorScheme2.onSurfaceVariant);
	                float iconSize = composableSizes.iconSize;
	                ImageAttributes imageAttributes = new ImageAttributes(arrowIcon, iconColor, iconSize);
	                contents[0] = new Content(null, imageAttributes, null, 5);
	                Contents contentItems = new Contents(contents);
	                lines[0] = new ContentLine(contentItems);
	                Contents lineItems = new Contents(lines);
	                IndicationElement indication = new IndicationElement(mutableInteractionSource, false, 6);
	                obj2 = new TopBarElementAttributes(lineItems, indication, backAction, 14);
	            } else {
	                obj2 = null;
	            }
	            composerImpl2.updateRememberedValue(obj2);
	        }
	        TopBarElementAttributes topBarElementAttributes2 = (TopBarElementAttributes) obj2;
	        composerImpl2.endReplaceableGroup();
	        composerImpl2.startReplaceableGroup(-1567221606);
	        // The title is rebuilt only when resources, i, the text color or backAction change. A
	        // new cityItems or typography with unchanged keys keeps the remembered title.
	        boolean titleChanged = composerImpl2.changed(resources) | (i3 & 0x1C00000) == 8388608 | composerImpl2.changed(j) | composerImpl2.changedInstance(backAction);
	        Object obj3 = composerImpl2.rememberedValue();
	        if (titleChanged || obj3 == empty) {
	            // Linear search for the first item whose id equals i, with each item cast to
	            // Country. With ids 5 and 9 and i = 9 the second item is found; with i = 4 found
	            // stays null.
	            java.util.Iterator iterator = ArrayIteratorKt.iterator(cityItems.items);
	            Object found;
	            do {
	                if (!iterator.hasNext()) {
	                    found = null;
	                    break;
	                }
	                found = iterator.next();
	            } while (((Country) found).id != i);
	            Country selectedRecord = (Country) found;
	            // When no item matches, the title falls back to the nd_SelectCity string.
	            String title = selectedRecord == null ? resources.getString(StringResources.nd_SelectCity) : selectedRecord.name;
	            ContentLine[] lines = new ContentLine[1];
	            Content[] contents = new Content[1];
	            TextStyle titleStyle = typography2.titleSmall;
	            TextAttributes textAttributes = new TextAttributes(title, j, titleStyle);
	            contents[0] = new Content(textAttributes, null, null, 6);
	            Contents contentItems = new Contents(contents);
	            lines[0] = new ContentLine(contentItems);
	            Contents lineItems = new Contents(lines);
	            IndicationElement indication = new IndicationElement(mutableInteractionSource, false, 6);
	            // The title element receives backAction in the same position as the back element,
	            // so it is null whenever the arrow is hidden.
	            TopBarElementAttributes titleElement = new TopBarElementAttributes(lineItems, indication, backAction, 14);
	            composerImpl2.updateRememberedValue(titleElement);
	            obj3 = titleElement;
	        }
	        TopBarElementAttributes topBarElementAttributes4 = (TopBarElementAttributes) obj3;
	        composerImpl2.endReplaceableGroup();
	        composerImpl2.startReplaceableGroup(-1567220794);
	        // The help element is rebuilt when function02, the text color, resources or sizes
	        // change.
	        boolean helpChanged = (i3 & 0x70) == 32 | (composerImpl2.changed(j) | composerImpl2.changed(resources)) | sizesBits == 131072;
	        Object obj4 = composerImpl2.rememberedValue();
	        if (helpChanged || obj4 == Composer.Companion.getEmpty()) {
	            // Each rebuild creates a fresh interaction source for the help element, separate
	            // from the shared one.
	            MutableInteractionSource helpSource = InteractionSourceKt.MutableInteractionSource();
	            ContentLine[] lines = new ContentLine[1];
	            Content[] contents = new Content[1];
	            HelpButtonContent helpButtonContent = new HelpButtonContent(resources, j, composableSizes, appShapes, helpSource, function02, typography2);
	            ComposableLambdaImpl helpLambda = new ComposableLambdaImpl(-2136864969, true, helpButtonContent);
	            contents[0] = new Content(null, null, helpLambda, 3);
	            Contents contentItems = new Contents(contents);
	            lines[0] = new ContentLine(contentItems);
	            Contents lineItems = new Contents(lines);
	            IndicationElement indication = new IndicationElement(helpSource, true, 4);
	            TopBarElementAttributes helpElement = new TopBarElementAttributes(lineItems, indication, function02, 14);
	            composerImpl2.updateRememberedValue(helpElement);
	            obj4 = helpElement;
	        }
	        TopBarElementAttributes topBarElementAttributes6 = (TopBarElementAttributes) obj4;
	        composerImpl2.endReplaceableGroup();
	        // TopBar gets the three elements and the background color.
	        TopBarKt.TopBar(null, topBarElementAttributes2, topBarElementAttributes4, topBarElementAttributes6, colorScheme2.background, true, composerImpl2, 196608, 1);
	    }
	    RecomposeScopeImpl scopeUpdateScope = (RecomposeScopeImpl) composerImpl2.endRestartGroup();
	    if (scopeUpdateScope != null) {
	        scopeUpdateScope.updateScope(new FullScreenWrapper(function0, function02, colorScheme2, typography2, appShapes, composableSizes, z, i, cityItems, i2));
	    }
	}

	/**
	 * Draws an optional top spacer and then a card holding a CityRowHost, built from sizes, the
	 * city entry, n, backAction, colorScheme, bl2, the padding, typography, bl4, n2 and function1.
	 * n5 marks omitted parameters the same way as in CityMainContent.
	 */
	public static final void CityActions(boolean bl, Function0 function0, UiCity cityEntry, int n, AppShapes shapes, ColorScheme2 colorScheme, AppTypography2 typography, ComposableSizes sizes, boolean bl2, boolean bl3, boolean bl4, int n2, Function1 function1, Composer composer, int n3, int n4, int n5) {
		int n6;
		ComposerImpl composer2 = (ComposerImpl)composer;
		composer2.startRestartGroup(-1393268274);
		// Omitted parameters get pattern 6 in their slot. Of them, only function0 gets a
		// replacement value, null, set below.
		if ((n5 & 1) != 0) {
			n6 = n3 | 6;
		} else if ((n3 & 14) == 0) {
			n6 = n3 | (composer2.changed(bl) ? 4 : 2);
		} else {
			n6 = n3;
		}
		int n7 = n5 & 2;
		Function0 backAction = function0;
		if (n7 != 0) {
			n6 |= 0x30;
		} else if ((n3 & 112) == 0) {
			n6 |= (composer2.changedInstance(function0) ? 32 : 16);
		}
		if ((n5 & 4) != 0) {
			n6 |= 0x180;
		} else if ((n3 & 896) == 0) {
			n6 |= (composer2.changed(cityEntry) ? 256 : 128);
		}
		if ((n5 & 8) != 0) {
			n6 |= 0xC00;
		} else if ((n3 & 0x1C00) == 0) {
			n6 |= (composer2.changed(n) ? 2048 : 1024);
		}
		if ((n5 & 0x10) != 0) {
			n6 |= 0x6000;
		} else if ((n3 & 0xE000) == 0) {
			n6 |= (composer2.changed(shapes) ? 16384 : 8192);
		}
		if ((n5 & 0x20) != 0) {
			n6 |= 0x30000;
		} else if ((n3 & 0x70000) == 0) {
			n6 |= (composer2.changed(colorScheme) ? 131072 : 65536);
		}
		if ((n5 & 0x40) != 0) {
			n6 |= 0x180000;
		} else if ((0x380000 & n3) == 0) {
			n6 |= (composer2.changed(typography) ? 1048576 : 524288);
		}
		if ((n5 & 0x80) != 0) {
			n6 |= 12582912;
		} else if ((0x1C00000 & n3) == 0) {
			n6 |= (composer2.changed(sizes) ? 8388608 : 4194304);
		}
		if ((n5 & 0x100) != 0) {
			n6 |= 0x6000000;
		} else if ((0xE000000 & n3) == 0) {
			n6 |= (composer2.changed(bl2) ? 67108864 : 33554432);
		}
		if ((n5 & 0x200) != 0) {
			n6 |= 805306368;
		} else if ((0x70000000 & n3) == 0) {
			n6 |= (composer2.changed(bl3) ? 536870912 : 268435456);
		}
		int n10;
		if ((n5 & 0x400) != 0) {
			n10 = n4 | 6;
		} else if ((n4 & 14) == 0) {
			n10 = n4 | (composer2.changed(bl4) ? 4 : 2);
		} else {
			n10 = n4;
		}
		if ((n5 & 0x800) != 0) {
			n10 |= 0x30;
		} else if ((n4 & 112) == 0) {
			n10 |= (composer2.changed(n2) ? 32 : 16);
		}
		if ((n5 & 0x1000) != 0) {
			n10 |= 0x180;
		} else if ((n4 & 896) == 0) {
			n10 |= (composer2.changedInstance(function1) ? 256 : 128);
		}
		// Skipping needs both masks unchanged, with n10 covering its three slots.
		if ((n6 & 0x5B6DB6DB) == 306783378 && (n10 & 0x2DB) == 146 && composer2.getSkipping()) {
			composer2.skipToGroupEnd();
		} else {
			// An omitted function0 becomes null, and that null also goes to the restart object.
			if (n7 != 0) {
				backAction = null;
			}
			float f = sizes.horizontalPadding;
			Modifier.Companion companion = Modifier.Companion;
			float spacerHeight;
			// bl adds topPadding of space above the card. When bl is false the spacer is still
			// emitted, with zero height.
			if (bl) {
				spacerHeight = sizes.topPadding;
			} else {
				spacerHeight = 0;
				Dp.Companion dpCompanion = Dp.Companion;
			}
			SpacerKt.Spacer(SizeKtJvm.height_3ABfNKs(companion, spacerHeight), composer2, 0);
			// Here the wide end padding comes with bl3 false: bl3 true gives horizontalPadding,
			// false gives largeEndPadding.
			float f2 = !bl3 ? sizes.largeEndPadding : f;
			ComposableLambdaImpl content = (ComposableLambdaImpl) ComposableLambdaKt.composableLambda(composer2, 1588444259, true, new CityRowHost(sizes, cityEntry, n, backAction, colorScheme, bl2, f, typography, bl4, n2, function1));
			int n12 = n6 >> 15;
			// The mask moves colorScheme from the sixth slot to the first, shapes from the fifth
			// to the second and sizes from the eighth to the third, and marks the content slot
			// unchanged.
			CityCard(colorScheme, shapes, sizes, f2, content, composer2, n12 & 0xE | 0x6000 | n6 >> 9 & 0x70 | n12 & 0x380);
		}
		RecomposeScopeImpl scopeUpdateScope = (RecomposeScopeImpl) composer2.endRestartGroup();
		if (scopeUpdateScope != null) {
			scopeUpdateScope.updateScope(new CityPickerSheet(bl, backAction, cityEntry, n, shapes, colorScheme, typography, sizes, bl2, bl3, bl4, n2, function1, n3, n4, n5));
		}
	}
}
