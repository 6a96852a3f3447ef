package app.search;

import android.content.Context;

import app.App;
import app.flow.AppState;
import app.model.ConfigResponse;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

/**
 * A login: "login" (phone and password) or "auth" (the stored token) with the mobile cells
 * appended (CellRequest); the reply is the ConfigResponse. onResponse applies it: the token is
 * kept, the session is valid until the server refuses the token (403), the tariffs and extra
 * options are kept, and the regions go to the flows (CellInfoEmitter). A refused token calls onSessionInvalid.
 */
public abstract class AuthRequest2 extends CellRequest {
    /** "login" or "auth". */
    public final String requestType;
    /** Set for a login the user waits for; a background one reports no outcome. */
    public final boolean active;

    public AuthRequest2(Tracker tracker, Context context, String method, String params, String extraQuery,
                        boolean background, int timeout) {
        super(tracker, timeout > 0 ? timeout * 1000L : DEFAULT_TIMEOUT, method,
                buildQuery(params, extraQuery));
        this.requestType = method;
        this.active = !background;
    }

    public AuthRequest2(Tracker tracker, AuthRequest2 other) {
        super(tracker, other);
        this.requestType = other.requestType;
        this.active = other.active;
    }

    private static String buildQuery(String params, String extraQuery) {
        StringBuilder builder = PaymentUtils.queryBuilder;
        builder.setLength(0);
        if (params != null) {
            builder.append(params);
        }
        if (extraQuery != null && extraQuery.length() != 0) {
            if (builder.length() != 0) {
                builder.append('&');
            }
            builder.append(extraQuery);
        }
        builder.append(PaymentUtils.getDeviceParams());
        return builder.toString();
    }

    /** The server refused the token this login sent. */
    public void onSessionInvalid() {
    }

    @Override
    public void onResponse(Object result, RequestState state) {
        ConfigResponse config = (ConfigResponse) result;
        if (config == null) {
            if (state.failed) {
                onSessionInvalid();
            }
            return;
        }
        Context context = session.appContext;
        String token = config.token;
        if (token != null && token.length() != 0) {
            PaymentUtils.saveToken(context, token);
        }
        if (config.phone != 0L) {
            AppState.saveLong(context, config.phone);
        }
        // The tariffs and extra options go where the app reads them, now and at its next start
        // (App.loadPreferences reads the preferences "tariffs" and "add_prices").
        if (config.tariffs != null) {
            AppState.tariffs = config.tariffs;
            PreferenceStore.edit(context).putString("tariffs", App.gson.toJson(config.tariffs)).apply();
        }
        if (config.addPrices != null) {
            AppState.addPrices = config.addPrices;
            PreferenceStore.edit(context).putString("add_prices", App.gson.toJson(config.addPrices)).apply();
        }
        // The classifieds board's state, which the next start reads back (App.loadPreferences).
        AppState.ads = config.ads;
        PreferenceStore.edit(context).putInt("ads", config.ads).apply();
        // history_enable: the account may turn its history off and on (the history screen's Disable).
        AppState.historyToggleable = config.historyEnable != null && config.historyEnable.length() != 0;
        // The bonus program's screen loads and polls it while the program is on.
        AppState.pollIntervalMs = config.bonusProgram;
        if (config.paymentMethods != null) {
            AppState.setPaymentMethods(context, config.paymentMethods, true);
        }
        AppState.onLoggedIn(context, System.currentTimeMillis());
        AppState.validUntil = Long.MAX_VALUE;
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT,
                (scope, continuation) -> new CellInfoEmitter(config, state).emit(continuation));
    }
}
