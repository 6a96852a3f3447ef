package activities;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.SystemClock;
import android.speech.RecognizerIntent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.XAlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.markupartist.android.widget.ActionBar;

import java.lang.ref.WeakReference;
import java.security.KeyPair;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Timer;

import app.flow.AlertParams;
import app.flow.AppState;
import app.flow.DrawableEntry;
import app.flow.ReviewHintTask;
import app.model.BaseResponse;
import app.model.City;
import app.model.IndexedItem;
import app.model.PushNotification;
import app.model.RouteRequest;
import app.model.UniqueItem;
import app.resources2.StringResources;
import app.resources2.StyleIds;
import app.resources2.ViewIds;
import app.search.ActivityHost;
import app.search.ConfirmRequest;
import app.search.PaymentUtils;
import app.search.RequestState;
import app.search.SoftInputHider;
import app.search.TokenAwareClient;
import app.ui.ActivityTask;
import app.ui.BackItem;
import app.ui.ChoiceDialogClickListener;
import app.ui.ConfirmDialogClickListener;
import app.ui.DelayedMainTask;
import app.ui.DialogHolder;
import app.ui.DispatchRunnable;
import app.ui.ItemDialogClickListener;
import app.ui.ResourceProvider;
import app.ui.ServiceMessageHandler;
import app.ui.ShareOrPayClickListener;
import app.ui.ShareTargetAdapter;
import app.ui.ShareTargetsLoader;
import app.ui2.AppMarker;
import app.ui2.IdNameItem;
import app.ui2.MainHandlerHolder;
import app.ui2.TimerState;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import common.CharMapper;
import push.PushService;

/**
 * Base of the app's screens. It binds to the push service and shows the messages that it sends as
 * a queue of dialogs (messages, shown one at a time by ActivityTask), keeps the periodic refresh
 * (refreshTask), the classic-view action bar found at id actionbar, the night-mode flag and the
 * small helpers that screens and their listeners call: keyboard, dialogs, safe starts.
 */
public abstract class BaseActivity extends AppCompatActivity
        implements ActivityHost, SoftInputHider, AppMarker, Runnable {

    /** Newest createdAt of the messages shown; a batch that raises it schedules a refresh. */
    public static long maxMessageTime;
    /** When the push registration is due again, on the elapsedRealtime clock; 0 means now. */
    public static long nextReconnectTime;
    /** Until when a driver call prompt stays quiet, on the elapsedRealtime clock. */
    public static long lastDriverTime;
    /** Scratch values shared by the dialog listeners. */
    public static final int[] sharedValues = new int[2];
    /** Requested orientation of every screen; 2 leaves the orientation as it is. */
    public static int defaultOrientation = 2;
    /** Counts resumes of any screen, so that hints queued before a resume are dropped. */
    public static int resumeCount;
    /** Ids handed to the push service so that it can tell its clients apart. */
    public static int clientCounter;

    public boolean destroyed;
    public boolean paused = true;
    public boolean stopped = true;
    public boolean closing;
    public boolean inBackground;
    public boolean firstRun = true;
    public boolean canEnterSession;
    public boolean waitingForResult;
    public boolean reconnectPending;
    public boolean bindingRetry;
    public boolean pendingBadResponseFlag;
    public boolean pendingRedirectFlag;
    public boolean pendingNetworkRedirect;
    public boolean pendingRetryFlag;
    public boolean nightMode;
    /** The same flag under the name the Compose screens read. */
    public boolean darkTheme;
    public boolean keepScreenOn;
    public boolean languageMismatch;
    public boolean uiPostPending;
    public boolean shareDialogShown;
    public DrawableEntry[] shareTargets;

    /** Alerts waiting to be shown, the one on screen first. */
    public final ArrayList<AlertParams> messages = new ArrayList<>();
    public XAlertDialog currentDialog;
    public AlertParams currentMessage;
    public DialogHolder activeDialogHolder;
    /** No queued alert shows before this elapsedRealtime deadline; 0 means none. */
    public long dialogShownTime;
    /** The progress dialog that ActivityTask kind 1 shows again after a resume; 0 means none. */
    public int dialogTitleRes;
    public int dialogMessageRes;
    public int dialogButtonRes;
    public DialogInterface.OnClickListener dialogListener;

    public DelayedMainTask refreshTask;
    public ActionBar actionBar;
    public Messenger serviceMessenger;
    public Messenger replyMessenger;
    public int clientId;
    public boolean serviceBound;
    public final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            if (service != null) {
                onPushServiceConnected(new Messenger(service));
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            serviceMessenger = null;
        }
    };

    /** The app's locale when the screen was created. */
    public Locale currentLocale;
    /** Set when the data a screen lists has changed; onDataUpdated clears it. */
    public boolean dataChanged;
    /** The title set with setTitleRes, or 0. */
    public int titleResId;

    /** The qualifier of the ads' image names (ad_qualifier): the suffix of their thumbnails. */
    public final Lazy<String> thumbSuffix = LazyKt.lazy(new ResourceProvider(this, 0));
    /** thumbSuffix under the names the ad list and the ad screen read. */
    public final Lazy<String> lazyDismissAction = thumbSuffix;
    public final Lazy<String> lazyValue = thumbSuffix;
    public final Lazy<String[]> dayNames = LazyKt.lazy(new ResourceProvider(this, 1));
    public final Lazy<String[]> entranceNames = LazyKt.lazy(new ResourceProvider(this, 2));
    public final Lazy<String[]> lazyHelpAction = LazyKt.lazy(new ResourceProvider(this, 3));
    public final Lazy<String[]> monthNames = LazyKt.lazy(new ResourceProvider(this, 5));
    public final Lazy<DrawableEntry> moreShareItem = LazyKt.lazy(new ResourceProvider(this, 6));
    public final Lazy<Integer> touchSlop = LazyKt.lazy(new ResourceProvider(this, 8));

    public BaseActivity() {
    }

    // ---------------------------------------------------------------------------------------
    // Lifecycle

    /** The theme that onCreate applies. */
    @Override
    public int getThemeResId() {
        return StyleIds.XTheme;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setTheme(getThemeResId());
        super.onCreate(savedInstanceState);
        if (defaultOrientation != 2) {
            setRequestedOrientation(defaultOrientation);
        }
        nightMode = (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
        darkTheme = nightMode;
        destroyed = false;
        currentLocale = AppState.getCurrentLocale(this);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The classic-view layouts hold the bar at id actionbar.
        View bar = findViewById(ViewIds.actionbar);
        if (bar instanceof ActionBar) {
            ActionBar found = (ActionBar) bar;
            actionBar = found;
            if (isNavigationEnabled()) {
                found.setHomeAction(new BackItem(this));
            }
            CharSequence title = getTitle();
            if (title != null && title.length() != 0) {
                found.setTitle(title);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        stopped = false;
        bindPushService();
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        inBackground = false;
        resumeCount++;
        onResumed();
        post(new ActivityTask(this, 2));
        restartUiTimers();
    }

    @Override
    public void onPause() {
        paused = true;
        onPreLeave();
        cancelTimer();
        super.onPause();
    }

    @Override
    public void onStop() {
        stopped = true;
        inBackground = true;
        unbindPushService();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        closing = true;
        cancelTimer();
        XAlertDialog dialog = currentDialog;
        currentDialog = null;
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (Throwable ignored) {
            }
        }
        super.onDestroy();
    }

    @Override
    public void finish() {
        closing = true;
        super.finish();
    }

    @Override
    public void onBackPressed() {
        handleBack();
        if (!isFinishing()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (shouldSaveState()) {
            super.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        waitingForResult = false;
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each permission answered is seen granted from now (grantedAt), or no longer (0), as the
        // screens that asked read it (PermissionItem.granted).
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            for (app.model.PermissionItem item : app.App.permissions) {
                if (item.permission.equals(permissions[i])) {
                    item.grantedAt = grantResults[i] == PackageManager.PERMISSION_GRANTED ? System.currentTimeMillis() : 0L;
                }
            }
        }
        scheduleRefresh();
    }

    /** Runs once the screen is back on top, from ActivityTask kind 2. */
    @Override
    public void run() {
        refresh(false);
    }

    // ---------------------------------------------------------------------------------------
    // Hooks that screens override

    public void onResumed() {
    }

    /** Runs once the screen is back on top (ActivityTask kind 2); AdListActivity takes it as onForeground. */
    public void onResumeFlow() {
        onForeground();
    }

    public void onPreLeave() {
    }

    public void onPauseHook() {
    }

    public void onBindFailed() {
    }

    public void onForeground() {
    }

    public void onSessionEnd() {
    }

    public void onLoginMissing(String reason) {
        finish();
    }

    public void onStatusChanged(int status) {
        scheduleRefresh();
    }

    public void onStateChanged(int state) {
        scheduleRefresh();
    }

    public void onOrderStateChanged(int state) {
        onStatusChanged(state);
    }

    public void onOrdersUpdated(int flags) {
        scheduleRefresh();
    }

    public void onDataLoaded(List<IndexedItem> items) {
    }

    public void onNotificationsDenied() {
    }

    public void onDataUpdated() {
        dataChanged = false;
    }

    public boolean onPressHook(long messageId, String scope) {
        return false;
    }

    public void updateLiveData(String contextId, List<Object> items) {
    }

    public void updateTitleFor(String contextId, UniqueItem[] items) {
    }

    public boolean isMessageHandled(String contextId, long messageId, String flags) {
        return false;
    }

    public boolean isCurrentChat(String contextId) {
        return false;
    }

    /**
     * A city chosen (the cities screen, EventHandler): it becomes the selected city, kept in the
     * preferences, and the current region (whose classifieds board shows); the session logs in
     * again for it, and that login's answer lets the cities screen close (its CONTINUE_ON_AUTH) and
     * brings the regions on which the main screen names the city (MainEmitter).
     */
    public void applyCity(City city) {
        AppState.selectedCity = city;
        AppState.currentRegion = city;
        AppState.persistCity(this);
        AppState.validUntil = 0;
        new app.search.Tracker(this).canRequest();
    }

    public void showCheckError(int code, String message) {
        showStringRes(StringResources.ErrorTryAgain);
    }

    public void resetImageStates() {
    }

    public void restoreState() {
    }

    public void handleBack() {
    }

    public boolean isMenuEnabled() {
        return true;
    }

    public boolean isNavigationEnabled() {
        return true;
    }

    public boolean isMainScreen() {
        return false;
    }

    public boolean isNotRegisterScreen() {
        return true;
    }

    public boolean isBackgroundAllowed() {
        return false;
    }

    /** Whether a signed-in user is there. */
    public boolean hasSession() {
        return AppState.isLoggedIn(this);
    }

    /** Whether the screen needs a signed-in user. */
    public boolean isNeedSession() {
        return true;
    }

    /** The screen needs a session that it no longer has: it closes rather than refresh. */
    public boolean shouldFinish() {
        return isNeedSession() && !hasSession();
    }

    public boolean hasNoOrder() {
        return AppState.getActiveOrder(this) == null;
    }

    public boolean shouldSaveState() {
        return true;
    }

    public boolean isNightMode() {
        return nightMode;
    }

    public boolean isDarkTheme() {
        return nightMode;
    }

    // ---------------------------------------------------------------------------------------
    // ScreenCallbacks and SecureChannelListener

    @Override
    public void refresh() {
        refresh(true);
    }

    /** Asks the server for the current state, unless the screen is paused or gone. */
    public void refresh(boolean force) {
        if (!destroyed && (force || !paused)) {
            PaymentUtils.refresh(this);
        }
    }

    @Override
    public void showEmptyState() {
        hideLoading();
    }

    @Override
    public void showLoading() {
        setProgressVisible(true);
    }

    public void hideLoading() {
        setProgressVisible(false);
    }

    /** A request's answer came (ApiRequest2): the progress that it showed goes. */
    public void showLoadedState() {
        hideLoading();
    }

    @Override
    public void showError(int code, String message, BaseResponse response) {
        hideLoading();
        if (message != null && message.length() != 0) {
            addTextMessage(message);
        } else {
            showStringRes(StringResources.ErrorTryAgain);
        }
    }

    @Override
    public void showMessages(String contextId, UniqueItem[] items) {
        updateTitleFor(contextId, items);
    }

    @Override
    public void showStatus(int status, String message) {
        onStatusChanged(status);
    }

    @Override
    public boolean stop() {
        if (isFinishing()) {
            return false;
        }
        finish();
        return true;
    }

    @Override
    public boolean isChecked() {
        return !destroyed && !isFinishing();
    }

    @Override
    public void notifyConnected(int code, KeyPair keyPair, BaseResponse response, RequestState requestState,
            boolean reconnect, boolean silent, String message) {
        if (code != 0 && !silent) {
            showError(code, message, response);
        }
    }

    @Override
    public RouteRequest getResult() {
        return null;
    }

    @Override
    public void onImageLoaded(int index, android.graphics.Bitmap bitmap, String imageUrl) {
    }

    // ---------------------------------------------------------------------------------------
    // Periodic refresh

    /** Starts the 3 s refresh timer again; a task that is no longer refreshTask cancels itself. */
    public void scheduleRefresh() {
        cancelTimer();
        if (destroyed || paused) {
            return;
        }
        DelayedMainTask task = new DelayedMainTask(this);
        refreshTask = task;
        timer().schedule(task, 0L, 1000L);
    }

    /** Refreshes once the queued alerts are shown. */
    public void scheduleDelayedRefresh() {
        post(new ActivityTask(this, 3));
    }

    public void rescheduleTimer() {
        scheduleRefresh();
    }

    public void cancelTimer() {
        DelayedMainTask task = refreshTask;
        refreshTask = null;
        if (task != null) {
            task.cancel();
            Timer timer = TimerState.timer;
            if (timer != null) {
                timer.purge();
            }
        }
    }

    /** Shows the head of the alert queue again and restarts the refresh. */
    public void restartUiTimers() {
        showQueuedDialog();
        rescheduleTimer();
    }

    /** Posts the task that shows the head of the alert queue, once. */
    public void showQueuedDialog() {
        if (!uiPostPending) {
            uiPostPending = true;
            post(new ActivityTask(this, 0));
        }
    }

    public static Timer timer() {
        Timer timer = TimerState.timer;
        if (timer == null) {
            synchronized (TimerState.lock) {
                timer = TimerState.timer;
                if (timer == null) {
                    timer = new Timer(true);
                    TimerState.timer = timer;
                }
            }
        }
        return timer;
    }

    public static void post(Runnable task) {
        Looper mainLooper = Looper.getMainLooper();
        Handler handler = MainHandlerHolder.handler;
        if (handler == null || handler.getLooper() != mainLooper) {
            synchronized (MainHandlerHolder.lock) {
                handler = MainHandlerHolder.handler;
                if (handler == null || handler.getLooper() != mainLooper) {
                    handler = new Handler(mainLooper);
                    MainHandlerHolder.handler = handler;
                }
            }
        }
        handler.post(task);
    }

    // ---------------------------------------------------------------------------------------
    // Alerts

    public XAlertDialog.Builder createBuilder() {
        return new XAlertDialog.Builder(this, StyleIds.XThemeAlertDialog);
    }

    public XAlertDialog.Builder createDialogBuilder() {
        return createBuilder();
    }

    public XAlertDialog.Builder createListBuilder() {
        return new XAlertDialog.Builder(this, StyleIds.XThemeAlertDialog_ListButtons);
    }

    /** Queues an alert; higher priority goes first, and ActivityTask shows the head. */
    @Override
    public void showDialog(AlertParams params) {
        if (params == null || destroyed) {
            return;
        }
        if (params.createdAt == 0L) {
            params.createdAt = SystemClock.elapsedRealtime();
        }
        for (int i = messages.size() - 1; i >= 0; i--) {
            DialogHolder holder = activeDialogHolder;
            if (holder != null && holder.request == messages.get(i) && updateExistingDialog(holder, params)) {
                return;
            }
        }
        int index = messages.size();
        while (index > 1 && messages.get(index - 1).priority < params.priority) {
            index--;
        }
        messages.add(index, params);
        if (index == 0 || currentDialog == null || !currentDialog.isShowing()) {
            showQueuedDialog();
        }
    }

    public void showAlert(AlertParams params) {
        showDialog(params);
    }

    /** A dialog on screen built from the same key takes the new texts in place. */
    public boolean updateExistingDialog(DialogHolder holder, AlertParams params) {
        AlertParams shown = holder.request;
        if (shown == null || shown.key == null || !shown.key.equals(params.key)) {
            return false;
        }
        int index = messages.indexOf(shown);
        if (index >= 0) {
            messages.set(index, params);
        }
        holder.dialog.setTitle(params.title);
        return true;
    }

    /** Turns a push message into a queued alert with the buttons its kind needs. */
    public void showMessage(PushNotification message, int tag) {
        if (message == null) {
            return;
        }
        if (isMessageHandled(message.contextId, message.messageId, null)) {
            sendAckMessage(message.itemId);
            return;
        }
        long now = SystemClock.elapsedRealtime();
        if (now > maxMessageTime) {
            maxMessageTime = now;
        }
        Resources res = getResources();
        AlertParams params = new AlertParams();
        String title = message.dialogTitle;
        params.title = title != null && title.length() != 0 ? title : message.title;
        String text = message.dialogMessage;
        params.message = text != null && text.length() != 0 ? text : message.message;
        params.item = message;
        params.key = message.contextId;
        params.createdAt = now;
        String contextId = message.contextId;
        if (contextId != null && contextId.length() != 0) {
            params.positiveText = res.getString(StringResources.Chat);
            params.positiveListener = new ItemDialogClickListener(this, message.itemId, message, contextId, tag);
            params.negativeText = res.getString(StringResources.Close);
            params.negativeListener = new ConfirmDialogClickListener(0, message.itemId, this, message);
        } else if (message.dialogType == 1) {
            params.positiveText = res.getString(StringResources.OK);
            params.positiveListener = new ChoiceDialogClickListener(1, message.itemId, this, message);
            params.negativeText = res.getString(StringResources.Cancel);
            params.negativeListener = new ChoiceDialogClickListener(0, message.itemId, this, message);
        } else {
            params.positiveText = res.getString(StringResources.OK);
            params.positiveListener = new ConfirmDialogClickListener(message.mergeCount > 0 ? 1 : 0,
                    message.itemId, this, message);
        }
        showDialog(params);
    }

    /** Drops every queued alert and closes the one on screen. */
    public void dismissMessages() {
        messages.clear();
        dismissCurrentDialog();
    }

    /** Empties the alert queue; the dialog on screen stays until dismissCurrentDialog. */
    public void removeDismissedMessages() {
        messages.clear();
    }

    public void clearMessages() {
        messages.clear();
        activeDialogHolder = null;
        currentMessage = null;
    }

    public void refreshMessages() {
        if (messages.isEmpty()) {
            scheduleRefresh();
        } else {
            restartUiTimers();
        }
    }

    public void dismissCurrentDialog() {
        XAlertDialog dialog = currentDialog;
        currentDialog = null;
        activeDialogHolder = null;
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (Throwable ignored) {
            }
        }
        dialogTitleRes = 0;
    }

    /** dismissCurrentDialog under the name that the shared dialog buttons (DialogActionListener) call. */
    public void dismissDialog() {
        dismissCurrentDialog();
    }

    /** Closes the progress dialog, if one is on screen. */
    public void dismissIfVisible() {
        if (dialogTitleRes != 0) {
            dialogTitleRes = 0;
            dismissCurrentDialog();
        }
    }

    public void onDialogShown() {
        dialogShownTime = 0L;
    }

    public void onDialogDismissed() {
        currentDialog = null;
    }

    public void onDialogError() {
        currentDialog = null;
        scheduleRefresh();
    }

    /** A progress dialog with an optional button; kept so that it shows again after a resume. */
    public void showProgressDialog(int titleRes, int messageRes, DialogInterface.OnClickListener listener,
            int buttonRes, boolean cancelable) {
        dismissCurrentDialog();
        dialogTitleRes = titleRes;
        dialogMessageRes = messageRes;
        dialogListener = listener;
        dialogButtonRes = buttonRes;
        if (paused) {
            return;
        }
        XAlertDialog.Builder builder = createBuilder();
        builder.setTitle(titleRes);
        if (messageRes != 0) {
            builder.setMessage(messageRes);
        }
        if (listener != null && buttonRes != 0) {
            builder.setNegativeButton(buttonRes, listener);
        }
        builder.setCancelable(cancelable);
        XAlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        currentDialog = dialog;
        dialog.show();
        onDialogShown();
        dialogTitleRes = titleRes;
    }

    public void showProgressMessage(int messageRes, boolean cancelable) {
        showProgressDialog(messageRes, 0, null, 0, cancelable);
    }

    public void showProgress(int messageRes, boolean cancelable) {
        showProgressMessage(messageRes, cancelable);
    }

    public void showProgress(int messageRes) {
        showProgressMessage(messageRes, false);
    }

    /** Tells a user who is not signed in that the screen needs it; false when nothing is shown. */
    public boolean showErrorDialog(int buttonRes) {
        if (!isNeedSession() || hasSession()) {
            return false;
        }
        AlertParams params = new AlertParams();
        Resources res = getResources();
        params.message = res.getString(StringResources.NoLoginMsg, res.getString(StringResources.app_name),
                res.getString(StringResources.site_domain));
        params.positiveText = res.getString(buttonRes);
        showDialog(params);
        return true;
    }

    public void showStringRes(int stringRes) {
        addTextMessage(getString(stringRes));
    }

    public void showMessage(int stringRes) {
        showStringRes(stringRes);
    }

    public void showMessage(String text) {
        addTextMessage(text);
    }

    /** The ad requests' error: the string resource in a plain alert. */
    public void showError(int stringRes) {
        showStringRes(stringRes);
    }

    public void addMessage(String text) {
        addTextMessage(text);
    }

    /** A plain alert with one OK button. */
    public void addTextMessage(String text) {
        if (text == null || text.length() == 0) {
            return;
        }
        AlertParams params = new AlertParams();
        params.message = text;
        params.positiveText = getString(StringResources.OK);
        showDialog(params);
    }

    /**
     * The apps to share the app's text with, then "More" for the system's chooser. The first time
     * ShareTargetsLoader finds them and RouteLoadTask brings them back here (shareDialogShown keeps
     * a second load from starting meanwhile). ShareOrPayClickListener shares through the app
     * tapped, with the text that amount picks (below 0 the generic one).
     */
    public void showShareDialog(DrawableEntry[] targets, CharSequence text, long amount, long time, boolean force) {
        shareTargets = targets;
        String title = text != null ? text.toString() : getString(StringResources.Share);
        if (targets == null) {
            if (shareDialogShown && !force) {
                return;
            }
            shareDialogShown = true;
            ShareTargetsLoader loader = new ShareTargetsLoader(getPackageManager(), this, new WeakReference<>(this), title, amount, time, force);
            BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, (scope, continuation) -> loader.load(continuation));
            return;
        }
        DrawableEntry[] entries = Arrays.copyOf(targets, targets.length + 1);
        entries[targets.length] = moreShareItem.getValue();
        ShareTargetAdapter adapter = new ShareTargetAdapter(this, entries, title, 0);
        XAlertDialog.Builder builder = createBuilder();
        builder.setAdapter(adapter, new ShareOrPayClickListener(this, adapter, amount, title, 0));
        builder.setNegativeButton(StringResources.Cancel, null);
        dismissCurrentDialog();
        XAlertDialog dialog = builder.create();
        currentDialog = dialog;
        dialog.show();
        onDialogShown();
    }

    /**
     * A step that needs a registered user: the prompt to register, whose button starts the
     * registration with item, the choice to take up again after it (MultiActionClickListener 0).
     */
    public void showRegisterPrompt(IdNameItem item, boolean force) {
        AlertParams params = new AlertParams();
        params.message = getString(StringResources.RegisterPleaseMsg);
        params.positiveText = getString(StringResources.DoRegister);
        params.positiveListener = new app.ui.MultiActionClickListener(0, this, item);
        params.negativeText = getString(StringResources.Cancel);
        showAlert(params);
    }

    public void showLocationPrompt(int requestCode, boolean force) {
        showPermissionDialog(app.App.locationPermissionIds, requestCode, force, false);
    }

    public void showCityChangedNotice() {
        City city = AppState.currentRegion;
        if (city != null && city.name != null) {
            addTextMessage(city.name);
        }
    }

    // ---------------------------------------------------------------------------------------
    // Permissions

    public boolean hasPermission(String permission) {
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Whether every permission of the app's table at these indexes is granted. */
    public boolean hasPermissions(int[] permissions) {
        return AppState.hasPermissions(this, permissions);
    }

    /** Asks for the permissions not yet granted; false when all of them are. */
    public boolean showPermissionDialog(int[] permissions, int requestCode, boolean force, boolean deferred) {
        int[] indexes = permissions != null ? permissions : app.App.dialogPermissionIds;
        ArrayList<String> missing = new ArrayList<>();
        for (int index : indexes) {
            if (!AppState.isPermissionGranted(this, index)) {
                missing.add(app.App.permissions[index].permission);
            }
        }
        if (missing.isEmpty()) {
            return false;
        }
        if (!deferred) {
            requestPermissions(missing.toArray(new String[0]), requestCode);
        }
        return true;
    }

    public boolean requestPermissionsIfNeeded(int[] permissions) {
        return showPermissionDialog(permissions, 0, false, false);
    }

    public void requestPermissionsWithRationale(int[] permissions, int requestCode, boolean force) {
        showPermissionDialog(permissions, requestCode, force, false);
    }

    public void handlePermissionResult(int[] permissions) {
        if (!showPermissionDialog(permissions, 0, false, false)) {
            scheduleRefresh();
        }
    }

    // ---------------------------------------------------------------------------------------
    // Starting other screens

    public boolean startActivitySafely(Intent intent) {
        try {
            startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            showStringRes(StringResources.ErrorTryAgain);
            return false;
        }
    }

    public boolean tryStartActivity(Intent intent) {
        return startActivitySafely(intent);
    }

    public boolean startActivityForResultSafely(int requestCode, Intent intent) {
        try {
            waitingForResult = true;
            startActivityForResult(intent, requestCode);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            waitingForResult = false;
            showStringRes(StringResources.ErrorTryAgain);
            return false;
        }
    }

    public boolean startForResult(int requestCode, Intent intent) {
        return startActivityForResultSafely(requestCode, intent);
    }

    public boolean startActivityOf(Class<?> target) {
        return startActivitySafely(new Intent(this, target));
    }

    /** The registration, under request code 100, whose RESULT_OK the screens take up (onActivityResult). */
    public boolean startRegistration(Object data) {
        return startActivityForResultSafely(100, new Intent(this, activities.register.RegisterActivity.class));
    }

    /**
     * The help button of a screen's top bar (the register screen's) and the main menu's Help: the
     * support topics, under the "MANAGER" id that HelpActivity needs (it serves it without a session).
     */
    public void handleActionsClick() {
        startActivitySafely(new Intent(this, HelpActivity.class).putExtra("id", "MANAGER"));
    }

    public boolean startBonusProgram(int mode) {
        return startActivitySafely(new Intent(this, BonusProgramActivity.class).putExtra("id", mode));
    }

    /** The app's page in the store. */
    /** The app's page in the store, else on the store's site; false when neither could open. */
    public boolean startStoreIntent() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
        try {
            startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            return startActivitySafely(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

    /**
     * The review dialog's rate button (ReviewSubmitListener kind 2): the app's page in AppGallery
     * (market 4) or Google Play, then, when one opened, ReviewHintTask's hint to tap the stars there.
     */
    private void openReviewStore(int market) {
        boolean opened = market == 4
                ? startActivitySafely(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("appmarket://details?id=" + getPackageName())).setPackage("com.huawei.appmarket"))
                : startStoreIntent();
        if (opened) {
            AppState.reviewHintTask = new ReviewHintTask(getApplicationContext(), market);
            CharMapper.postToMain(AppState.reviewHintTask);
        }
    }

    /** 0 when the link was opened, 1 when nothing could open it. */
    public int handleUrl(int mode, String url) {
        if (url == null || url.length() == 0) {
            return 1;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (mode == 0) {
            intent.putExtra("from_app", true);
        }
        return startActivitySafely(intent) ? 0 : 1;
    }

    public boolean openChat(long orderId, long[] messageIds, String contextId) {
        sendMessageAck(orderId, messageIds, "ok", false);
        Intent intent = new Intent(this, ChatActivity.class);
        intent.putExtra("id", contextId);
        // Only the current order's chat opens as the order's; another room (MANAGER) needs no order.
        app.model.DriverOrder order = AppState.getCurrentOrder(this);
        if (order != null && contextId.equals(order.id)) {
            intent.putExtra("order", orderId);
        }
        return startActivitySafely(intent);
    }

    public void openMainWithOrder(long rowId, String orderId, String name, long version, long from, long to) {
        sendAckMessage(rowId);
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("order_id", orderId);
        intent.putExtra("name", name);
        intent.putExtra("order_ver", version);
        intent.putExtra("from", from);
        intent.putExtra("to", to);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivitySafely(intent);
    }

    public void handleOrderAction(long rowId, long[] messageIds, String title, String message) {
        sendMessageAck(rowId, messageIds, "ok", false);
        openMainWithOrder(rowId, null, title, 0L, 0L, 0L);
    }

    /** Rebuilds the task from the launcher after the given delay. */
    public void restartApp(long delayMs) {
        Intent intent = new Intent(this, LauncherActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        Context app = getApplicationContext();
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(() -> app.startActivity(intent), delayMs);
        finishAffinity();
    }

    // ---------------------------------------------------------------------------------------
    // Push service

    public void bindPushService() {
        if (serviceBound) {
            return;
        }
        try {
            serviceBound = bindService(new Intent(this, PushService.class), serviceConnection, Context.BIND_AUTO_CREATE);
        } catch (SecurityException e) {
            serviceBound = false;
        }
        if (!serviceBound) {
            onBindFailed();
        }
    }

    public void unbindPushService() {
        Messenger service = serviceMessenger;
        if (service != null) {
            Message message = Message.obtain();
            message.what = 2;
            message.arg1 = clientId;
            sendToService(message);
        }
        serviceMessenger = null;
        if (serviceBound) {
            serviceBound = false;
            try {
                unbindService(serviceConnection);
            } catch (IllegalArgumentException ignored) {
            }
        }
    }

    /** Registers this screen as the service's client; its replies go to ServiceMessageHandler. */
    public void onPushServiceConnected(Messenger service) {
        if (destroyed) {
            return;
        }
        serviceMessenger = service;
        clientId = ++clientCounter;
        replyMessenger = new Messenger(new ServiceMessageHandler(clientId, this, service));
        Message message = Message.obtain();
        message.what = 1;
        message.arg1 = clientId;
        message.replyTo = replyMessenger;
        sendToService(message);
        post(new DispatchRunnable(resumeCount, this, service));
    }

    public boolean sendToService(Message message) {
        Messenger service = serviceMessenger;
        if (service == null) {
            return false;
        }
        try {
            service.send(message);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Tells the service the order the screen shows, so that it drops notifications of it. */
    public void sendActiveOrderHint(Messenger service) {
        Message message = Message.obtain();
        message.what = 13;
        Bundle data = new Bundle();
        app.model.DriverOrder order = AppState.getActiveOrder(this);
        data.putString("message", order != null ? order.id : null);
        message.setData(data);
        message.replyTo = replyMessenger;
        try {
            service.send(message);
        } catch (Exception ignored) {
        }
    }

    /** The message was seen: the service removes it and its notification. */
    public void sendAckMessage(long messageId) {
        if (messageId == 0L) {
            return;
        }
        Message message = Message.obtain();
        message.what = 11;
        Bundle data = new Bundle();
        data.putLong("message", messageId);
        message.setData(data);
        sendToService(message);
    }

    /** Every message of the chat up to this one was read. */
    public void markMessageRead(long messageId, String contextId) {
        Message message = Message.obtain();
        message.what = 12;
        Bundle data = new Bundle();
        data.putString("context_id", contextId);
        data.putLong("message_id", messageId);
        message.setData(data);
        sendToService(message);
    }

    /** Answers a message to the server (type "ok" or "cancel") and drops it here. */
    public void sendMessageAck(long messageId, long[] joined, String type, boolean notify) {
        sendAckMessage(messageId);
        TokenAwareClient client = new TokenAwareClient(this);
        new ConfirmRequest(client, messageId, joined, type, notify).execute();
    }

    public void clearManagerMessages(long messageId) {
        sendMessageAck(messageId, null, "cancel", true);
    }

    public void handleManagerMessage(long messageId, long time) {
        sendMessageAck(messageId, null, "ok", true);
        updateManagerState(messageId, time);
    }

    public void updateManagerState(long messageId, long time) {
        if (time > maxMessageTime) {
            maxMessageTime = time;
        }
        scheduleRefresh();
    }

    /** Push registration is due now. */
    public void updateManagerDeadline() {
        nextReconnectTime = SystemClock.elapsedRealtime();
    }

    public void sendItemMessage(int rating, long messageId) {
        sendMessageAck(messageId, null, String.valueOf(rating), true);
    }

    public void sendTextMessage(long messageId, String text) {
        sendMessageAck(messageId, null, text == null ? "" : text, true);
    }

    public void handleDialogChoice(AlertParams params, int choice, String text, int source, int count) {
        messages.remove(params);
        PushNotification item = params.item;
        if (item != null) {
            if (text != null && text.length() != 0) {
                sendTextMessage(item.itemId, text);
            } else {
                sendItemMessage(choice, item.itemId);
            }
        }
        if (source == 2) {
            openReviewStore(count);
        }
        restartUiTimers();
    }

    public int countMatches(int from, String query) {
        int count = 0;
        if (query == null || query.length() == 0) {
            return 0;
        }
        String needle = query.toLowerCase(Locale.ROOT);
        for (int i = from; i < messages.size(); i++) {
            CharSequence text = messages.get(i).message;
            if (text != null && text.toString().toLowerCase(Locale.ROOT).contains(needle)) {
                count++;
            }
        }
        return count;
    }

    public boolean finishIfNoCity() {
        if (AppState.currentRegion == null) {
            finish();
            return true;
        }
        return false;
    }

    // ---------------------------------------------------------------------------------------
    // Keyboard, window and resources

    @Override
    public void hideSoftInput(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void hideSoftInput(EditText view) {
        hideSoftInput((View) view);
    }

    public void showSoftInput(EditText view) {
        if (view == null) {
            return;
        }
        view.requestFocus();
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public void hideKeyboardFor(EditText view) {
        hideSoftInput((View) view);
        if (view != null) {
            view.clearFocus();
        }
    }

    public void hideKeyboard() {
        View focus = getCurrentFocus();
        if (focus != null) {
            hideSoftInput(focus);
        }
    }

    /** Marks the window secure (no screenshots) while it shows payment data or such an alert. */
    public void applyWindowFlags() {
        keepScreenOn = true;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    public void clearKeepScreenOn() {
        keepScreenOn = false;
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    public void initWindow() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public void initPlayServices() {
        common.CharMapper.Companion.getGooglePlayStatus(this);
    }

    public void setProgressVisible(boolean visible) {
        ActionBar bar = actionBar;
        if (bar != null) {
            bar.setProgressVisibility(visible);
        }
    }

    public int getTitleRes() {
        return titleResId;
    }

    public void setTitleRes(int titleRes) {
        titleResId = titleRes;
        setTitleText(getString(titleRes));
    }

    public CharSequence getTitleText() {
        return getTitle();
    }

    public void setTitleText(CharSequence title) {
        setTitle(title);
        ActionBar bar = actionBar;
        if (bar != null) {
            bar.setTitle(title);
        }
    }

    public int getThemeColor(int colorRes) {
        return getThemeColorFor(getResources(), colorRes);
    }

    public int getThemeColorFor(Resources resources, int colorRes) {
        return ResourcesCompat.getColor(resources, colorRes, getTheme());
    }

    public ColorStateList getColorStateList2(int colorRes) {
        return getColorStateListCompat(getResources(), colorRes);
    }

    public ColorStateList getColorStateListCompat(Resources resources, int colorRes) {
        return ResourcesCompat.getColorStateList(resources, colorRes, getTheme());
    }

    public Drawable getDrawableCompat(Resources resources, int drawableRes) {
        return ResourcesCompat.getDrawable(resources, drawableRes, getTheme());
    }

    public String getLocalizedString(int stringRes, Locale locale) {
        if (locale == null) {
            return getString(stringRes);
        }
        Configuration config = new Configuration(getResources().getConfiguration());
        config.setLocale(locale);
        return createConfigurationContext(config).getString(stringRes);
    }

    /** Switches the app to the language and restarts the screens in it. */
    public void setLocale(String language, Locale locale, int mode) {
        applyLanguageChange(language, AppState.locale != null ? AppState.locale.getLanguage() : null);
    }

    /**
     * The language chosen on the preferences screen or in the language dialog: saved as the app's
     * language (as ActivityTask does) unless it is the current one, and the screen restarts in it.
     */
    public void applyLanguageChange(String language, String current) {
        languageMismatch = false;
        if (language == null || language.equals(current)) {
            return;
        }
        app.App app = (app.App) getApplication();
        app.setAppLocale(language);
        app.stopBackgroundServices();
        app.applyLocale(AppState.locales.isEmpty() ? null : AppState.locales.get(0));
        recreate();
    }

    /** Asks the system's speech recognizer for text in the language; the answer comes to onActivityResult. */
    public boolean startSpeechInput(String language, Locale locale, int requestCode) {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, locale != null ? locale.toLanguageTag() : language);
        return startActivityForResultSafely(requestCode, intent);
    }

    /** The recognised text of a voice input result, or null. */
    public String getVoiceInputResult(int resultCode, Intent data) {
        if (resultCode != RESULT_OK || data == null) {
            return null;
        }
        ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
        return results == null || results.isEmpty() ? null : results.get(0);
    }
}
