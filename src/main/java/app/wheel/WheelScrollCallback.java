package app.wheel;

import kankan.wheel.widget.WheelView;

/** Told when a wheel stops scrolling; isScrolling keeps the wheel moving while a move waits. */
public interface WheelScrollCallback {
    void onScrollingFinished(WheelView wheel);

    boolean isScrolling();
}
