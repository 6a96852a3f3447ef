package app.search

import android.content.Context
import android.os.Looper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.ScheduledExecutorService
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.GlobalScope

class LooperThread(private val slotIndex: Int, private val context: Context) {
    suspend fun run() {
        // Throws if this thread already has a Looper.
        Looper.prepare()
        val looper: Looper = Looper.myLooper()!!
        withContext(Dispatchers.Main) {
            HandlerInitJob(slotIndex, context, looper, null).invokeSuspend(Unit)
        }
        // Blocks until the looper quits, so run() only returns after that.
        Looper.loop()
    }

    /** Runs run() on the one thread of executor, whose looper the handler then uses. */
    fun start(executor: ScheduledExecutorService) {
        GlobalScope.launch(executor.asCoroutineDispatcher()) { run() }
    }
}
