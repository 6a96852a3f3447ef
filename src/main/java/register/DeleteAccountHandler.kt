package register

import app.model.ServiceTarget
import app.resources2.StringResources
import app.search.ResettableState
import app.search.ResultPair
import kotlinx.coroutines.flow.FlowCollector

internal class DeleteAccountHandler(
    private val owner: RegisterViewModel,
    private val callback: RegisterListener,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) = handleDeleteAccount(value as ResultPair)

    suspend fun handleDeleteAccount(action: ResultPair) {
        val result = action.value as ServiceTarget
        // Results whose id differs from the delete-account request id are ignored.
        if (result.count != RegisterViewModel.deleteAccountCounter) {
            return
        }

        owner.nextDeleteAccountRequestId()
        val uiState = owner.uiStateFlow.value as RegisterUiState
        var message = uiState.snackbarMessage
        // An answer means the account is gone; no answer is a connection error.
        if (result.target != null) {
            ((callback as StateHolderAdapter).owner.invoke() as ResettableState).resetState()
            owner.passwordState.emit(true)
        } else if (owner.deletingAccountStarted) {
            message = SnackbarMessageID.withId(message, StringResources.ConnectionError)
        }
        // Both the saved and in-memory flags are cleared on success and failure alike.
        owner.savedState.set("STARTED_DELETING_ACCOUNT_TAG", false)
        owner.deletingAccountStarted = false
        owner.updateUiState {
            (it as RegisterUiState).copy(snackbarMessage = message, showLoadDeleteAccount = false, loading = false)
        }
    }
}
