/*
 * Runs as a coroutine block that builds the share choices for the bonus screen. For each target
 * group, it keeps the listed packages that are installed and enabled and whose icon and label
 * load, and makes one DisabledItems entry per group with at least one such package. It then adds
 * the default SMS app, which is looked up once under a lock on PhoneLayoutUtils and cached in
 * PhoneLayoutUtils.sharedState. There, an all-empty entry records that there is none. It checks
 * activity.destroyed after each package, after each group and before delivery. If the activity is
 * still alive, it passes the entries (or DisabledItems.EMPTY) to CollectFailureTask on the main
 * dispatcher.
 */
package app.ui

import activities.BonusProgramActivity
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.provider.Telephony
import app.flow.AppState
import app.flow.DeviceConstants
import app.resources2.StringResources
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.ArrayList

class ShareTargetCollector(
    private val activity: BonusProgramActivity,
    private val targets: Array<StringArrayHolder>
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** The form the bonus screen launches it in, as a coroutine block. */
    constructor(activity: BonusProgramActivity, targets: Array<StringArrayHolder>, @Suppress("UNUSED_PARAMETER") completion: Any?) :
        this(activity, targets)

    /**
     * Lets an instance be passed directly as a coroutine block. The scope is ignored, and all work
     * happens in collect.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = collect()

    suspend fun collect() {
        val result = ArrayList<DisabledItems>()
        
        val packageManager = activity.packageManager
        // Without a package manager no targets are collected, but an empty result is still
        // delivered if the activity is alive.
        if (packageManager != null) {
            for (target in targets) {
                val packageNames = target.items
                val packNames = ArrayList<String>()
                val icons = ArrayList<Drawable>()
                val names = ArrayList<String>()
                for (packageName in packageNames) {
                    // A package that is not installed is skipped silently. Any other failure is
                    // logged, then skipped.
                    val app = try {
                        packageManager.getApplicationInfo(packageName, 0)
                    } catch (e: PackageManager.NameNotFoundException) {
                        continue
                    } catch (e: Throwable) {
                        AppState.logException(e)
                        continue
                    }
                    // Disabled apps are left out. An app whose icon or label fails to load is
                    // dropped entirely, so the three lists stay the same length and line up by
                    // index.
                    if ((app != null) && app.enabled) {
                        val icon_ = try {
                            app.loadIcon(packageManager)
                        } catch (e: Throwable) {
                            AppState.logException(e)
                            continue
                        }
                        val name_ = try {
                            app.loadLabel(packageManager).toString()
                        } catch (e: Throwable) {
                            AppState.logException(e)
                            continue
                        }
                        packNames.add(packageName)
                        icons.add(icon_)
                        names.add(name_)
                    }
                    // Returning here delivers nothing, so a closed screen gets no callback.
                    if (activity.destroyed) {
                        return
                    }
                }
                // A group with no usable package adds no entry. Otherwise the group's full package
                // list is passed along with the filtered arrays.
                if (packNames.size > 0) {
                    val packages_ = packNames.toTypedArray()
                    val icons_ = icons.toTypedArray()
                    val names_ = names.toTypedArray()
                    packNames.clear()
                    icons.clear()
                    names.clear()
                    result.add(DisabledItems(packageNames, icons_, names_, packages_))
                }
                if (activity.destroyed) {
                    return
                }
            }
            
            // The default SMS app is looked up once and cached; an empty entry marks that there is none
            val sms = synchronized(PhoneLayoutUtils::class.java) {
                // The cache is shared by every instance, and the lock ensures one caller does the
                // lookup while others wait and reuse it.
                var state = PhoneLayoutUtils.sharedState
                if (state == null) {
                    val packageName_: String? = Telephony.Sms.getDefaultSmsPackage(activity)
                    var icon_: Drawable? = null
                    val resultName: String?
                    val resultIcon: Drawable?
                    if ((packageName_ == null) || packageName_.isEmpty()) {
                        resultName = null
                        resultIcon = icon_
                    } else {
                        icon_ = try {
                            packageManager.getApplicationInfo(packageName_, 0)?.loadIcon(packageManager)
                        } catch (e: Throwable) {
                            AppState.logException(e)
                            null
                        }
                        // The SMS app is offered only if its icon loaded. A null or empty package
                        // name or a failed icon leaves resultName null.
                        if (icon_ != null) {
                            resultName = packageName_
                            resultIcon = icon_
                        } else {
                            resultName = null
                            resultIcon = icon_
                        }
                    }
                    if ((resultName != null) && (resultIcon != null)) {
                        val packageName = arrayOf(resultName)
                        // The single package is labelled with the ShareMessaging string, and the
                        // same one-element array fills both package slots.
                        state = DisabledItems(
                            packageName,
                            arrayOf(resultIcon),
                            arrayOf(activity.getString(StringResources.ShareMessaging)),
                            packageName
                        )
                        PhoneLayoutUtils.sharedState = state
                    } else {
                        // Caches an all-empty entry so later calls skip the lookup, but returns
                        // null so no SMS choice is added now.
                        val emptyStrings = DeviceConstants.emptyStrings
                        PhoneLayoutUtils.sharedState = DisabledItems(emptyStrings, DeviceConstants.emptyDrawables, emptyStrings, emptyStrings)
                        state = null
                    }
                } else {
                    // A cached entry with no packages is the marker for no SMS app.
                    if (state.packages.isEmpty()) {
                        state = null
                    }
                }
                state
            }
        
            if (sms != null) {
                result.add(sms)
            }
        }
        
        if (!activity.destroyed) {
            // Passes DisabledItems.EMPTY instead of an empty array when nothing was found.
            val resultArray = if (result.size > 0) {
                result.toTypedArray()
            } else {
                DisabledItems.EMPTY
            }
            // The result is delivered to CollectFailureTask on the main dispatcher.
            withContext(Dispatchers.Main) {
                CollectFailureTask(activity, resultArray).run()
            }
        }
    }
}
