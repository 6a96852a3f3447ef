package flow

import app.flow.AppState
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * Publishes the language of the locale that the app applied to AppState.stringFlow. The locale is
 * read from the Ref when the job runs, so a later choice replaces an earlier one.
 */
class LocaleAppliedJob(
    private val locale: Ref.ObjectRef<*>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val applied = locale.element as Locale? ?: return
        AppState.stringFlow.emit(applied.language)
    }
}
