package register

import activities.register.RegisterActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

class RepeatOnLifecycleJob(
    private val activity: RegisterActivity,
    private val viewModel: RegisterViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    @Suppress("UNCHECKED_CAST")
    suspend fun run() {
        // Runs RegisterLaunchCoroutine, built with a null continuation, each time the activity
        // is started, and cancels its jobs when it stops.
        activity.repeatOnLifecycle(Lifecycle.State.STARTED,
            RegisterLaunchCoroutine(activity, viewModel, null) as suspend CoroutineScope.() -> Unit)
    }
}
