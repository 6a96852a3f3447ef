package app.search;

import java.util.List;

public final class ClearPendingCoroutine extends v8.nul implements a9.new_ {

   public final Tracker owner;

   public ClearPendingCoroutine(Tracker owner, t8.new_ completion) {
      this.owner = owner;
      super(2, completion);
   }

   @Override
   public final t8.new_ create(Object object, t8.new_ completion) {
      return new ClearPendingCoroutine(this.owner, completion);
   }

   @Override
   public final Object invoke(Object o, Object obj) {
      ClearPendingCoroutine coroutine = (ClearPendingCoroutine) this.create((r9.com8) o,
            (t8.new_) obj);
      p8.Byte unit = p8.Byte.a;
      coroutine.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object a) {
      b9.Byte.u(a);
      List pending = PaymentUtils.getPendingList();
      Tracker owner = this.owner;
      // The empty check and what follows both run under the pending list's lock.
      synchronized (pending) {
         if (pending.isEmpty()) {
            // With nothing pending, only the shared sampleRate is lowered. Otherwise a
            // ReviewImageLoader for the owner is handed on.
            --Tracker.sampleRate;
         } else {
            n5.else_.G(r9.import_.a, r9.lpt8.b, 0, new ReviewImageLoader(owner, null), 2);
         }
      }

      return p8.Byte.a;
   }
}
