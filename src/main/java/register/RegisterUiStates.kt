@file:JvmName("RegisterUiStates")

package register

import androidx.compose.ui.text.input.TextFieldValue
import ui.ItemList

/**
 * Kotlin's copy of the registration state: each field that is not named keeps its value.
 */
fun RegisterUiState.copy(
    alreadyHavePhone: Boolean = this.alreadyHavePhone,
    phoneMask: String = this.phoneMask,
    phoneTransformed: TextFieldValue = this.phoneTransformed,
    phoneCorrectId: Int = this.phoneCorrectId,
    password: String = this.password,
    passwordMask: String = this.passwordMask,
    passwordMinLengthForAutoLogin: Int = this.passwordMinLengthForAutoLogin,
    loginError: Boolean = this.loginError,
    showLoadInputPhone: Boolean = this.showLoadInputPhone,
    showLoadDeleteAccount: Boolean = this.showLoadDeleteAccount,
    showLoadGetPassword: Boolean = this.showLoadGetPassword,
    showLoadInputPassword: Boolean = this.showLoadInputPassword,
    loading: Boolean = this.loading,
    page: RegisterPage = this.page,
    passwordMethods: ItemList = this.passwordMethods,
    snackbarMessage: SnackbarMessageID = this.snackbarMessage,
    snackbarMessageString: String = this.snackbarMessageString,
    isCleanablePhone: Boolean = this.isCleanablePhone,
    showResendButton: Boolean = this.showResendButton,
    showLoadResendButton: Boolean = this.showLoadResendButton,
    retryTime: Long = this.retryTime,
    agreementLabel1: String = this.agreementLabel1,
    agreementName: String = this.agreementName,
    agreementLabel2: String = this.agreementLabel2,
    agreementUrl: String = this.agreementUrl,
) = RegisterUiState(alreadyHavePhone, phoneMask, phoneTransformed, phoneCorrectId, password, passwordMask,
    passwordMinLengthForAutoLogin, loginError, showLoadInputPhone, showLoadDeleteAccount, showLoadGetPassword,
    showLoadInputPassword, loading, page, passwordMethods, snackbarMessage, snackbarMessageString, isCleanablePhone,
    showResendButton, showLoadResendButton, retryTime, agreementLabel1, agreementName, agreementLabel2, agreementUrl)

/** An empty text field value, for Java callers that can't use its default arguments. */
fun emptyText() = TextFieldValue()
