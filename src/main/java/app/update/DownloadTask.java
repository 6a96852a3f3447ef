/*
 * Downloads an update package for the service in resumable chunks, appending to a partial file,
 * then checks its size, checksum and, for the running app, its signatures before reporting it
 * ready. run() claims the task under its own monitor by setting activeUpdate, so a concurrent
 * second call returns at once, and the outer finally releases it under the same monitor. The
 * volatile cancelled flag is polled between steps, and a set flag ends the run early. Failures go
 * back to the service either through handleDownloadedSize when retryScheduled is set, or by
 * cancelling the notification and clearing the stored update info when it is not.
 */
package app.update;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import common.CharMapper;

import java.io.File;
import java.io.FileOutputStream;

import crash.ChecksumResult;
import files.FileCopier;
import app.resources.UpdateServerStrings;
import update.BaseUpdateService;

public final class DownloadTask implements Runnable {

    /**
     * Non-null only while a run is in progress; it is the guard checked at the start of run() and
     * is reset in the final block.
     */
    public volatile UpdateInfo activeUpdate;
    public volatile boolean cancelled;
    public final BaseUpdateService service;
    /**
     * Reused by every run and reset to length zero before each URL is built.
     */
    public final StringBuilder urlBuilder;

    public DownloadTask(BaseUpdateService service) {
        this.service = service;
        urlBuilder = new StringBuilder();
    }

    @Override
    public final void run() {
        boolean isCurrentApp;
        long updateFileSize;
        long totalDownloaded;
        UpdateInfo actualVersion;

        BaseUpdateService service = this.service;
        SharedPreferences pm = service.getPrefs();

        // Claiming the task and recording the thread happen under one lock, so two concurrent runs
        // cannot both pass the activeUpdate check.
        synchronized (this) {
            if (activeUpdate != null)
                return;

            actualVersion = BaseUpdateService.loadUpdateInfo(pm);

            // A null targetPackage means the running app itself is being updated, so the stored
            // update must be installable and its signature checksums must equal the current ones
            // before any download starts.
            if (service.targetPackage == null) {
                isCurrentApp = true;
                if (!actualVersion.isInstallable()) {
                    service.cancelAllNotifications();
                    return;
                }
                String currentSignatures = service.getCurrentSignatures();
                if (currentSignatures == null || currentSignatures.isEmpty() || !currentSignatures.equals(actualVersion.signaturesChecksums)) {
                    service.cancelAllNotifications();
                    return;
                }
            } else {
                isCurrentApp = false;
            }

            activeUpdate = actualVersion;
            cancelled = false;
            service.downloadThread = Thread.currentThread();
            service.cancelNotification(-1);
        }
        try {
            synchronized (service.downloadLock) {
                // The pause preference is read under the service's downloadLock, so the pause
                // state is checked under the same lock that downloadLock guards elsewhere in the
                // service.
                if (pm.getBoolean("pause", false)) {
                    service.notifyPaused(actualVersion);
                    return;
                }
            }
            if (cancelled)
                return;
            long currentVersionCode = service.currentVersionCode;
            // A version code of -1 means the current version could not be read, so the download
            // stops without clearing anything.
            if (isCurrentApp && currentVersionCode == -1) {
                service.progressPending = false;
                CharMapper.Companion.logWtf(this, "can not get application's current version");
                return;
            } else if (cancelled)
                return;
            else if (isCurrentApp && actualVersion.versionCode == currentVersionCode) {
                service.clearUpdateInfo(pm);
                service.progressPending = false;
                return;
            }

            File updateDir = service.getUpdateDir();
            String updateFileName = service.buildFileName(actualVersion);
            File updateFile = service.findUpdateFile(updateDir, updateFileName);
            if (cancelled)
                return;
            // Bytes still to fetch: the full size minus the partial file already on disk, e.g.
            // 10,000 total with 4,000 present leaves 6,000.
            totalDownloaded = actualVersion.fileSize;

            if (updateDir.exists())
                totalDownloaded -= updateFile.length();
            else if (!updateDir.mkdirs()) {
                if (!updateDir.mkdirs()) {
                    if (!updateDir.exists()) {
                        service.progressPending = false;
                        service.handleDownloadedSize(actualVersion, 0);
                        return;
                    }
                }
            }

            // require 20% headroom over the bytes still to be downloaded
            long usableSpace = updateDir.getUsableSpace();
            // With 6,000 bytes remaining the check needs at least 7,200 usable bytes.
            if (totalDownloaded * 6 / 5 > usableSpace) {
                service.progressPending = false;
                service.notifyInsufficientSpace(actualVersion, usableSpace, totalDownloaded);
                return;
            } else if (cancelled)
                return;
            // When resuming is refused and a retry is scheduled, the length already on disk is
            // broadcast with code 205; otherwise the update is dropped entirely.
            if (!service.resumePartialDownload(updateFile, actualVersion.fileSize, actualVersion.checksum)) {
                service.progressPending = false;
                if (service.retryScheduled) {
                    long length = updateFile.length();
                    Bundle bundle = new Bundle(2);
                    bundle.putParcelable("actualVersion", actualVersion);
                    bundle.putLong("dowloadedSize", length);
                    if (service.isCurrentPackage()) {
                        service.clearDownloadNotice();
                    }
                    service.broadcast(205, bundle);
                    return;
                }
                service.cancelNotification(-1);
                service.clearUpdateInfo(pm);
                return;
            }

            updateFileSize = actualVersion.fileSize;
            FileOutputStream out;
            Throwable previousException = null;

            try {
                if (cancelled)
                    return;

                if (CommonUtils.CHECKS_ENABLED) {
                    // Because + binds tighter than <<, the size passed is (updateFileSize + 9216)
                    // * 2, e.g. 1,000 gives 20,432. The returned Throwable is kept for the error
                    // handler below.
                    previousException = FileCopier.copyFile(service, updateFile, updateFileSize + 9216L << 1);
                    if (!updateDir.exists() && !updateDir.mkdirs())
                        updateDir.mkdirs();
                }
                if (cancelled)
                    return;

                // Append mode makes new bytes continue the partial file rather than overwrite it.
                out = new FileOutputStream(updateFile, true);
                Bundle bundle = new Bundle(1);
                bundle.putParcelable("actualVersion", actualVersion);
                if (service.isCurrentPackage()) {
                    String text = service.getStringOrEmpty(service.isDowngrade(actualVersion)
                            ? UpdateServerStrings.UpdateServerDownloadingDowngradeFmt
                            : UpdateServerStrings.UpdateServerDownloadingFmt);
                    service.configureNotificationIcon();
                    service.showNotification(text, 1, 0, true);
                }
                service.broadcast(202, bundle);
            } catch (Throwable error) {
                if (cancelled) return;

                Throwable testException = error;
                // The earlier error from copyFile is logged instead when it carries a cause and
                // the current one does not.
                if (testException.getCause() == null && previousException != null && previousException.getCause() != null) {
                    testException = previousException;
                }
                service.logError(testException);
                service.handleDownloadedSize(actualVersion, updateFile.length());
                return;
            }

            try {
                StringBuilder urlBuilder = this.urlBuilder;
                urlBuilder.setLength(0);
                urlBuilder.append(service.baseUrl);
                urlBuilder.append(actualVersion.filePath);

                String packageQuery = service.packageQuery;
                if (!packageQuery.isEmpty()) {
                    // A '?' is added unless the URL already holds one after its first character,
                    // e.g. ".../f.apk" becomes ".../f.apk?query" but ".../f?x=1" gets "&query".
                    urlBuilder.append((urlBuilder.indexOf("?") <= 0) ? '?' : '&');
                    urlBuilder.append(packageQuery);
                }

                final String url = urlBuilder.toString();
                long buffer = service.getBufferSize();
                final String downloadKey = actualVersion.lastModified;
                long end = updateFile.length();
                boolean skipped = false;
                long lastNotif = 0;
                int index;

                // Each request starts at the current file length and asks for at most buffer
                // bytes. The first null response cuts the chunk size to a tenth, e.g. 1,000,000 to
                // 100,000. skipped is never reset, so any later null ends the download, and an
                // empty array leaves the loop for the size check below.
                while (end < updateFileSize) {
                    if (cancelled)
                        return;
                    byte[] data = service.fetchRange(end, Math.min(updateFileSize - end, buffer), url, downloadKey);
                    if (cancelled)
                        return;
                    if (data != null) {
                        if ((index = data.length) > 0) {
                            out.write(data, 0, index);
                            out.flush();
                            end += index;
                            long now = SystemClock.elapsedRealtime();
                            // lastNotif starts at 0, so the first chunk always broadcasts, and
                            // later progress broadcasts come at most once every 900 ms.
                            if (now >= lastNotif) {
                                lastNotif = now + 900L;
                                Bundle bundle = new Bundle(1);
                                bundle.putParcelable("actualVersion", actualVersion);
                                bundle.putLong("progress", end);
                                bundle.putLong("total", updateFileSize);
                                service.broadcast(202, bundle);
                            }
                        } else
                            break;
                    } else if (!skipped) {
                        // retry once with a tenth of the chunk size
                        skipped = true;
                        buffer /= 10L;
                    } else {
                        if (service.retryScheduled) {
                            service.handleDownloadedSize(actualVersion, updateFile.length());
                        } else {
                            service.cancelNotification(-1);
                            service.clearUpdateInfo(pm);
                        }
                        return;
                    }
                }
            } catch (Throwable error) {
                if (cancelled) return;

                service.logError(error);
                if (service.retryScheduled) {
                    service.handleDownloadedSize(actualVersion, updateFile.length());
                } else {
                    service.cancelNotification(-1);
                    service.clearUpdateInfo(pm);
                }
                return;
            } finally {
                CommonUtils.closeQuietly(out);
            }
            if (cancelled)
                return;

            // The file is looked up again and its length compared with the expected size; a short
            // file left by an empty response ends here.
            if ((totalDownloaded = (updateFile = service.findUpdateFile(updateDir, updateFileName)).length()) != actualVersion.fileSize) {
                CharMapper.Companion.logWtf(this, "downloaded file size (" + totalDownloaded + ") is different from package info (" + actualVersion.fileSize + ")");
                if (service.retryScheduled)
                    service.handleDownloadedSize(actualVersion, totalDownloaded);
                else {
                    service.cancelNotification(-1);
                    service.clearUpdateInfo(pm);
                }
                return;
            }

            service.progressPending = false;

            ChecksumResult cs = new ChecksumResult(0, 0);
            // The checksum string is passed as bytes, or null when the update has none; on
            // mismatch the result's value is shown as a String.
            if (!service.verifyChecksum(updateFile, actualVersion.checksum == null ? null : actualVersion.checksum.getBytes(), cs)) {
                service.notifyFileCorrupted(actualVersion, (String) cs.value);
                return;
            }

            final String name = service.getCurrentSignatures();
            if (isCurrentApp) {
                if (TextUtils.isEmpty(name)) {
                    CharMapper.Companion.logWtf(this, "can not retrieve signatures' checksums from current package");
                    return;
                }
                final String upd = actualVersion.packageName;
                // Signatures are compared only when the update names no package or names this
                // service's own package.
                if (upd == null || upd.isEmpty() || upd.equals(service.getPackageName())) {
                    if (!name.equals(actualVersion.signaturesChecksums)) {
                        CharMapper.Companion.logWtf(this, "signatures' checksums of downloaded file do not match current package: \"" + actualVersion.signaturesChecksums + "\" and \"" + name + "\" respectively");
                        service.onSignatureMismatch();
                        return;
                    }
                }
            }
            service.notifyReady(actualVersion);
        } finally {
            synchronized (this) {
                activeUpdate = null;
                service.downloadThread = null;
                // progressPending is cleared here only for a cancelled run; other exits set it
                // themselves where needed.
                if (cancelled) {
                    service.progressPending = false;
                }
            }
        }
    }
}
