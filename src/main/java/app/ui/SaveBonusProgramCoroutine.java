package app.ui;

import activities.BonusProgramActivity;

import android.os.SystemClock;

import kotlin.jvm.functions.Function2;
import app.flow.AppState;
import app.model.BonusInfo;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Publishes the given programs as BonusProgramActivity's static share targets, which expire 20
 * seconds later on the elapsedRealtime clock. It then refreshes the activity's form with the
 * current AppState bonus info, or finishes the activity when the form or the bonus info is null.
 * create builds a fresh instance with the same activity and programs for a new continuation.
 * invoke creates that instance and runs its body straight away, returning Unit. The body has no
 * suspension point, so it always completes within that one call.
 */
public final class SaveBonusProgramCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final BonusProgramActivity activity;
   public final DisabledItems[] programs;

   public SaveBonusProgramCoroutine(BonusProgramActivity activity, DisabledItems[] programs, Continuation continuation) {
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
      coroutine.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // A failed result is rethrown here, before any static state changes.
      ResultKt.throwOnFailure(result);
      BonusProgramActivity.shareTargets = this.programs;
      // For example, a clock reading of 100000 ms gives an expiry of 120000 ms. elapsedRealtime
      // keeps counting during deep sleep.
      BonusProgramActivity.shareTargetsExpiry = SystemClock.elapsedRealtime() + 20000;
      BonusCodeForm views = this.activity.form;
      BonusInfo bonusInfo = AppState.bonusInfo;
      if (views != null && bonusInfo != null) {
         this.activity.updateViews(views, bonusInfo);
      } else {
         this.activity.finish();
      }

      return Unit.INSTANCE;
   }
}
