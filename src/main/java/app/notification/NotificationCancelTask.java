/*
 * Runnable that cancels notification id 5 through the given manager, retrying once if cancel
 * throws and reporting a second failure to AppState instead of throwing.
 */
package app.notification;

import android.app.NotificationManager;

import app.flow.AppState;

public final class NotificationCancelTask implements Runnable {
    public final NotificationManager manager;

    public NotificationCancelTask(NotificationManager manager) {
        this.manager = manager;
    }

    @Override // java.lang.Runnable
    public final void run() {
        NotificationManager notificationManager = this.manager;
        try {
            notificationManager.cancel(5);
        } catch (Throwable th) {
            // The first Throwable is dropped, and only the retry's failure is reported.
            try {
                notificationManager.cancel(5);
            } catch (Throwable th2) {
                AppState.reportError(th2);
            }
        }
    }
}
