package app.ui;

import activities.MainActivity;

/**
 * Startup body that hands three collectors for the activity to the scope it receives.
 */
public final class MainStartupCoroutine extends v8.nul implements a9.new_ {
   public final MainActivity activity;
   public Object scope;

   public MainStartupCoroutine(MainActivity activity, t8.new_ completion) {
      super(2, completion);
      this.activity = activity;
   }

   @Override
   public final t8.new_ create(Object value, t8.new_ completion) {
      // Each run needs its own instance holding its own scope. The current one is never reused.
      MainStartupCoroutine coroutine = new MainStartupCoroutine(this.activity, completion);
      coroutine.scope = value;
      return coroutine;
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      MainStartupCoroutine coroutine = (MainStartupCoroutine)this.create((r9.com8)value, (t8.new_)completion);
      p8.Byte unit = p8.Byte.a;
      coroutine.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      b9.Byte.u(result);
      r9.com8 scope = (r9.com8)this.scope;
      // All three go to the same scope. This method returns unit right after handing them over and
      // does not wait for them.
      n5.else_.G(scope, null, 0, new MainActivityFlowCollector(this.activity, null), 3);
      n5.else_.G(scope, null, 0, new MainStateCollector(this.activity, null), 3);
      n5.else_.G(scope, null, 0, new MainEventCollector(this.activity, null), 3);
      return p8.Byte.a;
   }
}
