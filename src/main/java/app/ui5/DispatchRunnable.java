/*
 * Runs one deferred action picked by the what code: a timer poll check, a user-id write, task
 * callbacks, activity-recognition cleanup, tile key loading, queue dispatch, a batched task loop,
 * an activity launch, or messenger client handling. payload and data are cast differently in each
 * case, so every code must be paired with the matching object types. Codes 0 to 10 have their own
 * cases; 11 and any other value reach the default, which reads payload as a do_ holding a
 * GenericServer and data as a Message. The do_ constructor fixes the code at 11.
 */
package app.ui5;

import activities.MainActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.os.Messenger;
import android.util.SparseArray;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import app.credential.ObjectUtils;
import app.crash2.UserMetadataWriter;
import app.download.DownloadUtils;
import app.flow.AppState;
import app.logging.Logger2;
import app.search.PaymentUtils;
import app.tile.TileResponse;
import app.tile.TileStoreManager;
import app.ui.GeneralHelpers;
import app.ui2.TimerState;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import push.CarArrivedActivity;

import app.recognition.ClientHandle;
import app.coroutines.Task;
import app.coroutines.TaskQueue;
import app.requests.Request;
import common.DialogHelper;
import app.tasks.FailureCallback;
import app.tasks.SuccessCallback;
import app.tasks.TaskCallback;
import app.tasks.TaskResult;
import app.taskimpl.TaskHolder;
import app.workers.Worker;
import app.typetoken.ListTypeToken;
import kotlin.coroutines.EmptyCoroutineContext;

import update.GenericServer;

import com.huawei.location.crowdsourcing.do_;

public final class DispatchRunnable implements Runnable {

    /**
     * Branch selector, read once per run and fixed at construction.
     */
    public final int what;
    public final Object payload;
    /**
     * Not final because case 9 replaces it with each next task polled from the worker, so a
     * rescheduled run resumes with that task.
     */
    public Object data;

    // copies the message and forwards it to the server (case 11)
    public DispatchRunnable(do_ crowdsourcingHandler, Message msg) {
        this.what = 11;
        this.payload = crowdsourcingHandler;
        // Android recycles a Message once its handler returns, so the fields are copied into a new
        // instance that stays valid until this runnable executes later.
        Message copy = new Message();
        copy.copyFrom(msg);
        this.data = copy;
    }

    @Override
    public void run() {
        // Scratch value shared by two branches: case 9 counts the tasks run this turn, and the
        // default branch uses it as a found-the-client flag.
        int counter = 0;
        switch (what) {
            case 0: {
                MainActivity mainActivity = (MainActivity) data;
                TimerTask timerTask = (TimerTask) payload;
                // Only the task still stored as the activity's pollTask triggers a refresh; any
                // other task is stale, so it is cancelled and the shared timer is purged to drop
                // cancelled tasks from its queue.
                if (timerTask == mainActivity.pollTask) {
                    PaymentUtils.refresh(mainActivity);
                } else {
                    timerTask.cancel();
                    Timer timer = TimerState.timer;
                    // The shared timer may not exist yet, in which case purging is skipped.
                    if (timer != null) {
                        timer.purge();
                    }
                }
                return;
            }
            case 1: {
                UserMetadataWriter log = UserMetadataWriter.instance;
                String deviceId = (String) data;
                // The id is stored after passing through trimValue, and the record is written to
                // file right away.
                log.userId = UserMetadataWriter.trimValue(deviceId);
                log.writeToFile();
                return;
            }
            case 2: {
                // Cases 2 to 4 check and invoke the holder's callback while holding its lock; a
                // null callback means the result is dropped without any call.
                synchronized (((TaskHolder) payload).lock) {
                    if (((TaskCallback) ((TaskHolder) payload).callback) != null) {
                        ((TaskCallback) ((TaskHolder) payload).callback).onComplete((TaskResult) data);
                    }
                }
                return;
            }
            case 3: {
                synchronized (((TaskHolder) payload).lock) {
                    // The failure path passes only the exception taken from the result.
                    if (((FailureCallback) ((TaskHolder) payload).callback) != null) {
                        ((FailureCallback) ((TaskHolder) payload).callback).onFailure(((TaskResult) data).getException());
                    }
                }
                return;
            }
            case 4: {
                synchronized (((TaskHolder) payload).lock) {
                    // The success path passes only the result value.
                    if (((SuccessCallback) ((TaskHolder) payload).callback) != null) {
                        ((SuccessCallback) ((TaskHolder) payload).callback).onSuccess(((TaskResult) data).getResult());
                    }
                }
                return;
            }
            case 5: {
                ClientHandle client = (ClientHandle) payload;
                String packageName = (String) data;
                try {
                    Logger2.logInfoToFile("ActivityRecognitionClientImpl",
                            "uninstall:" + packageName + " remove AR and AT request start");
                    // Both mapping removals come before scheduleTimer, so the timer is rescheduled
                    // without this package's entries; the request entry is removed and the looper
                    // quit safely afterwards, which lets messages already due still be delivered.
                    client.impl.core.getRecognitionRequestMapping().removeActivityUpdatesMappingInfoByPackageName(packageName);
                    client.impl.core.getTransitionMappingManager().removeActivityTransitionMappingInfoByPackageName(packageName);
                    client.impl.core.scheduleTimer();
                    client.impl.requests.remove(packageName);
                    client.impl.looperThread.getLooper().quitSafely();
                    Logger2.logInfo("ActivityRecognitionClientImpl",
                            "uninstall:" + packageName + " remove AR and AT request success!");
                } catch (Exception e) {
                    Logger2.logErrorToFile("ActivityRecognitionClientImpl",
                            "uninstall:" + packageName + " remove AR and AT exception");
                }
                return;
            }
            case 6: {
                // The thread name includes this runnable's hash code, so concurrent loads show up
                // under different names.
                Thread.currentThread().setName("SDM-TileStoreManager-" + this.hashCode());
                TileStoreManager storeManager = (TileStoreManager) payload;
                String prefix = (String) data;

                ArrayList<String> storee = new ArrayList<>();

                // read numbered parts until one is missing or not full
                int idx = 1;
                // Parts are read as prefix_1, prefix_2 and so on; a part with 59 or more entries
                // means another may follow. Example: prefix_1 holds 59 keys and prefix_2 holds 10,
                // so both are added and the loop stops; a missing or unparsable part leaves
                // storeList null and also stops it.
                while (true) {
                    String tileKeys = DownloadUtils.readFile(prefix + "_" + idx);
                    List<String> storeList = null;
                    try {
                        Type type = (new ListTypeToken()).getType();
                        storeList = (List<String>) new Gson().fromJson(tileKeys, type);
                        if (storeList != null) storee.addAll(storeList);
                    } catch (JsonSyntaxException jsonSyntaxException) {
                        Logger2.logError("TileStoreManager", "json syntax error");
                    }
                    if (storeList == null || storeList.size() < 59) break;
                    ++idx;
                }
                // The unnumbered prefix file is read last, and its keys are appended after those
                // of all numbered parts.
                String keyv = DownloadUtils.readFile(prefix);
                try {
                    Type type = (new ListTypeToken()).getType();
                    List<String> storeList = (List<String>) new Gson().fromJson(keyv, type);
                    if (storeList != null) storee.addAll(storeList);
                } catch (JsonSyntaxException jsonSyntaxException) {
                    Logger2.logError("TileStoreManager", "json syntax error");
                }

                // Nothing is cached or replaced when no keys were found; otherwise the response is
                // set on the manager and written as JSON under the cache directory, creating
                // parent folders first.
                if (storee.size() > 0) {
                    storeManager.response = new TileResponse(prefix, storee);
                    String mapResponse = (new Gson()).toJson(storeManager.response);
                    File pathName = new File(
                            GeneralHelpers.appendTwoStrings(new StringBuilder(), TileStoreManager.cacheDirFormat, prefix));
                    if (!pathName.getParentFile().exists()) {
                        pathName.getParentFile().mkdirs();
                    }
                    ObjectUtils.writeText(pathName, mapResponse);
                }
                return;
            }
            case 7: {
                TaskQueue queue = (TaskQueue) payload;
                // Here payload is the queue and data the task; case 8 uses the opposite order.
                queue.dispatch((Task) data);
                return;
            }
            case 8: {
                TaskQueue queue = (TaskQueue) data;
                queue.dispatchRequest((Request) payload);
                return;
            }
            case 9: {
                // runs queued tasks, yielding after 16 when the executor is busy
                Worker worker;
                // Each pass runs the current task, logging any Throwable instead of letting it
                // escape, then polls the next one; an empty queue ends the loop. After 16 tasks
                // the loop continues only while the executor is idle, and otherwise reschedules
                // this runnable with data already holding the next task. Example: tasks 1 to 16
                // run, task 17 is polled into data, the counter reaches 16, and a busy executor
                // gets this runnable back with task 17 pending.
                do {
                    try {
                        ((Runnable) data).run();
                    } catch (Throwable e) {
                        DialogHelper.logUncaught(EmptyCoroutineContext.INSTANCE, e);
                    }
                    worker = ((Worker) payload);
                    Runnable task = worker.poll();
                    if (task == null) return;
                    data = task;
                } while (++counter < 16 || worker.executor.isIdle());
                worker.executor.schedule(worker, this);
                return;
            }
            case 10: {
                // No activity is started while CarArrivedActivity.isActivityVisible is set.
                if (!CarArrivedActivity.isActivityVisible) {
                    // FLAG_ACTIVITY_NEW_TASK is added to the payload intent itself, as Android
                    // requires it when starting an activity from a context that is not an
                    // activity; any launch failure is reported instead of thrown.
                    Intent intent = ((Intent) payload).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        ((Context) data).startActivity(intent);
                    } catch (Throwable ignore) {
                        AppState.reportError(ignore);
                    }
                }
                return;
            }
            default: {
                // forward the copied message to the server (11)
                GenericServer server = (GenericServer) ((do_) payload).b;
                Message dispatchedMsg = (Message) data;
                SparseArray<Messenger> clients = server.clients;

                // A what of -1 registers a client: a handle is mapped to the sender's replyTo, and
                // the handle is sent back in arg2 along with the original what and arg1, all under
                // the table lock.
                if (dispatchedMsg.what == -1) {
                    Message sm = new Message();
                    sm.copyFrom(dispatchedMsg);

                    // Get new id
                    Random rng = server.random;
                    int handle;
                    synchronized (clients) {
                        do {
                            // Two random ints are XORed, and the draw repeats while the handle is
                            // zero or already in the table.
                            handle = rng.nextInt() ^ rng.nextInt();
                        }
                        while (handle == 0 || clients.indexOfKey(handle) >= 0);

                        sm.arg2 = handle;
                        clients.put(handle, dispatchedMsg.replyTo);

                        int sm_what = sm.what;
                        GenericServer.sendMessage((Messenger) server.clients.get(sm.arg2), sm_what, sm.arg1, sm.arg2, null);
                    }
                } else if (dispatchedMsg.what == -2) {
                    // Unregister client
                    synchronized (clients) {
                        // A what of -2 removes the client whose handle is in arg2; an unknown
                        // handle leaves the table unchanged.
                        if (clients.indexOfKey(dispatchedMsg.arg2) >= 0) {
                            counter = 1;
                        }
                    }
                    if (counter != 0) {
                        synchronized (clients) {
                            clients.remove(dispatchedMsg.arg2);
                        }
                    }
                } else {
                    // Only messages from registered clients are handled
                    synchronized (clients) {
                        if (clients.indexOfKey(dispatchedMsg.arg2) < 0) {
                            return;
                        }
                    }
                    // handleMessage runs outside the table lock.
                    server.handleMessage(dispatchedMsg);
                }
                return;
            }
        }
    }

    /**
     * Generic constructor with the code first; any code selects its case in run.
     */
    public DispatchRunnable(int what, Object payload, Object data) {
        this.what = what;
        this.payload = payload;
        this.data = data;
    }

    /**
     * Same as the other generic constructor, with the arguments in reverse order.
     */
    public DispatchRunnable(Object data, Object payload, int what) {
        this.what = what;
        this.data = data;
        this.payload = payload;
    }
}
