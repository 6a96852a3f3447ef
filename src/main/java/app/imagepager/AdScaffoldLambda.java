/*
 * Holds every argument of one AdScaffoldHost.AdScaffold call so that the same call can be made
 * again later with whatever Composer is supplied. The constructor copies each value unchanged into
 * a final field. invoke passes the fields back in the same order, inserting the received Composer
 * before the two changed masks and the defaults mask.
 */
package app.imagepager;

import app.ui.ThemedBaseActivity;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class AdScaffoldLambda extends Lambda implements Function2 {
    public final ThemedBaseActivity activity;
    public final boolean enabled;
    public final String label;
    public final boolean selected;
    public final boolean active;
    public final int value;
    public final int count;
    public final Function0 leading;
    public final Function0 onLongClick;
    public final Function2 onDrag;
    public final List onClick;
    public final Function0 tintIcon;
    public final Function2 onSecondaryPrimaryAction;
    public final boolean visible;
    public final Function3 content;
    public final int changed;
    public final int changed1;
    public final int defaults;

    public AdScaffoldLambda(ThemedBaseActivity themedBaseActivity, boolean enabled, String label, boolean selected,
            boolean active, int value, int count, Function0 leading, Function0 onLongClick, Function2 onDrag, List onClick,
            Function0 tintIcon, Function2 onSecondaryPrimaryAction, boolean visible, Function3 content, int changed,
            int changed1, int defaults) {
        // Arity 2 matches the (Composer, Integer) pair that invoke unpacks.
        super(2);
        this.activity = themedBaseActivity;
        this.enabled = enabled;
        this.label = label;
        this.selected = selected;
        this.active = active;
        this.value = value;
        this.count = count;
        this.leading = leading;
        this.onLongClick = onLongClick;
        this.onDrag = onDrag;
        this.onClick = onClick;
        this.tintIcon = tintIcon;
        this.onSecondaryPrimaryAction = onSecondaryPrimaryAction;
        this.visible = visible;
        this.content = content;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The incoming integer is read and dropped. The stored first mask is sent with its lowest
        // bit forced on, so a stored changed of 0 goes in as 1. Both masks pass through
        // updateChangedFlags, and defaults goes through as stored.
        AdScaffoldHost.AdScaffold(this.activity, this.enabled, this.label, this.selected, this.active, this.value,
                this.count, this.leading, this.onLongClick, this.onDrag, this.onClick, this.tintIcon,
                this.onSecondaryPrimaryAction, this.visible, this.content, composer,
                RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.changed1), this.defaults);
        // The call produces nothing of its own, so Unit is the Function2 result.
        return Unit.INSTANCE;
    }
}
