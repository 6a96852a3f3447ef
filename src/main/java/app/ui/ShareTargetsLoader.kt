/*
 * Launches InstalledShareTargetsLoader on the IO dispatcher, which writes into a ValueHolder2, and
 * waits for it for at most 5 seconds. Then, if the activity can still be reached through the weak
 * reference, it runs RouteLoadTask on the main dispatcher with the targets, title, time range and
 * label flag. With no package manager, a timeout, or no value written, DrawableEntry.EMPTY is
 * passed instead.
 */
package app.ui

import activities.BaseActivity
import android.content.pm.PackageManager
import app.flow.DrawableEntry
import app.ui2.ValueHolder2
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

@Suppress("BlockingMethodInNonBlockingContext")
class ShareTargetsLoader(
    private val packageManager: PackageManager?,
    private val activity: BaseActivity,
    private val activityRef: WeakReference<BaseActivity>,
    private val title: CharSequence,
    private val startMillis: Long,
    private val endMillis: Long,
    private val showLabel: Boolean
) {
    suspend fun load() {
        var drawableInfos: Array<DrawableEntry> = DrawableEntry.EMPTY
        if (packageManager != null) {
            // Read only after the join or the timeout. The launched job is not cancelled, so a
            // late result lands in a holder nobody reads.
            val drawableInfosHolder = ValueHolder2(null)
            @Suppress("UNCHECKED_CAST")
            val handle = GlobalScope.launch(Dispatchers.IO, block = InstalledShareTargetsLoader(packageManager, drawableInfosHolder, null) as suspend CoroutineScope.() -> Unit)
            // Waits at most 5 seconds for the installed targets
            withTimeoutOrNull(5000L) { handle.join() }
            @Suppress("UNCHECKED_CAST")
            val value = drawableInfosHolder.value as Array<DrawableEntry>?
            if (value != null) {
                drawableInfos = value
            }
        }
        
        // Resolved through the weak reference, so an activity that has been collected gets no
        // task.
        val liveActivity = activityRef.get()
        if (liveActivity != null) {
            @Suppress("UNCHECKED_CAST")
            withContext(Dispatchers.Main, RouteLoadTask(liveActivity, drawableInfos, title, startMillis, endMillis, showLabel, null) as suspend CoroutineScope.() -> Any?)
        }
    }
}
