/*
 * Applies the answer of a login request to the registration state. It drops answers whose count
 * differs from loginCounter, advances the request ID and clears the started flag for automatic or
 * manual login. Success emits a SUCCESS TimedValue on phoneState and reports the city; failure
 * sets a snackbar message or emits ACCESS_DENIED. Manual logins end by writing the message,
 * loading=false and the resend flag into the UI state. Automatic logins never touch the UI state;
 * after a failure they may start a manual login.
 */
package register

import app.flow.AppState
import app.model.ServiceTarget
import app.resources2.StringResources
import app.search.ResultPair
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.internal.toLongOrDefault

/**
 * Applies login results to the registration state.
 */
class LoginResultHandler(private val viewModel: RegisterViewModel) : FlowCollector<Any?> {
    /**
     * Throws ClassCastException when value is not a ResultPair.
     */
    override suspend fun emit(value: Any?) = handleResult(value as ResultPair)


    /**
     * Handle authorization result.
     *
     * @param result search result holding the service response.
     */
    suspend fun handleResult(result: ResultPair) {
        val response = result.value as ServiceTarget
        //ignore responses of other requests
        if (RegisterViewModel.loginCounter != response.count) return
        val viewModel = viewModel
        viewModel.nextLoginRequestId()

        /** current state of UI widgets */
        val oldState = viewModel.uiStateFlow.value as RegisterUiState
        var messageID = oldState.snackbarMessage
        var stringId = oldState.snackbarMessageString

        // An enabled response marks an automatic login made from cached data. Its failures stay
        // silent in the UI.
        val callFromCachedData = response.enabled

        if (callFromCachedData)
            viewModel.setAutoLoginStarted(false)
        else
            viewModel.setLoginStarted(false)

        var showControlsExtra = false
        //stays true unless the login succeeded
        var failed = true
        // withId keeps the format arguments of the previous message and only swaps the resource
        // ID.
        run result@{
            val resultData = response.target
            if (resultData == null) {
                if (!callFromCachedData) {
                    messageID = SnackbarMessageID.withId(messageID,
                            StringResources.ConnectionError)
                }
                return@result
            }
            val status = resultData.success
            val flow = viewModel.phoneState
            if (status > 0) {
                // A phone string that does not parse as a number is sent as 0.
                val currentOptions = TimedValue(viewModel.filteredPhone.toLongOrDefault(0L), RegisterResult.SUCCESS)
                flow.emit(currentOptions) //send result

                val cityId = AppState.getCityIdForLocation()
                viewModel.accountApi.onProgress(cityId)
                failed = false
            } else {
                if (!callFromCachedData) {
                    //server error
                    val resultStatus = resultData.message
                    // The order is: server text first, then status 0 as ACCESS_DENIED, then any
                    // other non-positive status as PasswordIsInvalid. For example, status -1 with
                    // an empty message gives PasswordIsInvalid.
                    when {
                        resultStatus != null && resultStatus.length > 0 -> {
                            stringId = resultStatus
                        }
                        status == 0 -> {
                            val currentOptions = TimedValue(0L, RegisterResult.ACCESS_DENIED)
                            flow.emit(currentOptions) //send result
                        }
                        else -> {
                            messageID = SnackbarMessageID.withId(messageID,
                                    StringResources.PasswordIsInvalid)
                        }
                    }

                    // Resend is offered after any server-side failure of a manual login, but not
                    // after a connection error.
                    showControlsExtra = true
                }
            }
        }

        if (callFromCachedData) {
            //automatic login failed: start the regular one if requested
            if (failed && viewModel.callLoginAfterAutoFail) {
                viewModel.savedState.set("CALL_LOGIN_AFTER_AUTO_FAIL_TAG", false)
                viewModel.callLoginAfterAutoFail = false
                viewModel.onLoginClick()
            }
        } else {
            viewModel.updateUiState {
                (it as RegisterUiState).copy(snackbarMessage = messageID,
                        snackbarMessageString = stringId,
                        loading = false,
                        showResendButton = showControlsExtra)
            }
        }
    }
}
