/*
 * Captures the arguments of one ListItem call on a ListItemHolder so the call can be replayed
 * later with a fresh Composer; invoke passes the stored values through unchanged.
 */
package app.ui4;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ComposeBlockLambda extends Lambda implements Function2 {
    public final ListItemHolder target;
    public final Modifier modifier;
    public final String label;
    public final boolean enabled;
    public final boolean selected;
    public final boolean pressed;
    public final Function0 onAction;
    public final int changedFlags;

    public ComposeBlockLambda(ListItemHolder listItemHolder, Modifier modifier, String str, boolean z,
            boolean z1, boolean z2, Function0 function0, int i) {
        super(2);
        this.target = listItemHolder;
        this.modifier = modifier;
        this.label = str;
        this.enabled = z;
        this.selected = z1;
        this.pressed = z2;
        this.onAction = function0;
        this.changedFlags = i;
    }

    /**
     * Called with a Composer and an int mask; the int is unboxed and thrown away, so only the
     * stored changedFlags reach ListItem.
     */
    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer currentComposer = (Composer) obj;
        ((Number) obj2).intValue();
        // OR-ing 1 sets the lowest bit of the saved mask before updateChangedFlags adjusts it for
        // the replayed call.
        target.ListItem(modifier, label, enabled, selected, pressed, onAction,
                currentComposer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
        return Unit.INSTANCE;
    }
}
