package app.about

import activities.about_program.AboutProgramActivity
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.search.ApiRequest
import app.search.TokenAwareClient
import app.search.Tracker

class AboutProgramViewModel : ViewModel() {
    @JvmField
    val uiState: MutableState<AboutProgramState> = mutableStateOf(AboutProgramState(null, false))

    /** uiState, for the Java callers (ApiRequest's about_program answer). */
    fun getUiState(): MutableState<AboutProgramState> = uiState

    /**
     * Asks the server for the license text unless it has come already or a request is under way;
     * ApiRequest type 0 hands the answer to uiState.
     */
    fun loadLicenseIfNeeded(activity: AboutProgramActivity) {
        if (uiState.value.licenseAgreementText != null || Tracker.checking) return
        Tracker.checking = true
        ApiRequest(TokenAwareClient(activity), 0).execute()
    }
}
