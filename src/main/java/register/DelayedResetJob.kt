/*
 * After a 500 ms wait, marks the agreement checked, but only if account deletion is still under
 * way then.
 */
package register

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedResetJob(private val viewModel: RegisterViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(500L)
        if (viewModel.deletingAccountStarted) {
            viewModel.updateUiState(StateTransform.markAgreementChecked)
        }
    }
}
