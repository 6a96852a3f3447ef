/*
 * Coroutine body that checks the shared pending-items list under its lock. When the list is empty
 * it decrements Tracker.sampleRate; otherwise it starts a ReviewImageLoader for the owning
 * tracker. invoke builds a fresh instance through create and runs its body once, with no
 * suspension points.
 */
package app.search;

import java.util.List;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

public final class ClearPendingCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

   public final Tracker owner;

   public ClearPendingCoroutine(Tracker owner, Continuation completion) {
      super(2, completion);
      this.owner = owner;
   }

   @Override
   public final Continuation create(Object object, Continuation completion) {
      return new ClearPendingCoroutine(this.owner, completion);
   }

   @Override
   public final Object invoke(Object o, Object obj) {
      ClearPendingCoroutine coroutine = (ClearPendingCoroutine) this.create((CoroutineScope) o,
            (Continuation) obj);
      Unit unit = Unit.INSTANCE;
      coroutine.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object a) {
      // Rethrows if the coroutine was resumed with a failure result.
      ResultKt.throwOnFailure(a);
      List pending = PaymentUtils.getPendingItems();
      Tracker owner = this.owner;
      // Holding the list's monitor keeps the emptiness check and the chosen action together, so
      // code that locks the same list cannot change it in between.
      synchronized (pending) {
         if (pending.isEmpty()) {
            --Tracker.sampleRate;
         } else {
            new ReviewImageLoader(owner).start();
         }
      }

      return Unit.INSTANCE;
   }
}
