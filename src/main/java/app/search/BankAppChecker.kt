/*
 * Checks whether the package manager gives a launch intent for one fixed package and reports the
 * result through listener.onAttachFailed on the main dispatcher. The status is 1 when an intent
 * exists, 6 when it does not, and 12 with the exception text when the lookup throws.
 */
package app.search

import android.app.Activity
import android.app.Application
import android.app.Service
import android.content.Context
import app.flow.AppState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class BankAppChecker(
    private val context: Context,
    private val listener: PaymentMethod
) {
    suspend fun check() {
        var status = 0
        var error: String? = null
        try {
            val appContext = context.applicationContext
                ?: when {
                    context is Application -> context
                    context is Activity -> context.application
                    context is Service -> context.application
                    else -> null
                }
            if (appContext!!.packageManager.getLaunchIntentForPackage("ru.sberbankmobile") != null) {
                status = 1
            } else {
                status = 6
            }
        } catch (e: Throwable) {
            AppState.logError(e)
            status = 12
            error = e.toString()
        }
        // The listener is called on the main thread whatever happened, so each check yields
        // exactly one callback.
        withContext(Dispatchers.Main) {
            listener.onAttachFailed(status, error)
        }
    }
}
