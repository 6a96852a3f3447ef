/*
 * Restart lambda that runs GradientBoxes.GradientBox again with the modifier, the enabled and
 * selected flags, two color longs and the visibility flag captured at construction.
 */
package app.ui4;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class SwitchLambda extends Lambda implements Function2 {
    public final Modifier $modifier;
    public final boolean $enabled;
    public final boolean $selected;
    public final long $activeColor;
    public final long $inactiveColor;
    public final boolean $visible;
    public final int $changed;
    public final int $changed1;

    /**
     * The fourth and fifth arguments become $activeColor and $inactiveColor, and the sixth becomes
     * $visible.
     */
    public SwitchLambda(Modifier mod, boolean enabled, boolean selected, long untypedSelected, long untypedUnselected, boolean z, int changedFlags, int changedExtraFlags) {
        super(2);
        this.$modifier = mod;
        this.$enabled = enabled;
        this.$selected = selected;
        this.$activeColor = untypedSelected;
        this.$inactiveColor = untypedUnselected;
        this.$visible = z;
        this.$changed = changedFlags;
        this.$changed1 = changedExtraFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number)obj2).intValue();
        // The int argument is ignored. $changed gets bit 0 set before updateChangedFlags, and
        // $changed1 is passed as it is.
        GradientBoxes.GradientBox(this.$modifier, this.$enabled, this.$selected, this.$activeColor, this.$inactiveColor, this.$visible, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1), this.$changed1);
        return Unit.INSTANCE;
    }
}
