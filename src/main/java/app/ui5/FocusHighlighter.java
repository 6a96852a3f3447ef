/*
 * Click handler, bound as a Kotlin function reference to a ListHelper, that throttles row clicks
 * and clears a stale press, focus or hover highlight on the row's background. It then finds the
 * clicked view's position in its enclosing list and passes it to the owning
 * AddressSearchController. nextClickTime is static, so every instance shares the 250 ms throttle.
 * A failure during the position lookup is logged instead of thrown.
 */
package app.ui5;

import app.ui.AddressSearchController;
import app.resources2.ViewIds;
import app.ui2.MiscUtils;
import app.flow.AppState;
import common.CharMapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewParent;
import android.widget.AbsListView;

public final class FocusHighlighter extends FunctionReferenceImpl implements Function1 {
    @Override
    public final Object invoke(Object o) {
        View view = (View) o;
        ListHelper helper = (ListHelper) this.receiver;
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // Ignore clicks that arrive within 250 ms of the previous one
        if (elapsedRealtime >= ListHelper.nextClickTime) {
            // The next allowed time is set before any work, so a click at t=1000 blocks all others
            // until t=1250, even if this one later fails.
            ListHelper.nextClickTime = elapsedRealtime + 250L;
            if (view != null) {
                View backgroundView = view.findViewById(ViewIds.Background);
                if (backgroundView != null) {
                    Drawable background = backgroundView.getBackground();
                    if (background != null) {
                        // Drop a lingering focused, pressed or hovered state
                        for (int state : background.getState()) {
                            if (state == android.R.attr.state_focused || state == android.R.attr.state_pressed
                                    || state == android.R.attr.state_hovered) {
                                // One matching state is enough. The drawable is reset to the
                                // selected or normal state set, depending on isSelected, and
                                // jumpToCurrentState then skips the transition animation.
                                background.setState(backgroundView.isSelected() ? CharMapper.selectedStates : CharMapper.normalStates);
                                break;
                            }
                        }
                        background.jumpToCurrentState();
                    }
                }
                AddressSearchController owner = (AddressSearchController) helper.owner;
                try {
                    // Walk up to the enclosing list and find the clicked row's position
                    ViewParent parent = view.getParent();
                    int position;
                    while (true) {
                        boolean isView = parent instanceof View;
                        // position is reset to -1 on every pass. It stays -1 if there is no
                        // AbsListView ancestor or if the climbed view is not among the list's
                        // children.
                        position = -1;
                        if (!isView) {
                            break;
                        }
                        if (parent instanceof AbsListView) {
                            for (int index = ((AbsListView) parent).getChildCount() - 1; -1 < index; index--) {
                                if (view == ((AbsListView) parent).getChildAt(index)) {
                                    // Child indices count from the first visible row: a match at
                                    // child index 2 with first visible position 10 gives position
                                    // 12.
                                    position = ((AbsListView) parent).getFirstVisiblePosition() + index;
                                    break;
                                }
                            }
                            break;
                        }
                        // When the parent is not the list, climb one level, so the view compared
                        // against the list's children is the list's direct child.
                        view = (View) parent;
                        parent = view.getParent();
                    }
                    if (position >= 0) {
                        owner.onItemClick(position);
                    }
                } catch (Throwable e) {
                    AppState.logError(e);
                }
            }
        }
        return Unit.INSTANCE;
    }

    public FocusHighlighter(int arity, Object receiver, Class ownerClass, String name, String signature, int flags) {
        super(arity, receiver, ownerClass, name, signature, flags);
    }
}
