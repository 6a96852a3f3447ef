/*
 * Runs one of several cleanup steps for push-service state, chosen by taskId. Codes 1 to 3 and the
 * default do their wake-lock and service work under the PushService.pendingMessages monitor, so
 * they never interleave with other code holding that monitor. Code 0 clears static caches instead.
 * The steps release wake locks through NotificationHelper or flush pending messages. When no live
 * service with a messenger remains, they also stop the maintenance timer and mark the service as
 * stopped.
 */
package app.ui;

import app.market.NotificationHelper;
import activities.BonusProgramActivity;
import android.content.Intent;
import android.os.Handler;
import android.os.PowerManager;

import java.lang.ref.Reference;

import app.market.ArrayUtils;
import app.ui2.MainHandlerHolder;
import push.MaintenanceReceiver;
import push.PushService;
import transport.CleanupRunnable;

public final class ServiceCleanupTask implements Runnable {
    public final int taskId;

    /**
     * Only the PhoneLayoutUtils field is cleared under that class's monitor. The two
     * BonusProgramActivity fields are reset without a lock.
     */
    private static void resetStaticState() {
        synchronized(PhoneLayoutUtils.class) {
            PhoneLayoutUtils.sharedState = null;
        }

        BonusProgramActivity.shareTargets = null;
        BonusProgramActivity.cleanupScheduled = false;
    }

    @Override
    public final void run() {
        Intent serviceIntent;
        switch (this.taskId) {
            case 0:
                resetStaticState();
                break;
            case 1:
                serviceIntent = NotificationHelper.serviceIntent;
                synchronized(PushService.pendingMessages) {
                    PushService service = null;
                    // The service is held only through a Reference. A cleared reference and a
                    // missing one both leave service null.
                    Reference reference = PushService.serviceRef;
                    if (reference != null) {
                        service = (PushService) reference.get();
                    }

                    // With no live service, or when flushPending reports false, scheduling is
                    // marked off and the CPU wake lock is released. A successful flush keeps both.
                    if (service == null || !NotificationHelper.flushPending(service, false)) {
                        PushService.isScheduled = false;
                        NotificationHelper.releaseCpuWakeLock();
                    }
                }
                break;
            case 2:
                serviceIntent = NotificationHelper.serviceIntent;
                synchronized(PushService.pendingMessages) {
                    NotificationHelper.releaseFullWakeLock();
                }
                break;
            case 3:
                serviceIntent = NotificationHelper.serviceIntent;
                synchronized(PushService.pendingMessages) {
                    PushService service = null;
                    Reference reference = PushService.serviceRef;
                    if (reference != null) {
                        service = (PushService) reference.get();
                    }

                    // && binds tighter than ||, so cleanup runs when the service is gone or has
                    // neither messenger. A live service with either messenger skips it.
                    if (service == null || service.replyMessenger == null && service.altMessenger == null) {
                        CleanupRunnable timer = PushService.maintenanceTimer;
                        Handler handler = MainHandlerHolder.handler;
                        // Without a shared handler there is nothing posted to remove.
                        if (handler != null) {
                            handler.removeCallbacks(timer);
                        }

                        ArrayUtils.serviceStopped = true;
                        PushService.nextUpdateTime = 0L;
                    }

                    PowerManager.WakeLock serviceLock = PushService.maintenanceWakeLock;
                    // WakeLock.release on a lock that is not held throws, so isHeld is checked
                    // first.
                    if (serviceLock != null && serviceLock.isHeld()) {
                        // A failed release is retried once.
                        try {
                            serviceLock.release();
                        } catch (Throwable e) {
                            try {
                                serviceLock.release();
                            } catch (Throwable ignored) {
                            }
                        }
                    }
                }

                // This lock is released outside the pendingMessages monitor, with the same single
                // retry.
                PowerManager.WakeLock receiverLock = MaintenanceReceiver.wakeLock;
                if (receiverLock != null && receiverLock.isHeld()) {
                    try {
                        receiverLock.release();
                    } catch (Throwable e) {
                        try {
                            receiverLock.release();
                        } catch (Throwable ignored) {
                        }
                    }
                }
                break;
            // Any other code, negative ones included, releases the CPU wake lock.
            default:
                serviceIntent = NotificationHelper.serviceIntent;
                synchronized(PushService.pendingMessages) {
                    NotificationHelper.releaseCpuWakeLock();
                }
        }

    }

    public ServiceCleanupTask(int taskId) {
        this.taskId = taskId;
    }
}
