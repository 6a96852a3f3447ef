package register

import activities.register.RegisterActivity

class ActivityEventJob(
    private val viewModel: RegisterViewModel,
    private val activity: RegisterActivity,
) {
    suspend fun run() {
        // Suspends while collecting into RegisterResultCollector2 with a first argument of 0.
        viewModel.phoneState.a.collect(
            RegisterResultCollector2(0, activity, viewModel)
        )
    }
}
