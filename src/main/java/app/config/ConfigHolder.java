package app.config;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

import java.util.List;

import app.model.BankList;
import app.model.ExternalApp;

/**
 * The bank apps of the fast payment system as the server's config last gave them, with the config
 * revision they came with, and the lookup of an installed app that can take the payment.
 */
public final class ConfigHolder {
    /** Intent.FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | FLAG_ACTIVITY_CLEAR_TASK. */
    public static final int LAUNCH_FLAGS = 270565376;

    public static BankList banks;
    public static String configRevision;

    private ConfigHolder() {
    }

    /**
     * Adds the app of the resolved activity to resolved, as an app to launch, unless it is
     * skipPackage (already added) or cannot be launched. Returns its package name, or null when
     * nothing was added or found.
     */
    public static String resolveBankPackage(final PackageManager packageManager, final ResolveInfo info,
            final List resolved, final String skipPackage) {
        final ActivityInfo activityInfo = info.activityInfo;
        final String packageName = activityInfo != null ? activityInfo.packageName : null;
        if (packageName == null || packageName.length() == 0) {
            return null;
        }
        if (packageName.equals(skipPackage)) {
            return packageName;
        }
        final Intent launchIntent = packageManager.getLaunchIntentForPackage(packageName);
        if (launchIntent == null) {
            return null;
        }
        launchIntent.setFlags(LAUNCH_FLAGS);
        final Drawable icon = activityInfo.loadIcon(packageManager);
        final ExternalApp app = new ExternalApp(launchIntent, icon, packageName, null, null, null, 0);
        final CharSequence label = activityInfo.loadLabel(packageManager);
        app.name = label != null && label.length() > 0 ? label.toString() : packageName;
        resolved.add(app);
        return packageName;
    }
}
