/*
 * Holds the arguments of one TextFieldKt.IconButton call so the Compose runtime can run that call
 * again when its recompose scope is invalidated. invoke ignores the flags value it receives and
 * calls IconButton with the stored fields. It sets bit 0 of the stored changed value before
 * passing it through updateChangedFlags, then returns Unit.
 */
package app.ui4;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import app.theme.ColorScheme2;
import app.theme.ComposableSizes;

public final class BoxLazyListLambda extends Lambda implements Function2 {
    public final long color;
    public final ComposableSizes sizes;
    public final boolean enabled;
    public final ColorScheme2 colors;
    public final int icon;
    public final boolean selected;
    public final boolean outlined;
    public final MutableInteractionSource interactionSource;
    public final Function0 onClick;
    /**
     * Changed bits from the original call; invoke ORs in bit 0 on each run and never alters the
     * stored value.
     */
    public final int changed;
    public final int defaults;

    public BoxLazyListLambda(long color, ComposableSizes gradientBoxes, boolean enabled, ColorScheme2 colorScheme, int icon, boolean selected, boolean outlined, MutableInteractionSource mutableInteractionSource, Function0 onClick, int changed, int defaults) {
        // Arity 2 matches Function2, since the runtime calls invoke with a Composer and an Int
        // flags value.
        super(2);
        this.color = color;
        this.sizes = gradientBoxes;
        this.enabled = enabled;
        this.colors = colorScheme;
        this.icon = icon;
        this.selected = selected;
        this.outlined = outlined;
        this.interactionSource = mutableInteractionSource;
        this.onClick = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        ((Number) flags).intValue();
        TextFieldKt.IconButton(this.color, sizes, enabled, colors, icon, selected, outlined, interactionSource, onClick, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
