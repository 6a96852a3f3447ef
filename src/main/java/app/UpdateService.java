package app;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import androidx.core.content.ContextCompat;

import app.resources2.ColorRes;
import app.resources2.StringResources;
import update.BaseUpdateService;

/**
 * The app's own update service: BaseUpdateService does the checking, downloading and installing;
 * this class gives it the labels, colour and file provider it asks for, and the notification
 * channel ("update2") that it posts to. The update source, paths and query prefixes are fixed in
 * BaseUpdateService.onCreate, so the other configure hooks add nothing.
 * It stops itself once it has no clients (see UpdateScheduleTask and LogWriterThread).
 */
public final class UpdateService extends BaseUpdateService {
    private static final String TAG = "UpdateService";

    /**
     * GenericServer's messenger hands each client message here; BaseUpdateService.onMessage
     * carries out the command.
     */
    @Override
    public void handleMessage(final Message message) {
        onMessage(message);
    }

    /** Called from onCreate, before anything is posted: the channel of the update notices. */
    @Override
    public void onConfigure() {
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel("update2",
                    getString(StringResources.Update), NotificationManager.IMPORTANCE_LOW));
        }
    }

    @Override
    public int getLaterLabelRes() {
        return StringResources.Later;
    }

    @Override
    public int getUpdateLabelRes() {
        return StringResources.Update;
    }

    @Override
    public void configureNotificationIcon() {
    }

    @Override
    public int getNotificationTitleRes() {
        return StringResources.app_name;
    }

    @Override
    public void configureOsApi() {
    }

    @Override
    public void configureOsVersion() {
    }

    @Override
    public void configureInfoPath() {
    }

    @Override
    public void configureInfoName() {
    }

    @Override
    public void onUpdateStarted() {
    }

    @Override
    public void onUpdateReset() {
    }

    @Override
    public void clearDownloadNotice() {
    }

    @Override
    public void onStopUpdate() {
    }

    /**
     * The downloaded update is not signed like the installed app: the clients are told (207, with
     * the installed app's signatures' checksums), and the screen offers the update again.
     */
    @Override
    public void onSignatureMismatch() {
        Log.w(TAG, "the downloaded update is not signed like the installed app");
        Bundle bundle = new Bundle(1);
        bundle.putString("currentSignaturesChecksums", getCurrentSignatures());
        broadcast(207, bundle);
    }

    @Override
    public void logError(final Throwable ex) {
        Log.e(TAG, "update failed", ex);
    }

    @Override
    public void configureExtension() {
    }

    @Override
    public void configureVersionCode() {
    }

    @Override
    public void configureSource() {
    }

    @Override
    public String getFileProviderAuthority() {
        return getPackageName() + ".fileprovider";
    }

    @Override
    public int getNotificationColor() {
        return ContextCompat.getColor(this, ColorRes.primary);
    }
}
