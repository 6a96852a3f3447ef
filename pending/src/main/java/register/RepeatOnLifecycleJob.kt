package register

import activities.register.RegisterActivity
import androidx.lifecycle.RepeatOnLifecycleKt

class RepeatOnLifecycleJob(
    private val activity: RegisterActivity,
    private val viewModel: RegisterViewModel,
) {
    suspend fun run() {
        // Hands LifecycleBlock, built with a null third argument, to RepeatOnLifecycleKt.a.
        RepeatOnLifecycleKt.a(activity, LifecycleBlock(activity, viewModel, null))
    }
}
