package kankan.wheel.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.LinkedList;
import java.util.List;

import app.wheel.WheelChangeListener;
import app.wheel.WheelScrollCallback;
import app.wheeladapter.WheelViewAdapter;

/**
 * Stand-in for the kankan wheel picker (android-wheel), which no registry serves. Written from
 * the app's calls alone, and its members keep the names the app calls them by: e(item, animated,
 * notify) sets the current item, g() stops a scroll, a() rebuilds the items, f(top, bottom) sets the
 * shadow drawables, c tells whether the wheel is scrolling, p whether it wraps around, and e holds
 * the listeners told of each change of the current item. It shows visibleItems items of its
 * adapter around the current one; a vertical drag moves the current item one step per item height.
 */
public class WheelView extends LinearLayout {
    /** Told each time the current item changes. */
    public final List<WheelChangeListener> e = new LinkedList<>();
    /** True while a drag is moving the wheel. */
    public boolean c;
    /** Whether the items wrap around at both ends. */
    public boolean p;

    public WheelViewAdapter adapter;
    public int visibleItems = 5;
    public int currentItem;
    public WheelScrollCallback scrollCallback;
    public Drawable topShadow;
    public Drawable bottomShadow;
    public float lastY;
    public float dragged;

    public final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            a();
        }

        @Override
        public void onInvalidated() {
            a();
        }
    };

    public WheelView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public WheelViewAdapter getViewAdapter() {
        return adapter;
    }

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        if (adapter != null) {
            adapter.unregisterDataSetObserver(observer);
        }
        adapter = viewAdapter;
        if (viewAdapter != null) {
            viewAdapter.registerDataSetObserver(observer);
        }
        a();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        a();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        e(index, false, true);
    }

    public void setOnOverscrollListener(WheelScrollCallback callback) {
        scrollCallback = callback;
    }

    /** Makes index the current item; notify tells the change listeners. */
    public void e(int index, boolean animated, boolean notify) {
        int count = adapter != null ? adapter.getItemsCount() : 0;
        if (count == 0) {
            return;
        }
        if (p) {
            index = ((index % count) + count) % count;
        } else if (index < 0 || index >= count) {
            return;
        }
        int old = currentItem;
        if (index == old) {
            return;
        }
        currentItem = index;
        a();
        if (notify) {
            for (WheelChangeListener listener : e) {
                listener.onScrollChanged(this, old, index);
            }
        }
    }

    /** Ends a scroll in progress: the wheel rests on its current item. */
    public void g() {
        c = false;
        dragged = 0f;
    }

    /** Builds the item views again around the current item. */
    public void a() {
        removeAllViews();
        WheelViewAdapter viewAdapter = adapter;
        if (viewAdapter == null) {
            return;
        }
        int count = viewAdapter.getItemsCount();
        int half = visibleItems / 2;
        for (int i = currentItem - half; i <= currentItem + half; i++) {
            int index = p && count > 0 ? ((i % count) + count) % count : i;
            View view = index >= 0 && index < count ? viewAdapter.createItemView(index, null, this) : null;
            if (view == null) {
                // A blank cell an item high (a plain view would take all the height it is offered).
                view = new View(getContext());
                view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, itemHeight()));
            }
            addView(view);
        }
    }

    /** The shadows drawn over the top and bottom items. */
    public void f(int topShadowRes, int bottomShadowRes) {
        topShadow = getContext().getDrawable(topShadowRes);
        bottomShadow = getContext().getDrawable(bottomShadowRes);
        invalidate();
    }

    public int itemHeight() {
        View first = getChildCount() > 0 ? getChildAt(0) : null;
        int height = first != null ? first.getHeight() : 0;
        return height > 0 ? height : (int) (40 * getResources().getDisplayMetrics().density);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                dragged = 0f;
                c = true;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                dragged += event.getY() - lastY;
                lastY = event.getY();
                int step = itemHeight();
                while (c && Math.abs(dragged) >= step) {
                    int direction = dragged > 0 ? -1 : 1;
                    dragged -= -direction * step;
                    e(currentItem + direction, false, true);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                c = false;
                dragged = 0f;
                WheelScrollCallback callback = scrollCallback;
                if (callback != null && !callback.isScrolling()) {
                    callback.onScrollingFinished(this);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int height = getHeight() / Math.max(1, visibleItems) * Math.max(1, visibleItems / 2);
        if (topShadow != null) {
            topShadow.setBounds(0, 0, getWidth(), height);
            topShadow.draw(canvas);
        }
        if (bottomShadow != null) {
            bottomShadow.setBounds(0, getHeight() - height, getWidth(), getHeight());
            bottomShadow.draw(canvas);
        }
    }
}
