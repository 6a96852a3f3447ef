/*
 * Coroutine body that queries the PackageManager for apps able to receive shared text, SMS and
 * e-mail, and stores an ordered DrawableEntry array in resultHolder.value. It fills three
 * SparseArrays keyed by sort position: socialPackages matches plus one extra package,
 * blockedPackages matches plus qualifying e-mail apps, and SMS apps. A shared HashSet keeps any
 * package from being added twice across phases. Each phase first checks that the scope is still
 * active. A failure on a single app is skipped, while a failing query ends the run with no result.
 */
package app.ui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.SparseArray;
import app.credential.ObjectUtils;
import app.flow.DeviceConstants;
import app.flow.DrawableEntry;
import app.ui2.ValueHolder2;
import kotlin.collections.ArraysKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.HashSet;
import java.util.List;

public final class InstalledShareTargetsLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set by create to the CoroutineScope the body runs in. invokeSuspend reads it to stop early
     * once the scope is no longer active.
     */
    public Object scope;
    public final PackageManager packageManager;
    /**
     * Receives the final array. It is left untouched when nothing is found, when the scope stops,
     * or when a query fails.
     */
    public final ValueHolder2 resultHolder;

    public InstalledShareTargetsLoader(PackageManager packageManager, ValueHolder2 valueHolder2, Continuation continuation2) {
        super(2, continuation2);
        this.packageManager = packageManager;
        this.resultHolder = valueHolder2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        // Each launch gets a fresh instance that shares the same PackageManager and holder, with
        // the scope stored for invokeSuspend.
        InstalledShareTargetsLoader installedShareTargetsLoader = new InstalledShareTargetsLoader(this.packageManager, this.resultHolder, continuation2);
        installedShareTargetsLoader.scope = obj;
        return installedShareTargetsLoader;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds the instance for this scope and runs its body directly with Unit. The body
        // contains no suspension points, so it completes in this one call.
        return ((InstalledShareTargetsLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Unit r0 = Unit.INSTANCE;
        PackageManager packageManager2 = this.packageManager;
        // Rethrows if the resume value is a failed Result, before any query is made.
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        SparseArray<DrawableEntry> socialFallback;
        SparseArray<DrawableEntry> systemStore;
        SparseArray<DrawableEntry> smsApps;
        HashSet<String> addedPackages;
        String[] strArr;
        String[] strArr2;
        List<ResolveInfo> sendApps;
        int sendStart;
        try {
            // Keys in these arrays are sort positions, not list indexes. valueAt walks each array
            // in ascending key order, and that order becomes the display order.
            socialFallback = new SparseArray<>();
            systemStore = new SparseArray<>();
            smsApps = new SparseArray<>();
            StringBuilder sharedBuilder = ViewUtils.sharedBuilder;
            Intent shareIntent = new Intent("android.intent.action.SEND");
            shareIntent.addCategory("android.intent.category.DEFAULT");
            shareIntent.setType("text/plain");
            sendApps = packageManager2.queryIntentActivities(shareIntent, 0);
            addedPackages = new HashSet<>();
            // Pre-seeding this package keeps it out of every group, because each loop skips
            // packages already in the set.
            addedPackages.add("com.android.fallback");
            strArr = DeviceConstants.socialPackages;
            strArr2 = DeviceConstants.blockedPackages;
            if (!CoroutineScopeKt.isActive(coroutineScope)) {
                return r0;
            }
            // Each query list is walked from its last index down to 0.
            sendStart = sendApps.size() - 1;
        } catch (Throwable th) {
            return r0;
        }
        for (int sendIndex = sendStart; sendIndex >= 0; sendIndex--) {
            try {
                ResolveInfo it = sendApps.get(sendIndex);
                if (it == null) {
                    continue;
                }
                ActivityInfo activityInfo = it.activityInfo;
                // Activities that are not exported cannot be started by another app, so they are
                // skipped.
                if (activityInfo == null || !activityInfo.exported) {
                    continue;
                }
                String packageName = activityInfo.packageName;
                if (packageName == null || addedPackages.contains(packageName)) {
                    continue;
                }
                CharSequence loadLabel = it.loadLabel(packageManager2);
                // Apps whose label is null or empty are left out.
                if (loadLabel == null || loadLabel.length() == 0) {
                    continue;
                }
                // The package's position in socialPackages becomes its key, so these apps follow
                // the list's order whatever order the query returns. For example, a package at
                // index 2 is stored at key 2.
                int indexOfFirst = ArraysKt.indexOf(strArr, packageName);
                if (indexOfFirst >= 0) {
                    addedPackages.add(packageName);
                    Drawable loadIcon = it.loadIcon(packageManager2);
                    socialFallback.put(indexOfFirst, new DrawableEntry(loadIcon, loadLabel.toString(), packageName, 0));
                } else {
                    int indexOfFirst2 = ArraysKt.indexOf(strArr2, packageName);
                    if (indexOfFirst2 >= 0) {
                        addedPackages.add(packageName);
                        Drawable loadIcon2 = it.loadIcon(packageManager2);
                        systemStore.put(indexOfFirst2, new DrawableEntry(loadIcon2, loadLabel.toString(), packageName, 0));
                    } else if (ObjectUtils.equal(packageName, "com.twitter.android")) {
                        addedPackages.add(packageName);
                        int length = strArr.length;
                        Drawable loadIcon3 = it.loadIcon(packageManager2);
                        socialFallback.put(length, new DrawableEntry(loadIcon3, loadLabel.toString(), packageName, 2));
                    }
                }
            } catch (Throwable ignored) {
            }
        }

        List<ResolveInfo> smsList;
        int smsStart;
        try {
            if (!CoroutineScopeKt.isActive(coroutineScope)) {
                return r0;
            }
            // A SENDTO intent with an sms: URI matches messaging apps. Extras play no part in
            // intent-filter matching.
            Intent intent = new Intent("android.intent.action.SENDTO");
            intent.addCategory("android.intent.category.DEFAULT");
            intent.setData(Uri.parse("sms:"));
            intent.putExtra("sms_body", "test");
            smsList = packageManager2.queryIntentActivities(intent, 0);
            smsStart = smsList.size() - 1;
        } catch (Throwable th) {
            return r0;
        }
        for (int smsIndex = smsStart; smsIndex >= 0; smsIndex--) {
            try {
                ResolveInfo it2 = smsList.get(smsIndex);
                if (it2 == null) {
                    continue;
                }
                ActivityInfo activityInfo2 = it2.activityInfo;
                if (activityInfo2 == null || !activityInfo2.exported) {
                    continue;
                }
                String packageName2 = activityInfo2.packageName;
                if (packageName2 == null || addedPackages.contains(packageName2)) {
                    continue;
                }
                CharSequence loadLabel2 = it2.loadLabel(packageManager2);
                if (loadLabel2 == null || loadLabel2.length() == 0) {
                    continue;
                }
                // Marking the package before its icon loads means that a failure in loadIcon still
                // keeps it out of the e-mail phase.
                addedPackages.add(packageName2);
                Drawable loadIcon4 = it2.loadIcon(packageManager2);
                // The key is the index in the SMS query result, so SMS apps keep the order the
                // PackageManager returned them in.
                smsApps.put(smsIndex, new DrawableEntry(loadIcon4, loadLabel2.toString(), packageName2, 3));
            } catch (Throwable ignored) {
            }
        }

        List<ResolveInfo> emailApps;
        List<ResolveInfo> shareApps;
        int fiveStartIndex;
        int emailStart;
        try {
            if (!CoroutineScopeKt.isActive(coroutineScope)) {
                return r0;
            }
            Intent emailIntent = new Intent("android.intent.action.SENDTO");
            emailIntent.addCategory("android.intent.category.DEFAULT");
            emailIntent.setData(Uri.parse("mailto:"));
            emailApps = packageManager2.queryIntentActivities(emailIntent, 0);
            // The plain share-intent query is used below to accept only e-mail apps that also
            // appear among its targets.
            shareApps = packageManager2.queryIntentActivities(ViewUtils.createShareIntent("test"), 0);
            int systemCount = systemStore.size();
            // E-mail keys start two past the highest key already in systemStore, which leaves the
            // slot just before them for the Gmail package. For example, with a last key of 4,
            // fiveStartIndex is 6, Gmail goes to 5, and an e-mail app at index 3 goes to 9. With
            // an empty array the values are 0, -1 and 3.
            fiveStartIndex = systemCount > 0 ? systemStore.keyAt(systemCount - 1) + 2 : 0;
            emailStart = emailApps.size() - 1;
        } catch (Throwable th) {
            return r0;
        }
        for (int emailIndex = emailStart; emailIndex >= 0; emailIndex--) {
            ResolveInfo it3;
            ActivityInfo activityInfo3;
            String packageName3;
            CharSequence loadLabel3;
            int shareStart;
            try {
                it3 = emailApps.get(emailIndex);
                if (it3 == null) {
                    continue;
                }
                activityInfo3 = it3.activityInfo;
                if (activityInfo3 == null || !activityInfo3.exported) {
                    continue;
                }
                packageName3 = activityInfo3.packageName;
                if (packageName3 == null || addedPackages.contains(packageName3)) {
                    continue;
                }
                loadLabel3 = it3.loadLabel(packageManager2);
                if (loadLabel3 == null || loadLabel3.length() == 0) {
                    continue;
                }
                shareStart = shareApps.size() - 1;
            } catch (Throwable th) {
                // A failure while reading one e-mail entry only skips that entry.
                continue;
            }
            // an e-mail app is only listed when it can also receive a plain share
            for (int shareIndex = shareStart; shareIndex >= 0; shareIndex--) {
                try {
                    ResolveInfo it4 = shareApps.get(shareIndex);
                    if (it4 != null) {
                        ActivityInfo activityInfo4 = it4.activityInfo;
                        if (activityInfo4 != null && activityInfo4.exported
                                && ObjectUtils.equal(packageName3, activityInfo4.packageName)) {
                            addedPackages.add(packageName3);
                            // Every key lies above the existing systemStore keys, and e-mail
                            // indexes are distinct, so no entry here overwrites another.
                            int key = ObjectUtils.equal(packageName3, "com.google.android.gm")
                                    ? fiveStartIndex - 1 : fiveStartIndex + emailIndex;
                            Drawable loadIcon5 = it3.loadIcon(packageManager2);
                            // E-mail entries pass 1 as the last DrawableEntry argument.
                            systemStore.put(key, new DrawableEntry(loadIcon5, loadLabel3.toString(), packageName3, 1));
                            // Stops at the first matching share target, so the package is added
                            // only once.
                            break;
                        }
                    }
                } catch (Throwable th) {
                    // A failure while scanning the share targets abandons only the current e-mail
                    // app.
                    break;
                }
            }
        }

        try {
            if (!CoroutineScopeKt.isActive(coroutineScope)) {
                return r0;
            }
            int socialCount = socialFallback.size();
            int systemCount = systemStore.size();
            // If all three groups are empty the total is zero, and resultHolder keeps its previous
            // value.
            int result = socialCount + systemCount + smsApps.size();
            if (result > 0) {
                DrawableEntry[] entries = new DrawableEntry[result];
                int socialIndex = 0;
                int sysIndex = 0;
                int smsIndex = 0;
                // Fills the array group by group: all social entries, then systemStore, then SMS,
                // each in ascending key order. For example, counts of 2, 3 and 1 put social at
                // positions 0-1, systemStore at 2-4 and SMS at 5.
                for (int index = 0; index < result; index++) {
                    if (socialIndex < socialCount) {
                        entries[index] = socialFallback.valueAt(socialIndex);
                        socialIndex++;
                    } else if (sysIndex < systemCount) {
                        entries[index] = systemStore.valueAt(sysIndex);
                        sysIndex++;
                    } else {
                        entries[index] = smsApps.valueAt(smsIndex);
                        smsIndex++;
                    }
                }
                this.resultHolder.value = entries;
            }
        } catch (Throwable ignored) {
        }
        return r0;
    }
}
