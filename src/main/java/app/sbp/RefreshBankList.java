/*
 * Coroutine body that checks the cached bank list against the current config revision. If the
 * cache is missing or stale, it calls PaymentUtils.startSession for the activity with false.
 */
package app.sbp;

import androidx.appcompat.app.AppCompatActivity;

import app.config.ConfigHolder;
import app.model.BankList;
import app.search.PaymentUtils;

import kotlin.ResultKt;

import java.util.Objects;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class RefreshBankList extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AppCompatActivity activity;

    public RefreshBankList(AppCompatActivity activity, Continuation value1) {
        super(2, value1);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object obj, Continuation gVar) {
        // The scope argument is ignored because the body never uses it.
        return new RefreshBankList(this.activity, gVar);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((RefreshBankList) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);

        BankList cachedBankList = ConfigHolder.banks;

        // Restart unless the cached list matches the current config revision
        if (cachedBankList == null || !Objects.equals(cachedBankList.revision, ConfigHolder.configRevision)) {
            // Objects.equals treats two null revisions as equal, so a cached list with a null
            // revision does not trigger a restart while configRevision is also null.
            PaymentUtils.startSession(this.activity, false);
        }

        return Unit.INSTANCE;
    }
}
