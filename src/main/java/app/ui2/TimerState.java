/*
 * Static holder for one shared Timer reference and a separate lock object.
 */
package app.ui2;

import java.util.Timer;

public abstract class TimerState {
    public static Timer timer;

    public static final Object lock = new Object();
}
