/*
 * Runs a stored action in response to a keyboard action, as a one-argument function that takes the
 * KeyboardActionScope. Every kind ends in exactly one invocation of the action and returns Unit,
 * so the result does not depend on the kind.
 */
package ad_edit.ui;

import androidx.compose.foundation.text.KeyboardActionScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class KeyboardActionHandler extends Lambda implements Function1 {
    public final int kind;
    public final Function0 action;

    /**
     * super(1) matches the single KeyboardActionScope argument that invoke receives.
     */
    public KeyboardActionHandler(Function0 function0, int i) {
        super(1);
        this.kind = i;
        this.action = function0;
    }

    @Override
    public final Object invoke(Object p0) {
        Unit unit = Unit.INSTANCE;
        // The cast throws ClassCastException if invoke is given anything other than a
        // KeyboardActionScope; null passes the cast.
        KeyboardActionScope scope = (KeyboardActionScope) p0;
        Function0 function0 = this.action;
        int i = this.kind;
        switch (i) {
            case 0:
                switch (i) {
                    case 0:
                        function0.invoke();
                        break;
                    case 1:
                        function0.invoke();
                        break;
                    default:
                        function0.invoke();
                        break;
                }
                return unit;
            case 1:
                switch (i) {
                    case 0:
                        function0.invoke();
                        break;
                    case 1:
                        function0.invoke();
                        break;
                    default:
                        function0.invoke();
                        break;
                }
                return unit;
            default:
                switch (i) {
                    case 0:
                        function0.invoke();
                        break;
                    case 1:
                        function0.invoke();
                        break;
                    default:
                        function0.invoke();
                        break;
                }
                return unit;
        }
    }
}
