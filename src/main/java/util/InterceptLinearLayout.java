/*
 * Vertical container that lets the user drag one child to a new slot. It uses the DragHighlighter
 * in reorder both as its input and as its record of progress. While a drag runs, it takes move
 * events from its children, slides the dragged view and shifts its neighbours, and keeps the slot
 * the item would land in as reorder.pendingIndex. On release it moves the matching entries of the
 * controller's points and alternatives arrays, drops duplicates, closes gaps, and has the
 * controller and activity redraw and apply the new order. Release and cancel both end by resetting
 * the highlighter; with reorder null the layout acts as a plain LinearLayout.
 */
package util;

import ui.AddressPatterns;
import app.ui.AddressSearchController;

import activities.MainActivity;

import app.model.Address;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.ui2.DragHighlighter;

import app.search.SoftInputHider;

import app.flow.AppState;

public final class InterceptLinearLayout extends LinearLayout {
    public InterceptLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Drag state read on every touch event; a draggedIndex below zero means no drag is running,
     * and a pendingIndex of -1 means no target slot has been chosen yet.
     */
    public DragHighlighter reorder;

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        var reorder = this.reorder;
        // Claims only move events, and only while a drag is running, so taps and scrolls before a
        // drag starts still reach the children.
        return reorder != null
            // Intercept move if dragged item index is present
            ? (event != null && event.getActionMasked() == MotionEvent.ACTION_MOVE && reorder.draggedIndex >= 0)
            // Default handling otherwise
            : super.onInterceptTouchEvent(event);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        var reorder = this.reorder;
        if (reorder == null)
            return super.onTouchEvent(event);

        int draggedIndex = reorder.draggedIndex;
        // With a highlighter attached but no drag in progress, the event is still consumed, so it
        // never reaches the default LinearLayout handling.
        if (draggedIndex < 0)
            return true;
        View draggedView = reorder.draggedView;
        int pendingIndex = reorder.pendingIndex;
        // A value of -1 is left by a move that hit no child; restarting from the dragged index
        // makes the dragged item its own target again.
        if (pendingIndex == -1)
            reorder.pendingIndex = pendingIndex = draggedIndex;

        // A null event leaves action null, which matches none of the branches below, so the method
        // just returns true.
        var action = event != null? event.getAction() : null;
        if (action != null && action == MotionEvent.ACTION_MOVE) {
            int bottomIndex = reorder.bottomIndex;
            int paddingTop = getPaddingTop();

            float upperBound = reorder.upperBound;
            // Finger offset from where the drag began, never less than upperBound. The dragged
            // view's own translation is further capped at lowerBound, while top and centerY keep
            // the uncapped value for choosing the target slot.
            float y = event.getY() - reorder.touchStartY;
            y = Math.max(y, upperBound);
            float lowerBound = reorder.lowerBound;
            float draggedHeight = reorder.draggedHeight;
            int touchSlop = reorder.touchSlop;
            float top = reorder.initialTop + y;
            float centerY = draggedHeight / 2 + top;

            var draggedView_ = draggedView;
            if (draggedView_ != null)
                draggedView_.setTranslationY(Math.min(y, lowerBound));

            ViewGroup firstInputGroup = null;{
                View group = getChildAt(0);
                if (group instanceof ViewGroup)
                    firstInputGroup = (ViewGroup) group;
            }

            BOTTOM: do {
                if (firstInputGroup != null) {
                    View clearButton = firstInputGroup.getChildAt(1);
                    // The first group gets special handling only when it is a ViewGroup whose
                    // second child, the clear button, is not visible; a visible clear button drops
                    // it from the handling for this whole move.
                    if (clearButton.getVisibility() == View.VISIBLE)
                        firstInputGroup = null; // skipped while its clear button is visible
                }
                if (firstInputGroup != null) {
                    int oldButtom = firstInputGroup.getBottom();
                    // Example: a group bottom of 120 and a touchSlop of 10 give a threshold of
                    // 110, so a centre at 115 shows the group and a centre at 105 hides it and
                    // forces the stored target to 0.
                    if (centerY > oldButtom - touchSlop) { // display first input group if dragged over by more than threshold
                        View view = firstInputGroup;
                        if (view.getVisibility() != View.VISIBLE) {
                            view.setVisibility(View.VISIBLE);
                            try {
                                view.requestFocus();
                            } catch (Throwable th) {
                                AppState.reportError(th);
                            }
                        }
                    }
                    else {
                        View view = firstInputGroup;
                        if (view.getVisibility() != View.INVISIBLE) {
                            view.setVisibility(View.INVISIBLE);
                            reorder.pendingIndex = 0;
                        }
                    }

                    // A negative freeSpace means the dragged item's top has risen into the first
                    // group. Rows 1..bottomIndex then follow it up by that amount, and rows above
                    // the dragged one keep their one-item downward shift on top of it. The slot
                    // search is skipped for this move.
                    float freeSpace = top - oldButtom;
                    float itemOffset = draggedHeight;

                    if (freeSpace < 0) {
                                for (int index = 1; index <= bottomIndex; ++index) {
                                    if (index != draggedIndex) {
                                        View view = getChildAt(index);
                                        if (view != null)
                                            view.setTranslationY((index > draggedIndex ? 0 : itemOffset) + freeSpace);
                                    }
                                    if (index == bottomIndex)
                                        break;
                                }
                        break BOTTOM;
                    }
                    else if (pendingIndex == 0) { // restore first input group from top
                                if (bottomIndex >= 0) {
                                    for (int index = 0;; ++index) {
                                        if (index != draggedIndex) {
                                            View view = getChildAt(index);
                                            if (view != null)
                                                view.setTranslationY(index > draggedIndex ? 0 : itemOffset);
                                        }
                                        if (index == bottomIndex)
                                            break;
                                    }
                                }
                        reorder.pendingIndex = draggedIndex;
                    }
                } // if firstInputGroup

                // Find new (pending) index for the dragged item and the range of items to shift
                int from, to;
                // Each branch sets from..to, the rows whose offsets must be recomputed, and reuses
                // bottomIndex as the new target slot; any break out of BOTTOM leaves the current
                // target unchanged.
                FIND: {
                    // When pinned at the upper limit, the target becomes slot 0 and the range
                    // starts at slot 0; nothing changes if the target is already 0.
                    if (y <= upperBound) { // dragged over top
                        if (pendingIndex <= 0)
                            break BOTTOM;
                        if (pendingIndex > draggedIndex) {
                            to = pendingIndex;
                            from = draggedIndex == 0 ? -1 : 0;
                        } else {
                            to = pendingIndex - 1;
                            from = 0;
                        }
                        bottomIndex = 0;
                    } else if (y >= lowerBound) { // dragged below bottom
                        if (pendingIndex >= bottomIndex)
                            break BOTTOM;
                        if (pendingIndex < draggedIndex) {
                            if (draggedIndex == bottomIndex) {
                                from = pendingIndex;
                                to = bottomIndex - 1;
                            } else {
                                from = pendingIndex;
                                to = bottomIndex;
                            }
                        } else {
                            from = pendingIndex + 1;
                            to = bottomIndex;
                        }
                    } else { // between top and bottom
                        // Otherwise the first child whose span contains centerY picks the target,
                        // with paddingTop added for the top check. A row is taken over only once
                        // the centre is touchSlop past its edge, so hovering near a boundary does
                        // not flip the target back and forth.
                        if (bottomIndex >= 0)
                        for (int index = 0;; ++index) {
                            View view = getChildAt(index);
                            if (view != null) {
                                int viewBottom = view.getBottom();
                                int viewTop = view.getTop();
                                if (centerY + paddingTop >= viewTop && centerY < viewBottom) {
                                    // Example: dragging item 2 with target 2 over item 1. A centre
                                    // more than touchSlop above item 1's bottom gives from 1 and
                                    // to 1, so the target becomes 1 and item 1 slides down one
                                    // item height.
                                    if (pendingIndex > index) { // hovered item is above the pending position
                                        if (centerY < viewBottom - touchSlop) {
                                            from = index;
                                            // above viewbottom by threshold
                                        } else {
                                            from = index + 1;
                                            if (pendingIndex == from)
                                                break BOTTOM;
                                        }
                                        if (draggedIndex >= pendingIndex) {
                                            to = pendingIndex - 1;
                                        } else to = pendingIndex;
                                    } else { // hovered item is at or below the pending position
                                        if (index <= pendingIndex)
                                            break BOTTOM;
                                        if (centerY >= viewTop + touchSlop) {
                                            to = index;
                                            // below top by more than threshold
                                        } else {
                                            to = index - 1;
                                            if (pendingIndex == to)
                                                break BOTTOM;
                                        }
                                        if (draggedIndex <= pendingIndex)
                                            from = pendingIndex + 1;
                                        else
                                            from = pendingIndex;
                                    }
                                    bottomIndex = pendingIndex > index ? from : to;
                                    break FIND;
                                }
                            }// if (view != null)
                            if (index == bottomIndex)
                                break;
                        }// for (int index...; ++index)
                        // When no child lies under the centre, the range -1..-1 touches no view
                        // because getChildAt returns null for -1, and the target becomes -1.
                        from = to = bottomIndex = -1;
                    } // if center...
                }

                // Shift the items in the range
                int maxIndex = Math.max(bottomIndex, draggedIndex);
                // Rows between the new target and the dragged item's original slot move one item
                // height toward that slot: down if above it, up if below it. Every other row in
                // from..to returns to zero.
                int minIndex = Math.min(bottomIndex, draggedIndex);
                if (from <= to) {
                    for (var index = from;;) {
                        if (index != draggedIndex) {
                            var view = getChildAt(index);
                            if (view != null) {
                                // When child 1 is a group with its clear button hidden, it is
                                // hidden as the target lands on it, and shown again with focus
                                // when the target was on it before.
                                if (index == 1) { // item below the first input group
                                    var firstInputGroup_ = view instanceof ViewGroup? (ViewGroup) view : null;
                                    if (firstInputGroup_ != null) {
                                        var clearButton = firstInputGroup_.getChildAt(1);
                                        if (clearButton != null) {
                                            if (clearButton.getVisibility() == View.VISIBLE)
                                                clearButton = null;
                                            if (clearButton != null) {
                                                if (bottomIndex == index && firstInputGroup_.getVisibility() != View.INVISIBLE) {
                                                    firstInputGroup_.setVisibility(View.INVISIBLE);
                                                } else
                                                if (pendingIndex == index) {
                                                    if (firstInputGroup_.getVisibility() != View.VISIBLE) {
                                                        firstInputGroup_.setVisibility(View.VISIBLE);
                                                        try {
                                                            view.requestFocus();
                                                        } catch (Throwable th) { AppState.reportError(th); }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                view.setTranslationY(minIndex <= index && index <= maxIndex? (index < draggedIndex ? draggedHeight : -draggedHeight) : 0);
                            }
                        }// if (index != draggedIndex)
                        if (index != to)
                            ++index;
                        else break;
                    }// for index..
                }
                // The target is stored only after a completed search; every break out of BOTTOM
                // above skips this line.
                reorder.pendingIndex = bottomIndex;
            } // BOTTOM: do
            while (false);
        }
        else
        if (action != null && action == MotionEvent.ACTION_UP) {
            // A release with a target different from the start slot reorders the data. The
            // listener must be an AddressSearchController for this cast.
            if (draggedIndex != pendingIndex) {
                // Adjust array of points and alternatives
                var ctl = (AddressSearchController) reorder.listener;
                var priceList = ctl.getPriceList();

                Address[] points = priceList.points;
                Address draggedPoint = points[draggedIndex];
                Address[][] pointAlternatives = priceList.pointAlternatives;
                Address[] draggedPointAlternatives = pointAlternatives[draggedIndex];

                int from, dest, count;
                // Example: dragging 1 to 3 copies slots 2..3 into 1..2 and puts the item in 3;
                // dragging 3 to 1 copies 1..2 into 2..3 and puts it in 1. System.arraycopy handles
                // the overlap, and both arrays move in step.
                if (pendingIndex > draggedIndex) { // down
                 from = draggedIndex+1;
                 dest = draggedIndex;
                 count = pendingIndex - draggedIndex;
                }
                else {
                 from = pendingIndex;
                 dest = pendingIndex+1;
                 count = draggedIndex - pendingIndex;
                }
                System.arraycopy(points, from, points, dest, count);
                points[pendingIndex] = draggedPoint;
                System.arraycopy(pointAlternatives, from, pointAlternatives, dest, count);
                pointAlternatives[pendingIndex] = draggedPointAlternatives;

                // Remove duplicates
                int cmp;
                // The loops read five slots, so both arrays need at least five entries. Each
                // non-empty address is compared only with the next non-empty one after it. A
                // result of zero clears the later slot, a positive result clears the earlier slot,
                // and a negative result keeps both.
                for (int index1 = 0; index1 < 5; ++index1) { // iterate items
                    Address item1 = points[index1];
                    if (item1 != null) {
                        for (int index2 = index1 + 1; index2 < 5; ++index2) {
                            Address item2 = points[index2];
                            if (item2 != null) {
                                if ((cmp = AddressPatterns.compareItems(item1, item2)) != 0) {
                                    if (cmp > 0) {
                                        points[index1] = null;
                                        pointAlternatives[index1] = null;
                                    }
                                } else {
                                    points[index2] = null;
                                    pointAlternatives[index2] = null;
                                }
                                break;
                            }
                        }
                    }
                }

                // Move non-empty addresses up into empty slots below the top one
                int index1 = 1;
                // Slot 0 is never moved. The scan stops at the first slot from 1 on that is empty
                // or has neither name nor title. It then fills that slot and the following ones
                // with later addresses that have a name or title, and clears the slots they came
                // from. Blank later addresses are passed over, and the while exits after one fill.
                while (index1 < 5) {
                    Address item1 = points[index1];
                    if (item1 != null) {
                        if (item1.name != null && item1.name.length() != 0) {
                            ++index1;
                            continue;
                        }
                        if (item1.title != null && item1.title.length() != 0) {
                            ++index1;
                            continue;
                        }
                    }
                    for (int index2 = index1 + 1; index2 < 5; ++index2) {
                        Address item2 = points[index2];
                        if (item2 != null) {
                            if (item2.name == null || item2.name.length() == 0) {
                                if (item2.title == null || item2.title.length() == 0) {
                                    continue;
                                }
                            }
                            points[index1] = item2;
                            pointAlternatives[index1] = pointAlternatives[index2];
                            points[index2] = null;
                            pointAlternatives[index2] = null;
                            ++index1;
                        }
                    }// for (int index2...; ++index2
                    break;
                }

                // Strip delivery prefix if top input has been changed
                    boolean itemsMoved = false;
                    // Only a drag into or out of slot 0 changes the top entry, so only then is its
                    // delivery prefix stripped and the new top entry opened after the redraw.
                    if (draggedIndex == 0 || pendingIndex == 0) {
                        itemsMoved = true;
                            ctl.stripDeliveryPrefix(priceList);
                    }

                ctl.renderOrder(false);
                ctl.refreshOrderState(1, 1);

                // The controller's activity must be both a SoftInputHider and a MainActivity for
                // the casts below.
                AppCompatActivity app = ctl.activity;
                if (itemsMoved) {
                    Address item = points[0];
                    if (item != null) {
                        // The title is passed as the label only when it is non-empty; otherwise
                        // the label is null.
                        String label = item.title != null && item.title.length() > 0 ? item.title : null;
                        AddressSearchController.tryOpenItem(0, item, priceList, (SoftInputHider) app, label, 0);
                    }
                }

                ((MainActivity) app).applyRideOrder(priceList);
            }// if (draggedIndex != pendingIndex): dragging happened

            // Reset runs on every release, whether or not anything moved, so the next drag starts
            // from fresh state.
            reorder.reset(draggedView, this);
        }
        else
        if (action == null || action != MotionEvent.ACTION_CANCEL) ; else {
            reorder.reset(draggedView, this);
        }
        // Every event is consumed while a highlighter is attached.
        return true;
    }
}
