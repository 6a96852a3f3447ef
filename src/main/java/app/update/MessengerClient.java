/*
 * Talks to a bound service over Android Messenger IPC, implementing ServiceConnection. On
 * connection it sends a handshake with code -1 carrying replyMessenger, and the service answers
 * with a session id in arg2. After that the client sends request 101 with
 * UpdateScreen.sourceData(). handleMessage processes later replies, drops any whose arg2 differs
 * from the current session, and drives the AddressSearchController's update banner. disconnect
 * ends the session with code -2 and unbinds; it is the shared exit for refused handshakes, send
 * failures and service loss.
 */
package app.update;

import app.ui.AddressSearchController;
import app.ui.AppUtils;

import activities.MainActivity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import app.ui5.UpdateScreen;
import app.ui5.ItemViewHolder;

import app.search.PreferenceStore;
import app.search.SoftInputHider;

import app.credential.ObjectUtils;

import app.flow.AlertParams;
import app.flow.AppState;

import app.resources2.StringResources;

import java.util.ArrayDeque;

import util.MultilineTextView;

public abstract class MessengerClient implements ServiceConnection {
    public final Intent serviceIntent;
    public final Context context;
    public final ArrayDeque pendingQueue = new ArrayDeque();
    /**
     * Set to false in the constructor; when true, disconnect also stops the service after
     * unbinding.
     */
    public final boolean stopServiceOnUnbind;
    /**
     * Handed to the service in the handshake so its replies come back to this client.
     */
    public final Messenger replyMessenger;
    public final boolean retainService;

    /**
     * Null until connected and again after disconnect; sendMessage and disconnect both return
     * early while it is null.
     */
    public Messenger serviceMessenger;
    /**
     * Zero means no session; the service assigns the value in its handshake reply, and every
     * outgoing request carries it in arg2.
     */
    public int sessionId;

    public abstract void onDownloadFinished();

    public MessengerClient(AppCompatActivity context, Intent serviceIntent) {
        this.context = context;
        this.serviceIntent = serviceIntent;
        retainService = false;
        stopServiceOnUnbind = false;
        final Looper looper = Looper.getMainLooper();
        // Built on the main looper, so the handler receiving replies runs on the UI thread, where
        // the view updates below have to happen.
        replyMessenger = new Messenger(new com.huawei.location.crowdsourcing.do_(looper, this, 16));
    }

    public final void handleConnected(final ComponentName componentName, final IBinder iBinder) {
        serviceMessenger = new Messenger(iBinder);
        Message message = new Message();
        // Code -1 asks for a session; the reply carrying the session id comes back through
        // replyTo.
        message.what = -1;
        message.replyTo = replyMessenger;
        try {
            serviceMessenger.send(message);
        } catch (RemoteException ignored) {
            // The second call returns at once because the first already cleared serviceMessenger.
            disconnect();
            disconnect();
        }
    }

    public final void handleMessage(final Message message) {
        int what = message.what;
        // -1 is the handshake reply and -2 is ignored here; every other code must carry the
        // current session id in arg2, so replies from an ended or different session are dropped.
        if (what != -2 && what != -1) {
            if (message.arg2 != sessionId) return;

            UpdateInfo task = null;
            Bundle bundle = null;

            try {
                // peekData avoids creating an empty bundle; setting the class loader lets the
                // UpdateInfo under actualVersion unparcel, and any unparceling failure leaves task
                // null.
                bundle = message.peekData();
                if (bundle != null) {
                    bundle.setClassLoader(getClass().getClassLoader());
                    task = bundle.getParcelable("actualVersion");
                }
            } catch (final Throwable ignored) {
                task = null;
            }

            switch (message.what) {
                // Codes 201, 204 and 205 all end in onDownloadFinished; the values they read from
                // the bundle do not change that call.
                case 201:
                    String checksum = null;
                    if (bundle != null) {
                        checksum = bundle.getString("fileChecksum", null);
                    }
                    ((UpdateScreen) this).onDownloadFinished();
                    break;

                case 202:
                    long range = 0L;
                    long progress = 0L;

                    if (bundle != null) {
                        progress = bundle.getLong("progress", 0L);
                        range = bundle.getLong("total", 0L);
                    }

                    UpdateScreen pctl = (UpdateScreen) this;
                    // Codes 200, 202, 206, 207, 208 and 209 reset the static counter that limits
                    // 203 resends; 201, 204 and 205 leave it as it is.
                    UpdateScreen.pendingCount = 0;
                    ((AddressSearchController) pctl.activity).updateProgress(progress, range);
                    break;

                case 204:
                    long downloadedSize = 0L;

                    if (bundle != null) {
                        downloadedSize = bundle.getLong("dowloadedSize", 0L);
                    }

                    onDownloadFinished();
                    break;

                case 200:
                    pctl = (UpdateScreen) this;
                    UpdateScreen.pendingCount = 0;
                    final AddressSearchController ctl = (AddressSearchController) pctl.activity;
                    final ItemViewHolder view = ctl.pointsStore;
                    // 8 is View.GONE: once 200 arrives, the banner container, its action button
                    // and its progress bar are hidden.
                    AppUtils.setVisibilityIfChanged(8, view.container);
                    AppUtils.setVisibilityIfChanged(8, view.actionButton);
                    AppUtils.setVisibilityIfChanged(8, view.progressBar);
                    ctl.refreshLogo();

                    final MainActivity mainActivity = (MainActivity) (SoftInputHider) ctl.activity;
                    // The success dialog appears only when AppState.pendingVersion is non-empty
                    // and equals the received versionName; every other path calls scheduleRefresh
                    // instead.
                    if (task != null) {
                        mainActivity.getClass();
                        String pendingVersion = AppState.pendingVersion;
                        if (pendingVersion != null && pendingVersion.length() != 0) {
                            if (ObjectUtils.equalsSafe(pendingVersion, task.versionName)) {
                                Resources resources = mainActivity.getResources();
                                AlertParams params = new AlertParams();
                                params.message = resources.getString(StringResources.ManualUpdateSuccessfulMsg);
                                params.positiveText = resources.getString(StringResources.Continue);
                                mainActivity.showDialog(params);
                            } else {
                                mainActivity.scheduleRefresh();
                            }

                            // The pending version and its stored preference are cleared after the
                            // comparison, whether or not it matched, so a recorded version
                            // produces at most one dialog.
                            if (AppState.pendingVersion != null) {
                                AppState.pendingVersion = null;
                                PreferenceStore.remove2(mainActivity, "update_success");
                            }
                        } else {
                            mainActivity.scheduleRefresh();
                        }
                    } else {
                        mainActivity.scheduleRefresh();
                    }
                    break;

                case 206:
                    long availableSpace = 0L;
                    long requiredSpace = 0L;

                    if (bundle != null) {
                        availableSpace = bundle.getLong("availableSpace", 0L);
                        requiredSpace = bundle.getLong("requiredSpace", 0L);
                    }

                    pctl = (UpdateScreen) this;
                    UpdateScreen.pendingCount = 0;
                    final AddressSearchController ctl2 = (AddressSearchController) pctl.activity;
                    final ItemViewHolder pointsStore = ctl2.pointsStore;
                    AppUtils.setVisibilityIfChanged(View.VISIBLE, pointsStore.container);
                    final MultilineTextView textView = pointsStore.textView;
                    final Integer updateNoSpaceMsg = AddressSearchController.updateNoSpaceMsg;
                    // Tags hold the last string resource applied and are compared by reference to
                    // the shared Integer constants, so repeated 206 messages skip setText and
                    // relayout.
                    if (textView.getTag() != updateNoSpaceMsg) {
                        textView.setText(updateNoSpaceMsg.intValue());
                        textView.requestLayout();
                        textView.setTag(updateNoSpaceMsg);
                    }
                    final Button actionButton = pointsStore.actionButton;
                    final Integer moreInfoMsg = AddressSearchController.moreInfoMsg;
                    if (actionButton.getTag() != moreInfoMsg) {
                        actionButton.setText(moreInfoMsg.intValue());
                        actionButton.setTag(moreInfoMsg);
                    }
                    AppUtils.setVisibilityIfChanged(View.VISIBLE, actionButton);
                    AppUtils.setVisibilityIfChanged(View.GONE, pointsStore.progressBar);
                    ctl2.refreshLogo();
                    break;

                case 205:
                    downloadedSize = 0L;

                    if (bundle != null) {
                        downloadedSize = bundle.getLong("dowloadedSize", 0L);
                    }

                    ((UpdateScreen) this).onDownloadFinished();
                    break;

                case 203:
                    final UpdateScreen ctl3 = (UpdateScreen) this;
                    // 203 re-sends request 102 at most three times in a row: with the counter at
                    // 0, 1 and 2 it resends, at 3 it stops until another status resets it.
                    final int count = UpdateScreen.pendingCount;
                    if (count < 3) {
                        UpdateScreen.pendingCount = count + 1;
                        ctl3.sendMessage(102, null);
                    }
                    break;

                case 208:
                    pctl = (UpdateScreen) this;
                    UpdateScreen.pendingCount = 0;
                    ((AddressSearchController) pctl.activity).showLoadingState();
                    break;

                case 207:
                    checksum = null;
                    if (bundle != null) {
                        checksum = bundle.getString("currentSignaturesChecksums", null);
                    }
                    pctl = (UpdateScreen) this;
                    UpdateScreen.pendingCount = 0;
                    ((AddressSearchController) pctl.activity).showLoadingState();
                    break;

                case 209:
                    pctl = (UpdateScreen) this;
                    UpdateScreen.pendingCount = 0;
                    ((AddressSearchController) pctl.activity).showEmptyState();
                    break;

                case 104:
                    try {
                        // stopService returns true only if the service was running; only then is
                        // the session closed and the service unbound.
                        if (context.stopService(serviceIntent)) {
                            disconnect();
                        }
                    } catch (
                            final Throwable ignored) {
                    }
                    break;
            }
        } else if (what == -1) {
            // A zero id means the service refused the session, so the client disconnects (the
            // repeat call returns at once); otherwise it immediately sends request 101 with the
            // source data.
            sessionId = message.arg2;
            if (sessionId == 0) {
                disconnect();
                disconnect();
            } else {
                ((UpdateScreen) this).sendMessage(101, UpdateScreen.sourceData());
            }
        }
    }

    public final void sendMessage(final int what, final Bundle data) {
        final Messenger messenger = serviceMessenger;
        // Requests made before connecting or after disconnect are silently dropped.
        if (messenger == null) {
            return;
        }
        Message message = new Message();
        message.what = what;
        message.arg1 = 0;
        message.arg2 = sessionId;
        message.setData(data);
        try {
            messenger.send(message);
        } catch (
                final Throwable ignored) {
            // Any send failure ends the connection; the second call is a no-op.
            disconnect();
            disconnect();
        }
    }

    public final void disconnect() {
        final Messenger serviceMessenger = this.serviceMessenger;
        if (serviceMessenger == null) {
            return;
        }
        final int sessionId = this.sessionId;
        // The -2 message is sent only for an established session; a failure to deliver it is
        // ignored, and the id is reset either way.
        if (sessionId != 0) {
            try {
                final Message message = new Message();
                message.what = -2;
                message.arg2 = sessionId;
                serviceMessenger.send(message);
            } catch (
                    final Throwable ignored) {
            }
            this.sessionId = 0;
        }
        this.serviceMessenger = null;
        Context context = this.context;
        try {
            // Unbinding goes through the application context; errors, such as unbinding a
            // connection that is not registered, are swallowed.
            context.getApplicationContext().unbindService((ServiceConnection) this);
        } catch (final Throwable ignored) {
        }
        if (stopServiceOnUnbind) {
            try {
                context.stopService(serviceIntent);
            } catch (final Throwable ignored) {
            }
        }
    }

    @Override
    public final void onServiceConnected(final ComponentName componentName, final IBinder iBinder) {
        handleConnected(componentName, iBinder);
    }

    @Override
    public final void onServiceDisconnected(final ComponentName componentName) {
        // Service loss runs the same teardown as an explicit disconnect, leaving serviceMessenger
        // null.
        disconnect();
    }
}
