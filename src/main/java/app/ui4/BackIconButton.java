/*
 * Draws a back button laid out as a top action bar: a full-width, half-transparent bar padded
 * below the safe-content top inset, holding a tinted left-arrow icon that dims while the bar is
 * pressed or focused. BackButton follows the composer's restart-group protocol. It compares each
 * parameter to decide whether the whole body can be skipped, and it registers IconButtonContent so
 * that recomposition re-enters it with the same arguments. A single remembered interaction source
 * feeds both the clickable and the pressed and focused states, which is what ties touch and focus
 * feedback to the icon's alpha.
 */
package app.ui4;

import android.content.res.Resources;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.ClickableKt;
import androidx.compose.foundation.FocusableKt;
import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.interaction.FocusInteractionKt;
import androidx.compose.foundation.interaction.InteractionSourceKt;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.interaction.PressInteractionKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.layout.WindowInsetsHolder;
import androidx.compose.foundation.layout.WindowInsetsKt;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.PersistentCompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.State;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.ZIndexElement;
import androidx.compose.ui.draw.AlphaKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.PrimitiveResources_androidKt;
import androidx.compose.ui.res.VectorResources_androidKt;
import androidx.compose.ui.unit.Dp;

import app.resources2.Dimens;
import app.resources2.DrawableIds;
import app.theme.ColorScheme2;
import app.theme.Palette;
import app.theme.ThemeLocals;
import app.ui.GeneralHelpers;
import app.ui6.ComposeResources;
import ad_edit.ui.ClickAction;
import app.jvm.PaddingKtJvm;
import app.jvm.PaddingValuesJvm;
import app.jvm.UpdaterJvm;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import app.jvm.ClickableKtJvm;
import app.jvm.ColorFilterCompanionJvm;
import app.jvm.ColorJvm;
import app.jvm.SkippableUpdaterJvm;
import androidx.compose.ui.ZIndexModifierKt;
import app.jvm.SizeKtJvm;
import app.jvm.BackgroundKtJvm;

public abstract class BackIconButton {

	/**
	 * In defaults, bit 1 marks modifier as left out, bit 2 onClick and bit 4 enabled. Each
	 * parameter owns one slice of changed and dirty (0xe, 0x70 and 0x380). When the caller gives
	 * no information for a slice, the composer compares the value and writes either the changed or
	 * the unchanged code.
	 */
	public static final void BackButton(Modifier modifier, Function0 onClick, boolean enabled, Composer composer, int changed, int defaults) {
		ComposerImpl impl = (ComposerImpl) composer;
		impl.startRestartGroup(-1215663755);
		int modifierDefault = defaults & 1;
		int dirty;
		Modifier currentModifier;
		if (modifierDefault != 0) {
			// A defaulted modifier is treated as static, so its slice is filled with 6 without any
			// comparison.
			dirty = changed | 6;
			currentModifier = modifier;
		} else if ((changed & 0xe) == 0) {
			currentModifier = modifier;
			dirty = (impl.changed(modifier) ? 4 : 2) | changed;
		} else {
			currentModifier = modifier;
			dirty = changed;
		}
		if ((defaults & 2) != 0) {
			dirty |= 0x30;
		} else if ((changed & 0x70) == 0) {
			dirty |= impl.changedInstance(onClick) ? 32 : 16;
		}
		int enabledDefault = defaults & 4;
		if (enabledDefault != 0) {
			dirty |= 0x180;
		} else if ((changed & 0x380) == 0) {
			dirty |= impl.changed(enabled) ? 256 : 128;
		}

		// 146 is the unchanged code in all three slices (2, 16 and 128) with the force bit clear.
		// Only in that case, and only if the composer currently allows skipping, is the body
		// skipped.
		if ((dirty & 0x2db) == 146 && impl.getSkipping()) {
			impl.skipToGroupEnd();
		} else {
			// Defaults are resolved after the skip test. When the body runs, the resolved modifier
			// and enabled value are what the restart lambda captures at the end.
			if (modifierDefault != 0) {
				currentModifier = Modifier.Companion;
			}

			if (enabledDefault != 0) {
				enabled = true;
			}

			WindowInsets.Companion insetsCompanion = WindowInsets.Companion;
			impl.startReplaceableGroup(594020756);
			WindowInsetsHolder.Companion.getClass();
			WindowInsetsHolder holder = WindowInsetsHolder.Companion.current(impl, 0);
			impl.endReplaceableGroup();
			// The top padding equals the top of the safe-content insets, so the bar starts below
			// the system bars and any display cutout.
			float topInset = PaddingValuesJvm.calculateTopPadding_D9Ej5fM(WindowInsetsKt.asPaddingValues(holder.getSafeContent(), impl, 0));
			impl.startReplaceableGroup(-332397173);
			Object remembered = impl.rememberedValue();
			Composer.Companion.getClass();
			Object empty = Composer.Companion.getEmpty();
			// This is remembered without keys, giving one interaction source for the life of this
			// call site. The press and focus states below therefore keep tracking the same
			// clickable.
			if (remembered == empty) {
				remembered = InteractionSourceKt.MutableInteractionSource();
				impl.updateRememberedValue(remembered);
			}

			MutableInteractionSource source = (MutableInteractionSource) remembered;
			impl.endReplaceableGroup();
			State pressed = PressInteractionKt.collectIsPressedAsState(source, impl, 6);
			State focused = FocusInteractionKt.collectIsFocusedAsState(source, impl, 6);
			// Dim the icon while it is pressed or focused
			float alpha = !((java.lang.Boolean) pressed.getValue()).booleanValue()
					&& !((java.lang.Boolean) focused.getValue()).booleanValue() ? 1.0F : 0.3F;

			// Modifier order: zIndex 1 to draw above siblings, then the inset as top padding, full
			// width, a height from the action-bar dimension, and the action-bar color at alpha 0.5
			// in a rectangle. Because the padding comes before the height, the inset is added on
			// top of the fixed bar height rather than taken out of it.
			Modifier background = BackgroundKtJvm.background_bw27NRU(SizeKtJvm.height_3ABfNKs(SizeKt.fillMaxWidth(PaddingKtJvm.padding_qDBjuR0$default(ZIndexModifierKt.zIndex(currentModifier, 1.0F), 0.0F, topInset, 0.0F, 0.0F, 13, null), 1.0F), PrimitiveResources_androidKt.dimensionResource(Dimens.actionbar_height, impl, 0)), ColorJvm.copy_wmQWz5c$default(Palette.actionBarBackground, 0.5F, 0.0f, 0.0f, 0.0f, 14, null), RectangleShapeKt.getRectangleShape());
			impl.startReplaceableGroup(-332396629);

			// This is true only when the onClick slice holds the changed code 32. A static or
			// unchanged onClick keeps the ClickAction already remembered.
			int onClickChanged = (dirty & 0x70) == 32 ? 1 : 0;
			Object clickAction = impl.rememberedValue();
			if (onClickChanged != 0 || clickAction == empty) {
				clickAction = new ClickAction(onClick, 2);
				impl.updateRememberedValue(clickAction);
			}

			Function0 onClickAction = (Function0) clickAction;
			impl.endReplaceableGroup();
			// The clickable uses the same source as the alpha states, so its presses and focus
			// drive the dimming. When enabled is false, clicks are disabled.
			Modifier clickable = FocusableKt.focusable(ClickableKtJvm.clickable_O2vRcR0$default(background, source, null, enabled, null, null, onClickAction, 24, null), true, null);
			impl.startReplaceableGroup(733328855);
			Alignment.Companion.getClass();
			// A box aligned to the top start; the icon is its only child.
			MeasurePolicy policy = BoxKt.rememberBoxMeasurePolicy(Alignment.Companion.getTopStart(), false, impl, 0);
			impl.startReplaceableGroup(-1323940314);

			int compositeKeyHash = impl.getCompoundKeyHash();
			PersistentCompositionLocalMap localMap = (PersistentCompositionLocalMap) impl.getCurrentCompositionLocalMap();
			ComposeUiNode.Companion.getClass();
			Function0 nodeConstructor = ComposeUiNode.Companion.getConstructor();
			ComposableLambdaImpl materializer = (ComposableLambdaImpl) (Object) LayoutKt.modifierMaterializerOf(clickable);

			// The composer must be running with an Applier; invalidApplier throws otherwise.
			if (!(impl.getApplier() instanceof Applier)) {
				ComposablesKt.invalidApplier();
				throw null;
			}

			// A new node is created on first composition; on later passes the existing node is
			// reused and only updated.
			impl.startReusableNode();
			if (impl.getInserting()) {
				impl.createNode(nodeConstructor);
			} else {
				impl.useNode();
			}

			UpdaterJvm.set_impl(impl, policy, ComposeUiNode.Companion.getSetMeasurePolicy());
			UpdaterJvm.set_impl(impl, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
			Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
			// The key hash is written only on insertion or when it differs from the stored value.
			if (impl.getInserting() || !Intrinsics.areEqual(impl.rememberedValue(), compositeKeyHash)) {
				GeneralHelpers.recordCall(compositeKeyHash, impl, compositeKeyHash, setCompositeKeyHash);
			}

			// Materializes the clickable, background and size modifiers onto the box node before
			// its child is emitted.
			GeneralHelpers.invokeLambdaWithKey(0, materializer, SkippableUpdaterJvm.box_impl(impl), impl, 2058660585);
			BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
			Modifier.Companion modifierCompanion = Modifier.Companion;
			Modifier fillElement = SizeKt.fillMaxHeight(Modifier.Companion, 1.0f);
			modifierCompanion.then(fillElement);
			Modifier iconModifier = FocusableKt.focusable(fillElement, false, null);
			Dp.Companion dpCompanion = Dp.Companion;
			// Adds 16 dp of horizontal padding on each side and leaves the vertical padding at its
			// default. The icon then gets alpha 1.0 normally, or 0.3 while the bar is pressed or
			// focused.
			Modifier paddedIcon = AlphaKt.alpha(PaddingKtJvm.padding_VpY3zN4$default(iconModifier, 16, 0.0F, 2, null), alpha);

			int nd_arrow_left = DrawableIds.nd_arrow_left;
			impl.startReplaceableGroup(-1611575158);
			Resources resources = ComposeResources.currentResources(impl);
			impl.startReplaceableGroup(-515517613);
			boolean vectorChanged = impl.changed(resources) | impl.changed(nd_arrow_left);
			Object vectorValue = impl.rememberedValue();
			// The vector is parsed only when the resources or the drawable id change. An
			// XmlPullParserException from parsing is rethrown as an unchecked
			// IllegalStateException.
			if (vectorChanged || vectorValue == empty) {
				ImageVector.Companion vectorCompanion = ImageVector.Companion;
				try {
				vectorValue = VectorResources_androidKt.vectorResource(ImageVector.Companion, null, resources, nd_arrow_left);
				} catch (org.xmlpull.v1.XmlPullParserException e) {
					throw new IllegalStateException(e);
				}
				impl.updateRememberedValue(vectorValue);
			}

			ImageVector vector = (ImageVector) vectorValue;
			impl.endReplaceableGroup();
			impl.endReplaceableGroup();
			// The image has no content description, is drawn at alpha 1 and is tinted with the
			// theme's onSurfaceVariant color.
			ImageKt.Image(vector, null, paddedIcon, null, null, 1.0f, ColorFilterCompanionJvm.tint_xETnrds$default(ColorFilter.Companion, ((ColorScheme2) impl.consume(ThemeLocals.getLocalColors())).onSurfaceVariant, 0, 2, null), impl, 48, 56);
			GeneralHelpers.saveFourBools(impl, false, true, false, false);
		}

		// A non-null scope means this call can be recomposed, in which case the lambda reruns
		// BackButton with the same modifier, onClick, enabled value and flags.
		RecomposeScopeImpl scope = (RecomposeScopeImpl) impl.endRestartGroup();
		if (scope != null) {
			scope.updateScope(new IconButtonContent(currentModifier, onClick, enabled, changed, defaults));
		}
	}
}
