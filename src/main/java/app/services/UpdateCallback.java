/*
 * Receives update-check results and records them on the handler. It stores the upgrade info only
 * for status 7 with fail cause 0 while the activity is still alive. It clears the info on every
 * other result and reports some of those results as failures. The activity is held weakly, so this
 * callback does not keep it alive.
 */
package app.services;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

import app.keystore.KeystoreCallback;
import app.ui5.ErrorHandler;

import java.io.Serializable;
import java.lang.ref.WeakReference;

public final class UpdateCallback implements CheckUpdateCallBack {
    public final WeakReference activityRef;
    public final KeystoreCallback handler;

    public UpdateCallback(AppCompatActivity activity, ErrorHandler errorHandler) {
        this.activityRef = new WeakReference(activity);
        this.handler = errorHandler;
    }

    @Override
    public final void onUpdateInfo(Intent intent) {
        int status = intent.getIntExtra("status", 0);
        int failCause = intent.getIntExtra("failcause", 0);
        Serializable info = intent.getSerializableExtra("updatesdk_update_info");
        Activity activity = (Activity) this.activityRef.get();
        // A stored upgrade info also needs the activity to still be alive and the payload to be an
        // ApkUpgradeInfo. Otherwise the info is cleared.
        if (status == 7 && failCause == 0) {
            if (activity != null && info instanceof ApkUpgradeInfo) {
                this.handler.upgradeInfo = (ApkUpgradeInfo) info;
            } else {
                this.handler.upgradeInfo = null;
            }
        } else {
            this.handler.upgradeInfo = null;
            // Statuses 2–4 and 6–9 return silently. This includes 7 with a nonzero fail cause.
            // Status 1, 5, zero, negatives and values above 9 are reported. For example, status 5
            // with fail cause 3 gives "status 5, fail code 3".
            if (status != 1 && status != 5 && status <= 9 && status > 0) {
                return;
            }
            StringBuilder builder = new StringBuilder();
            builder.append("status ");
            builder.append(status);
            builder.append(", fail code ");
            builder.append(failCause);
            String failReason = intent.getStringExtra("failreason");
            // The message suffix is added only when the reason is present and non-empty.
            if (failReason != null && !failReason.isEmpty()) {
                builder.append(", message: ");
                builder.append(failReason);
            }
            this.handler.onFailure(new Exception(builder.toString()));
        }
    }


    /**
     * Market and store events are ignored. Only onUpdateInfo changes state.
     */
    @Override
    public final void onMarketInstallInfo(Intent intent) {
    }

    @Override
    public final void onMarketStoreError(int errorCode) {
    }

    @Override
    public final void onUpdateStoreError(int errorCode) {
    }
}
