/*
 * Passes each value of the flow from PaymentUtils.getDeserializer to the activity through a mode-1
 * MainEmitter.
 */
package app.ui

import activities.MainActivity
import app.search.PaymentUtils

class MainStateCollector(
    val activity: MainActivity
) {
    /** Coroutine entry point. */
    suspend fun run() {
        PaymentUtils.getDeserializer().collect(MainEmitter(activity, 1))
    }
}
