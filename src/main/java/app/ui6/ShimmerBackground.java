/*
 * Composes a shimmering background: a solid fill in a shape, with a transparent, highlight,
 * transparent gradient band sweeping across it. When the shape is null it falls back to the
 * theme's extraSmall shape. When either color is null it falls back to a default chosen by the
 * theme's dark flag. An infinite transition animates an offset from 0 to 2500 over 2000 ms with
 * linear easing, restarting each cycle, and the gradient's endpoints are placed from that offset.
 */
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

import app.jvm.ColorCompanionJvm;
import app.jvm.ColorJvm;
import app.jvm.BackgroundKtJvm;
import kotlin.collections.CollectionsKt;
import app.jvm.BrushCompanionJvm;
import app.jvm.AnimationSpecKtJvm;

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
        composerImpl.startReplaceableGroup(1041464972);
        composerImpl.startReplaceableGroup(-982409450);
        Shape shape = this.shape;
        // The fallback shape is read from the theme's shapes composition local.
        if (shape == null) {
            shape = ((AppShapes) composerImpl.consume(ThemeLocals.localShapes)).extraSmall;
        }
        composerImpl.endReplaceableGroup();
        boolean z2 = ((ColorScheme2) composerImpl.consume(ThemeLocals.getLocalColors())).isDark;
        composerImpl.startReplaceableGroup(-982409320);
        Color color = this.startColor;
        // The keys are the explicit color and the dark flag. When startColor is null, one constant
        // is used in dark theme and another in light theme. The chosen value goes through
        // GeneralHelpers.createColor, whose result is read as a Color.
        boolean zH = composerImpl.changed(color) | composerImpl.changed(z2);
        Object objR = composerImpl.rememberedValue();
        if (zH || objR == Composer.Companion.getEmpty()) {
            objR = GeneralHelpers.createColor(color != null ? ColorJvm.unbox_impl(color) : z2 ? ColorKt.Color(452984831) : ColorKt.Color(134217728), composerImpl);
        }
        long background = ColorJvm.unbox_impl(((Color) objR));
        composerImpl.endReplaceableGroup();
        composerImpl.startReplaceableGroup(-982409181);
        Color color2 = this.endColor;
        boolean zH2 = composerImpl.changed(color2) | composerImpl.changed(z2);
        Object objR2 = composerImpl.rememberedValue();
        if (zH2 || objR2 == Composer.Companion.getEmpty()) {
            objR2 = GeneralHelpers.createColor(color2 != null ? ColorJvm.unbox_impl(color2) : z2 ? ColorKt.Color(452984831) : ColorKt.Color(436207616), composerImpl);
        }
        Color[] colorArr = new Color[3];
        long highlight = ColorJvm.unbox_impl(((Color) objR2));
        composerImpl.endReplaceableGroup();
        // The value climbs from 0 to 2500 in 2000 ms, which is 1.25 px per ms, then jumps back to
        // 0.
        InfiniteTransition.TransitionAnimationState transition = (InfiniteTransition.TransitionAnimationState) InfiniteTransitionKt.animateFloat(InfiniteTransitionKt.rememberInfiniteTransition("", composerImpl, 6, 0), 0.0f, 2500, AnimationSpecKtJvm.infiniteRepeatable_9IiC70o$default(AnimationSpecKt.tween(2000, 0, EasingKt.getLinearEasing()), RepeatMode.Restart, 0L, 4, null), "", composerImpl, 28728, 0);
        Color.Companion.getClass();
        long edgeColor = ColorCompanionJvm.getTransparent_0d7_KjU();
        // The solid fill is drawn first, and the gradient is drawn over it in the same shape at
        // full alpha.
        Modifier backgroundModifier = BackgroundKtJvm.background_bw27NRU(modifier, background, shape);
        Brush.Companion brushCompanion = Brush.Companion;
        colorArr[0] = ColorJvm.box_impl(edgeColor);
        colorArr[1] = ColorJvm.box_impl(highlight);
        colorArr[2] = ColorJvm.box_impl(edgeColor);
        // the gradient slides horizontally with the animated offset
        Modifier shimmerModifier = BackgroundKt.background(backgroundModifier, BrushCompanionJvm.linearGradient_mHitzGk$default(brushCompanion, CollectionsKt.listOf(colorArr), OffsetKt.Offset(((Number) transition.getValue()).floatValue() - 500, 0.0f), OffsetKt.Offset(((Number) transition.getValue()).floatValue(), 270.0f), 0, 8, null), shape, 1.0f);
        composerImpl.endReplaceableGroup();
        return shimmerModifier;
    }
}
