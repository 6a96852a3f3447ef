/*
 * Restart lambda that runs TopBarKt.TopBar again with the arguments captured at construction each
 * time Compose invokes it with a Composer. The start, center and end TopBarElementAttributes, the
 * spacing and the enabled flag are passed through unchanged, so the new run sees the same inputs
 * as the first call.
 */
package app.ui4;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ButtonGroupLambda extends Lambda implements Function2 {
    public final Modifier $modifier;
    public final TopBarElementAttributes $startAttributes;
    public final TopBarElementAttributes $centerAttributes;
    public final TopBarElementAttributes $endAttributes;
    public final long $spacing;
    public final boolean $enabled;
    public final int $changed;
    public final int $changed1;

    public ButtonGroupLambda(Modifier mod, TopBarElementAttributes startAttr, TopBarElementAttributes centerAttr, TopBarElementAttributes endAttr, long spacing, boolean enabled, int changed, int changed1) {
        super(2);
        this.$modifier = mod;
        this.$startAttributes = startAttr;
        this.$centerAttributes = centerAttr;
        this.$endAttributes = endAttr;
        this.$spacing = spacing;
        this.$enabled = enabled;
        this.$changed = changed;
        this.$changed1 = changed1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number)obj2).intValue();
        // The int argument is read but not used. Bit 0 is ORed into the captured $changed before
        // updateChangedFlags, and $changed1 is forwarded as it is.
        TopBarKt.TopBar(this.$modifier, this.$startAttributes, this.$centerAttributes, this.$endAttributes, this.$spacing, this.$enabled, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1), this.$changed1);
        return Unit.INSTANCE;
    }
}
