/*
 * Restart lambda that runs GradientBoxes.FillGradientBox again with the modifier, the enabled and
 * selected flags and the two color longs captured at construction. Unlike SwitchLambda, it carries
 * no visibility flag.
 */
package app.ui4;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ToggleRowLambda extends Lambda implements Function2 {
    public final Modifier modifier;
    public final boolean enabled;
    public final boolean selected;
    public final long activeColor;
    public final long inactiveColor;
    public final int changed;
    public final int changed1;

    public ToggleRowLambda(Modifier modifier, boolean enabled, boolean selected, long activeColor, long inactiveColor, int changed, int changed1) {
        super(2);
        this.modifier = modifier;
        this.enabled = enabled;
        this.selected = selected;
        this.activeColor = activeColor;
        this.inactiveColor = inactiveColor;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object values, Object unused) {
        Composer c = (Composer) values;
        ((Number) unused).intValue();
        // The int argument is read but unused. Bit 0 is set in changed before updateChangedFlags,
        // and changed1 is passed unchanged.
        GradientBoxes.FillGradientBox(modifier, enabled, selected, activeColor, inactiveColor, c, RecomposeScopeImplKt.updateChangedFlags(changed | 1), changed1);
        return Unit.INSTANCE;
    }
}
