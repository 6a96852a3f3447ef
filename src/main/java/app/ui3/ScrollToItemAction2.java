/*
 * Coroutine body that turns an item index into a scroll target for a LazyListState and launches
 * ScrollToItemAction in the given scope to perform it. The pixel offset comes from the sizes and
 * the density. The list index is shifted past a leading entry unless stickyHeaders is set. invoke
 * creates a fresh instance and runs the body at once, so only the launched scroll is asynchronous.
 */
package app.ui3;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.ui.unit.Density;

import app.theme.ComposableSizes;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.math.MathKt;
import kotlinx.coroutines.BuildersKt;
import app.jvm.DensityJvm;

public final class ScrollToItemAction2 extends SuspendLambda implements Function2<Object, Object, Object> {
   public final int index;
   public final ComposableSizes sizes;
   public final Density density;
   public final CoroutineScope scope;
   public final int precedingItems;
   public final LazyListState listState;
   public final Function2 callback;

   public ScrollToItemAction2(int index, ComposableSizes sizes, Density density, CoroutineScope scope, int precedingItems, LazyListState listState, Function2 callback, Continuation continuation) {
      super(2, continuation);
      this.index = index;
      this.sizes = sizes;
      this.density = density;
      this.scope = scope;
      this.precedingItems = precedingItems;
      this.listState = listState;
      this.callback = callback;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      return new ScrollToItemAction2(this.index, this.sizes, this.density, this.scope, this.precedingItems, this.listState, this.callback, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      ScrollToItemAction2 instance = (ScrollToItemAction2)this.create((CoroutineScope)scope, (Continuation)continuation);
      Unit unit = Unit.INSTANCE;
      instance.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      int index = this.index;
      // A negative index requests no scroll.
      if (index >= 0) {
         ComposableSizes sizes = this.sizes;
         boolean reverseLayout = sizes.stickyHeaders;
         Density density = this.density;
         // With stickyHeaders set, the offset starts at half of startPadding in pixels, rounded;
         // otherwise it starts at 0.
         int offset = reverseLayout ? MathKt.roundToInt(DensityJvm.toPx_0680j_4(density, sizes.startPadding) / 2) : 0;
         int precedingItems = this.precedingItems;
         // Example: itemSpacing of 8 dp at density 2 gives 16 px, and precedingItems 3 adds 48, so
         // with stickyHeaders off scrollOffset is 48.
         int scrollOffset = offset + (precedingItems == 0 ? 0 : MathKt.roundToInt(DensityJvm.toPx_0680j_4(density, sizes.itemSpacing) * precedingItems));
         // Index 0 always maps to 0. Otherwise index 5 becomes 6 without stickyHeaders and stays 5
         // with it.
         int targetIndex = index == 0 ? 0 : !reverseLayout ? index + 1 : index;
         ScrollToItemAction action = new ScrollToItemAction(this.listState, targetIndex, scrollOffset, this.callback);
         app.market.ArrayUtils.launch(this.scope, null, 0, action, 3);
      }

      return Unit.INSTANCE;
   }
}
