/*
 * A coroutine block that collects viewModel.loginState into a RegisterResultCollector2 tagged 2;
 * PasswordStateCollector does the same for passwordState with tag 1.
 */
package register

import activities.register.RegisterActivity
import kotlinx.coroutines.CoroutineScope

class ErrorStateCollector(private val activity: RegisterActivity,
                          private val viewModel: RegisterViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        viewModel.loginState.collect(RegisterResultCollector2(2, activity, viewModel))
    }
}
