/*
 * Suspending callable for deferred startup work; delay suspends rather than blocks, so the calling
 * thread stays free during the wait.
 */
package app.flow

import app.search.AppStartupJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class StartupTask : suspend (CoroutineScope) -> Unit {

    /**
     * Waits 3000 ms, then runs AppStartupJob on the main thread.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        delay(3000L)
        // The cast lets AppStartupJob serve as withContext's block.
        withContext(Dispatchers.Main, AppStartupJob() as suspend CoroutineScope.() -> Unit)
    }
}
