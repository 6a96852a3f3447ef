/*
 * Runs one of three scheduling actions for a BaseUpdateService, chosen by the action code: 0
 * starts or defers an update check, 1 starts the service's startTask on a new thread, and any
 * other value stops the service.
 */
package app.update;

import android.content.SharedPreferences;

import app.UpdateService;

import update.BaseUpdateService;

public final class UpdateScheduleTask implements Runnable {

    public final int action;
    public final BaseUpdateService service;

    public UpdateScheduleTask(BaseUpdateService service, int action) {
        this.action = action;
        this.service = service;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                BaseUpdateService serviceHolder = service;
                // Reading the stored time and acting on it both happen under timerLock.
                synchronized (serviceHolder.timerLock) {
                    SharedPreferences prefs = serviceHolder.getPrefs();
                    // The missing-key default is Long.MIN_VALUE, so with no stored time the check
                    // is always due.
                    long restorePending = prefs.getLong("scheduled update", 0x8000000000000000L);
                    long currentTime = System.currentTimeMillis();

                    // Due checks run checkTask on a new thread. Otherwise an UpdateService stops
                    // itself when it has no clients, and other services re-arm for the remaining
                    // time, e.g. a time stored 60000 ms ahead gives a 60000 ms delay.
                    if (restorePending <= currentTime) {
                        new Thread(serviceHolder.checkTask, "update-checker").start();
                    } else {
                        if (serviceHolder instanceof UpdateService) {
                            if (serviceHolder.clients.size() <= 0)
                                serviceHolder.stopSelf();
                        } else {
                            serviceHolder.scheduleUpdateCheck(restorePending - currentTime);
                        }
                    }
                }
                break;

            case 1:
                BaseUpdateService botService = service;
                botService.getClass();
                Thread scheduler = new Thread(botService.startTask, "update-periodic-check-scheduler");
                scheduler.start();
                break;

            default:
                service.stopSelf();
                break;
        }
    }
}
