package register

import app.model.FlagCount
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
        val result = action.value as FlagCount
        // Results whose id differs from the delete-account request id are ignored.
        if (result.count != RegisterViewModel.deleteAccountCounter) {
            return
        }

        owner.nextDeleteAccountRequestId()
        val uiState = owner.uiStateFlow.value as RegisterUiState
        var message = uiState.snackbarMessage
        // A request that ended (done, or refused: the account is gone) deleted it; none is a
        // connection error.
        if (result.enabled) {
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
