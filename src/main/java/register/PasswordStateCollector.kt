/*
 * A coroutine block that collects viewModel.passwordState into a RegisterResultCollector2 tagged
 * 1.
 */
package register

import activities.register.RegisterActivity
import kotlinx.coroutines.CoroutineScope

class PasswordStateCollector(private val activity: RegisterActivity,
                             private val viewModel: RegisterViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        viewModel.passwordState.collect(RegisterResultCollector2(1, activity, viewModel))
    }
}
