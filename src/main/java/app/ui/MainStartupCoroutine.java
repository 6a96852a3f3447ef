/*
 * A coroutine body that launches three child coroutines in its scope, one each for
 * MainActivityFlowCollector, MainStateCollector and MainEventCollector, and returns without
 * waiting for them. create binds the scope to a fresh copy, and invoke runs that copy.
 */
package app.ui;

import activities.MainActivity;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;

public final class MainStartupCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final MainActivity activity;
   public Object scope;

   public MainStartupCoroutine(MainActivity activity, Continuation completion) {
      super(2, completion);
      this.activity = activity;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      MainStartupCoroutine coroutine = new MainStartupCoroutine(this.activity, completion);
      // invokeSuspend reads the scope from this field, so it must run on an instance made by
      // create.
      coroutine.scope = value;
      return coroutine;
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      MainStartupCoroutine coroutine = (MainStartupCoroutine)this.create((CoroutineScope)value, (Continuation)completion);
      Unit unit = Unit.INSTANCE;
      // The body never suspends, so its result is dropped and Unit is returned directly.
      coroutine.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Rethrows if the coroutine was resumed with a failure, before any collector is launched.
      ResultKt.throwOnFailure(result);
      CoroutineScope scope = (CoroutineScope)this.scope;
      MainActivity activity = this.activity;
      BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, continuation) -> new MainActivityFlowCollector(activity).run(continuation));
      BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, continuation) -> new MainStateCollector(activity).run(continuation));
      BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, continuation) -> new MainEventCollector(activity).run(continuation));
      return Unit.INSTANCE;
   }
}
