package app.ui3;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * A shared one-argument function that casts its value to String and returns Unit; a null value
 * passes the cast, while a non-String value throws.
 */
public final class NoOpStringConsumer extends Lambda implements Function1 {
   public static final app.ui3.NoOpStringConsumer INSTANCE = new app.ui3.NoOpStringConsumer(1);

   public NoOpStringConsumer(int arity) {
      super(arity);
   }

   @Override
   public final Object invoke(Object value) {
      String text = (String)value;
      return Unit.INSTANCE;
   }
}
