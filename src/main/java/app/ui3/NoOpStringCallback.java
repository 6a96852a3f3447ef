package app.ui3;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * A shared one-argument function that casts its argument to String, discards it and returns Unit;
 * a non-String argument fails the cast.
 */
public final class NoOpStringCallback extends Lambda implements Function1 {
   public static final app.ui3.NoOpStringCallback INSTANCE = new app.ui3.NoOpStringCallback(1);

   public NoOpStringCallback(int arity) {
      super(arity);
   }

   @Override
   public final Object invoke(Object value) {
      String text = (String)value;
      return Unit.INSTANCE;
   }
}
