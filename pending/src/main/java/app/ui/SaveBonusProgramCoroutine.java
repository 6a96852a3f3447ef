package app.ui;

import activities.BonusProgramActivity;

import android.os.SystemClock;

import a9.Function2;
import app.flow.AppState;
import app.model.BonusInfo;
import b9.ResultKt;
import p8.Unit;
import r9.CoroutineScope;
import t8.Continuation;
import v8.SuspendLambda;

/**
 * Caches the chosen programs in static fields shared by every BonusProgramActivity. The cache then
 * refreshes the screen.
 */
public final class SaveBonusProgramCoroutine extends SuspendLambda implements Function2 {
   public final BonusProgramActivity activity;
   public final ChoiceItems[] programs;

   public SaveBonusProgramCoroutine(BonusProgramActivity activity, ChoiceItems[] programs, Continuation continuation) {
      super(2, continuation);
      this.activity = activity;
      this.programs = programs;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      return new SaveBonusProgramCoroutine(this.activity, this.programs, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      SaveBonusProgramCoroutine coroutine = (SaveBonusProgramCoroutine)this.create((CoroutineScope)scope, (Continuation)continuation);
      Unit unit = Unit.INSTANCE;
      // The body runs straight through without suspending, so invoke always returns Unit.
      coroutine.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      BonusProgramActivity.cachedPrograms = this.programs;
      // elapsedRealtime keeps counting through sleep and ignores wall-clock changes. The cache
      // expires 20000 ms, i.e. 20 s, after saving.
      BonusProgramActivity.cacheExpiresAt = SystemClock.elapsedRealtime() + 20000;
      BonusCodeForm views = this.activity.views;
      BonusInfo bonusInfo = AppState.bonusInfo;
      // If the views are gone or there is no bonus info, the activity closes instead.
      if (views != null && bonusInfo != null) {
         this.activity.updateViews(views, bonusInfo);
      } else {
         this.activity.finish();
      }

      return Unit.INSTANCE;
   }
}
