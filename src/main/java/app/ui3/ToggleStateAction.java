/*
 * Coroutine body that inverts a Boolean MutableState once. IconButton launches it to move its
 * loader state from false to true.
 */
package app.ui3;

import androidx.compose.runtime.MutableState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ToggleStateAction extends SuspendLambda implements Function2<Object, Object, Object> {
   public final MutableState state;

   public ToggleStateAction(MutableState state, Continuation continuation) {
      super(2, continuation);
      this.state = state;
   }

   @Override
   public final Continuation create(Object obj, Continuation continuation) {
      return new ToggleStateAction(this.state, continuation);
   }

   @Override
   public final Object invoke(Object obj, Object obj2) {
      // A fresh instance is created for each call, and its body runs to completion before Unit is
      // returned.
      ToggleStateAction instance = (ToggleStateAction)this.create((CoroutineScope)obj, (Continuation)obj2);
      Unit unit = Unit.INSTANCE;
      instance.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      ResultKt.throwOnFailure(obj);
      MutableState state = this.state;
      Object value = state.getValue();
      // The state must hold a non-null Boolean, since unboxing null throws NullPointerException.
      boolean b = (Boolean)value;
      b ^= true;
      state.setValue(b);
      return Unit.INSTANCE;
   }
}
