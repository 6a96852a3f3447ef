package register

import activities.register.RegisterActivity

class PasswordStateCollector(private val activity: RegisterActivity,
                             private val viewModel: RegisterViewModel) {
    suspend fun run() {
        // Suspends while collecting. Mode 1 is for password state, and ErrorStateCollector uses 2.
        viewModel.passwordState.collect(RegisterResultCollector2(1, activity, viewModel))
    }
}
