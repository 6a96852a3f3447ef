package app.flow

import app.App
import app.search.CellUtils
import app.ui.EventHandler

/**
 * Suspends while the deserializer flow keeps collecting, and every value goes to one EventHandler.
 */
suspend fun collectAppEvents(app: App) {
    CellUtils.getDeserializer().collect(EventHandler(app, 4))
}
