/*
 * Binds a top-bar click to the screen's activity as a function reference whose receiver is a
 * TopBarHandler. invoke calls performClick. performClick casts the receiver to
 * ActivityCallbackAdapter. With index 0 it calls onBackPressed on the adapter's activity, viewed
 * as a BackPressListener. With any other index it calls handleActionsClick. The name and signature
 * passed to the super constructor follow the same index rule.
 */
package register;

import app.search.BackPressListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class TopBarBinding extends FunctionReferenceImpl implements Function0 {
    public final int index;

    public TopBarBinding(TopBarHandler topBarHandler, int i) {
        // Index 0 refers to the navigation click, 1 and 2 to the actions click
        super(0, topBarHandler, TopBarHandler.class, i == 1 || i == 2 ? "onTopBarActionsClick" : "onTopBarNavigationClick", i == 1 || i == 2 ? "onTopBarActionsClick()V" : "onTopBarNavigationClick()V", 0);
        this.index = i;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                performClick();
                break;
            case 1:
                performClick();
                break;
            default:
                performClick();
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * The receiver must be an ActivityCallbackAdapter at runtime, and for index 0 its activity
     * must also implement BackPressListener; otherwise a ClassCastException is thrown.
     */
    public final void performClick() {
        switch (this.index) {
            case 0:
                ((BackPressListener) ((ActivityCallbackAdapter) this.receiver).activity).onBackPressed();
                break;
            case 1:
                ((ActivityCallbackAdapter) this.receiver).activity.handleActionsClick();
                break;
            // Any index other than 0 or 1 also ends up here, which matches the name the
            // constructor picks for index 2.
            default:
                ((ActivityCallbackAdapter) this.receiver).activity.handleActionsClick();
                break;
        }
    }
}
