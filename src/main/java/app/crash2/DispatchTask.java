/*
 * Runs one of three unrelated actions chosen by kind, casting target, arg and payload to what that
 * action needs. Kind 0 appends a log line to LogFileHolder's writer if one is open. Kind 1 applies
 * a status to a PaymentMethod and refreshes SoundFlows. Any other kind posts a notification
 * through a BaseUpdateService.
 */
package app.crash2;

import android.app.Notification;

import app.search.PaymentMethod;

import app.flow.SoundFlows;

import update.BaseUpdateService;

public final class DispatchTask implements Runnable {
    public final Object target;
    public final Object payload;
    public final int arg;
    /**
     * Decides how target and payload are cast in run; a mismatched pairing fails there with a
     * ClassCastException.
     */
    public final int kind;

    public DispatchTask(Object target, int arg, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // The time is taken before locking, so the stamp marks when the task ran, not when
                // it got the lock.
                long currentTimeMillis = System.currentTimeMillis();
                LogFileHolder instance = LogFileHolder.instance;
                int priority = arg;
                String message = (String) payload;
                synchronized (instance) {
                    LogFileWriter file = instance.file;
                    if (file != null) {
                        // Maps the Android log priority to the writer's level.
                        int level = 3;
                        // Priority 3 or lower gives 2, 4 keeps 3, 5 gives 4, and 6 or higher gives
                        // 5; for example priority 6 becomes level 5.
                        if (priority <= 3) {
                            level = 2;
                        } else if (priority != 4) {
                            level = 5;
                            if (priority == 5) {
                                level = 4;
                            }
                        }
                        file.append(level, currentTimeMillis, message);
                    }
                }
                return;

            case 1:
                String errorMessage = (String) payload;
                int statusCode = arg;
                PaymentMethod view = (PaymentMethod) target;
                // A non-null message sets the fields directly and clears statusExtra. A null
                // message goes through setStatusCode instead.
                if (errorMessage != null) { 
                    view.statusCode = statusCode;
                    view.statusExtra = 0;
                    view.statusMessage = errorMessage;
                } else {
                    view.setStatusCode(statusCode);
                }
                // The refresh runs on both branches, after the view's status has been updated.
                SoundFlows.refresh();
                return;

            default:
                BaseUpdateService updateService = (BaseUpdateService) target;
                int notificationId = arg;
                Notification notification = (Notification) payload;
                // notify, cancelNotification and the activeNotificationId write happen under one
                // class-wide lock, so concurrent tasks cannot interleave them.
                synchronized (BaseUpdateService.notifyLock) {
                    updateService.notificationManager.notify(notificationId, notification);
                    updateService.cancelNotification(notificationId);
                    updateService.activeNotificationId = notificationId;
                }
                return;
        }
    }
}
