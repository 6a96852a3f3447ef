package app.search;

import android.content.Context;
import app.ui2.DeviceInfo;
import app.ui2.ValueHolder2;

/**
 * Fills resultHolder with IMEIs every run, but fills secondaryHolder with subscriber ids only when
 * the check on the scope passes.
 */
public final class InitPaymentCoroutine extends v8.nul implements a9.new_ {

   public Object scope;
   public final ValueHolder2 resultHolder;

   public final Context context;

   public final ValueHolder2 secondaryHolder;


   public InitPaymentCoroutine(Context context, t8.new_ continuation, ValueHolder2 resultHolder, ValueHolder2 secondaryHolder) {
      super(2, continuation);
      this.resultHolder = resultHolder;
      this.context = context;
      this.secondaryHolder = secondaryHolder;
   }

   /**
    * Each run gets a new instance that shares both holders and keeps the scope passed in.
    */
   @Override
   public final t8.new_ create(Object obj, t8.new_ completion) {
      Context context = this.context;
      ValueHolder2 secondaryHolder = this.secondaryHolder;
      var continuationimpl = new InitPaymentCoroutine(
            context, completion, this.resultHolder, secondaryHolder);
      continuationimpl.scope = obj;
      return continuationimpl;
   }

   /**
    * Runs the body at once and returns unit, whatever the body produced.
    */
   @Override
   public final Object invoke(Object obj, Object obj1) {
      InitPaymentCoroutine coroutine = (InitPaymentCoroutine) this.create((r9.com8) obj,
            (t8.new_) obj1);
      p8.Byte unit = p8.Byte.a;
      coroutine.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object object) {
      b9.Byte.u(object);
      r9.com8 coroutinescope = (r9.com8) this.scope;
      var resultholder2 = this.resultHolder;
      Context context = this.context;
      resultholder2.value = DeviceInfo.getImeis(context);
      // If this check fails, secondaryHolder keeps its previous value.
      if (n5.else_.z(coroutinescope)) {
         this.secondaryHolder.value = DeviceInfo.getSubscriberIds(context);
      }

      return p8.Byte.a;
   }
}
