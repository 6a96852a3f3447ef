package app.market;

import app.credential.ObjectUtils;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

public abstract class LazyNotificationIntent {
   /**
    * Mode NONE takes no lock, so the first access must not race across threads.
    */
   public static final Lazy lazyIntent = ObjectUtils.lazy(LazyThreadSafetyMode.NONE, ConstantFactory.intentFactory);
}
