package compat;

import android.app.Notification;

/**
 * Notification builder calls of newer platform levels, kept apart so that older ones never load
 * them.
 */
public final class NotificationTweaker {
    private NotificationTweaker() {
    }

    /** Android 12: a foreground service's notification shows at once, not after the usual delay. */
    public static void setImmediateForeground(Notification.Builder builder) {
        builder.setForegroundServiceBehavior(Notification.FOREGROUND_SERVICE_IMMEDIATE);
    }
}
