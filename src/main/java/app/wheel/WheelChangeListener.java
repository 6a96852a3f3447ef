package app.wheel;

import kankan.wheel.widget.WheelView;

/** Told each time a wheel's current item changes. */
public interface WheelChangeListener {
    void onScrollChanged(WheelView wheel, int oldValue, int newValue);
}
