package app.ui;

import app.credential.aux;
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
        primary = aux.C(mode, ScheduledTask.adItemFactory);
        secondary = aux.C(mode, ScheduledTask.feedbackResponseFactory);
    }
}
