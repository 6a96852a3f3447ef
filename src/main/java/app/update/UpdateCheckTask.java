/*
 * Runs one update check for a BaseUpdateService and decides what to do with the result. A running
 * flag under this object's lock keeps run calls from overlapping, and checkThread holds the worker
 * thread while the check runs. The check fetches fresh update info and compares it with the
 * installed version code and with the info saved in preferences. It then either reports through
 * sendUpdateResult or hands an update to checkSignatures, clearing or reusing the saved info and
 * update directory. cancelled is polled between steps; a cancelled check returns without
 * reporting, and the finally block clears progressPending.
 */
package app.update;

import android.content.SharedPreferences;

import app.UpdateService;

import common.CharMapper;

import update.BaseUpdateService;

public final class UpdateCheckTask implements Runnable {

    public final BaseUpdateService updateService;
    public boolean running;
    /**
     * Set from other threads; each poll ends the run early, and the finally block then clears
     * progressPending.
     */
    public volatile boolean cancelled;

    public UpdateCheckTask(BaseUpdateService updateService) {
        this.updateService = updateService;
    }

    @Override
    public final void run() {
        BaseUpdateService service = updateService;
        synchronized (this) {
            // A second caller returns immediately while a check is already in progress.
            if (running) return;
            running = true;
            service.checkThread = Thread.currentThread();
            // Reset here, so a cancel issued before this run started has no effect on it.
            cancelled = false;
            service.cancelAllNotifications();
        }

        try {
            if (cancelled) return;
            // -1 marks an unknown installed version; the check reports null without touching the
            // network.
            if (service.currentVersionCode == -1L) {
                service.progressPending = false;
                CharMapper.Companion.logWtf(this, "can not get current application version");
                service.sendUpdateResult(null);
                return;
            }
            if (!service.isNetworkConnected()) {
                // Offline checks reschedule with retryInterval when it is positive, else with
                // checkInterval when that is positive, else not at all.
                long delay = service.retryInterval;
                if (delay > 0L) {
                    service.scheduleUpdateCheck(delay);
                } else if ((delay = service.checkInterval) > 0L) {
                    service.scheduleUpdateCheck(delay);
                }
                service.progressPending = false;
                service.sendUpdateResult(null);
                return;
            }
            if (cancelled) return;
            UpdateInfo actualVersion = service.getUpdateInfo();
            if (cancelled) return;

            // The next periodic check is scheduled here only for services other than
            // UpdateService.
            if (!(service instanceof UpdateService)) {
                long interval = service.checkInterval;
                if (interval > 0L) service.scheduleUpdateCheck(interval);
            }

            SharedPreferences prefs = service.getPrefs();
            UpdateInfo savedVersion = BaseUpdateService.loadUpdateInfo(prefs);
            if (cancelled) return;
            // An uninstallable fresh result falls back to the saved update when it is a
            // self-update; otherwise the saved info is cleared, any download interrupted, and null
            // reported.
            if (!actualVersion.isInstallable()) {
                // fall back to a previously saved update, if any
                if (service.isSelfUpdate(savedVersion)) {
                    synchronized (service.downloadTask) {
                        // The check runs under the download task's lock; when cancelIfDifferent
                        // returns false the run ends without reporting.
                        if (!service.cancelIfDifferent(savedVersion)) return;
                    }
                    // retryScheduled is false on this fallback path but true on both paths below
                    // that start signature checks.
                    service.retryScheduled = false;
                    service.checkSignatures(savedVersion);
                    return;
                }
                service.clearUpdateInfo(prefs);
                service.interruptDownload();
                service.progressPending = false;
                service.sendUpdateResult(null);
                return;
            }
            if (cancelled) return;
            // An update applies when it is a self-update and either a target package is set or its
            // version code differs from the installed one. E.g. installed 120: offered 121 passes;
            // offered 120 with no target falls to the final branch, which clears state and reports
            // the info.
            if (service.isSelfUpdate(actualVersion)
                    && (service.targetPackage != null || actualVersion.versionCode != service.currentVersionCode)) {
                if (cancelled) return;
                if (service.isSelfUpdate(savedVersion)) {
                    // When the saved update's version code equals the installed one and no target
                    // package is set, the fresh info is reported directly and no download starts.
                    if (service.targetPackage == null && savedVersion.versionCode == service.currentVersionCode) {
                        service.progressPending = false;
                        service.sendUpdateResult(actualVersion);
                        return;
                    }
                    // the saved update is still the current one: reuse it
                    if (savedVersion.equals(actualVersion)) {
                        synchronized (service.downloadTask) {
                            if (!service.cancelIfDifferent(savedVersion)) return;
                        }
                        service.retryScheduled = true;
                        service.checkSignatures(savedVersion);
                        return;
                    }
                }
                if (cancelled) return;
                // A new or changed update discards any running download and the files in the
                // update directory before its info is saved.
                service.interruptDownload();
                CommonUtils.clearDirectory(service.getUpdateDir());
                if (cancelled) return;
                BaseUpdateService.saveUpdateInfo(prefs, actualVersion);
                if (cancelled) return;
                service.retryScheduled = true;
                service.checkSignatures(actualVersion);
                return;
            }
            service.interruptDownload();
            service.clearUpdateInfo(prefs);
            service.progressPending = false;
            service.sendUpdateResult(actualVersion);
        } finally {
            // Runs on every exit path, including early returns, so a later run can start again.
            synchronized (this) {
                running = false;
                service.checkThread = null;
                if (cancelled) {
                    service.progressPending = false;
                }
            }
        }
    }
}
