/*
 * Wraps a no-argument action behind an integer kind chosen at construction. For kinds 0, 1 and 2,
 * invoke runs the action and returns Unit. For any other kind, it returns the action's result as a
 * List, falling back to an empty list when the action throws SSLPeerUnverifiedException.
 */
package ad_edit.ui;

import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ClickAction extends Lambda implements Function0 {
    public final int kind;
    public final Function0 action;

    /**
     * Stores the action and the kind; super(0) matches the no-argument invoke.
     */
    public ClickAction(Function0 function0, int i) {
        super(0);
        this.kind = i;
        this.action = function0;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        Function0 function0 = this.action;
        int i = this.kind;
        // Kinds 0 to 2 behave the same way: each inner switch invokes the action once, whichever
        // branch it takes, and discards the result.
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
            case 2:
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
            // Any other kind, including negative values. A non-List result makes the cast throw
            // ClassCastException, which is not caught here, while a null result passes through as
            // null.
            default:
                Object obj = null;
                try {
                    if (false) {
                        throw (SSLPeerUnverifiedException) null;
                    }
                    obj = (List) function0.invoke();
                } catch (SSLPeerUnverifiedException exception) {
                    // An unverified peer yields an empty list.
                    obj = EmptyList.INSTANCE;
                }
                return obj;
        }
    }
}
