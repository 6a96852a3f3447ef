/*
 * Coroutine body that works out which of the given ExternalApp entries are installed and fills in
 * each one's launch intent, icon and name. An entry's package comes from its packageName. Failing
 * that, it comes from the first activity that answers a bank deep link built from its itemId,
 * trying two URI forms. Entries that yield a launch intent are collected in input order. If none
 * do, browser activities for an http VIEW intent are passed, together with that list, to
 * ConfigHolder.resolveBankPackage. The list and the stored hint, timeout, flags and action then go
 * to OnBankAppsLoaded, launched on the main dispatcher. create must run first so that scope is set
 * before invokeSuspend reads it.
 */
package app.sbp;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import app.config.ConfigHolder;
import app.flow.AppState;
import app.flow.DeviceConstants;
import app.model.ExternalApp;
import app.ui.PaymentBaseActivity;

import kotlin.ResultKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.jvm.functions.Function2;


import kotlin.Unit;


import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.jvm.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.MainCoroutineDispatcher;


public final class LoadBankApps extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PaymentBaseActivity context;
    public final ExternalApp[] banks;
    public final String hint;
    public final String action;
    public final int flags;
    public final long timeout;
    /**
     * Receiver passed to create; invokeSuspend casts it to CoroutineScope and launches the
     * follow-up work in it.
     */
    public Object scope;

    public LoadBankApps(PaymentBaseActivity context, ExternalApp[] banks, String hint, long timeout, int flags, String action, Continuation value1) {
        // Arity 2 matches the (scope, continuation) pair that invoke receives.
        super(2, value1);
        this.context = context;
        this.banks = banks;
        this.hint = hint;
        this.timeout = timeout;
        this.flags = flags;
        this.action = action;
    }

    @Override
    public final Continuation create(Object value, Continuation value1) {
        // Each invocation gets a fresh instance carrying the same inputs, so the scope field is
        // never shared between runs.
        LoadBankApps completion = new LoadBankApps(this.context, this.banks, this.hint, this.timeout, this.flags, this.action, value1);
        completion.scope = value;
        return completion;
    }

    @Override
    public final Object invoke(Object value, Object value1) {
        // invokeSuspend returns unit on every path, so invoke returns unit unless an exception
        // propagates.
        return ((LoadBankApps) this.create((CoroutineScope) value, (Continuation) value1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Unit unit = Unit.INSTANCE;
        PaymentBaseActivity context = this.context;
        // Rethrows if the coroutine was resumed with a failure, before any device lookups run.
        ResultKt.throwOnFailure(result);
        CoroutineScope receiver = (CoroutineScope) this.scope;

        // The package manager lookup is retried once before giving up
        PackageManager packageManager;
        try {
            packageManager = context.getPackageManager();
        } catch (Throwable throwable) {
            try {
                packageManager = context.getPackageManager();
            } catch (Throwable retryThrowable) {
                // When the second attempt also throws, the error is reported and the coroutine
                // ends without launching OnBankAppsLoaded.
                AppState.reportThrowable(retryThrowable);
                return unit;
            }
        }

        Resources resources = context.getResources();
        ArrayList resolved = new ArrayList<>();
        // This app's own package, used further down to find bundled sbp_ drawables.
        String packageName = context.getPackageName();

        for (ExternalApp bank : this.banks) {
            // Null entries are skipped without being reported.
            if (bank != null) {
                String targetPackage = bank.packageName;
                // An empty package name counts as absent, so the lookup falls through to the bank id.
                if (targetPackage != null && targetPackage.length() <= 0) {
                    targetPackage = null;
                }

                if (targetPackage == null) {
                    String bankId = bank.itemId;
                    // An empty itemId is treated like a missing one, so an entry with neither a
                    // package nor an id gets no package and is dropped.
                    if (bankId != null && bankId.length() <= 0) {
                        bankId = null;
                    }

                    if (bankId != null) {
                        try {
                            // For an itemId of abc this builds bankabc:://sbpay; only the first
                            // activity the query returns is used.
                            String schemeCandidate = String.format("bank%s:://sbpay", Arrays.copyOf(new Object[]{bankId}, 1));
                            Uri uri = Uri.parse(schemeCandidate);
                            Intent linkIntent = new Intent("android.intent.action.VIEW", uri);
                            ResolveInfo resolveInfo = (ResolveInfo) CollectionsKt.getOrNull(packageManager.queryIntentActivities(linkIntent, 0), 0);

                            if (resolveInfo == null) {
                                // The second URI form is tried only when the first resolves to no
                                // activity, and it reuses the same intent with new data.
                                String fallbackScheme = String.format("bank%s://qr.nspk.ru/", Arrays.copyOf(new Object[]{bankId}, 1));
                                linkIntent.setData(Uri.parse(fallbackScheme));
                                resolveInfo = (ResolveInfo) CollectionsKt.getOrNull(packageManager.queryIntentActivities(linkIntent, 0), 0);
                            }

                            ActivityInfo activityInfo;
                            // A missing activity, missing ActivityInfo or empty package name all
                            // leave targetPackage null, so the entry is not added.
                            if (resolveInfo == null || (activityInfo = resolveInfo.activityInfo) == null
                                    || (targetPackage = activityInfo.packageName) == null || targetPackage.length() <= 0) {
                                targetPackage = null;
                            }
                        } catch (Throwable ignored) {
                            // Any exception while building or querying the deep links skips this
                            // entry entirely.
                            continue;
                        }
                    }
                }

                if (targetPackage != null) {
                    Intent launchIntent = null;
                    try {
                        // An exception here is treated like a package with no launcher:
                        // launchIntent stays null and the entry is dropped.
                        launchIntent = packageManager.getLaunchIntentForPackage(targetPackage);
                    } catch (Throwable ignored) {
                    }

                    if (launchIntent != null) {
                        // NEW_TASK | RESET_TASK_IF_NEEDED | CLEAR_TASK
                        launchIntent.setFlags(270565376);
                        // The launch intent is stored on the entry before its icon and name are
                        // resolved.
                        bank.intent = launchIntent;

                        PackageItemInfo info = null;
                        Drawable icon;
                        try {
                            // info is kept so the label lookup below can reuse it without a second
                            // query.
                            info = packageManager.getApplicationInfo(targetPackage, 0);
                            icon = info.loadIcon(packageManager);
                        } catch (PackageManager.NameNotFoundException notFound) {
                            icon = null;
                        } catch (Throwable throwable) {
                            AppState.reportThrowable(throwable);
                            icon = null;
                        }

                        // Fallback icon from this app's resources named sbp_<itemId>.
                        // getIdentifier returns 0 when no such drawable exists, and then icon
                        // stays null.
                        if (icon == null) {
                            try {
                                String bankId = bank.itemId;
                                if (bankId != null && bankId.length() > 0) {
                                    String iconName = String.format("sbp_%s", Arrays.copyOf(new Object[]{bankId}, 1));
                                    int id = resources.getIdentifier(iconName, "drawable", packageName);
                                    if (id != 0) {
                                        icon = context.getDrawableCompat(resources, id);
                                    }
                                }
                            } catch (Throwable throwable) {
                                AppState.reportThrowable(throwable);
                            }
                        }

                        // An icon already set on the entry is kept when neither lookup found one.
                        if (icon != null) {
                            bank.icon = icon;
                        }

                        // The name is filled only when it is empty. It prefers the app label and
                        // uses the package name when the label is empty or cannot be loaded.
                        if (bank.name == null || bank.name.length() == 0) {
                            String label = null;
                            try {
                                if (info == null) {
                                    // info is still null if the earlier lookup threw; it is
                                    // fetched again here, and a NameNotFoundException leaves label
                                    // null.
                                    info = packageManager.getApplicationInfo(targetPackage, 0);
                                }

                                CharSequence loadedLabel = info.loadLabel(packageManager);
                                if (loadedLabel.length() > 0) {
                                    label = loadedLabel.toString();
                                }
                            } catch (PackageManager.NameNotFoundException ignored) {
                            } catch (Throwable throwable) {
                                AppState.reportThrowable(throwable);
                            }

                            bank.name = label != null ? label : targetPackage;
                        }

                        // Only entries that got a launch intent reach this list, and they keep the
                        // order of the banks array.
                        resolved.add(bank);
                    }
                }
            }
        }

        // No bank app found: fall back to the installed browsers
        if (resolved.isEmpty()) {
            Uri uri = Uri.parse("http://");
            Intent browse = new Intent("android.intent.action.VIEW", uri);
            browse.addCategory("android.intent.category.BROWSABLE");
            browse.addCategory("android.intent.category.DEFAULT");

            String metaRef;
            try {
                // 65536 is PackageManager.MATCH_DEFAULT_ONLY. The value resolveBankPackage returns
                // for the first default match becomes the last argument of every later call.
                ResolveInfo defaultInfo = (ResolveInfo) CollectionsKt.getOrNull(packageManager.queryIntentActivities(browse, 65536), 0);
                if (defaultInfo != null) {
                    metaRef = ConfigHolder.resolveBankPackage(packageManager, defaultInfo, resolved, null);
                } else {
                    metaRef = null;
                }
            } catch (Throwable throwable) {
                AppState.reportThrowable(throwable);
                metaRef = null;
            }

            try {
                // 131072 is PackageManager.MATCH_ALL, used only when isMarshmallowOrLater is set;
                // otherwise no match flags are passed.
                List<ResolveInfo> list = packageManager.queryIntentActivities(browse, DeviceConstants.isMarshmallowOrLater ? 131072 : 0);
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    ResolveInfo browserInfo = list.get(i);
                    if (browserInfo != null) {
                        // Each non-null browser activity is passed the same resolved list that
                        // OnBankAppsLoaded later receives.
                        ConfigHolder.resolveBankPackage(packageManager, browserInfo, resolved, metaRef);
                    }
                }
            } catch (Throwable throwable) {
                AppState.reportThrowable(throwable);
            }
        }

        CoroutineDispatcher unusedDispatcher = Dispatchers.getDefault();
        MainCoroutineDispatcher dispatcher = Dispatchers.getMain();
        PaymentBaseActivity activity = this.context;
        String hint = this.hint;
        long timeout = this.timeout;
        int flags = this.flags;
        String action = this.action;
        // Hands the resolved list and the stored parameters to OnBankAppsLoaded, launched through
        // BuildersKt in the receiver scope on the main dispatcher; invokeSuspend then returns unit
        // without waiting on it.
        BuildersKt.launch$default(receiver, dispatcher, null, new OnBankAppsLoaded(resolved, activity, hint, timeout, flags, action), 2, null);
        return unit;
    }
}
