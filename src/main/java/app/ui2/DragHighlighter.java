/*
 * Tracks one child view dragged inside an InterceptLinearLayout and styles it. startDrag records
 * the dragged child, its index, the last visible child index and how far the child may move up and
 * down, then stores itself in the layout's reorder field. highlight raises the child with a themed
 * background and a 4 dp elevation. reset restores the background and elevation, clears child
 * translations and sets the indices back to -1.
 */
package app.ui2;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import app.flow.AppState;
import app.resources2.AttrIds;
import app.resources2.DrawableIds;
import app.search.PaymentCallbacks;

import util.InterceptLinearLayout;

public final class DragHighlighter {
    public final PaymentCallbacks listener;
    public View draggedView;
    public int draggedIndex;
    public int pendingIndex;
    public int bottomIndex;
    public float touchStartY;
    public float initialTop;
    public float upperBound;
    public float lowerBound;
    public float draggedHeight;
    public int touchSlop;
    public float highlightElevation;

    public DragHighlighter(AppCompatActivity activity, PaymentCallbacks listener) {
        this.listener = listener;
        this.pendingIndex = -1;
        this.touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
        // Clamped to at least 1 pixel.
        this.touchSlop = Math.max(this.touchSlop, 1);
        this.bottomIndex = -1;
        this.draggedIndex = -1;
    }

    public final void startDrag(InterceptLinearLayout layout, View view, float rawY) {
        int childIndex;
        this.draggedView = view;
        int count = layout.getChildCount();
        if (count >= 0) {
            childIndex = 0;
            int index = 0;
            // Walks indices 0 through count inclusive; getChildAt gives null past the end, so the
            // last pass does nothing. bottomIndex ends as the last visible child, or -1 if none is
            // visible, and a layout with no children leaves it unchanged.
            while (true) {
                View child = layout.getChildAt(childIndex);
                if (child != null) {
                    if (child.getVisibility() == 0) {
                        this.bottomIndex = childIndex;
                        index = 1;
                    } else if (index == 0) {
                        this.bottomIndex = -1;
                    }
                }
                if (childIndex == count) {
                    break;
                }
                childIndex++;
            }
        }
        this.draggedIndex = layout.indexOfChild(view);
        this.initialTop = view.getTop();
        float paddingTop = layout.getPaddingTop();
        float paddingBottom = layout.getHeight() - view.getBottom();
        paddingBottom -= layout.getPaddingBottom();
        // Translation limits: upperBound is paddingTop minus the child's top, and lowerBound is
        // the space from its bottom to the bottom padding. Example: a height of 1000, padding of
        // 16 on each side and a child spanning 200–300 give -184 and 684.
        this.upperBound = -(this.initialTop - paddingTop);
        this.lowerBound = paddingBottom;
        this.draggedHeight = view.getHeight();
        this.touchStartY = this.initialTop + rawY;
        layout.reorder = this;
    }

    public final void highlight(View dragged) {
        float shadowEnd;
        // The 4 dp elevation is converted once (unit 1 is dip) and cached; at density 2.0 it is 8
        // px.
        float elevation = this.highlightElevation;
        if (elevation != 0.0f) {
            shadowEnd = elevation;
        } else {
            DisplayMetrics displayMetrics = dragged.getContext().getResources().getDisplayMetrics();
            shadowEnd = TypedValue.applyDimension(1, 4.0f, displayMetrics);
            this.highlightElevation = shadowEnd;
        }

        TypedValue tv = new TypedValue();
        Resources.Theme theme = dragged.getContext().getTheme();
        // The background is the resource that the theme's XHighlight attribute resolves to.
        theme.resolveAttribute(AttrIds.XHighlight, tv, true);
        dragged.setBackgroundResource(tv.resourceId);
        dragged.setTranslationZ(shadowEnd);
    }

    public final void reset(View view, ViewGroup container) {
        if (view != null) {
            // draggedIndex is read before it is cleared below. Positions 0 and 1 get their own
            // drawables and take focus, any throwable from requestFocus is logged, and other
            // positions lose their background.
            switch (this.draggedIndex) {
                case 0:
                    view.setBackgroundResource(DrawableIds.bg_order_address0);
                    try {
                        view.requestFocus();
                    } catch (Throwable exception) {
                        AppState.logError(exception);
                    }
                    break;
                case 1:
                    view.setBackgroundResource(DrawableIds.bg_order_address1);
                    try {
                        view.requestFocus();
                    } catch (Throwable exception) {
                        AppState.logError(exception);
                    }
                    break;
                default:
                    view.setBackground(null);
                    break;
            }
            view.setTranslationZ(0.0f);
        }
        this.pendingIndex = -1;
        this.draggedIndex = -1;
        this.touchSlop = 0;
        this.touchStartY = 0.0f;
        // Clear vertical offsets on children 0 through the saved bottomIndex before it is set to
        // -1.
        int index = this.bottomIndex;
        if (index >= 0) {
            int offsetStart = 0;
            while (true) {
                View v = container.getChildAt(offsetStart);
                if (v != null) {
                    v.setTranslationY(0.0f);
                }
                if (offsetStart == index) {
                    break;
                }
                offsetStart++;
            }
        }
        this.bottomIndex = -1;
    }
}
