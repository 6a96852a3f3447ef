/*
 * Coroutine that clears MarketUtils.session if it still refers to the captured ReportSession. The
 * create method copies the session into a fresh instance bound to the given completion, and invoke
 * runs that instance straight through invokeSuspend. Running it on the main dispatcher, as
 * ReportSession does, keeps the check and the write on one thread.
 */
package app.market;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ResetRefCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final ReportSession session;

   public ResetRefCoroutine(ReportSession session, Continuation completion) {
      super(2, completion);
      this.session = session;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return (Continuation)(new ResetRefCoroutine(this.session, completion));
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((ResetRefCoroutine)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Rethrows a failed resume result before any shared state is touched.
      ResultKt.throwOnFailure(result);
      // Only clears the shared session while it is still this one.
      if (MarketUtils.session == this.session) {
         MarketUtils.session = null;
      }

      return Unit.INSTANCE;
   }
}
