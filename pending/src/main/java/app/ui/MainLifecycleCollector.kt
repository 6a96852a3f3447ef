package app.ui

import activities.MainActivity
import androidx.lifecycle.a

internal class MainLifecycleCollector(private val activity: MainActivity) {

    suspend operator fun invoke() {
        // Each run of the block gets its own MainStartupCoroutine instance, made by its create.
        activity.a(MainStartupCoroutine(activity, null))
    }
}
