/*
 * Huawei HMS push service that turns the "message" data entry of each push into a PushNotification
 * via Gson. When a client Messenger is set, it sends the notification as a message with what 9;
 * otherwise it starts the notification service with an "action.NOTIFICATION" intent under the
 * pendingMessages lock. New tokens are stored and, if a client is set, sent as message what 5 with
 * arg2 1. Binding with the "action.NOTIFICATION" action returns this service's own lazily created
 * Messenger. Unbinding with that action clears the client.
 */
package push;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;

import app.App;
import app.credential.ObjectUtils;
import kotlin.LazyKt;
import app.flow.AppState;
import app.model.PushNotification;
import app.market.NotificationHelper;
import app.ui.DispatchLambda;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;

import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;

public final class HuaweiPushService extends HmsMessageService {
    public static Intent cachedIntent;
    /**
     * The Lazy uses mode NONE, so creation is unsynchronized. It is reached only from onBind,
     * which the service lifecycle calls on the main thread.
     */
    public final Lazy messengerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new DispatchLambda(this, 16));
    public String pushToken;
    public Messenger clientMessenger;
    public int clientState;

    @Override
    public final void onMessageReceived(RemoteMessage message) {
        if (message == null) {
            return;
        }
        try {
            String data = message.getDataOfMap().get("message");
            // Pushes without a non-empty "message" entry are dropped.
            if (data == null || data.length() == 0) {
                return;
            }
            PushNotification notification = App.gson.fromJson(data, PushNotification.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("message", notification);
            Messenger messenger = this.clientMessenger;
            if (messenger != null) {
                Message msg = new Message();
                msg.what = 9;
                msg.setData(bundle);
                messenger.send(msg);
            } else {
                Intent intent = new Intent("action.NOTIFICATION").putExtra("message", notification);
                Intent service = NotificationHelper.serviceIntent;
                synchronized (PushService.pendingMessages) {
                    NotificationHelper.startNotificationService(this, intent);
                }
            }
        } catch (Throwable t) {
            AppState.logError(t);
        }
    }

    @Override
    public final void onNewToken(String token) {
        this.pushToken = token;
        Messenger messenger = this.clientMessenger;
        if (messenger != null) {
            Message msg = new Message();
            msg.what = 5;
            Bundle bundle = new Bundle();
            bundle.putString("token", token);
            msg.setData(bundle);
            msg.arg2 = 1;
            // A failed send is tried once more, and a second failure is ignored.
            try {
                messenger.send(msg);
            } catch (Throwable t) {
                try {
                    messenger.send(msg);
                } catch (Throwable ignored) {}
            }
        }
    }

    @Override
    public final IBinder onBind(Intent intent) {
        // Bind requests with any other action, or with no intent, are left to HmsMessageService.
        if (intent == null || !ObjectUtils.matches("action.NOTIFICATION", intent.getAction())) {
            return super.onBind(intent);
        }
        return ((Messenger) this.messengerLazy.getValue()).getBinder();
    }

    @Override
    public final boolean onUnbind(Intent intent) {
        if (intent == null || !ObjectUtils.matches("action.NOTIFICATION", intent.getAction())) {
            return super.onUnbind(intent);
        }
        this.clientMessenger = null;
        // Returning true asks the system to call onRebind for later binds instead of onBind.
        return true;
    }
}
