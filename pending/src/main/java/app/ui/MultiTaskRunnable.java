package app.ui;

import app.market.NotificationHelper;
import activities.ChatActivity;

import android.os.Handler;
import android.view.View;
import android.widget.ListView;

import com.huawei.location.lite.common.util.filedownload.DownloadFileParam;
import com.huawei.location.vdr.VdrManager;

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

/**
 * Runs one of several tasks selected by taskId. target must have the type that case casts to, or
 * the cast throws.
 */
public final class MultiTaskRunnable implements Runnable {
    public final int taskId;
    public final Object target;

    /**
     * This constructor always selects task 4.
     */
    public MultiTaskRunnable(i4.con target) {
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
                // A destroyed chat is left alone, and scrolling needs more than one item.
                if (!chat.destroyed) {
                    chat.scrollPending = false;
                    ListView listView = chat.messageList;
                    if (listView != null && listView.getVisibility() == 0) {
                        int count = listView.getCount();
                        if (count > 1) {
                            // A zero-distance smooth scroll halts any scroll in progress, so the
                            // jump to the last item is not overridden.
                            listView.smoothScrollBy(0, 0);
                            listView.clearFocus();
                            listView.setSelectionFromTop(count - 1, 0);
                        }
                    }
                }
                return;
            }
            case 1: {
                View hiddenView = ((RevealHolder) this.target).hiddenView;
                // Only INVISIBLE (4) is revealed. A GONE view stays GONE.
                if (hiddenView.getVisibility() == 4) {
                    hiddenView.setVisibility(0);
                }
                return;
            }
            case 2:
                // The check runs only when no response time has been recorded yet.
                if (AppState.lastResponseTime <= 0L) {
                    ((StatusChecker) this.target).check();
                }
                return;
            case 3: {
                BlockingWorker worker = ((TaskHandle) this.target).task;
                Object lock = worker.lock;
                // The done flag, checked under the lock, makes cancellation happen once. A
                // repeated run does nothing. notifyAll wakes any thread waiting on the lock.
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
                boolean first = n5.nul.b(u7.new_.r());
                boolean second = n5.prn.d(u7.new_.r());
                ((i4.con) this.target).i(first, second);
                return;
            }
            case 5: {
                // The thread name carries hashCode so concurrent runs can be told apart in logs.
                Thread.currentThread().setName("Loc-SDM-CheckPlugin" + hashCode());
                d6.for_ sdmManager = (d6.for_) this.target;
                // The class lock keeps two checks from overlapping.
                synchronized (d6.for_.class) {
                    n5.case_ sdmPreferences = new n5.case_("sp_libSdmSo_filename");
                    sdmManager.b = sdmPreferences;
                    long lastTime = sdmPreferences.a("libSdm_last_time");
                    // Elapsed time is in milliseconds; 604800000 ms is 7 × 86 400 000, one week.
                    long elapsed = System.currentTimeMillis() - lastTime;
                    sdmManager.c = ((n5.case_) sdmManager.b).b("libSdm_version_num");
                    // Download again when the library is missing or older than a week
                    if (d6.for_.a() && elapsed < 604800000L) {
                        i5.for_.e("SdmFileManager", "libSdm file is exists and is not need update");
                    } else {
                        i5.for_.e("SdmFileManager",
                                "libSdm file is not exists or determine whether the libSdm file needs to be updated ");
                        DownloadFileParam param = new DownloadFileParam();
                        param.setFileName("libSdm.7z");
                        param.setSaveFilePath(c6.do_.a);
                        param.setServiceType("Sdm");
                        param.setSubType("libSdm");
                        d6.if_ sdmCallback = new d6.if_(sdmManager);
                        new k5.for_(param, sdmCallback).j(new d6.do_(sdmManager));
                    }
                }
                return;
            }
            case 6: {
                Thread.currentThread().setName("Loc-Vdr-EphUpdate" + hashCode());
                VdrManager vdrManager = (VdrManager) this.target;
                // The expiry time and update flag are set only when an ephemeris was returned.
                vdrManager.currentEphemeris = vdrManager.ephProvider.e();
                if (vdrManager.currentEphemeris != null) {
                    vdrManager.ephExpiredTime = m6.if_.b();
                    vdrManager.updateEphemeris.set(true);
                }
                return;
            }
            case 7: {
                Thread.currentThread().setName("Loc-VDR-CheckPlugin" + hashCode());
                o6.if_ vdrFiles = (o6.if_) this.target;
                synchronized (o6.if_.class) {
                    long lastTime = (vdrFiles.a = new n5.case_("sp_libVdrSo_filename")).a("libVdr_last_time");
                    long elapsed = System.currentTimeMillis() - lastTime;
                    vdrFiles.b = vdrFiles.a.b("libVdr_version_num");
                    // Download again when the library is missing or older than a week
                    if (o6.if_.a() && elapsed < 604800000L) {
                        i5.for_.e("VdrFileManager", "libVdr file is exists and is not need update");
                        // The listener is told of success only on the no-download path.
                        p6.do_ loadListener = vdrFiles.c;
                        if (loadListener != null) {
                            loadListener.handleLoadResult(true);
                        }
                    } else {
                        i5.for_.e("VdrFileManager",
                                "libVdr file is not exists or determine whether the libVdr file needs to be updated ");
                        DownloadFileParam param = new DownloadFileParam();
                        param.setFileName("libVdr.7z");
                        param.setSaveFilePath(q6.do_.a);
                        param.setServiceType("Vdr");
                        param.setSubType("libVdr");
                        e.do_ vdrCallback = new e.do_(vdrFiles, 16);
                        new k5.for_(param, vdrCallback).j(new o6.do_(vdrFiles));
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
                // The pending list is locked so messages cannot be added mid-flush. Any delayed
                // flush is removed first so the same messages are not shown twice.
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
                int retryCount = clientService.retryCount;
                // retryCount counts down. Starting at 3 gives three notification updates, and the
                // fourth run stops the service.
                if (retryCount <= 0) {
                    clientService.stopSelf();
                    ServiceHelper.clear(clientService);
                    ClientService.stopped = true;
                } else {
                    clientService.retryCount = retryCount - 1;
                    boolean silentMode = clientService.silentMode;
                    DriverOrder user = AppState.loadUser(clientService);
                    if (user != null) {
                        int state = ServiceHelper.computeState(user, silentMode);
                        // Status text is shown only outside silent mode and only when it is
                        // non-empty.
                        if (!silentMode) {
                            String statusText = user.statusText;
                            if (statusText != null && statusText.length() > 0) {
                                note = statusText;
                            }
                        }
                        clientService.updateNotification(user, state, note);
                    }
                }
                return;
            }
            default:
                // A tracker is started only when there is no current session.
                if (AppState.currentSession() == null) {
                    ClientService clientService = ((DelayedMainThreadTask) this.target).clientService;
                    new Tracker(clientService).trySend(AppState.loadUser(clientService));
                }
                return;
        }
    }
}
