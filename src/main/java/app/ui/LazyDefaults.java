package app.ui;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public abstract class LazyDefaults {
    /**
     * Static default shared by all users, built from ScheduledTask.listFactory.
     */
    public static final Lazy SCRATCH_LIST = LazyKt.lazy(LazyThreadSafetyMode.NONE, ScheduledTask.listFactory);
}
