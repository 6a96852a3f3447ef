/*
 * Throttles the text a BaseActivity sends while the user types. Empty text, or text matching the
 * shared date pattern, is sent as null at once; other text is sent at most once per second. The
 * next allowed send time lives in the static LocaleCallback.lastShownTime, so every instance
 * shares one window. Inside the window, the first change posts this Runnable on a main-looper
 * Handler for the remaining wait, and later changes only replace pendingText, so run sends the
 * latest text. An optional PushNotification mirrors the current text in its extras under "text".
 */
package app.ui;

import activities.BaseActivity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Editable;
import app.flow.DeviceConstants;
import app.model.PushNotification;
import app.ui2.BaseTextWatcher;
import app.ui2.MainHandlerHolder;

public final class DebouncedTextWatcher extends BaseTextWatcher implements Runnable {
    public final long delayMs;
    /**
     * True while a delayed run is posted, which stops a second post until run clears it.
     */
    public boolean scheduled;
    /**
     * Latest text waiting for the delayed run; when it is null, run sends nothing.
     */
    public String pendingText;
    public final BaseActivity activity;
    public final PushNotification message;

    public DebouncedTextWatcher(final BaseActivity activity, final long delayMs, final PushNotification message) {
        this.activity = activity;
        this.delayMs = delayMs;
        this.message = message;
    }

    @Override
    public final void afterTextChanged(final Editable editable) {
        final PushNotification message = this.message;
        final int length = editable.length();
        Handler handler = null;
        // Clearing pendingText here means a run that is already posted sends nothing when it
        // fires, although scheduled stays true until then.
        if (length == 0 || DeviceConstants.getDateMatcher().reset(editable).matches()) {
            this.pendingText = null;
            this.activity.sendTextMessage(this.delayMs, null);
            if (message != null) {
                final Bundle extras = message.extras;
                if (extras != null) {
                    extras.remove("text");
                }
            }
        }
        else {
            final String string = editable.toString();
            final long elapsedRealtime = SystemClock.elapsedRealtime();
            // Sends at most once per second; later text is posted after the remaining wait.
            final long n = LocaleCallback.lastShownTime - elapsedRealtime;
            if (n <= 0L) {
                this.pendingText = null;
                LocaleCallback.lastShownTime = elapsedRealtime + 1000L;
                this.activity.sendTextMessage(this.delayMs, string);
            }
            else if (!this.scheduled) {
                this.scheduled = true;
                this.pendingText = string;
                final Looper mainLooper = Looper.getMainLooper();
                Handler mainHandler = MainHandlerHolder.handler;
                // Reuses the shared main-thread Handler; when it is missing, it is created under
                // the lock with a second check, so concurrent callers end up with one instance
                // bound to the main looper.
                if (mainHandler == null || mainHandler.getLooper() != mainLooper) {
                    synchronized (MainHandlerHolder.lock) {
                        final Handler current = MainHandlerHolder.handler;
                        if (current != null && current.getLooper() == mainLooper) {
                            handler = current;
                        }
                        else {
                            handler = new Handler(mainLooper);
                            MainHandlerHolder.handler = handler;
                        }
                        mainHandler = handler;
                    }
                }
                // Posts this object itself, so run clears scheduled and sends whatever pendingText
                // holds at that moment.
                mainHandler.postDelayed(this, n);
            }
            else {
                this.pendingText = string;
            }
            if (message != null) {
                // The text is recorded in the notification even when sending is deferred, so the
                // extras follow the field.
                message.getExtras().putString("text", string);
            }
        }
    }

    @Override
    public final void run() {
        this.scheduled = false;
        final String pendingText = this.pendingText;
        if (pendingText != null) {
            final long delayMs = this.delayMs;
            this.activity.sendTextMessage(delayMs, pendingText);
            // Restarts the one-second window from the moment of the delayed send.
            LocaleCallback.lastShownTime = SystemClock.elapsedRealtime() + 1000L;
        }
    }
}
