/*
 * Captures the arguments of one of two composable calls so the pair can be re-invoked on
 * recomposition. Each constructor fixes variant and stores its arguments in the same untyped
 * fields. invoke(Composer, int) then casts those fields back to the parameter types of the
 * matching call.
 */
package app.ui4;

import android.graphics.Bitmap;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.vector.ImageVector;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import app.theme.ColorScheme2;
import app.theme.ComposableSizes;

/**
 * Restart lambda shared by two composables; {@code variant} 0 re-invokes the rounded surface,
 * any other value the bordered image.
 */
public final class ComposeLambdaWrapper extends Lambda implements Function2 {
    public final int variant;
    /**
     * primary, secondary, tertiary, quaternary and content hold different types depending on
     * variant, so their casts in invoke are correct only for the constructor that set that
     * variant.
     */
    public final Object primary;
    public final boolean flag;
    public final Object secondary;
    public final Object tertiary;
    public final Object quaternary;
    public final Function content;
    /**
     * changed is the caller's change-flag word and defaults its omitted-argument bits; both are
     * passed back unchanged apart from the bit set in invoke.
     */
    public final int changed;
    public final int defaults;

    /**
     * Variant 0: callback becomes primary, surfaceFirst secondary, surfaceSecond tertiary and
     * shape quaternary.
     */
    public ComposeLambdaWrapper(Function1 callback, boolean flag, ColorScheme2 surfaceFirst,
            ComposableSizes surfaceSecond, Shape shape, Function3 content, int changed, int defaults) {
        super(2);
        this.variant = 0;
        this.primary = callback;
        this.flag = flag;
        this.secondary = surfaceFirst;
        this.tertiary = surfaceSecond;
        this.quaternary = shape;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Variant 1 orders the arguments differently: bitmap becomes secondary, vector tertiary,
     * values quaternary and onClick the content.
     */
    public ComposeLambdaWrapper(Modifier modifier, Bitmap bitmap, boolean flag, ImageVector vector,
            PaddingValues values, Function0 onClick, int changed, int defaults) {
        super(2);
        this.variant = 1;
        this.primary = modifier;
        this.secondary = bitmap;
        this.flag = flag;
        this.tertiary = vector;
        this.quaternary = values;
        this.content = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Bit 0 is ORed into the stored flags before RecomposeScopeImplKt.updateChangedFlags, so the
     * re-invoked call sees the force bit set. The force argument itself is not read.
     */
    public final void invoke(Composer composer, int force) {
        switch (this.variant) {
            case 0:
                DialogSurfaces.roundedSurface((Function1) this.primary, this.flag, (ColorScheme2) this.secondary, (ComposableSizes) this.tertiary, (Shape) this.quaternary, (Function3) this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return;
            default:
                ImageBorderKt.bordered((Modifier) this.primary, (Bitmap) this.secondary, this.flag, (ImageVector) this.tertiary, (PaddingValues) this.quaternary, (Function0) this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return;
        }
    }

    /**
     * This generic entry point unboxes the int from any Number and returns Unit; both branches are
     * identical because variant is only acted on in the typed overload.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        Unit unit = Unit.INSTANCE;
        switch (this.variant) {
            case 0:
                invoke((Composer) p1, ((Number) p2).intValue());
                return unit;
            default:
                invoke((Composer) p1, ((Number) p2).intValue());
                return unit;
        }
    }
}
