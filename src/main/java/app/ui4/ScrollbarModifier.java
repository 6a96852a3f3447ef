/*
 * Builds a composed Modifier that makes content fill its parent, scroll along one orientation and
 * draw a scrollbar over it. During composition it reads theme colors, density and dimensions,
 * converts fixed dp sizes to pixels once and remembers them, and picks an alpha source for the
 * bar. It then chains a layout step and a draw step, handing both the same FloatRef holders, so
 * anything one stores is seen by the other; in each frame, layout runs before drawing. An optional
 * vertical gradient brush, rebuilt when the scroll position changes, also goes to the draw step.
 */
package app.ui4;

import androidx.compose.animation.core.Animatable;
import androidx.compose.animation.core.AnimatableKt;
import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.DrawModifierKt;
import androidx.compose.ui.geometry.CornerRadius;
import androidx.compose.ui.geometry.CornerRadiusKt;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.layout.LayoutModifierKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.unit.Density;

import java.util.ArrayList;

import app.theme.ColorScheme2;
import app.theme.ComposableSizes;
import app.theme.ThemeLocals;
import app.ui.GeneralHelpers;
import app.jvm.ColorCompanionJvm;
import app.jvm.CornerRadiusJvm;
import app.jvm.DensityJvm;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import app.jvm.ColorJvm;
import app.jvm.BrushCompanionJvm;
import kotlin.jvm.internal.PropertyReference0Impl;

/**
 * Each instance holds one scrollbar setup; color may be Color.Unspecified to fall back to the
 * theme's outline color.
 */
public final class ScrollbarModifier extends Lambda implements Function3 {
    public final ScrollState scrollState;
    public final long color;
    public final boolean animated;
    public final Orientation orientation;
    public final boolean gradientEnabled;

    public ScrollbarModifier(ScrollState scrollState, long j, boolean z, Orientation orientation, boolean z1) {
        super(3);
        this.scrollState = scrollState;
        this.color = j;
        this.animated = z;
        this.orientation = orientation;
        this.gradientEnabled = z1;
    }

    /**
     * Receives the incoming Modifier, the Composer and a changed mask; the mask is unboxed but not
     * used, and the extended Modifier is returned.
     */
    @Override // Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Object mVar;
        Modifier modifier = (Modifier) obj;
        Composer currentComposer = (Composer) obj2;
        ((Number) obj3).intValue();
        ComposerImpl otterkt = (ComposerImpl) currentComposer;
        // This group closes at the end of invoke, so every nested group opened in between must
        // also close for the composer's groups to stay balanced.
        otterkt.startReplaceableGroup(438641871);
        ColorScheme2 m = (ColorScheme2) otterkt.consume(ThemeLocals.getLocalColors());
        Density composerYP = (Density) otterkt.consume(CompositionLocalsKt.getLocalDensity());
        ComposableSizes composer$endToMeasurePolicy2 = (ComposableSizes) otterkt.consume(ThemeLocals.getLocalDimensions());
        ScrollState scrollState = this.scrollState;
        // Maximum scroll in pixels, read once per composition and passed to both the layout and
        // draw steps.
        int iI = scrollState.getMaxValue();
        // Four holders start at 0; after this point only the layout and draw lambdas built below
        // use them.
        Ref.FloatRef floatRef = new Ref.FloatRef();
        Ref.FloatRef floatRef2 = new Ref.FloatRef();
        Ref.FloatRef floatRef3 = new Ref.FloatRef();
        Ref.FloatRef floatRef4 = new Ref.FloatRef();
        Ref.LongRef lambdaBase = new Ref.LongRef();
        lambdaBase.element = this.color;
        Color.Companion.getClass();
        // An unspecified color falls back to the theme's outline color.
        if (lambdaBase.element == ColorCompanionJvm.getUnspecified_0d7_KjU()) {
            lambdaBase.element = m.outline;
        }
        otterkt.startReplaceableGroup(-424403699);
        // rememberedValue returns Composer's Empty marker on first composition, so the conversion
        // runs once and later passes reuse the stored pixels.
        Object objR = otterkt.rememberedValue();
        Composer.Companion.getClass();
        Object obj4 = Composer.Companion.getEmpty();
        if (objR == obj4) {
            float fC = DensityJvm.toPx_0680j_4(composerYP, composer$endToMeasurePolicy2.scrollbarMinLength);
            objR = fC;
            otterkt.updateRememberedValue(objR);
        }
        float fFloatValue = ((Number) objR).floatValue();
        otterkt.endReplaceableGroup();
        otterkt.startReplaceableGroup(-424403542);
        Object objR1 = otterkt.rememberedValue();
        if (objR1 == obj4) {
            // 4 dp in pixels, later passed to the draw step.
            objR1 = DensityJvm.toPx_0680j_4(composerYP, 4);
            otterkt.updateRememberedValue(objR1);
        }
        float fFloatValue3 = ((Number) objR1).floatValue();
        otterkt.endReplaceableGroup();
        otterkt.startReplaceableGroup(-424403410);
        Object objR2 = otterkt.rememberedValue();
        if (objR2 == obj4) {
            float fC2 = DensityJvm.toPx_0680j_4(composerYP, 2);
            // The 2 dp corner radius is boxed so the remembered slot can hold the inline
            // CornerRadius value.
            mVar = CornerRadiusJvm.box_impl(CornerRadiusKt.CornerRadius(fC2, fC2));
            otterkt.updateRememberedValue(mVar);
        } else {
            mVar = objR2;
        }
        long fVar = CornerRadiusJvm.unbox_impl(((CornerRadius) mVar));
        otterkt.endReplaceableGroup();
        Function0 function0;
        // When animated is true the alpha source is the remembered OneFloatProvider instance;
        // otherwise it is a fading Animatable set up below.
        if (this.animated) {
            Object objR5 = GeneralHelpers.saveAndReadInts(otterkt, -424403189, -424403177);
            if (objR5 == obj4) {
                objR5 = OneFloatProvider.Instance;
                otterkt.updateRememberedValue(objR5);
            }
            function0 = (Function0) objR5;
            otterkt.endReplaceableGroup();
            // Both branches close two replaceable groups before the chain continues.
            otterkt.endReplaceableGroup();
        } else {
            Object objR6 = GeneralHelpers.saveAndReadInts(otterkt, -424403135, -424403109);
            if (objR6 == obj4) {
                // Starts at 0 with a visibility threshold of 0.01, and is created once and kept
                // across recompositions.
                objR6 = AnimatableKt.Animatable(0.0f, 0.01f);
                otterkt.updateRememberedValue(objR6);
            }
            Animatable floatRef5 = (Animatable) objR6;
            otterkt.endReplaceableGroup();
            boolean zC = scrollState.isScrollInProgress();
            // Keyed on whether a scroll is in progress; each change of that flag cancels the
            // running AnimateAlphaCoroutine and starts a new one with the new flag.
            EffectsKt.LaunchedEffect(zC, new AnimateAlphaCoroutine(zC, floatRef5, null), otterkt, 0);
            // A bound property reference, so each invoke reads the Animatable's current value
            // rather than a copy taken now.
            function0 = new PropertyReference0Impl(
                    floatRef5, Animatable.class, "value", "getValue()Ljava/lang/Object;", 0);
            otterkt.endReplaceableGroup();
        }
        Modifier modifierA = modifier.then(SizeKt.fillMaxSize(Modifier.Companion, 1.0f));
        Orientation orientation = Orientation.Horizontal;
        // Horizontal selects horizontalScroll and any other orientation selects verticalScroll;
        // both are enabled, use the default fling and do not reverse.
        Modifier modifierBClip = this.orientation == orientation ?
                ScrollKt.horizontalScroll(modifierA, this.scrollState, true, null, false) :
                ScrollKt.verticalScroll(modifierA, this.scrollState, true, null, false);
        // Current offset read during composition; it feeds the gradient's position and the draw
        // step.
        float fS = scrollState.getValue();
        // Without the gradient, floatRef6 stays 0 and lambdaBase1 stays null for the draw step.
        Ref.FloatRef floatRef6 = new Ref.FloatRef();
        Ref.ObjectRef lambdaBase1 = new Ref.ObjectRef();
        if (gradientEnabled) {
            otterkt.startReplaceableGroup(-424402125);
            Object objR3 = otterkt.rememberedValue();
            if (objR3 == obj4) {
                objR3 = DensityJvm.toPx_0680j_4(composerYP, 16);
                otterkt.updateRememberedValue(objR3);
            }
            float fFloatValue4 = ((Number) objR3).floatValue();
            otterkt.endReplaceableGroup();
            floatRef6.element = fFloatValue4;
            otterkt.startReplaceableGroup(-424401987);
            Object objR7 = otterkt.rememberedValue();
            if (objR7 == obj4) {
                // Two stops, theme outlineVariant fading to transparent, built once and
                // remembered.
                ArrayList<Color> arrayList = new ArrayList<>();
                objR7 = arrayList;
                long j = m.outlineVariant;
                arrayList.add(ColorJvm.box_impl(j));
                long j2 = ColorCompanionJvm.getTransparent_0d7_KjU();
                arrayList.add(ColorJvm.box_impl(j2));
                otterkt.updateRememberedValue(objR7);
            }
            ArrayList arrayList2 = (ArrayList) objR7;
            Object objR8 = GeneralHelpers.saveBoolAndRead(otterkt, false, -424401794);
            if (objR8 == obj4) {
                objR8 = DensityJvm.toPx_0680j_4(composerYP, 4);
                otterkt.updateRememberedValue(objR8);
            }
            float fFloatValue5 = ((Number) objR8).floatValue();
            otterkt.endReplaceableGroup();
            otterkt.startReplaceableGroup(-424401667);
            // changed(fS) rebuilds the brush whenever the offset differs from the last
            // composition. For example, at offset 120 px with 4 dp = 8 px, the gradient spans y
            // 120 to 128.
            boolean zD = otterkt.changed(fS);
            Object objR4 = otterkt.rememberedValue();
            if (zD || objR4 == obj4) {
                objR4 = BrushCompanionJvm.verticalGradient_8A_3gB4$default(
                        Brush.Companion, arrayList2, fS, fFloatValue5 + fS, 0, 8, null);
                otterkt.updateRememberedValue(objR4);
            }
            otterkt.endReplaceableGroup();
            lambdaBase1.element = objR4;
        }
        // The layout lambda receives the max scroll, orientation, minimum length in pixels and the
        // shared holders.
        Modifier modifierA2 = LayoutModifierKt.layout(modifierBClip,
                new ScrollLayoutModifier(iI, this.orientation, floatRef2, floatRef,
                        fFloatValue, floatRef3, floatRef4));
        // The draw lambda also gets the alpha source, the resolved color, the 2 dp corner radius
        // and the optional brush.
        Modifier modifierD = DrawModifierKt.drawWithContent(modifierA2, new ScrollDrawModifier(iI, fS, lambdaBase1,
                floatRef2, floatRef6, this.orientation, floatRef3, fFloatValue3, floatRef4, floatRef,
                lambdaBase, function0, fVar));
        // Closes the group opened at the start of invoke.
        otterkt.endReplaceableGroup();
        return modifierD;
    }
}
