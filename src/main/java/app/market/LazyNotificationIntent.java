/*
 * Holds the "action.NOTIFICATION" intent, created on first access; NONE mode takes no lock, so
 * first access shouldn't race between threads.
 */
package app.market;

import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

public abstract class LazyNotificationIntent {
   public static final Lazy lazyIntent = LazyKt.lazy(LazyThreadSafetyMode.NONE, ConstantFactory.intentFactory);
}
