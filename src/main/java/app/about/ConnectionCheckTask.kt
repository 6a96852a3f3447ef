/*
 * Coroutine body for the about screen: unless the activity is destroyed or paused, it shows a
 * connection-error message limited by a shared timestamp, then loads the license after one second.
 */
package app.about

import kotlinx.coroutines.delay
import activities.about_program.AboutProgramActivity
import android.os.SystemClock
import app.resources2.StringResources
import common.CharMapper
import kotlinx.coroutines.CoroutineScope

class ConnectionCheckTask(
    private val activity: AboutProgramActivity,
    private val holder: AboutProgramViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val activity = activity
        if (activity.destroyed || activity.paused) return
        val elapsedRealtime = SystemClock.elapsedRealtime()
        if (elapsedRealtime >= AboutProgramActivity.lastTimestamp) {
            // Example: a call at 12000 sets the next allowed time to 17000, so any call before
            // then skips the message.
            AboutProgramActivity.lastTimestamp = 5000 + elapsedRealtime
            CharMapper.launchIntTask(activity, StringResources.ConnectionError, false)
        }
        delay(1000L)
        holder.loadLicenseIfNeeded(activity)
    }
}
