/*
 * Collects the view model's phoneState into a RegisterResultCollector2 built with 0, the activity
 * and the view model, and ignores the scope it is invoked with.
 */
package register

import activities.register.RegisterActivity
import kotlinx.coroutines.CoroutineScope

class ActivityEventJob(
    private val viewModel: RegisterViewModel,
    private val activity: RegisterActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        viewModel.phoneState.collect(
            RegisterResultCollector2(0, activity, viewModel)
        )
    }
}
