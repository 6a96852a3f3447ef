/*
 * Continuation for ApiCall.fetchResponse. On resume it keeps the value, sets the sign bit of label
 * to mark itself as resumed, and calls fetchResponse with itself so that method continues from its
 * saved step.
 */
package app.search;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ListContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final ApiCall owner;

   public ListContinuation(ApiCall owner, Continuation continuation) {
      super(continuation);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.fetchResponse(this);
   }
}
