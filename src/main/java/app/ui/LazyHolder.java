package app.ui;

import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

/**
 * Both fields are built once, at class initialization, with LazyThreadSafetyMode.NONE.
 */
public abstract class LazyHolder {
    public static final Lazy primary;
    public static final Lazy secondary;

    static {
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.NONE;
        primary = LazyKt.lazy(mode, ScheduledTask.adItemFactory);
        secondary = LazyKt.lazy(mode, ScheduledTask.feedbackResponseFactory);
    }
}
