/*
 * Starts an activity from a context with fixed launch flags added, but only while
 * AppState.keepInForeground is set. The first run also posts this same runnable on the main-thread
 * handler 5 seconds later. The scheduled flag stops later runs from posting again, so the runnable
 * reposts itself only once.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import app.flow.AppState;
import app.ui2.MainHandlerHolder;

public final class StartActivityRunnable implements Runnable {
    public final Context context;
    public final Intent intent;
    public boolean scheduled;

    public StartActivityRunnable(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    @Override
    public final void run() {
        if (AppState.keepInForeground) {
            Intent intent = this.intent;
            try {
                // addFlags changes the held Intent, and adding the same flags again on a later run
                // changes nothing; a launch failure is logged and the follow-up post still
                // happens.
                intent.addFlags(335544320);
                context.startActivity(intent);
            } catch (Throwable e) {
                AppState.logError(e);
            }

            if (!this.scheduled) {
                this.scheduled = true;

                Handler handler = MainHandlerHolder.handler;
                // Double-checked: the cached handler is read again under the lock, so only one
                // main-looper handler is created and stored.
                if (handler == null || handler.getLooper() != Looper.getMainLooper()) {
                    synchronized (MainHandlerHolder.lock) {
                        handler = MainHandlerHolder.handler;
                        if (handler == null || handler.getLooper() != Looper.getMainLooper()) {
                            handler = new Handler(Looper.getMainLooper());
                            MainHandlerHolder.handler = handler;
                        }
                    }
                }
                handler.postDelayed(this, 5000L);
            }
        }
    }
}
