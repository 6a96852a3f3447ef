package activities

/** The main screen's network retries: when the Wi-Fi prompt may next be offered. */
object NetworkState {
    /** The elapsedRealtime before which the Wi-Fi retry is held off; 0 while it is not. */
    @JvmStatic
    var wifiRetryTime: Long = 0L
}
