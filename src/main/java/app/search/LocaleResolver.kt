/*
 * Picks a locale from the parser's cached entry while holding the parser's lock, then applies it
 * on the main thread. No cached entry gives null; a case-sensitive entry maps to
 * DeviceConstants.russianLocale; otherwise the entry's own locale is used.
 */
package app.search

import app.flow.DeviceConstants
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.launch
import kotlinx.coroutines.GlobalScope

internal class LocaleResolver(
    private val holder: AutocompleteHandler,
    private val source: WeakActivityRef,
) {
    suspend fun resolve() {
        val database = holder.parser
        // Locks on the parser so that reading cached and its fields is consistent.
        val locale = synchronized(database) {
            val cached = database.cached
            when {
                cached == null -> null
                cached.caseSensitive -> DeviceConstants.russianLocale
                else -> cached.locale
            }
        }
        withContext(Dispatchers.Main) { ApplyLocaleCoroutine(source, locale, null).invokeSuspend(Unit) }
    }

    /** Runs resolve() on the IO dispatcher, for the handler's Java code. */
    fun start() {
        GlobalScope.launch(Dispatchers.IO) { resolve() }
    }
}
