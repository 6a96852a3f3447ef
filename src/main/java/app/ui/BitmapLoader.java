/*
 * Coroutine body that turns the cached image bytes of a BaseOrderActivity into a Bitmap. The key
 * is looked up as "/" + cacheKey in payload.cache, a HashMap of Pairs whose second element holds
 * the bytes. result is set to true whenever an entry exists, so callers can tell a cache hit from
 * a miss. create copies the three fields into a fresh instance for each start, and invoke runs
 * create and then invokeSuspend.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Pair;

import java.util.HashMap;

import app.flow.AppState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineScope;

public final class BitmapLoader extends SuspendLambda implements Function2<Object, Object, Object> {
   public final BaseOrderActivity payload;
   public final String cacheKey;
   public final Ref.BooleanRef result;

   public BitmapLoader(BaseOrderActivity payload, String cacheKey, Ref.BooleanRef result, Continuation completion) {
      super(2, completion);
      this.payload = payload;
      this.cacheKey = cacheKey;
      this.result = result;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      String cacheKey = this.cacheKey;
      Ref.BooleanRef result = this.result;
      return new BitmapLoader(this.payload, cacheKey, result, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((BitmapLoader) this.create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object state) {
      ResultKt.throwOnFailure(state);
      Bitmap bitmap = null;
      try {
         HashMap cache = this.payload.cache;
         if (cache != null) {
            Pair entry = (Pair) cache.get("/" + this.cacheKey);
            if (entry != null) {
               this.result.element = true;
               byte[] bytes = (byte[]) entry.second;
               // decodeByteArray returns null for bytes it cannot decode, so result may be true
               // while the Bitmap is null.
               bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            }
         }

         return bitmap;
      } catch (Throwable e) {
         AppState.logException(e);
         return null;
      }
   }
}
