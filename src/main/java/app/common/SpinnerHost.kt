package app.common

/** The order panel's name for the host that an entrance spinner shows its dialog in. */
typealias SpinnerHost = app.ui2.AppMarker
