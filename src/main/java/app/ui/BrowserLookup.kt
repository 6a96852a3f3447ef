/*
 * Builds the list of browser targets for opening a URL and passes it, with a flag saying whether
 * the default browser is preferred, to PaymentMethodsUpdate on the main dispatcher. If the top
 * match for the URL's VIEW intent is a package listed in DeviceConstants.browserPackageGroups,
 * that browser is the only entry. Otherwise each group is probed for an installed browser, and
 * install suggestions with the store icon are added until one is found. The class below wraps the
 * lookup as a suspend block.
 */
package app.ui

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.net.Uri
import app.flow.AppState
import app.flow.DeviceConstants
import app.resources2.StringResources
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref.BooleanRef
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.BrowserLookup(context: Context, url: String, activity: WeakReference<Any>) {
    // Set true only on the path that lists installed browsers or suggestions, and handed to the
    // update inside a BooleanRef.
    var preferDefault = false
    val targets = ArrayList<AppIconEntry>()
    val packageManager: PackageManager = context.packageManager

    // Returns the name unchanged when it equals an entry of any non-null group, and null for a
    // null, empty or unlisted name, so the result serves both as a test and as the package to
    // store.
    fun isKnownBrowser(packageName: String?): String? {
        if (packageName != null && packageName.length > 0) {
            val groups = DeviceConstants.browserPackageGroups
            for (group in groups) {
                if (group == null) continue
                for (pkg in group) {
                    if (packageName == pkg) {
                        return packageName
                    }
                }
            }
        }
        return null
    }

    try {
        val uri = Uri.parse(url)
        // The BROWSABLE and DEFAULT categories restrict matches to link-handling activities; this
        // same intent object is later retargeted at the store and at each browser package.
        val intent: Intent = Intent(Intent.ACTION_VIEW, uri)
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        val groups = DeviceConstants.browserPackageGroups
        // Only the first resolved activity is examined; an empty result leaves k null and leads to
        // the listing branch.
        val resolveInfo = packageManager.queryIntentActivities(intent, 0x00010000).getOrNull(0)
        var k: String? = null
        if (resolveInfo != null) {
            val activityInfo: ActivityInfo? = resolveInfo.activityInfo
            if (activityInfo != null) {
                val g = isKnownBrowser(activityInfo.packageName)
                if (g != null && packageManager.getLaunchIntentForPackage(g) != null) {
                    var icon: Drawable? = null
                    try {
                        icon = resolveInfo.loadIcon(packageManager)
                    } catch (e1: Throwable) {
                        AppState.logError(e1)
                    }
                    targets.add(
                        AppIconEntry(
                            icon,
                            activityInfo.loadLabel(packageManager).toString(),
                            g,
                            false
                        )
                    )
                    preferDefault = false
                }
            }
            // This check needs an exported, enabled activity whose application is enabled, and
            // adds an entry only if the check above did not already add one.
            var activityInfoA: ActivityInfo? = resolveInfo.activityInfo
            if (activityInfoA != null) {
                if (!activityInfoA.exported || !activityInfoA.enabled) {
                    activityInfoA = null
                }
            }
            val applicationInfo = activityInfoA?.applicationInfo?.takeIf { it.enabled }
            // k is non-null only when the resolved activity is exported and enabled, its
            // application is enabled and its package is listed; an entry added by the first check
            // alone still leads into the listing branch.
            k = isKnownBrowser(applicationInfo?.packageName)
            // targets.isEmpty() keeps the same browser from being added twice when both checks
            // pass.
            if (k != null && applicationInfo != null && targets.isEmpty()) {
                var icon2: Drawable? = null
                try {
                    icon2 = resolveInfo.loadIcon(packageManager)
                } catch (e1: Throwable) {
                    AppState.logError(e1)
                }
                targets.add(
                    AppIconEntry(
                        icon2,
                        applicationInfo.loadLabel(packageManager).toString(),
                        k,
                        false
                    )
                )
                preferDefault = false
            }
        }
        // No known default browser: list installed browsers or suggest installing one
        if (k == null) {
            preferDefault = true
            // The store query only supplies the icon for install suggestions; without an enabled
            // store activity, drawable stays null and no suggestion is added.
            intent.data = Uri.parse("market://details?id=" + context.packageName)
            intent.setPackage("com.android.vending")
            val orNull = packageManager.queryIntentActivities(intent, 0).takeIf { it.isNotEmpty() }
            var storeActivity: ActivityInfo? = orNull?.get(0)?.activityInfo
            if (storeActivity != null) {
                if (!storeActivity.exported || !storeActivity.enabled) {
                    storeActivity = null
                }
            }
            val storeApp = storeActivity?.applicationInfo?.takeIf { it.enabled }
            var drawable: Drawable? = null
            if (storeApp != null) {
                try {
                    drawable = storeApp.loadIcon(packageManager)
                } catch (e1: Throwable) {
                    AppState.logError(e1)
                }
            }
            intent.data = uri
            val n = groups.size
            val names = DeviceConstants.browserNames
            val m = names.size
            var installOnly = true
            // Groups are walked in order, and index i also picks the display name from
            // browserNames; a group past the end of that array gets no suggestion.
            for (i in 0 until n) {
                val group: Array<String> = groups[i]!!
                for (pkgName in group) {
                    // Packages of a group are tried in turn; the first that resolves to an
                    // exported, enabled activity in an enabled application is added, and the break
                    // ends that group.
                    intent.setPackage(pkgName)
                    val queryList = packageManager.queryIntentActivities(intent, 0)
                    var appInfo: ActivityInfo? = null
                    if (queryList.size > 0) {
                        appInfo = queryList[0]?.activityInfo
                    }
                    if (appInfo != null) {
                        if (!appInfo.exported || !appInfo.enabled) {
                            appInfo = null
                        }
                    }
                    val browserApp = appInfo?.applicationInfo?.takeIf { it.enabled } ?: continue
                    var iconB: Drawable? = null
                    try {
                        iconB = browserApp.loadIcon(packageManager)
                    } catch (e1: Throwable) {
                        AppState.logError(e1)
                    }
                    val label = browserApp.loadLabel(packageManager).toString()
                    targets.add(AppIconEntry(iconB, label, pkgName, false))
                    // The first installed browser drops all install suggestions added so far
                    if (installOnly) {
                        // Walks backwards and decrements on read, so lastIdx + 1 is the entry just
                        // checked. Example: groups A, B, C with nothing from A installed and a
                        // browser from B gives [install A], then [install A, B], then [B]; C may
                        // add its browser but no suggestion, since installOnly is now false.
                        var lastIdx = targets.size - 1
                        while (lastIdx >= 0) {
                            val entry = targets[lastIdx--]
                            if (entry.showBadge) {
                                targets.removeAt(lastIdx + 1)
                            }
                        }
                        installOnly = false
                    }
                    break
                }
                // A suggestion points at the group's first package with the badge flag set, which
                // is the flag the cleanup above removes by.
                if (installOnly && i < m && drawable != null) {
                    val s2 = context.getString(StringResources.DoInstallBrowserFmt, names[i])
                    targets.add(AppIconEntry(drawable, s2, group[0], true))
                }
            }
        }
    } catch (e1: Throwable) {
        AppState.logError(e1)
    }
    // Runs even after a failure, with whatever targets were collected.
    // The update shows the chooser, so it runs on the main thread.
    @Suppress("UNCHECKED_CAST")
    withContext(Dispatchers.Main, PaymentMethodsUpdate(activity, targets, BooleanRef().also { it.element = preferDefault }, url, null) as suspend CoroutineScope.() -> Any?)
}

/** The lookup as a coroutine block, the form that the payment methods screen launches it in. */
class BrowserLookup(
    private val context: Context,
    private val url: String,
    private val activity: WeakReference<Any>,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * Runs the lookup in the scope the block is invoked with.
     */
    override suspend fun invoke(scope: CoroutineScope) = scope.BrowserLookup(context, url, activity)
}
