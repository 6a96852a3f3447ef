/*
 * After one second, copies the license text from entry into the view model's uiState and marks it
 * loaded, but only if no text is set yet.
 */
package app.about

import kotlinx.coroutines.delay

class LicenseLoader(
    private val holder: AboutProgramViewModel,
    private val entry: AboutProgramState
) {
    suspend fun run() {
        delay(1000L)
        val state = holder.uiState.value
        if (state.licenseAgreementText == null) {
            holder.uiState.value = AboutProgramState(
                licenseAgreementText = entry.licenseAgreementText,
                licenseAgreementTextLoaded = true
            )
        }
    }
}
