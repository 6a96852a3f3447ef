/*
 * Login or auth request that tags itself with an increasing id, so only the newest attempt acts on
 * its response. The first constructor chooses "auth" when Tracker.encodedToken is non-empty and
 * "login" otherwise, increments Tracker.retryLimit for the id, and raises Tracker.sending. The
 * copy constructor, used by onSessionInvalid, keeps the id and attempt count, so the re-sent
 * request still counts as current.
 */
package app.search;

import android.content.Context;

import app.credential.ObjectUtils;
import app.flow.AppState;
import app.model.ConfigResponse;

import data.Prefs;

public final class LoginTask extends AuthRequest2 {
    public final Tracker owner4;
    public final int requestId;
    public final int attempt;

    public LoginTask(Tracker tracker, Context context) {
        super(tracker, context,
                Tracker.encodedToken != null && Tracker.encodedToken.length() != 0 ? "auth" : "login",
                AppState.loginParams, null, false, AppState.loginTimeout);
        this.owner4 = tracker;
        Tracker.sending = true;
        this.requestId = ++Tracker.retryLimit;
        this.attempt = AppState.loginFailures;
    }

    public LoginTask(Tracker tracker, LoginTask other) {
        super(tracker, other);
        this.owner4 = tracker;
        Tracker.sending = true;
        this.requestId = other.requestId;
        this.attempt = other.attempt;
    }

    @Override
    public final void onResponse(Object response, RequestState state) {
        ConfigResponse config = (ConfigResponse) response;
        String token = null;
        Tracker.sending = false;
        int retryLimit = Tracker.retryLimit;
        int myId = this.requestId;
        // A superseded response is dropped once sending is cleared, e.g. a task with id 3 ignores
        // its response after a newer task raised retryLimit to 4.
        if (myId != retryLimit) {
            return;
        }
        String tag = this.requestType;
        if (ObjectUtils.equals("login", tag)) {
            if (config != null) {
                token = config.token;
            }
            if (token != null && token.length() != 0) {
                Context ctx = owner4.appContext;
                // The first non-empty login token writes the "nsnc" flag once, guarded by
                // loginMarked and by the lock on Prefs.class.
                if (AppState.loginMarked == 0) {
                    AppState.loginMarked = 1;
                    synchronized (Prefs.class) {
                        PreferenceStore.editSafe(ctx).putInt("nsnc", 1).apply();
                    }
                }
            }
        }
        super.onResponse(config, state);
        // After the superclass handles the response, the login is reported with the failure count
        // captured at construction, and failed set when the response is null.
        if (this.active) {
            int off = this.attempt;
            boolean failed = config == null;
            AppState.notifyLogin(off, failed);
        }
    }

    @Override
    public final void onSessionInvalid() {
        new LoginTask(owner4, this).execute();
    }
}
