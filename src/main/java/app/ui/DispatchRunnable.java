/*
 * Runnable whose kind picks one of four deferred actions on its target, code and payload. These
 * are sending an active-order hint to a Messenger, forwarding a device profile result, forwarding
 * an install result, or dropping a finished autocomplete session.
 */
package app.ui;

import activities.BaseActivity;

import android.os.Messenger;
import android.util.SparseArray;

import androidx.profileinstaller.DeviceProfileWriter;
import androidx.profileinstaller.ProfileInstaller;
import app.jvm.LibraryLambdasJvm;

import app.search.AutocompleteHandler;
import app.search.DownloadTask;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final int code;
    public final Object target;
    public final Object payload;

    public DispatchRunnable(int code, BaseActivity target, Messenger payload) {
        this.kind = 0;

        this.code = code;
        this.target = target;
        this.payload = payload;
    }

    /**
     * The argument order is target, code, kind, payload, which differs from the field order.
     */
    public DispatchRunnable(Object target, int code, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.code = code;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                BaseActivity activity = (BaseActivity) this.target;
                Messenger messenger = (Messenger) this.payload;
                // The hint is sent only while code still equals BaseActivity.resumeCount; any
                // other value makes this run a no-op.
                if (this.code == BaseActivity.resumeCount) {
                    activity.sendActiveOrderHint(messenger);
                }
                return;
            case 1:
                LibraryLambdasJvm.deviceProfileResult((DeviceProfileWriter) this.target, this.code, this.payload);
                return;
            case 2:
                ProfileInstaller.DiagnosticsCallback callback = (ProfileInstaller.DiagnosticsCallback) this.target;
                // ProfileInstaller's result lambda: the callback hears the result of the install.
                callback.onResultReceived(this.code, this.payload);
                return;
            default:
                AutocompleteHandler handler = (AutocompleteHandler) this.target;
                DownloadTask task = (DownloadTask) this.payload;
                int viewId = this.code;
                SparseArray sessions = handler.sessions;
                // Removes the entry only when the slot still holds this very task, so a newer task
                // stored under the same view id is left in place.
                if (sessions.get(viewId) == task) {
                    sessions.remove(viewId);
                    return;
                }
                return;
        }
    }
}
