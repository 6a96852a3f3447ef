package app.ui

import activities.MainActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

internal class MainLifecycleCollector(private val activity: MainActivity) {

    suspend operator fun invoke() {
        // Each run of the block gets its own MainStartupCoroutine instance, made by its create.
        activity.repeatOnLifecycle(Lifecycle.State.STARTED, MainStartupCoroutine(activity, null) as suspend CoroutineScope.() -> Unit)
    }
}
