/*
 * Produces, during composition, a Modifier that draws an underline below the content it decorates.
 * invoke picks a target color and width from the enabled, error and focus flags. While enabled it
 * animates both over a 150 ms tween; while disabled it applies them at once. It then folds them
 * into a BorderStroke and hands the stroke's width and brush, a zero width and half of lineInset
 * to a DividerDrawLambda, which drawWithContent runs on each draw pass. Remembered slots are keyed
 * so the draw lambda is rebuilt only when the resulting width or brush changes.
 */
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
import app.jvm.ColorJvm;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import app.jvm.DpJvm;
import app.jvm.BorderStrokeJvm;
import androidx.compose.animation.core.EasingKt;
import app.jvm.SingleValueAnimationKtJvm;
import app.jvm.AnimateAsStateKtJvm;
import app.jvm.SolidColorJvm;

/**
 * Its Function3 arguments are cast to Modifier, Composer and Number. Every color, width and flag
 * is fixed at construction, so only the focus state can change the result of one instance.
 */
public final class AnimatedBorderLambda extends Lambda implements Function3 {
    public final InteractionSource interactionSource;
    /**
     * The colors are packed Color longs and the widths are Dp values stored as float.
     */
    public final long disabledColor;
    public final long errorColor;
    public final float focusedWidth;
    public final float unfocusedWidth;
    /**
     * Halved before use and then passed on as the gap between the line and the bottom edge.
     */
    public final float lineInset;
    public final boolean enabled;
    public final boolean isError;
    public final long focusedColor;
    public final long unfocusedColor;

    /**
     * The parameter order differs from the field order: z is enabled, z2 is isError, j to j4 are
     * the disabled, error, focused and unfocused colors, and f, f2 and f3 are the focused width,
     * the unfocused width and the line inset.
     */
    public AnimatedBorderLambda(boolean z, boolean z2, InteractionSource interactionSource, long j, long j2, long j3, long j4, float f, float f2, float f3) {
        // Arity 3 matches the three arguments invoke casts.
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
        // Every startReplaceableGroup below is closed by an endReplaceableGroup on each branch,
        // and the outermost one closes just before the return. Adding a start without its end, or
        // reordering the pairs, misaligns the remembered slots.
        composerImpl.startReplaceableGroup(-1236975966);
        composerImpl.startReplaceableGroup(-1477601256);
        InteractionSource interactionSource = this.interactionSource;
        // Focus is collected twice from the same source, once here for the width and once below
        // for the color. Each call holds its own slot, so removing either shifts every later
        // remembered value.
        State widthFocusState = FocusInteractionKt.collectIsFocusedAsState(interactionSource, composerImpl, 0);
        composerImpl.startReplaceableGroup(-853942850);
        State colorFocusState = FocusInteractionKt.collectIsFocusedAsState(interactionSource, composerImpl, 0);
        boolean colorFocused = (Boolean) colorFocusState.getValue();
        composerImpl.startReplaceableGroup(-173489620);
        boolean enabled = this.enabled;
        boolean enabledChanged = composerImpl.changed(enabled);
        boolean isError = this.isError;
        boolean flagsChanged = enabledChanged | composerImpl.changed(isError);
        // The non-short-circuit | makes all three changed() calls run on every composition. Each
        // call reads and writes its own slot, so skipping one with || would misalign the slots
        // after it.
        boolean colorKeysChanged = composerImpl.changed(colorFocused) | flagsChanged;
        Object rememberedColor = composerImpl.rememberedValue();
        Object empty = Composer.Companion.getEmpty();
        // Disabled outranks error, and error outranks focus. For example, enabled=false with
        // isError=true gives disabledColor, while enabled=true with isError=true and focus gives
        // errorColor.
        if (colorKeysChanged || rememberedColor == empty) {
            long targetColor;
            if (!enabled) {
                targetColor = this.disabledColor;
            } else if (isError) {
                targetColor = this.errorColor;
            } else {
                targetColor = ((Boolean) colorFocusState.getValue()).booleanValue() ? this.focusedColor : this.unfocusedColor;
            }
            rememberedColor = GeneralHelpers.createColor(targetColor, composerImpl);
        }
        long color = ColorJvm.unbox_impl(((Color) rememberedColor));
        composerImpl.endReplaceableGroup();
        State colorState;
        // The enabled and disabled branches use different group keys, so toggling enabled drops
        // the other branch's remembered state, and a disabled color appears without animating.
        if (enabled) {
            composerImpl.startReplaceableGroup(-173489400);
            // tween(150, 0, FastOutSlowIn) means 150 ms with no delay. The width below uses the
            // same spec, so color and width move together.
            colorState = SingleValueAnimationKtJvm.animateColorAsState_euL9pac(color, AnimationSpecKt.tween(150, 0, EasingKt.getFastOutSlowInEasing()), "animateColor", null, composerImpl, 432, 8);
            composerImpl.endReplaceableGroup();
        } else {
            composerImpl.startReplaceableGroup(-173489300);
            colorState = SnapshotStateKt.rememberUpdatedState(ColorJvm.box_impl(color), composerImpl, 0);
            composerImpl.endReplaceableGroup();
        }
        composerImpl.endReplaceableGroup();
        boolean widthFocused = (Boolean) widthFocusState.getValue();
        composerImpl.startReplaceableGroup(-1616149251);
        boolean widthKeyChanged = composerImpl.changed(widthFocused);
        Object rememberedWidth = composerImpl.rememberedValue();
        float unfocusedWidth = this.unfocusedWidth;
        // Recomputed only when the width focus state changes: focusedWidth when focused, otherwise
        // unfocusedWidth.
        if (widthKeyChanged || rememberedWidth == empty) {
            float width = ((Boolean) widthFocusState.getValue()).booleanValue() ? this.focusedWidth : unfocusedWidth;
            rememberedWidth = DpJvm.box_impl(width);
            composerImpl.updateRememberedValue(rememberedWidth);
        }
        float targetWidth = ((Dp) rememberedWidth).getValue();
        composerImpl.endReplaceableGroup();
        State widthState;
        if (enabled) {
            composerImpl.startReplaceableGroup(-1616149126);
            widthState = AnimateAsStateKtJvm.animateDpAsState_AjpBEmI(targetWidth, AnimationSpecKt.tween(150, 0, EasingKt.getFastOutSlowInEasing()), "animateDp", null, composerImpl, 432, 8);
            composerImpl.endReplaceableGroup();
        } else {
            composerImpl.startReplaceableGroup(-1616149028);
            // While disabled the width is always unfocusedWidth, even with focus, because the
            // remembered target is not used on this branch.
            widthState = SnapshotStateKt.rememberUpdatedState(DpJvm.box_impl(unfocusedWidth), composerImpl, 0);
            composerImpl.endReplaceableGroup();
        }
        // A fresh BorderStroke is built from the current animated width and a SolidColor of the
        // current animated color, then read back immediately.
        State strokeState = SnapshotStateKt.rememberUpdatedState(BorderStrokeJvm.new_(((Dp) widthState.getValue()).getValue(), SolidColorJvm.new_(ColorJvm.unbox_impl(((Color) colorState.getValue())))), composerImpl, 0);
        composerImpl.endReplaceableGroup();
        BorderStroke currentStroke = (BorderStroke) strokeState.getValue();
        composerImpl.startReplaceableGroup(310244631);
        // The stroke, and below it the width and the brush, are re-derived only when changed()
        // reports a different BorderStroke.
        boolean strokeChanged = composerImpl.changed(currentStroke);
        Object rememberedStroke = composerImpl.rememberedValue();
        if (strokeChanged || rememberedStroke == empty) {
            rememberedStroke = (BorderStroke) strokeState.getValue();
            composerImpl.updateRememberedValue(rememberedStroke);
        }
        BorderStroke stroke = (BorderStroke) rememberedStroke;
        composerImpl.endReplaceableGroup();
        composerImpl.startReplaceableGroup(310244692);
        boolean strokeKeyChanged = composerImpl.changed(stroke);
        Object rememberedStrokeWidth = composerImpl.rememberedValue();
        if (strokeKeyChanged || rememberedStrokeWidth == empty) {
            rememberedStrokeWidth = DpJvm.box_impl(BorderStrokeJvm.getWidth_D9Ej5fM(stroke));
            composerImpl.updateRememberedValue(rememberedStrokeWidth);
        }
        float strokeWidth = ((Dp) rememberedStrokeWidth).getValue();
        composerImpl.endReplaceableGroup();
        composerImpl.startReplaceableGroup(310244760);
        Object rememberedZero = composerImpl.rememberedValue();
        // The 0 dp value is stored once and passed as the empty width, so DividerDrawLambda draws
        // no line while the stroke width is exactly 0 dp.
        if (rememberedZero == empty) {
            rememberedZero = DpJvm.box_impl(0.0f);
            composerImpl.updateRememberedValue(rememberedZero);
        }
        float zeroWidth = ((Dp) rememberedZero).getValue();
        Object rememberedInset = GeneralHelpers.saveBoolAndRead(composerImpl, false, 310244802);
        // Stored only when the slot reads back empty. For example, a lineInset of 2 dp becomes a 1
        // dp inset.
        if (rememberedInset == empty) {
            rememberedInset = DpJvm.box_impl(this.lineInset / 2);
            composerImpl.updateRememberedValue(rememberedInset);
        }
        float inset = ((Dp) rememberedInset).getValue();
        composerImpl.endReplaceableGroup();
        composerImpl.startReplaceableGroup(310244861);
        boolean brushKeyChanged = composerImpl.changed(stroke);
        Object rememberedBrush = composerImpl.rememberedValue();
        if (brushKeyChanged || rememberedBrush == empty) {
            rememberedBrush = stroke.getBrush();
            composerImpl.updateRememberedValue(rememberedBrush);
        }
        Brush brush = (Brush) rememberedBrush;
        composerImpl.endReplaceableGroup();
        composerImpl.startReplaceableGroup(310244930);
        // The draw lambda is rebuilt only when the stroke width or the brush differs; the inset
        // and the zero width are not keys.
        boolean drawKeysChanged = composerImpl.changed(strokeWidth) | composerImpl.changed(brush);
        Object rememberedDraw = composerImpl.rememberedValue();
        if (drawKeysChanged || rememberedDraw == empty) {
            rememberedDraw = new DividerDrawLambda(strokeWidth, zeroWidth, inset, brush);
            composerImpl.updateRememberedValue(rememberedDraw);
        }
        Function1 drawLambda = (Function1) rememberedDraw;
        composerImpl.endReplaceableGroup();
        Modifier drawModifier = DrawModifierKt.drawWithContent(modifier, drawLambda);
        composerImpl.endReplaceableGroup();
        return drawModifier;
    }
}
