/*
 * Main-thread handler for messages a bound service sends to a BaseActivity, identified by
 * clientId. It holds the activity weakly; once the activity has been collected, every incoming
 * message is answered with what 2 and clientId through replyTo instead of being handled. Otherwise
 * message.what chooses the action: finishing the activity, showing one or many PushNotification
 * objects, or tracking push registration in Tracker's static fields and BaseActivity's reconnect
 * time. Codes not listed are ignored.
 */
package app.ui;

import activities.BaseActivity;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.os.Parcelable;
import android.os.SystemClock;
import app.flow.AlertParams;
import app.model.PushNotification;
import app.resources2.StringResources;
import app.search.Tracker;

import java.lang.ref.WeakReference;
import kotlin.jvm.internal.Intrinsics;

public final class ServiceMessageHandler extends Handler
{
    /**
     * Weak so that a queued message does not keep a finished activity in memory.
     */
    public final WeakReference activityRef;
    public final Messenger replyTo;
    public final int clientId;
    
    public ServiceMessageHandler(final int clientId, final BaseActivity baseActivity, final Messenger replyTo) {
        // Bound to the activity's main looper, so handleMessage runs on the UI thread.
        super(baseActivity.getMainLooper());
        this.activityRef = new WeakReference<>(baseActivity);
        this.replyTo = replyTo;
        this.clientId = clientId;
    }
    
    @Override
    public final void handleMessage(final Message message) {
        final Object value = this.activityRef.get();
        final BaseActivity baseActivity = (BaseActivity)value;
        if (baseActivity == null) {
            // The activity is gone: tell the service to drop this client.
            final Message obtain = new Message();
            obtain.what = 2;
            obtain.arg1 = this.clientId;
            ViewUtils.sendMessage(this.replyTo, obtain);
            return;
        }
        switch (message.what) {
            default: {
                break;
            }
            case 19: {
                baseActivity.finish();
                break;
            }
            case 10: {
                final Bundle peekData = message.peekData();
                if (peekData != null) {
                    // Uses the activity's class loader so the app's Parcelable classes can be read
                    // from the bundle.
                    peekData.setClassLoader(baseActivity.getClassLoader());
                    Parcelable[] messages;
                    // From API level 34 the typed read in ParcelableReader is used; below that,
                    // the untyped array is copied element by element into a PushNotification
                    // array, where an element of another type throws ArrayStoreException.
                    if (Build.VERSION.SDK_INT >= 34) {
                        messages = (Parcelable[]) ParcelableReader.getMessages(peekData);
                    }
                    else {
                        final Parcelable[] parcelableArray = peekData.getParcelableArray("messages");
                        // A missing or empty array leaves messages null, so nothing is shown.
                        if (parcelableArray != null && parcelableArray.length > 0) {
                            final PushNotification[] copy = new PushNotification[parcelableArray.length];
                            for (int i = 0; i < parcelableArray.length; i++) {
                                ((Object[]) copy)[i] = parcelableArray[i];
                            }
                            messages = copy;
                        }
                        else {
                            messages = null;
                        }
                    }
                    final PushNotification[] notifications = (PushNotification[]) messages;
                    if (notifications != null && notifications.length > 0) {
                        // Snapshot of the static maxMessageTime; if showing the batch raised it,
                        // one delayed refresh is scheduled for the whole batch rather than one per
                        // message.
                        final long maxMessageTime = BaseActivity.maxMessageTime;
                        for (final PushNotification notification : notifications) {
                            // Null entries are skipped.
                            if (notification != null) {
                                baseActivity.showMessage(notification, 0);
                            }
                        }
                        if (BaseActivity.maxMessageTime > maxMessageTime) {
                            baseActivity.scheduleDelayedRefresh();
                        }
                    }
                }
                break;
            }
            case 9: {
                final Bundle peekData = message.peekData();
                if (peekData != null) {
                    peekData.setClassLoader(baseActivity.getClassLoader());
                    Parcelable message2;
                    if (Build.VERSION.SDK_INT >= 34) {
                        message2 = (Parcelable) ParcelableReader.getMessage(peekData);
                    }
                    else {
                        final Parcelable parcelable = peekData.getParcelable("message");
                        Object message3 = null;
                        // Anything that is not a PushNotification is treated as absent.
                        if (parcelable instanceof PushNotification) {
                            message3 = parcelable;
                        }
                        else {
                            message3 = null;
                        }
                        message2 = (Parcelable)message3;
                    }
                    final PushNotification pushNotification = (PushNotification)message2;
                    if (pushNotification != null) {
                        final long maxMessageTime = BaseActivity.maxMessageTime;
                        baseActivity.showMessage(pushNotification, 0);
                        if (BaseActivity.maxMessageTime > maxMessageTime) {
                            baseActivity.scheduleDelayedRefresh();
                        }
                    }
                }
                break;
            }
            case 7: {
                final Bundle peekData2 = message.peekData();
                String string;
                if (peekData2 != null) {
                    // The error text or null; Uri.encode returns null for null, which
                    // concatStrings appends as "null", giving hashKey "error_null".
                    string = peekData2.getString("message", (String)null);
                }
                else {
                    string = null;
                }
                // A registration error clears the stored device token and the last path before
                // hashKey is set to the error marker.
                Tracker.deviceId = null;
                Tracker.lastPathValue = null;
                // The alert appears only when canEnterSession is false; waitingForResult is set
                // first, so later errors skip the alert while that flag stays set.
                if (false == baseActivity.canEnterSession && !baseActivity.waitingForResult) {
                    baseActivity.waitingForResult = true;
                    final AlertParams alertParams = new AlertParams();
                    final Resources resources = baseActivity.getResources();
                    alertParams.title = resources.getString(StringResources.PushNotifications);
                    alertParams.message = resources.getString(StringResources.PushNotificationsDeviceError);
                    alertParams.positiveText = resources.getString(StringResources.OK);
                    alertParams.positiveListener = new DialogActionListener(baseActivity, 5);
                    alertParams.priority = 524288;
                    baseActivity.showDialog(alertParams);
                }
                Tracker.hashKey = GeneralHelpers.concatStrings("error_", Uri.encode(string));
                break;
            }
            case 6: {
                Tracker.deviceId = null;
                // With a reconnect pending, hashKey becomes "registering" and the flag is cleared
                // before updateManagerDeadline; otherwise the state becomes "unregistered" and
                // nextReconnectTime is reset to 0.
                if (baseActivity.reconnectPending) {
                    Tracker.hashKey = "registering";
                    baseActivity.reconnectPending = false;
                    baseActivity.updateManagerDeadline();
                }
                else {
                    Tracker.hashKey = "unregistered";
                    BaseActivity.nextReconnectTime = 0L;
                }
                break;
            }
            case 5: {
                // Set before the token is read, so a later message 6 takes its registering path.
                baseActivity.reconnectPending = true;
                final Bundle peekData3 = message.peekData();
                // peekData is used without a null check here, so this message must carry data.
                final String string2 = peekData3.getString("token", (String)null);
                if (string2 != null && string2.length() != 0) {
                    final String encode = Uri.encode(string2);
                    final int int1 = peekData3.getInt("token_type", 0);
                    // A new token stores its token_type value in Tracker.attempts and clears
                    // lastPathValue; the same token leaves both as they were.
                    if (!Intrinsics.areEqual(encode, Tracker.deviceId)) {
                        Tracker.attempts = int1;
                        Tracker.deviceId = encode;
                        Tracker.lastPathValue = null;
                    }
                    String hashKey;
                    // token_type 0 maps to "gcm" and any other value to "hpk".
                    if (int1 == 0) {
                        hashKey = "gcm";
                    }
                    else {
                        hashKey = "hpk";
                    }
                    Tracker.hashKey = hashKey;
                    // The next reconnect is 1,800,000 ms, that is 30 minutes, from now on the
                    // elapsed-realtime clock.
                    BaseActivity.nextReconnectTime = SystemClock.elapsedRealtime() + 1800000L;
                }
                else {
                    Tracker.deviceId = null;
                    // For an empty token, the first time sets hashKey to "registering" and clears
                    // firstRun before updateManagerDeadline; after that the state is
                    // "unregistered" with nextReconnectTime 0.
                    if (baseActivity.firstRun) {
                        Tracker.hashKey = "registering";
                        baseActivity.firstRun = false;
                        baseActivity.updateManagerDeadline();
                    }
                    else {
                        Tracker.hashKey = "unregistered";
                        BaseActivity.nextReconnectTime = 0L;
                    }
                }
                break;
            }
            case 1: {
                // bindingRetry is set before onPauseHook runs, so the hook sees it already set.
                baseActivity.bindingRetry = true;
                baseActivity.onPauseHook();
                break;
            }
        }
    }
}
