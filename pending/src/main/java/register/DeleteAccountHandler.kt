package register

import app.search.Tracker
import app.errors.AccountError
import app.search.ResettableState
import app.search.ResultPair
import kotlinx.coroutines.flow.FlowCollector

internal class DeleteAccountHandler(
    private val owner: RegisterViewModel,
    private val callback: RegisterListener,
) : FlowCollector<ResultPair<Tracker>> {

    override suspend fun emit(action: ResultPair<Tracker>) {
        val result = action.data
        // Results whose enabled value differs from the delete-account request id are ignored.
        if (result.enabled != RegisterViewModel.deleteAccountRequestId) {
            return
        }

        owner.onRequestCompleted()
        val uiState = owner.stateHolder.uiState.value as RegisterUiState
        var deleteAccountState = uiState.deleteAccountState
        if (result.succeeded) {
            ((callback as StateHolderAdapter).owner.invoke() as ResettableState).resetState()
            owner.passwordStateFlow.emit(true)
        } else if (owner.deletingAccountStarted) {
            deleteAccountState = deleteAccountState.copy(error = AccountError.ConnectionError)
        }
        // Both the saved and in-memory flags are cleared on success and failure alike.
        owner.savedState.save(false, "STARTED_DELETING_ACCOUNT_TAG")
        owner.deletingAccountStarted = false
        owner.updateUiState { it.copy(deleteAccountState = deleteAccountState) }
    }
}
