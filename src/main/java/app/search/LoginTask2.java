package app.search;

import android.net.Uri;

import app.model.ServiceTarget;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

/**
 * The registration screen's login with phone and password. Its outcome goes to the login flow
 * (PaymentUtils.loginFlowLazy) as a ServiceTarget that carries requestId, and auto for a login
 * started by the screen itself while the password was typed.
 */
public final class LoginTask2 extends AuthRequest2 {
    public final int requestId;
    public final boolean auto;

    public LoginTask2(Tracker tracker, int requestId, long phone, String password, boolean auto) {
        super(tracker, tracker.appContext, "login", "phone=" + phone + "&password=" + Uri.encode(password), null,
                false, 0);
        this.requestId = requestId;
        this.auto = auto;
    }

    @Override
    public final void onResponse(Object result, RequestState state) {
        // A refused code (success 0 or less, as LoginResultHandler reads it) carries no settings:
        // only a sign-in's reply is the login reply that the session takes.
        if (result == null || ((app.model.ConfigResponse) result).success > 0) {
            super.onResponse(result, state);
        }
        ResultPair value = new ResultPair(new ServiceTarget((app.model.ConfigResponse) result, requestId, auto), state);
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT,
                (scope, continuation) -> PaymentUtils.loginFlowLazy.getValue().emit(value, continuation));
    }
}
