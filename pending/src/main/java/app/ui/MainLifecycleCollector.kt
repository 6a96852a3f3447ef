package app.ui

import activities.MainActivity
import androidx.lifecycle.a

internal class MainLifecycleCollector(private val activity: MainActivity) {

    suspend operator fun invoke() {
        activity.a {
            // Each run of the block builds a new MainStartupCoroutine for this activity.
            MainStartupCoroutine(activity).startup()
        }
    }
}
