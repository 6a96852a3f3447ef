package app.flow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class StartupTask : suspend (CoroutineScope) -> Unit {

    /**
     * Waits 3000 ms, then runs LaunchStartupBlock on the main thread.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        delay(3000L)
        withContext(Dispatchers.Main, LaunchStartupBlock())
    }
}
