/*
 * Coroutine body that reads device identifiers into two holders supplied by the caller: IMEIs from
 * CharMapper go into resultHolder, then subscriber ids go into secondaryHolder. The second read is
 * skipped if the scope was cancelled after the first, so the first holder can be set while the
 * second keeps its old value. create copies the context and holders into a new instance and
 * records the scope it runs in. invoke runs the body once, with no suspension.
 */
package app.search;

import android.content.Context;
import common.CharMapper;
import app.ui2.ValueHolder2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

public final class InitPaymentCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

   public Object scope;
   public final ValueHolder2 resultHolder;

   public final Context context;

   public final ValueHolder2 secondaryHolder;


   public InitPaymentCoroutine(Context context, Continuation continuation, ValueHolder2 resultHolder, ValueHolder2 secondaryHolder) {
      super(2, continuation);
      this.resultHolder = resultHolder;
      this.context = context;
      this.secondaryHolder = secondaryHolder;
   }

   @Override
   public final Continuation create(Object obj, Continuation completion) {
      Context context = this.context;
      ValueHolder2 secondaryHolder = this.secondaryHolder;
      var continuationimpl = new InitPaymentCoroutine(
            context, completion, this.resultHolder, secondaryHolder);
      // The scope is kept so that invokeSuspend can check whether it is still active.
      continuationimpl.scope = obj;
      return continuationimpl;
   }

   @Override
   public final Object invoke(Object obj, Object obj1) {
      InitPaymentCoroutine coroutine = (InitPaymentCoroutine) this.create((CoroutineScope) obj,
            (Continuation) obj1);
      Unit unit = Unit.INSTANCE;
      coroutine.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object object) {
      // Rethrows if the coroutine was resumed with a failure result.
      ResultKt.throwOnFailure(object);
      CoroutineScope coroutinescope = (CoroutineScope) this.scope;
      var resultholder2 = this.resultHolder;
      Context context = this.context;
      resultholder2.value = CharMapper.Companion.getImeis(context);
      if (CoroutineScopeKt.isActive(coroutinescope)) {
         this.secondaryHolder.value = CharMapper.Companion.getSubscriberIds(context);
      }

      return Unit.INSTANCE;
   }
}
