/*
 * Runs one of twelve small jobs chosen by taskId, casting the stored target to the type that job
 * expects, so an id paired with the wrong target fails with a ClassCastException. The jobs scroll
 * the chat list, reveal a loading view, run a status check, cancel a blocking worker, report
 * location switch state, check and download the native location plugins, refresh ephemeris data,
 * flush tracker and push notifications, count down client service retries, and send tracking data
 * when there is no session. The plugin and ephemeris jobs rename the current thread and lock on a
 * class. The view jobs touch widgets, which Android allows only on the main thread.
 */
package app.ui;

import app.market.NotificationHelper;
import activities.ChatActivity;

import android.os.Handler;
import android.view.View;
import android.widget.ListView;

import com.huawei.location.lite.common.util.filedownload.DownloadFileParam;
import com.huawei.location.lite.common.util.LocationSwitches;
import com.huawei.location.lite.common.util.PluginPreferences;
import com.huawei.location.lite.common.util.SwitchStateListener;
import com.huawei.location.vdr.EphemerisProvider;
import com.huawei.location.vdr.VdrLoadListener;
import com.huawei.location.vdr.VdrManager;

import java.io.File;

import java.util.ArrayList;

import push.PushService;

import service.ClientService;
import service.ServiceHelper;

import app.flow.AppState;
import app.jobs.TaskHandle;
import app.model.DriverOrder;
import app.search.StatusChecker;
import app.search.Tracker;
import app.notification.DelayedMainThreadTask;
import app.ui2.MainHandlerHolder;
import app.worker.BlockingWorker;
import app.keycomponent.FileDownloadManager;
import app.logging.Logger2;
import app.ui3.CallbackAdapter;
import sdm.SdmVersionChecker;
import sdm.SdmWrapper;
import sdmconfig.DatabaseHandle;
import vdr.VdrFileManager;

public final class MultiTaskRunnable implements Runnable {
    public final int taskId;
    public final Object target;

    /**
     * Constructor for the location switch job, fixing taskId to 4.
     */
    public MultiTaskRunnable(SwitchStateListener target) {
        this.taskId = 4;
        this.target = target;
    }

    public MultiTaskRunnable(Object target, int taskId) {
        this.taskId = taskId;
        this.target = target;
    }

    @Override
    public final void run() {
        int i = this.taskId;
        switch (i) {
            case 0: {
                ChatActivity chat = (ChatActivity) this.target;
                // A destroyed activity is skipped; otherwise scrollPending is cleared even when no
                // scroll follows.
                if (!chat.destroyed) {
                    chat.scrollPending = false;
                    ListView listView = chat.messageList;
                    if (listView != null && listView.getVisibility() == 0) {
                        int count = listView.getCount();
                        // With one item or none there is nothing to move; otherwise the last row,
                        // count - 1, is placed at the top edge.
                        if (count > 1) {
                            listView.smoothScrollBy(0, 0);
                            listView.clearFocus();
                            listView.setSelectionFromTop(count - 1, 0);
                        }
                    }
                }
                return;
            }
            case 1: {
                View hiddenView = ((ChatViewHolder) this.target).loadingView;
                // Only an invisible (4) view is shown; a gone (8) view is left as it is.
                if (hiddenView.getVisibility() == 4) {
                    hiddenView.setVisibility(0);
                }
                return;
            }
            case 2:
                // Checks only while no response time is recorded, that is, zero or negative.
                if (AppState.lastResponseTime <= 0L) {
                    ((StatusChecker) this.target).check();
                }
                return;
            case 3: {
                BlockingWorker worker = ((TaskHandle) this.target).task;
                Object lock = worker.lock;
                // Under the worker's lock it marks the worker done and cancelled, wakes every
                // thread waiting on the lock, then calls onCancel; a worker already done is left
                // untouched, so this runs at most once per worker.
                synchronized (lock) {
                    if (!worker.done) {
                        worker.done = true;
                        worker.cancelled = true;
                        worker.lock.notifyAll();
                        worker.onCancel();
                    }
                }
                return;
            }
            case 4: {
                // Reads the GPS and network switch states from the application context and passes
                // them to the listener in that order.
                boolean first = LocationSwitches.gpsEnabled(AppState.application);
                boolean second = LocationSwitches.networkEnabled(AppState.application);
                ((SwitchStateListener) this.target).i(first, second);
                return;
            }
            case 5: {
                // The hash code in the thread name tells instances apart.
                Thread.currentThread().setName("Loc-SDM-CheckPlugin" + hashCode());
                SdmWrapper sdmManager = (SdmWrapper) this.target;
                // The class lock serialises plugin checks across SdmWrapper instances.
                synchronized (SdmWrapper.class) {
                    PluginPreferences sdmPreferences = new PluginPreferences("sp_libSdmSo_filename");
                    sdmManager.primary = sdmPreferences;
                    long lastTime = sdmPreferences.a("libSdm_last_time");
                    long elapsed = System.currentTimeMillis() - lastTime;
                    // Keeps the stored version number on the manager before deciding whether to
                    // download.
                    sdmManager.secondary = ((PluginPreferences) sdmManager.primary).b("libSdm_version_num");
                    // Download again when the library is missing or older than a week
                    if (SdmWrapper.isSdmFileExist() && elapsed < 604800000L) {
                        Logger2.logInfo("SdmFileManager", "libSdm file is exists and is not need update");
                    } else {
                        Logger2.logInfo("SdmFileManager",
                                "libSdm file is not exists or determine whether the libSdm file needs to be updated ");
                        // The archive is saved in the parent directory of the database file, with
                        // SdmVersionChecker as the download callback and a PluginDownloadListener
                        // passed to startDownload.
                        DownloadFileParam param = new DownloadFileParam();
                        param.setFileName("libSdm.7z");
                        param.setSaveFilePath(new File(DatabaseHandle.path).getParent());
                        param.setServiceType("Sdm");
                        param.setSubType("libSdm");
                        SdmVersionChecker sdmCallback = new SdmVersionChecker(sdmManager);
                        new FileDownloadManager(param, sdmCallback).startDownload(new PluginDownloadListener(sdmManager));
                    }
                }
                return;
            }
            case 6: {
                Thread.currentThread().setName("Loc-Vdr-EphUpdate" + hashCode());
                VdrManager vdrManager = (VdrManager) this.target;
                // Stores whatever the provider returns; only a non-null ephemeris updates the
                // expiry time and raises updateEphemeris, so a null result leaves both unchanged.
                vdrManager.currentEphemeris = vdrManager.ephProvider.e();
                if (vdrManager.currentEphemeris != null) {
                    vdrManager.ephExpiredTime = EphemerisProvider.b();
                    vdrManager.updateEphemeris.set(true);
                }
                return;
            }
            case 7: {
                Thread.currentThread().setName("Loc-VDR-CheckPlugin" + hashCode());
                VdrFileManager vdrFiles = (VdrFileManager) this.target;
                synchronized (VdrFileManager.class) {
                    // Same decision as the SDM job, but under the VdrFileManager lock, and a fresh
                    // cached plugin is reported as loaded to the listener if one is set.
                    long lastTime = (vdrFiles.preferences = new PluginPreferences("sp_libVdrSo_filename")).a("libVdr_last_time");
                    long elapsed = System.currentTimeMillis() - lastTime;
                    vdrFiles.storedVersion = vdrFiles.preferences.b("libVdr_version_num");
                    // Download again when the library is missing or older than a week
                    if (VdrFileManager.hasCachedVersion() && elapsed < 604800000L) {
                        Logger2.logInfo("VdrFileManager", "libVdr file is exists and is not need update");
                        VdrLoadListener loadListener = vdrFiles.loadListener;
                        if (loadListener != null) {
                            loadListener.handleLoadResult(true);
                        }
                    } else {
                        Logger2.logInfo("VdrFileManager",
                                "libVdr file is not exists or determine whether the libVdr file needs to be updated ");
                        DownloadFileParam param = new DownloadFileParam();
                        param.setFileName("libVdr.7z");
                        param.setSaveFilePath(new File(VdrFileManager.path).getParent());
                        param.setServiceType("Vdr");
                        param.setSubType("libVdr");
                        CallbackAdapter vdrCallback = new CallbackAdapter(vdrFiles, 16);
                        new FileDownloadManager(param, vdrCallback).startDownload(new PluginDownloadListener(vdrFiles));
                    }
                }
                return;
            }
            case 8:
                ((Tracker) this.target).flushPending(true);
                return;
            case 9: {
                PushService pushService = (PushService) this.target;
                ArrayList pendingMessages = PushService.pendingMessages;
                // Holds the pendingMessages lock while it removes any queued flushTask from the
                // shared handler and clears the field, then updates the notification with the
                // current count; an empty list updates nothing.
                synchronized (pendingMessages) {
                    MultiTaskRunnable flushTask = PushService.flushTask;
                    if (flushTask != null) {
                        Handler handler = MainHandlerHolder.handler;
                        if (handler != null) {
                            handler.removeCallbacks(flushTask);
                        }
                        PushService.flushTask = null;
                    }
                    int size = pendingMessages.size();
                    if (size > 0) {
                        NotificationHelper.updateNotification(pushService, size, pendingMessages, false, false);
                    }
                }
                return;
            }
            case 10: {
                String note = null;
                ClientService clientService = ((DelayedMainThreadTask) this.target).clientService;
                // Retry countdown: at zero or below the service stops, its helper state is cleared
                // and the static stopped flag is set; otherwise one retry is used up and the
                // status is shown again. Example: from 2, two runs each show the status and
                // decrement, and a third run stops the service.
                int retryCount = clientService.retryCount;
                if (retryCount <= 0) {
                    clientService.stopSelf();
                    ServiceHelper.clear(clientService);
                    ClientService.stopped = true;
                } else {
                    clientService.retryCount = retryCount - 1;
                    boolean silentMode = clientService.suppressed;
                    DriverOrder user = AppState.loadUser(clientService);
                    if (user != null) {
                        int state = ServiceHelper.computeState(user, silentMode);
                        // In silent mode no note is passed; otherwise a non-empty statusText
                        // becomes the note.
                        if (!silentMode) {
                            String statusText = user.statusText;
                            if (statusText != null && statusText.length() > 0) {
                                note = statusText;
                            }
                        }
                        clientService.showStatus(user, state, note);
                    }
                }
                return;
            }
            default:
                // Default job: only when there is no current session, it loads the user and has a
                // new Tracker send it.
                if (AppState.currentSession() == null) {
                    ClientService clientService = ((DelayedMainThreadTask) this.target).clientService;
                    new Tracker(clientService).trySend(AppState.loadUser(clientService));
                }
                return;
        }
    }
}
