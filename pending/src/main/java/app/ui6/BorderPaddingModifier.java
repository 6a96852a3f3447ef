package app.ui6;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.DrawModifierKt;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.LayoutDirection;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Lambda;

/**
 * Composed modifier that turns a border and padding into an InsetBorder line drawn over the
 * content.
 */
public final class BorderPaddingModifier extends Lambda implements Function3 {
    public final BorderStroke border;
    public final PaddingValues padding;
    public final LayoutDirection layoutDirection;

    public BorderPaddingModifier(BorderStroke borderStroke, PaddingValues paddingValues, LayoutDirection layoutDirection) {
        super(3);
        this.border = borderStroke;
        this.padding = paddingValues;
        this.layoutDirection = layoutDirection;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Modifier modifier = (Modifier) obj;
        Composer composer = (Composer) obj2;
        ((Number) obj3).intValue();
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.d0(-196756651);
        composerImpl.d0(86203881);
        BorderStroke borderStroke = this.border;
        boolean zG = composerImpl.g(borderStroke);
        Object objR = composerImpl.R();
        Object objA = Composer.Companion.b;
        if (zG || objR == objA) {
            // The border must be non-null. Its width becomes InsetBorder's first value, which is
            // the stroke width and also what enables drawing.
            objR = new Dp(borderStroke.a);
            composerImpl.p0(objR);
        }
        float f = ((Dp) objR).a;
        composerImpl.u(false);
        composerImpl.d0(86203956);
        PaddingValues paddingValues = this.padding;
        boolean zG2 = composerImpl.g(paddingValues);
        Object objR2 = composerImpl.R();
        if (zG2 || objR2 == objA) {
            // padding.a() becomes InsetBorder's second value. It is subtracted from the height
            // along with the stroke width to place the line.
            objR2 = new Dp(paddingValues.a());
            composerImpl.p0(objR2);
        }
        float f2 = ((Dp) objR2).a;
        composerImpl.u(false);
        composerImpl.d0(86204045);
        boolean zG3 = composerImpl.g(paddingValues);
        LayoutDirection layoutDirection = this.layoutDirection;
        // The layout direction is part of the key, so a switch between LTR and RTL recomputes this
        // side.
        boolean zG3WithDirection = zG3 | composerImpl.g(layoutDirection);
        Object objR3 = composerImpl.R();
        if (zG3WithDirection || objR3 == objA) {
            // This becomes the x where the line starts.
            objR3 = new Dp(PaddingKt.f(paddingValues, layoutDirection));
            composerImpl.p0(objR3);
        }
        float f3 = ((Dp) objR3).a;
        composerImpl.u(false);
        composerImpl.d0(86204163);
        boolean zG4 = composerImpl.g(paddingValues) | composerImpl.g(layoutDirection);
        Object objR4 = composerImpl.R();
        if (zG4 || objR4 == objA) {
            // This becomes the distance kept from the right edge where the line ends.
            objR4 = new Dp(PaddingKt.e(paddingValues, layoutDirection));
            composerImpl.p0(objR4);
        }
        float f4 = ((Dp) objR4).a;
        composerImpl.u(false);
        composerImpl.d0(86204276);
        // The draw lambda is rebuilt only when the border or one of the four values changes;
        // otherwise the same instance is reused.
        boolean zD = composerImpl.d(f) | composerImpl.d(f2) | composerImpl.d(f3) | composerImpl.d(f4);
        boolean zI = composerImpl.g(borderStroke) | zD;
        Object objR5 = composerImpl.R();
        if (zI || objR5 == objA) {
            objR5 = new InsetBorder(f, f2, f3, f4, this.border);
            composerImpl.p0(objR5);
        }
        Function1 function1 = (Function1) objR5;
        composerImpl.u(false);
        Modifier modifierD = DrawModifierKt.d(modifier, function1);
        composerImpl.u(false);
        return modifierD;
    }
}
