package app.search;

import app.flow.AppState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The payment key can't sign any more (RsaSignedRequest got InvalidKeyException): card security is
 * reset and the key deleted, as after a refused security check, so that a new key is made.
 */
public final class KeyResetJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Tracker api;

    public KeyResetJob(Tracker api, Continuation continuation) {
        super(2, continuation);
        this.api = api;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new KeyResetJob(this.api, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((KeyResetJob) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        AppState.resetCardSecurity(this.api.appContext);
        PaymentUtils.deletePaymentKey();
        return Unit.INSTANCE;
    }
}
