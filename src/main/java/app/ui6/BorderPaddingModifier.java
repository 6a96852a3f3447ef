/*
 * Builds, inside a composition, a modifier that draws a horizontal line near the bottom of its
 * content, inset by padding. The Function3 receives the modifier and the composer. It reads the
 * border's width and the padding's bottom, start and end values, resolving start and end against
 * the layout direction, and caches each in its own remembered slot. It then caches an InsetBorder
 * drawing lambda built from those four values and attaches it with drawWithContent, so the lambda
 * runs on every draw of the modified node.
 */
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
import app.jvm.PaddingValuesJvm;
import app.jvm.DpJvm;
import app.jvm.BorderStrokeJvm;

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
        // Each startReplaceableGroup below is matched by an endReplaceableGroup, and the slots are
        // read in a fixed order. Compose matches remembered values by their position, so
        // reordering, adding or skipping a group between compositions would hand one slot's value
        // to the wrong read.
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startReplaceableGroup(-196756651);
        composerImpl.startReplaceableGroup(86203881);
        BorderStroke borderStroke = this.border;
        // changed compares the border with the value recorded at this position last time. On first
        // composition rememberedValue returns the Empty sentinel, so the width is computed either
        // when the border changed or when nothing is cached yet.
        boolean zG = composerImpl.changed(borderStroke);
        Object objR = composerImpl.rememberedValue();
        Object objA = Composer.Companion.getEmpty();
        if (zG || objR == objA) {
            // The Dp is boxed because slots hold Objects, and it is unboxed to a raw float right
            // after.
            objR = DpJvm.box_impl(BorderStrokeJvm.getWidth_D9Ej5fM(borderStroke));
            composerImpl.updateRememberedValue(objR);
        }
        float f = ((Dp) objR).getValue();
        composerImpl.endReplaceableGroup();
        composerImpl.startReplaceableGroup(86203956);
        PaddingValues paddingValues = this.padding;
        boolean zG2 = composerImpl.changed(paddingValues);
        Object objR2 = composerImpl.rememberedValue();
        if (zG2 || objR2 == objA) {
            objR2 = DpJvm.box_impl(PaddingValuesJvm.calculateBottomPadding_D9Ej5fM(paddingValues));
            composerImpl.updateRememberedValue(objR2);
        }
        float f2 = ((Dp) objR2).getValue();
        composerImpl.endReplaceableGroup();
        composerImpl.startReplaceableGroup(86204045);
        boolean zG3 = composerImpl.changed(paddingValues);
        LayoutDirection layoutDirection = this.layoutDirection;
        // Start padding depends on the layout direction as well as the padding, since start is the
        // left side in LTR and the right side in RTL, so both are keys.
        boolean zG3WithDirection = zG3 | composerImpl.changed(layoutDirection);
        Object objR3 = composerImpl.rememberedValue();
        if (zG3WithDirection || objR3 == objA) {
            objR3 = DpJvm.box_impl(PaddingKt.calculateStartPadding(paddingValues, layoutDirection));
            composerImpl.updateRememberedValue(objR3);
        }
        float f3 = ((Dp) objR3).getValue();
        composerImpl.endReplaceableGroup();
        composerImpl.startReplaceableGroup(86204163);
        boolean zG4 = composerImpl.changed(paddingValues) | composerImpl.changed(layoutDirection);
        Object objR4 = composerImpl.rememberedValue();
        if (zG4 || objR4 == objA) {
            objR4 = DpJvm.box_impl(PaddingKt.calculateEndPadding(paddingValues, layoutDirection));
            composerImpl.updateRememberedValue(objR4);
        }
        float f4 = ((Dp) objR4).getValue();
        composerImpl.endReplaceableGroup();
        composerImpl.startReplaceableGroup(86204276);
        // The lambda is rebuilt when any of the four resolved values or the border changes.
        // Argument order matters: InsetBorder uses the first value as stroke width, the second as
        // bottom offset, the third as left x and the fourth as right inset.
        boolean zD = composerImpl.changed(f) | composerImpl.changed(f2) | composerImpl.changed(f3) | composerImpl.changed(f4);
        boolean zI = composerImpl.changed(borderStroke) | zD;
        Object objR5 = composerImpl.rememberedValue();
        if (zI || objR5 == objA) {
            objR5 = new InsetBorder(f, f2, f3, f4, this.border);
            composerImpl.updateRememberedValue(objR5);
        }
        Function1 function1 = (Function1) objR5;
        composerImpl.endReplaceableGroup();
        Modifier modifierD = DrawModifierKt.drawWithContent(modifier, function1);
        composerImpl.endReplaceableGroup();
        return modifierD;
    }
}
