package app.ui6;

import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.animation.core.EasingKt;
import androidx.compose.animation.core.InfiniteTransition;
import androidx.compose.animation.core.InfiniteTransitionKt;
import androidx.compose.animation.core.RepeatMode;
import androidx.compose.foundation.BackgroundKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.geometry.OffsetKt;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.Shape;

import kotlin.jvm.functions.Function3;

import app.theme.AppShapes;
import app.theme.ColorScheme2;
import app.theme.ThemeLocals;
import app.ui.GeneralHelpers;

import kotlin.jvm.internal.Lambda;

import n5.con;

/**
 * Composed modifier that fills the shape with a base colour, then paints a moving three-stop
 * gradient over it.
 */
public final class ShimmerBackground extends Lambda implements Function3 {
    public final Shape shape;
    public final Color startColor;
    public final Color endColor;

    public ShimmerBackground(Shape shape, Color color, Color color1) {
        super(3);
        this.shape = shape;
        this.startColor = color;
        this.endColor = color1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Modifier modifier = (Modifier) obj;
        Composer composer = (Composer) obj2;
        ((Number) obj3).intValue();
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.d0(1041464972);
        composerImpl.d0(-982409450);
        Shape shape = this.shape;
        // A null shape falls back to the theme's extraSmall shape.
        if (shape == null) {
            shape = ((AppShapes) composerImpl.m(ThemeLocals.localShapes)).extraSmall;
        }
        composerImpl.u(false);
        boolean z2 = ((ColorScheme2) composerImpl.m(ThemeLocals.getLocalColors())).isDark;
        composerImpl.d0(-982409320);
        Color color = this.startColor;
        boolean zH = composerImpl.g(color) | composerImpl.h(z2);
        Object objR = composerImpl.R();
        // The colour is rebuilt when the passed colour or dark mode changes, or when nothing is
        // cached yet.
        if (zH || objR == Composer.Companion.b) {
            objR = GeneralHelpers.createColor(color != null ? color.a : z2 ? ColorKt.b(452984831) : ColorKt.b(134217728), composerImpl);
        }
        long background = ((Color) objR).a;
        composerImpl.u(false);
        composerImpl.d0(-982409181);
        Color color2 = this.endColor;
        boolean zH2 = composerImpl.g(color2) | composerImpl.h(z2);
        Object objR2 = composerImpl.R();
        if (zH2 || objR2 == Composer.Companion.b) {
            objR2 = GeneralHelpers.createColor(color2 != null ? color2.a : z2 ? ColorKt.b(452984831) : ColorKt.b(436207616), composerImpl);
        }
        Color[] colorArr = new Color[3];
        long highlight = ((Color) objR2).a;
        composerImpl.u(false);
        // Animates toward 2500 with a 2000 ms tween; Restart jumps back to the start each cycle
        // instead of reversing.
        InfiniteTransition.TransitionAnimationState transition = InfiniteTransitionKt.a(InfiniteTransitionKt.c("", composerImpl, 0), 2500, AnimationSpecKt.a(AnimationSpecKt.d(2000, 0, EasingKt.d, 2), RepeatMode.Restart, 4), "", composerImpl, 28728, 0);
        Color.b.getClass();
        long edgeColor = Color.g;
        // The base fill goes on first so that the gradient is layered above it in the same shape.
        Modifier backgroundModifier = BackgroundKt.b(modifier, background, shape);
        Brush.Companion brushCompanion = Brush.a_4;
        colorArr[0] = new Color(edgeColor);
        colorArr[1] = new Color(highlight);
        colorArr[2] = new Color(edgeColor);
        // the gradient slides horizontally with the animated offset
        Modifier shimmerModifier = BackgroundKt.a(backgroundModifier, Brush.Companion.a(brushCompanion, con.E(colorArr), OffsetKt.a(((Number) transition.d.getValue()).floatValue() - 500, 0.0f), OffsetKt.a(((Number) transition.d.getValue()).floatValue(), 270.0f), 8), shape, 4);
        composerImpl.u(false);
        return shimmerModifier;
    }
}
