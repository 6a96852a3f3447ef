package app.about

/**
 * The about screen's state: the license text, null until it has come, and whether loading it
 * has ended (a null text with the flag set means it failed).
 */
data class AboutProgramState(
    @JvmField val licenseAgreementText: String?,
    @JvmField val licenseAgreementTextLoaded: Boolean,
)
