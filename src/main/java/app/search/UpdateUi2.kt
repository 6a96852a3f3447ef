package app.search

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Tells the Compose screens that the session state changed, once the classic screens have shown
 * theirs (CleanupRunnable): emits true on PaymentUtils' serializer (TrueEmitter).
 */
class UpdateUi2(@JvmField val kind: Int, @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = TrueEmitter()
}
