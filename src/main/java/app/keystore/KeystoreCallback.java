package app.keystore;

import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;

/**
 * Receives the outcome of an app update check: the upgrade found, or the error that ended the
 * check, handed to onError.
 */
public abstract class KeystoreCallback {
    public final int kind;
    public ApkUpgradeInfo upgradeInfo;

    public KeystoreCallback(int kind) {
        this.kind = kind;
    }

    public abstract void onError(Throwable error);

    public final void onFailure(Exception error) {
        onError(error);
    }
}
