/*
 * Runs a stored no-argument action on click, gated by a per-instance variant. Variant 0 runs the
 * action when enabled. Otherwise it reports false to a one-argument callback. Any other variant
 * runs the action only when enabled and a boolean state holder reads false. The secondary object's
 * required type depends on the variant.
 */
package app.ui3;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ConditionalClickAction extends Lambda implements Function0 {
    public final int variant;
    public final boolean enabled;
    public final Function0 action;
    /**
     * Holds a Function1 for variant 0 and a MutableState of Boolean for any other variant; a
     * mismatch throws ClassCastException in perform.
     */
    public final Object secondary;

    public ConditionalClickAction(boolean enabled, Function0 action, Object secondary, int variant) {
        super(0);
        this.variant = variant;
        this.enabled = enabled;
        this.action = action;
        this.secondary = secondary;
    }

    public final void perform() {
        int variant = this.variant;
        Function0 action = this.action;
        Object secondary = this.secondary;
        boolean enabled = this.enabled;
        switch (variant) {
            case 0:
                if (enabled) {
                    action.invoke();
                } else {
                    ((Function1) secondary).invoke(Boolean.FALSE);
                }
                return;
            default:
                // With enabled true and a state value of true, nothing runs, so the state value
                // acts as a block flag.
                if (enabled && !((Boolean) ((MutableState) secondary).getValue()).booleanValue()) {
                    action.invoke();
                }
                return;
        }
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        // Both branches do the same thing: perform picks the behaviour, and the caller always gets
        // Unit.
        switch (this.variant) {
            case 0:
                perform();
                return unit;
            default:
                perform();
                return unit;
        }
    }
}
