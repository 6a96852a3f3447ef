/*
 * Runs one of many small deferred steps, picked by kind, with first and second cast to whatever
 * that kind needs. Most activity cases come from a repeating DelayedMainTask: they compare the
 * task that fired with the activity's current refreshTask or pollTask, act only when it matches,
 * and in most cases cancel a stale task and purge the shared TimerState.timer. Other kinds hide
 * the keyboard, start network requests through TokenAwareClient, update the car-arrived waiting
 * text, or continue camera setup and report capture errors. Kinds 11 to 14 pass their two objects
 * straight on to library code.
 */
package app.ui;

import app.jvm.LibraryLambdasJvm;
import activities.AdListActivity;
import activities.BaseActivity;
import activities.BonusProgramActivity;
import activities.ChatActivity;
import activities.HelpActivity;
import activities.MainActivity;
import activities.RoomsActivity;

import android.app.job.JobParameters;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.util.Size;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.camera.core.Camera;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.MeteringPoint;
import androidx.camera.extensions.ExtensionsManager;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.profileinstaller.ProfileInstallerInitializer;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.common.util.concurrent.ListenableFuture;
import com.huawei.hms.location.HWLocation;

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Future;

import push.CarArrivedActivity;

import app.camera2.MainHandler;
import app.camera2.StringRes;
import app.camera2.TapToFocusListener;
import app.camera3.CaptureHolder;
import app.camera3.PhotoCaptureActivity;
import app.cameraext.CameraFutureTask;
import app.credential.ObjectUtils;
import app.flow.AppState;
import app.model.City;
import app.model.SearchQuery;
import app.model.StatusMessage;
import app.model.Topic;
import app.resources2.StringResources;
import app.search.AdCategoriesRequest;
import app.search.AdCountRequest;
import app.search.ApiRequest;
import app.search.ApiRequest2;
import app.search.PaymentUtils;
import app.search.TokenAwareClient;
import app.search.Tracker;
import app.ui2.AppHelpers;
import app.ui2.DateFormatter;
import app.ui2.TimerState;

public final class DispatchTask implements Runnable {
    /**
     * Chooses the case in run; first and second must match the types that case casts to, or run
     * throws ClassCastException.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public DispatchTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        // Set to true only when a request was actually sent, and then copied into the activity's
        // pending flag.
        boolean started = false;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                {
                    AdListActivity activity = (AdListActivity) first;
                    TimerTask task = (DelayedMainTask) second;
                    // Identity check: a tick from a timer that has since been replaced falls to
                    // the else branch and cancels itself.
                    if (activity.refreshTask == task) {
                        SearchQuery query = activity.searchQuery;
                        // Redrawn without restarting the timer that runs this tick, which would tick again at once.
                        activity.refreshList(false);
                        int categoryId = activity.pendingRequestCode;
                        if (activity.autoRefresh) {
                            // The categories are requested at most once. The flag stays false when the
                            // client is not ready, so a later tick retries.
                            if (!activity.pendingSync) {
                                TokenAwareClient client = new TokenAwareClient(activity);
                                int requestCode = AdListActivity.listVersion;
                                City region = AppState.currentRegion;
                                // With no current region the categories are requested for region id 0.
                                int regionId = region != null ? region.id : 0;
                                if (client.canRequest()) {
                                    new AdCategoriesRequest(client, requestCode, regionId, ++Tracker.categoryRequestId).execute();
                                    started = true;
                                }
                                activity.pendingSync = started;
                            }
                        } else if (categoryId != 0 && activity.isCategoryValid(categoryId)) {
                            // Without a search query the counts are loaded once. With a
                            // query, a search is sent only for non-empty text, and only until
                            // requestSearch reports it started.
                            if (query == null) {
                                if (!activity.pendingLoad) {
                                    TokenAwareClient client = new TokenAwareClient(activity);
                                    int requestCode = AdListActivity.pageVersion;
                                    if (client.canRequest()) {
                                        new AdCountRequest(client, requestCode, categoryId, ++Tracker.adCountRequestId).execute();
                                        started = true;
                                    }
                                    activity.pendingLoad = started;
                                }
                            } else {
                                String text = query.text;
                                if (!activity.loadInProgress && text != null && text.length() != 0) {
                                    activity.loadInProgress = new TokenAwareClient(activity).requestSearch(AdListActivity.requestVersion, categoryId, text);
                                }
                            }
                        } else {
                            // Reached when there is no category or it is no longer valid: a
                            // nonzero code is cleared, so later ticks take this branch directly,
                            // and categories are requested once as in the autoRefresh branch.
                            if (categoryId != 0) {
                                activity.pendingRequestCode = 0;
                            }
                            if (!activity.pendingSync) {
                                TokenAwareClient client = new TokenAwareClient(activity);
                                int requestCode = AdListActivity.listVersion;
                                City region = AppState.currentRegion;
                                int regionId = region != null ? region.id : 0;
                                if (client.canRequest()) {
                                    new AdCategoriesRequest(client, requestCode, regionId, ++Tracker.categoryRequestId).execute();
                                    started = true;
                                }
                                activity.pendingSync = started;
                            }
                        }
                        // Runs on every current tick, whichever branch above was taken.
                        PaymentUtils.refresh(activity);
                    } else {
                        // Cancelling stops this TimerTask, and purge drops cancelled tasks from
                        // the shared timer's queue.
                        task.cancel();
                        Timer timer = TimerState.timer;
                        if (timer != null) {
                            timer.purge();
                        }
                    }
                    return;
                }
            case 1:
                {
                    BaseActivity activity = (BaseActivity) first;
                    TimerTask task = (DelayedMainTask) second;
                    // Same stale-tick check as kind 0, but through ObjectUtils.equals rather than
                    // identity.
                    if (ObjectUtils.equals(task, activity.refreshTask)) {
                        activity.refresh(false);
                    } else {
                        task.cancel();
                        Timer timer = TimerState.timer;
                        if (timer != null) {
                            timer.purge();
                        }
                    }
                    return;
                }
            case 2:
                {
                    // Kinds 2, 4 and 9 end by hiding the keyboard for the given field.
                    BaseActivity activity = (PaymentBaseActivity) first;
                    EditText text = (EditText) second;
                    int requestCounter = PaymentBaseActivity.requestCounter;
                    activity.hideKeyboardFor(text);
                    return;
                }
            case 3:
                {
                    BonusProgramActivity activity = (BonusProgramActivity) first;
                    // A stale poll tick is ignored here without being cancelled.
                    if ((DelayedMainTask) second == activity.pollTask) {
                        activity.refreshLocation(false);
                    }
                    return;
                }
            case 4:
                {
                    EditText text = (EditText) first;
                    ChatActivity activity = (ChatActivity) second;
                    StatusMessage status = ChatActivity.DEFAULT_STATUS;
                    // A focus failure is logged and the keyboard is still hidden afterwards.
                    try {
                        text.requestFocus();
                    } catch (Throwable e) {
                        AppState.logError(e);
                    }
                    activity.hideKeyboardFor(text);
                    return;
                }
            case 5:
                {
                    ChatActivity activity = (ChatActivity) first;
                    TimerTask task = (DelayedMainTask) second;
                    // The stale check comes first; a current tick with a null or empty chat id
                    // finishes the chat screen.
                    if (task != activity.refreshTask) {
                        task.cancel();
                        Timer timer = TimerState.timer;
                        if (timer != null) {
                            timer.purge();
                        }
                    } else {
                        String chatId = activity.chatId;
                        if (chatId != null && chatId.length() != 0) {
                            // wasFocusedRecently lets the read mark go out once; nothing in this
                            // case resets it.
                            if (!activity.wasFocusedRecently) {
                                activity.wasFocusedRecently = true;
                                new TokenAwareClient(activity).markRead(activity.getReadMarker(chatId), chatId);
                            }
                        } else {
                            activity.finish();
                        }
                    }
                    return;
                }
            case 6:
                {
                    ChatActivity activity = (ChatActivity) first;
                    WorkerTask worker = (WorkerTask) second;
                    // Skipped once the chat screen is destroyed, so no list view is touched after
                    // that.
                    if (!activity.destroyed) {
                        activity.sendingInProgress = false;
                        ListView messageList = activity.messageList;
                        if (messageList != null) {
                            int count;
                            int canScroll;
                            if (messageList.getVisibility() == 0) {
                                count = messageList.getCount();
                                // Scrolling happens only for a VISIBLE (0) list with more than one
                                // row; otherwise messageList is set to null and the block below is
                                // skipped.
                                if (count > 1) {
                                    canScroll = 1;
                                } else {
                                    canScroll = 0;
                                }
                            } else {
                                count = 0;
                                canScroll = 0;
                            }
                            if (canScroll == 0) {
                                messageList = null;
                            }
                            if (messageList != null) {
                                messageList.smoothScrollBy(0, 0);
                                messageList.clearFocus();
                                // Jumps to the last row: with 5 rows, row 4 is placed at top
                                // offset 0. The worker's two runnables are then posted with delays
                                // of 100 ms and 333 ms.
                                messageList.setSelectionFromTop(count - 1, 0);
                                AppHelpers.postToMainDelayed((Runnable) worker.firstArg, 100L);
                                AppHelpers.postToMainDelayed((Runnable) worker.secondArg, 333L);
                            }
                        }
                    }
                    return;
                }
            case 7:
                {
                    HelpActivity activity = (HelpActivity) first;
                    String label = (String) second;
                    Integer sendLabelId = HelpActivity.sendLabelId;
                    // Help is loaded only when the screen is not paused, no load is running and no
                    // topics are held; loadingHelp is set before the request, so a second run does
                    // not start another.
                    if (!activity.paused && !activity.loadingHelp) {
                        Topic[] helpItems = activity.helpItems;
                        if (helpItems == null || helpItems.length == 0) {
                            activity.loadingHelp = true;
                            TokenAwareClient client = new TokenAwareClient(activity);
                            // Each load gets a new id from the incremented counter.
                            int requestId = ++HelpActivity.loadCounter;
                            new ApiRequest2(client, requestId, label, 4).execute();
                        }
                    }
                    return;
                }
            case 8:
                {
                    MainActivity activity = (MainActivity) first;
                    City region = (City) second;
                    boolean showHints = MainActivity.showHints;
                    // A destroyed main screen ignores the late region.
                    if (!activity.destroyed) {
                        activity.handleLocation(region);
                    }
                    return;
                }
            case 9:
                {
                    AppCompatActivity activity = (AppCompatActivity) first;
                    EditText text = (EditText) second;
                    int pendingCount = AddressSearchController.pendingCount;
                    ((MainActivity) activity).hideKeyboardFor(text);
                    return;
                }
            case 10:
                {
                    TimerTask task = (DelayedMainTask) first;
                    RoomsActivity activity = (RoomsActivity) second;
                    if (task != activity.refreshTask) {
                        task.cancel();
                        Timer timer = TimerState.timer;
                        if (timer != null) {
                            timer.purge();
                        }
                    } else if (!activity.destroyed && !activity.paused && PaymentUtils.canRequest(activity) && !Tracker.refreshRunning && !Tracker.handlerRefreshRunning) {
                        Tracker.handlerRefreshRunning = true;
                        TokenAwareClient client = new TokenAwareClient(activity);
                        new ApiRequest(client, 8).execute();
                    }
                    return;
                }
            case 11:
                ((ResourcesCompat.FontCallback) first).onFontRetrieved((Typeface) second);
                return;
            case 12:
                LibraryLambdasJvm.installAfterFirstFrame((ProfileInstallerInitializer) first, (Context) second);
                return;
            case 13:
                ((JobInfoSchedulerService) first).jobFinished((JobParameters) second, false);
                return;
            case 14:
                com.huawei.hms.locationSdk.x_2.a((com.huawei.hms.locationSdk.x_2) first, (HWLocation) second);
                return;
            case 15:
                {
                    CarArrivedActivity activity = (CarArrivedActivity) first;
                    if ((DelayedMainTask) second == activity.refreshTask) {
                        TextView freeWaitText = activity.freeWaitView;
                        if (freeWaitText != null) {
                            long arrivalTime = activity.startTimeMs;
                            long timeOffset = activity.endTimeMs;
                            long now = AppState.getServerTime();
                            // The waiting text shows only while both times are known and arrival
                            // is at least 60000 ms and under 1800000 ms after now, that is one to
                            // thirty minutes away; otherwise the text is hidden with GONE (8) and
                            // the timer stops.
                            if (arrivalTime != 0L && now != 0L && arrivalTime >= 60000 + now && arrivalTime < 1800000 + now) {
                                Calendar calendar = DateFormatter.calendar;
                                // timeOffset is added to both times before HOUR_OF_DAY (11) and
                                // MINUTE (12) are read from the shared calendar, so the shown
                                // clock times are shifted by it.
                                calendar.setTimeInMillis(now + timeOffset);
                                int fromHour = calendar.get(11);
                                int fromMinute = calendar.get(12);
                                calendar.setTimeInMillis(arrivalTime + timeOffset);
                                int toHour = calendar.get(11);
                                int toMinute = calendar.get(12);
                                // Packs both times into one value so the text is only rebuilt when it changes
                                int packed = ((fromHour * 60 + fromMinute) * 24 + toHour) * 60 + toMinute;
                                Object tag = freeWaitText.getTag();
                                // For 09:05 to 09:20 the key is ((9*60+5)*24+9)*60+20 = 785360; if
                                // the tag already holds that Integer, setText and setTag are
                                // skipped.
                                if (!(tag instanceof Integer) || !ObjectUtils.equals(tag, packed)) {
                                    freeWaitText.setText(activity.getString(StringResources.CarArrivedFreeWaitFmt, Integer.valueOf(fromHour),
                                            Integer.valueOf(fromMinute), Integer.valueOf(toHour), Integer.valueOf(toMinute)));
                                    freeWaitText.setTag(Integer.valueOf(packed));
                                }
                            } else {
                                freeWaitText.setVisibility(8);
                                activity.stopTimer();
                            }
                        }
                    }
                    return;
                }
            case 16:
                {
                    TapToFocusListener listener = (TapToFocusListener) first;
                    Camera camera = (Camera) second;
                    // Turns the torch off, then posts the listener's reset runnable to run after
                    // 3000 ms.
                    camera.getCameraControl().enableTorch(false);
                    MainHandler.getHandler().postDelayed(listener.resetRunnable, 3000L);
                    return;
                }
            case 17:
                {
                    PhotoCaptureActivity activity = (PhotoCaptureActivity) first;
                    Future future = (ListenableFuture) second;
                    MeteringPoint meteringPoint = PhotoCaptureActivity.centerMeteringPoint;
                    try {
                        // Any failure getting the provider or requesting the extensions manager
                        // shows the camera-open error dialog instead of throwing.
                        ProcessCameraProvider provider = (ProcessCameraProvider) future.get();
                        ListenableFuture extensionsFuture = ExtensionsManager.getInstanceAsync(activity.getApplicationContext(), provider);
                        // The next step runs when the extensions future completes, on the
                        // activity's main executor, with the provider and a final argument of 1.
                        extensionsFuture.addListener(new CameraFutureTask(activity, extensionsFuture, activity, provider, 1),
                                ContextCompat.getMainExecutor(activity));
                    } catch (Throwable e) {
                        activity.showErrorDialog(StringRes.CameraOpenError);
                    }
                    return;
                }
            default:
                {
                    CaptureHolder holder = (CaptureHolder) first;
                    ImageCaptureException e = (ImageCaptureException) second;
                    PhotoCaptureActivity activity = holder.activity;
                    // Capture errors are ignored once the activity is destroyed or finishing;
                    // otherwise the error is logged and a result is prepared before the dialog
                    // appears.
                    if (!activity.isDestroyed() && !activity.isFinishing()) {
                        AppState.logError(e);
                        Intent intent = new Intent();
                        Size captureSize = activity.captureSize;
                        // Width and height are added only when a capture size is known; the
                        // message is always added.
                        if (captureSize != null) {
                            intent.putExtra("width_image_capture", captureSize.getWidth());
                            intent.putExtra("height_image_capture", captureSize.getHeight());
                        }
                        intent.putExtra("message", e.getMessage());
                        // The result code is -1, RESULT_OK, even on this error path, with the
                        // error details carried in the extras.
                        activity.setResult(-1, intent);
                        // Error code 1 shows the no-disk-space message; every other code shows the
                        // generic capture error.
                        if (e.getImageCaptureError() == 1) {
                            activity.showErrorDialog(StringRes.noDiskSpace);
                        } else {
                            activity.showErrorDialog(StringRes.errorCapturePhoto);
                        }
                    }
                    return;
                }
        }
    }
}
