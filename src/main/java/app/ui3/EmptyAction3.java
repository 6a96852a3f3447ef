package app.ui3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * A shared zero-argument function that does nothing and returns Unit, reused through INSTANCE to
 * avoid new allocations.
 */
public final class EmptyAction3 extends Lambda implements Function0 {
   public static final app.ui3.EmptyAction3 INSTANCE = new app.ui3.EmptyAction3(0);

   public EmptyAction3(int arity) {
      super(arity);
   }

   @Override
   public final Object invoke() {
      return Unit.INSTANCE;
   }
}
