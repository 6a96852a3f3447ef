/*
 * Single-argument callback that ignores its argument and returns Unit, with INSTANCE as a shared
 * instance of arity 1.
 */
package app.ui3;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NoOpShortAction extends Lambda implements Function1 {
   public static final NoOpShortAction INSTANCE = new NoOpShortAction(1);

   @Override
   public final Object invoke(Object place) {
      return Unit.INSTANCE;
   }

   public NoOpShortAction(int arity) {
      super(arity);
   }
}
