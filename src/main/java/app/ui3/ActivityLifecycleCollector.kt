/*
 * Wraps lifecycle-bound loading as a suspend function; repeatOnLifecycle starts
 * LoadCitiesCoroutine each time the activity reaches STARTED and cancels it when the activity
 * drops below STARTED.
 */
package app.ui3

import activities.cities.CitiesActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

internal class ActivityLifecycleCollector(private val activity: CitiesActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = collect()

    suspend fun collect() {
        @Suppress("UNCHECKED_CAST")
        activity.repeatOnLifecycle(Lifecycle.State.STARTED, LoadCitiesCoroutine(activity, null) as suspend CoroutineScope.() -> Unit)
    }
}
