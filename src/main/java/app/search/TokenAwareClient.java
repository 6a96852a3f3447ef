package app.search;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import app.flow.AppState;
import app.ui2.MainHandlerHolder;
import camera.config.SurfaceListTask;

public final class TokenAwareClient extends Tracker implements ResettableState {
    public static final int ZERO;

    static {
        ZERO = 0;
    }

    /**
     * Posts the event to the main thread instead of running it on the calling thread.
     */
    @Override
    public final void onEvent(final long time, final String message) {
        final SurfaceListTask task = new SurfaceListTask(time, message, this);
        // Reuse the shared main-thread handler, creating it if needed.
        Looper mainLooper = Looper.getMainLooper();
        Handler handler = MainHandlerHolder.handler;
        if (handler != null && handler.getLooper() != mainLooper) {
            handler = null;
        }
        if (handler == null) {
            // Checked again under the lock so that concurrent callers install only one handler.
            synchronized (MainHandlerHolder.lock) {
                handler = MainHandlerHolder.handler;
                if (handler == null || handler.getLooper() != mainLooper) {
                    handler = new Handler(mainLooper);
                    MainHandlerHolder.handler = handler;
                }
            }
        }
        handler.post(task);
    }

    /**
     * Drops the session as a refused token does (SurfaceListTask): the token, the login and the
     * account's state.
     */
    @Override
    public final void resetState() {
        onEvent(AppState.expectedTimeout, Tracker.encodedToken);
    }

    public TokenAwareClient(final Context context) {
        super(context);
        // The token is read only while encodedToken is null; later instances reuse the static values.
        if (Tracker.encodedToken == null) {
            String string;
            if (AppState.isPrefsOwner) {
                string = PreferenceStore.getPrefs(context).getString("token", null);
            }
            else {
                string = PreferenceStore.callProvider(context, PaymentUtils.getTokenDefaults()).getString("token", null);
            }
            String s = string;
            // A missing token becomes the empty string, and hasToken stays unset for an empty
            // token.
            if (string == null) {
                s = "";
            }
            else if (s.length() > 0) {
                AppState.hasToken = true;
            }
            Tracker.token = s;
            // encodedToken keeps the URI-encoded form, and token keeps the raw token.
            Tracker.encodedToken = Uri.encode(s);
        }
    }
}
