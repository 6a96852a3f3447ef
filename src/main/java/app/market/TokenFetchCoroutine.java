/*
 * The create and invoke methods copy requestId and context into a fresh instance, and
 * invokeSuspend makes the request. A non-empty token goes out through reportFailure with code 1.
 * An ApiException goes to onError with a retry flag taken from its status code. Any other
 * Exception goes to onError with retry set. A null or empty token triggers no callback at all.
 */
package app.market;

import android.content.Context;

import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.aaid.constant.ErrorEnum;
import com.huawei.hms.common.ApiException;

import app.services.AppIdProvider;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Fetches the HMS push token for the app id and hands it, or the error, to NotificationHelper tagged
 * with requestId.
 */
public final class TokenFetchCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final Context context;
   public final int requestId;

   public TokenFetchCoroutine(int requestId, Context context, Continuation completion) {
      super(2, completion);
      this.context = context;
      this.requestId = requestId;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      Context context = this.context;
      int requestId = this.requestId;
      TokenFetchCoroutine coroutine = new TokenFetchCoroutine(requestId, context, completion);
      return (Continuation)coroutine;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((TokenFetchCoroutine)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      Context context = this.context;
      int requestId = this.requestId;

      boolean retry;
      try {
         String appId = AppIdProvider.getAppId(context);
         // This fixed scope string is passed to getToken with the app id.
         String scope = "HCM";
         String token = HmsInstanceId.getInstance(context).getToken(appId, scope);
         if (token != null) {
            // An empty token is treated as null, so neither one reaches NotificationHelper.
            if (token.length() <= 0) {
               token = null;
            }

            if (token != null) {
               // Success is reported through reportFailure with 1 as its second argument.
               NotificationHelper.reportFailure(requestId, 1, token);
            }
         }
      } catch (ApiException e) {
         int statusCode = e.getStatusCode();
         // Every ApiException is treated as retryable except the status checked next.
         retry = true;
         // A device without the service gets no retry.
         if (statusCode == ErrorEnum.ERROR_NOT_IN_SERVICE.getExternalCode()) {
            retry = false;
         }

         NotificationHelper.onError(requestId, (Exception)e, retry);
      } catch (Exception e) {
         // Any other Exception from the app id lookup or the token request is reported as
         // retryable.
         NotificationHelper.onError(requestId, e, true);
      }

      return Unit.INSTANCE;
   }
}
