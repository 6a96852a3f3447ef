package app.ui4;

import androidx.compose.animation.SingleValueAnimationKt;
import androidx.compose.animation.core.AnimateAsStateKt;
import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.interaction.FocusInteractionKt;
import androidx.compose.foundation.interaction.InteractionSource;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.DrawModifierKt;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.SolidColor;
import androidx.compose.ui.unit.Dp;
import app.ui.GeneralHelpers;

/**
 * Produces a modifier that draws a bottom line. Its color and width come from the enabled, error
 * and focus states, and lineInset sets how far the line sits from the bottom.
 */
public final class AnimatedBorderLambda extends b9.case_ implements a9.try_ {
    public final InteractionSource interactionSource;
    public final long disabledColor;
    public final long errorColor;
    public final float focusedWidth;
    public final float unfocusedWidth;
    public final float lineInset;
    public final boolean enabled;
    public final boolean isError;
    public final long focusedColor;
    public final long unfocusedColor;

    public AnimatedBorderLambda(boolean z, boolean z2, InteractionSource interactionSource, long j, long j2, long j3, long j4, float f, float f2, float f3) {
        super(3);
        this.enabled = z;
        this.isError = z2;
        this.interactionSource = interactionSource;
        this.disabledColor = j;
        this.errorColor = j2;
        this.focusedColor = j3;
        this.unfocusedColor = j4;
        this.focusedWidth = f;
        this.unfocusedWidth = f2;
        this.lineInset = f3;
    }

    // Builds a modifier that draws a bottom line whose color and width follow the enabled, error and focus states
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Modifier modifier = (Modifier) obj;
        Composer composer = (Composer) obj2;
        ((Number) obj3).intValue();
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.d0(-1236975966);
        composerImpl.d0(-1477601256);
        InteractionSource interactionSource = this.interactionSource;
        // Focus is collected twice, once for the width and once for the color, each in its own
        // group.
        State widthFocusState = FocusInteractionKt.a(interactionSource, composerImpl, 0);
        composerImpl.d0(-853942850);
        State colorFocusState = FocusInteractionKt.a(interactionSource, composerImpl, 0);
        boolean colorFocused = (Boolean) colorFocusState.getValue();
        composerImpl.d0(-173489620);
        boolean enabled = this.enabled;
        boolean enabledChanged = composerImpl.h(enabled);
        boolean isError = this.isError;
        boolean flagsChanged = enabledChanged | composerImpl.h(isError);
        // Uses | so that all three comparisons run and record their values on every pass.
        boolean colorKeysChanged = composerImpl.h(colorFocused) | flagsChanged;
        Object rememberedColor = composerImpl.R();
        Object empty = Composer.Companion.b;
        if (colorKeysChanged || rememberedColor == empty) {
            long targetColor;
            // Priority is disabled, then error, then focus, so a disabled field with an error
            // still gets disabledColor.
            if (!enabled) {
                targetColor = this.disabledColor;
            } else if (isError) {
                targetColor = this.errorColor;
            } else {
                targetColor = ((Boolean) colorFocusState.getValue()).booleanValue() ? this.focusedColor : this.unfocusedColor;
            }
            rememberedColor = GeneralHelpers.createColor(targetColor, composerImpl);
        }
        long color = ((Color) rememberedColor).a;
        composerImpl.u(false);
        State colorState;
        // When disabled, the color jumps to its target without animating.
        if (enabled) {
            composerImpl.d0(-173489400);
            colorState = SingleValueAnimationKt.a(color, AnimationSpecKt.d(150, 0, null, 6), "animateColor", composerImpl, 432, 8);
            composerImpl.u(false);
        } else {
            composerImpl.d0(-173489300);
            colorState = SnapshotStateKt.k(new Color(color), composerImpl);
            composerImpl.u(false);
        }
        composerImpl.u(false);
        boolean widthFocused = (Boolean) widthFocusState.getValue();
        composerImpl.d0(-1616149251);
        boolean widthKeyChanged = composerImpl.h(widthFocused);
        Object rememberedWidth = composerImpl.R();
        float unfocusedWidth = this.unfocusedWidth;
        if (widthKeyChanged || rememberedWidth == empty) {
            float width = ((Boolean) widthFocusState.getValue()).booleanValue() ? this.focusedWidth : unfocusedWidth;
            rememberedWidth = new Dp(width);
            composerImpl.p0(rememberedWidth);
        }
        float targetWidth = ((Dp) rememberedWidth).a;
        composerImpl.u(false);
        State widthState;
        if (enabled) {
            composerImpl.d0(-1616149126);
            widthState = AnimateAsStateKt.a(targetWidth, AnimationSpecKt.d(150, 0, null, 6), "animateDp", composerImpl, 432, 8);
            composerImpl.u(false);
        } else {
            composerImpl.d0(-1616149028);
            // When disabled, the width is always unfocusedWidth, whatever the focus state.
            widthState = SnapshotStateKt.k(new Dp(unfocusedWidth), composerImpl);
            composerImpl.u(false);
        }
        // Rebuilt on each pass from the current animated width and color, so the keys below change
        // as the animation runs.
        State strokeState = SnapshotStateKt.k(new BorderStroke(((Dp) widthState.getValue()).a, new SolidColor(((Color) colorState.getValue()).a)), composerImpl);
        composerImpl.u(false);
        BorderStroke currentStroke = (BorderStroke) strokeState.getValue();
        composerImpl.d0(310244631);
        boolean strokeChanged = composerImpl.g(currentStroke);
        Object rememberedStroke = composerImpl.R();
        if (strokeChanged || rememberedStroke == empty) {
            rememberedStroke = (BorderStroke) strokeState.getValue();
            composerImpl.p0(rememberedStroke);
        }
        BorderStroke stroke = (BorderStroke) rememberedStroke;
        composerImpl.u(false);
        composerImpl.d0(310244692);
        boolean strokeKeyChanged = composerImpl.g(stroke);
        Object rememberedStrokeWidth = composerImpl.R();
        if (strokeKeyChanged || rememberedStrokeWidth == empty) {
            rememberedStrokeWidth = new Dp(stroke.a);
            composerImpl.p0(rememberedStrokeWidth);
        }
        float strokeWidth = ((Dp) rememberedStrokeWidth).a;
        composerImpl.u(false);
        composerImpl.d0(310244760);
        Object rememberedZero = composerImpl.R();
        if (rememberedZero == empty) {
            // Passed as the empty width, so DividerDrawLambda draws nothing while the stroke is 0
            // dp.
            rememberedZero = new Dp(0.0f);
            composerImpl.p0(rememberedZero);
        }
        float zeroWidth = ((Dp) rememberedZero).a;
        Object rememberedInset = GeneralHelpers.saveBoolAndRead(composerImpl, false, 310244802);
        if (rememberedInset == empty) {
            // Half of lineInset, e.g. 4 dp gives 2 dp. It has no key, so the first lineInset is
            // kept for the life of this slot.
            rememberedInset = new Dp(this.lineInset / 2);
            composerImpl.p0(rememberedInset);
        }
        float inset = ((Dp) rememberedInset).a;
        composerImpl.u(false);
        composerImpl.d0(310244861);
        boolean brushKeyChanged = composerImpl.g(stroke);
        Object rememberedBrush = composerImpl.R();
        if (brushKeyChanged || rememberedBrush == empty) {
            rememberedBrush = stroke.b;
            composerImpl.p0(rememberedBrush);
        }
        Brush brush = (Brush) rememberedBrush;
        composerImpl.u(false);
        composerImpl.d0(310244930);
        // The draw lambda is recreated only when the stroke width or the brush changes.
        boolean drawKeysChanged = composerImpl.d(strokeWidth) | composerImpl.g(brush);
        Object rememberedDraw = composerImpl.R();
        if (drawKeysChanged || rememberedDraw == empty) {
            rememberedDraw = new DividerDrawLambda(strokeWidth, zeroWidth, inset, brush);
            composerImpl.p0(rememberedDraw);
        }
        a9.for_ drawLambda = (a9.for_) rememberedDraw;
        composerImpl.u(false);
        Modifier drawModifier = DrawModifierKt.d(modifier, drawLambda);
        composerImpl.u(false);
        return drawModifier;
    }
}
