/*
 * Suspends while collecting PaymentUtils.getDeserializer(), giving each value to an EventHandler
 * built from app and 4.
 */
package app.flow

import app.App
import app.search.PaymentUtils
import app.ui.EventHandler

suspend fun collectAppEvents(app: App) {
    PaymentUtils.getDeserializer().collect(EventHandler(app, 4))
}
