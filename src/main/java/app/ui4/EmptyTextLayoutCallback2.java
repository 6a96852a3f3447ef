/*
 * A one-argument callback that casts its argument to TextLayoutResult, ignores it and returns
 * Unit; the shared EMPTY instance serves wherever a layout callback is required but no work is
 * wanted.
 */
package app.ui4;

import androidx.compose.ui.text.TextLayoutResult;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class EmptyTextLayoutCallback2 extends Lambda implements Function1 {
   public static final EmptyTextLayoutCallback2 EMPTY = new EmptyTextLayoutCallback2(1);

   public EmptyTextLayoutCallback2(int arity) {
      super(arity);
   }

   @Override
   public final Object invoke(Object var1) {
      TextLayoutResult layoutResult = (TextLayoutResult)var1;
      return Unit.INSTANCE;
   }
}
