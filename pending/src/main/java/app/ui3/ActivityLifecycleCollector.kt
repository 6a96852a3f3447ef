package app.ui3

import activities.cities.CitiesActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal class ActivityLifecycleCollector(private val activity: CitiesActivity) {
    suspend fun collect() {
        // Loading restarts each time the activity reaches STARTED and is cancelled when it drops
        // below.
        activity.repeatOnLifecycle(Lifecycle.State.STARTED, LoadCitiesCoroutine(activity))
    }
}
