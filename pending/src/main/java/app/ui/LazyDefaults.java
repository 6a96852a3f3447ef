package app.ui;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public abstract class LazyDefaults {
    /**
     * Static default shared by all users, built from ObjectFactory.listFactory.
     */
    public static final Lazy DEFAULT_VALUE = LazyKt.lazy(LazyThreadSafetyMode.NONE, ObjectFactory.listFactory);
}
