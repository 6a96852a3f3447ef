/*
 * Runs as a coroutine body that probes two app markets for a page showing this app, and writes the
 * outcome into the caller's Ref holders instead of returning it. The com.android.vending check
 * runs first and returns early once it finds a usable activity. Otherwise the com.huawei.appmarket
 * check runs; it can raise the status to 4, or refine it from package info only when the first
 * check found nothing. Errors from either check are logged, and the last one seen is URL-encoded
 * into resultHolder as text. ResultReporter interprets these same status codes.
 */
package app.market;

import kotlin.jvm.internal.Ref;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;


import push.PushService;

import app.flow.AppState;
import app.flow.DeviceConstants;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.collections.CollectionsKt;


/*
 * Detects which app market can open this app's page.
 * Status: 1 = Play Store usable, 4 = Huawei AppGallery usable, 0 = no market app,
 * 2 = market disabled, 3 = market installed without a usable activity, -1 = detection error.
 */
public final class MarketDetector extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The service, used as the Context for the package queries and for the package name in both
     * market URIs.
     */
    public final PushService this$0;
    /**
     * Output for the status code; the second check also reads it to see whether the first found
     * nothing (0).
     */
    public final Ref.IntRef status;
    /**
     * Output for error text: either detection_error or the encoded text of a caught exception, and
     * exception text written later replaces it.
     */
    public final Ref.ObjectRef resultHolder;

    public MarketDetector(PushService this$0, Ref.IntRef status, Ref.ObjectRef resultHolder, Continuation completion) {
        super(2, completion);
        this.this$0 = this$0;
        this.status = status;
        this.resultHolder = resultHolder;
    }

    /**
     * Builds a fresh instance bound to the same holders, so each run writes into the caller's Ref
     * objects.
     */
    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new MarketDetector(this.this$0, this.status, this.resultHolder, completion);
    }

    /**
     * Starts a run with Unit as the resumed value; the returned Unit carries nothing, and the real
     * output sits in the holders.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((MarketDetector) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Unit unit = Unit.INSTANCE;
        Ref.ObjectRef resultHolder = this.resultHolder;
        Ref.IntRef status = this.status;
        ResultKt.throwOnFailure(result);
        Context context = this.this$0;
        Throwable playError;
        try {
            // Asks whether any activity of com.android.vending can open this app's market page;
            // only the first match is inspected.
            Intent intent = new Intent("android.intent.action.VIEW",
                    Uri.parse("market://details?id=" + context.getPackageName()));
            intent.setPackage("com.android.vending");
            PackageManager packageManager = context.getPackageManager();
            ResolveInfo info = (ResolveInfo) CollectionsKt.getOrNull(packageManager.queryIntentActivities(intent, 0), 0);
            if (info != null) {
                ActivityInfo activityInfo = info.activityInfo;
                // An exported activity, or one with no ActivityInfo, counts as usable, so status 1
                // is final and the second market is never probed.
                if (activityInfo == null || activityInfo.exported) {
                    status.element = 1;
                    return unit;
                }
                ApplicationInfo applicationInfo = activityInfo.applicationInfo;
                if (applicationInfo == null || applicationInfo.enabled) {
                    status.element = 1;
                    return unit;
                }
                // An activity was found but it is neither exported nor in an enabled app: this
                // counts as disabled, though the second market may still override it with 4.
                status.element = 2;
            } else {
                // No activity matched, so start at 0 and inspect the installed package itself to
                // tell missing, disabled and installed-without-activity apart.
                status.element = 0;
                PackageInfo packageInfo = packageManager.getPackageInfo("com.android.vending",
                        DeviceConstants.supportsMatchDisabled ? 33280 : 0);
                if (packageInfo != null) {
                    ApplicationInfo applicationInfo = packageInfo.applicationInfo;
                    if (applicationInfo == null) {
                        // An installed package without ApplicationInfo cannot be judged, so it is
                        // flagged as a detection error.
                        resultHolder.element = "detection_error";
                        status.element = -1;
                    } else if (applicationInfo.enabled) {
                        status.element = 3;
                    } else {
                        status.element = 2;
                    }
                }
            }
            playError = null;
        } catch (PackageManager.NameNotFoundException e) {
            status.element = 0;
            playError = null;
        } catch (Throwable e) {
            playError = e;
            AppState.logError(playError);
        }
        Throwable error;
        try {
            Intent intent = new Intent("android.intent.action.VIEW",
                    Uri.parse("appmarket://details?id=" + context.getPackageName()));
            intent.setPackage("com.huawei.appmarket");
            PackageManager packageManager = context.getPackageManager();
            boolean matchDisabled = DeviceConstants.supportsMatchDisabled;
            // Unlike the first query, this one passes the same flags as the package lookup when
            // supportsMatchDisabled is set.
            ResolveInfo info = (ResolveInfo) CollectionsKt.getOrNull(packageManager.queryIntentActivities(intent, matchDisabled ? 33280 : 0), 0);
            boolean usable = false;
            if (info != null) {
                ActivityInfo activityInfo = info.activityInfo;
                if (activityInfo == null || activityInfo.exported) {
                    usable = true;
                } else {
                    ApplicationInfo applicationInfo = activityInfo.applicationInfo;
                    if (applicationInfo == null || applicationInfo.enabled) {
                        usable = true;
                    }
                }
            }
            if (usable) {
                // A usable second market wins over any earlier status and discards the first
                // check's error.
                status.element = 4;
                error = null;
            } else {
                // Package info is consulted only when the first check found nothing; a 2, 3 or -1
                // from the first market is kept.
                if (status.element == 0) {
                    PackageInfo packageInfo = packageManager.getPackageInfo("com.huawei.appmarket",
                            matchDisabled ? 33280 : 0);
                    if (packageInfo != null) {
                        ApplicationInfo applicationInfo = packageInfo.applicationInfo;
                        if (applicationInfo == null) {
                            resultHolder.element = "detection_error";
                            status.element = -1;
                        } else if (applicationInfo.enabled) {
                            status.element = 3;
                        } else {
                            status.element = 2;
                        }
                    }
                }
                error = playError;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Second market not installed: keep whatever error the first check recorded.
            error = playError;
        } catch (Throwable e) {
            error = e;
            AppState.logError(error);
        }
        // Exception text replaces detection_error when both occur, e.g. status -1 from a missing
        // ApplicationInfo followed by a failing second query.
        if (error != null) {
            resultHolder.element = Uri.encode(error.toString());
        }
        return unit;
    }
}
