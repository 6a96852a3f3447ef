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
import androidx.compose.foundation.layout.FillElement;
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

public abstract class BackIconButton {

	/**
	 * Back bar: it sits below a window inset, is full width and actionbar_height tall, has a
	 * half-transparent background, is clickable and focusable, and shows a left-arrow icon that
	 * dims while pressed or focused.
	 */
	public static final void BackButton(Modifier modifier, a9.do_ onClick, boolean enabled, Composer composer, int changed, int defaults) {
		ComposerImpl impl = (ComposerImpl) composer;
		impl.e0(-1215663755);
		// In defaults, bit 1 marks modifier as omitted, bit 2 marks onClick and bit 4 marks
		// enabled. An omitted parameter gets its flags forced, so it never counts as changed.
		int modifierDefault = defaults & 1;
		int dirty;
		Modifier currentModifier;
		if (modifierDefault != 0) {
			dirty = changed | 6;
			currentModifier = modifier;
		} else if ((changed & 0xe) == 0) {
			currentModifier = modifier;
			dirty = (impl.g(modifier) ? 4 : 2) | changed;
		} else {
			currentModifier = modifier;
			dirty = changed;
		}
		if ((defaults & 2) != 0) {
			dirty |= 0x30;
		} else if ((changed & 0x70) == 0) {
			dirty |= impl.i(onClick) ? 32 : 16;
		}
		int enabledDefault = defaults & 4;
		if (enabledDefault != 0) {
			dirty |= 0x180;
		} else if ((changed & 0x380) == 0) {
			dirty |= impl.h(enabled) ? 256 : 128;
		}

		// The body is skipped only when none of the three parameters is reported changed.
		if ((dirty & 0x2db) == 146 && impl.H()) {
			impl.W();
		} else {
			// The default values are substituted after the skip check. currentModifier, possibly
			// replaced here, is what the restart lambda captures.
			if (modifierDefault != 0) {
				currentModifier = Modifier.a_4;
			}

			if (enabledDefault != 0) {
				enabled = true;
			}

			int insetsCompanion = WindowInsets.a_4;
			impl.d0(594020756);
			WindowInsetsHolder.u.getClass();
			WindowInsetsHolder holder = WindowInsetsHolder.Companion.c(impl);
			impl.u(false);
			float topInset = WindowInsetsKt.b(holder.m, impl).c();
			impl.d0(-332397173);
			Object remembered = impl.R();
			Composer.a_4.getClass();
			Object empty = Composer.Companion.b;
			// The interaction source is created once and kept. The pressed and focused states and
			// the clickable all observe this same instance.
			if (remembered == empty) {
				remembered = InteractionSourceKt.a();
				impl.p0(remembered);
			}

			MutableInteractionSource source = (MutableInteractionSource) remembered;
			impl.u(false);
			State pressed = PressInteractionKt.a(source, impl, 6);
			State focused = FocusInteractionKt.a(source, impl, 6);
			// Dim the icon while it is pressed or focused
			float alpha = !((java.lang.Boolean) pressed.getValue()).booleanValue()
					&& !((java.lang.Boolean) focused.getValue()).booleanValue() ? 1.0F : 0.3F;

			// The background is Palette.actionBarBackground at 0.5 alpha on a rectangle. Its
			// height comes from Dimens.actionbar_height and its top padding from the window inset.
			Modifier background = BackgroundKt.b(SizeKt.e(SizeKt.c(PaddingKt.l(currentModifier.k(new ZIndexElement()), 0.0F,
					topInset, 0.0F, 0.0F, 13), 1.0F), PrimitiveResources_androidKt.a(Dimens.actionbar_height, impl)),
					Color.c(Palette.actionBarBackground, 0.5F), RectangleShapeKt.a);
			impl.d0(-332396629);

			// The click action is rebuilt only when onClick's flags equal 32 (changed). Otherwise
			// the stored action wrapping the earlier onClick is reused.
			int onClickChanged = (dirty & 0x70) == 32 ? 1 : 0;
			Object clickAction = impl.R();
			if (onClickChanged != 0 || clickAction == empty) {
				clickAction = new ClickAction(onClick, 2);
				impl.p0(clickAction);
			}

			a9.do_ onClickAction = (a9.do_) clickAction;
			impl.u(false);
			Modifier clickable = FocusableKt.a(null, ClickableKt.b(background, source, null, enabled, null, onClickAction, 24), true);
			impl.d0(733328855);
			Alignment.a_4.getClass();
			MeasurePolicy policy = BoxKt.c(Alignment.Companion.b, false, impl);
			impl.d0(-1323940314);

			int compositeKeyHash = impl.Q;
			PersistentCompositionLocalMap localMap = impl.p();
			ComposeUiNode.G.getClass();
			a9.do_ nodeConstructor = ComposeUiNode.Companion.b;
			ComposableLambdaImpl materializer = LayoutKt.a(clickable);

			// Layout nodes can only be emitted through an Applier. Without one this call throws
			// instead of continuing.
			if (!(impl.b instanceof Applier)) {
				ComposablesKt.c();
				throw null;
			}

			impl.g0();
			if (impl.P) {
				impl.o(nodeConstructor);
			} else {
				impl.s0();
			}

			Updater.a(impl, policy, ComposeUiNode.Companion.e);
			Updater.a(impl, localMap, ComposeUiNode.Companion.d);
			a9.new_ setCompositeKeyHash = ComposeUiNode.Companion.f;
			if (impl.P || !f8.aux.o(impl.R(), compositeKeyHash)) {
				GeneralHelpers.recordCall(compositeKeyHash, impl, compositeKeyHash, setCompositeKeyHash);
			}

			GeneralHelpers.applyMaterializer(0, materializer, new SkippableUpdater<>(impl), impl, 2058660585);
			BoxScopeInstance boxScope = BoxScopeInstance.a;
			Modifier.Companion modifierCompanion = Modifier.a_4;
			FillElement fillElement = SizeKt.b;
			modifierCompanion.k(fillElement);
			Modifier iconModifier = FocusableKt.a(null, fillElement, false);
			Dp.Companion dpCompanion = Dp.b;
			// Alpha is applied after the padding, so the padding area fades with the icon.
			Modifier paddedIcon = AlphaKt.a(PaddingKt.j(iconModifier, 16, 0.0F, 2), alpha);

			int nd_arrow_left = DrawableIds.nd_arrow_left;
			impl.d0(-1611575158);
			Resources resources = ComposeResources.currentResources(impl);
			impl.d0(-515517613);
			// The vector is reloaded only when the resources or the drawable id change. Otherwise
			// the stored ImageVector is reused.
			boolean vectorChanged = impl.g(resources) | impl.e(nd_arrow_left);
			Object vectorValue = impl.R();
			if (vectorChanged || vectorValue == empty) {
				ImageVector.Companion vectorCompanion = ImageVector.k;
				vectorValue = VectorResources_androidKt.b(null, resources, nd_arrow_left);
				impl.p0(vectorValue);
			}

			ImageVector vector = (ImageVector) vectorValue;
			impl.u(false);
			impl.u(false);
			ImageKt.b(vector, paddedIcon, null, null,
					ColorFilter.Companion.b(ColorFilter.b, ((ColorScheme2) impl.m(ThemeLocals.getLocalColors())).iconTint), impl, 48, 56);
			GeneralHelpers.saveFourBools(impl, false, true, false, false);
		}

		// The restart lambda gets the original changed and defaults, so defaults are applied the
		// same way on every restart.
		RecomposeScopeImpl scope = impl.y();
		if (scope != null) {
			scope.d = new IconButtonContent(currentModifier, onClick, enabled, changed, defaults);
		}
	}
}
