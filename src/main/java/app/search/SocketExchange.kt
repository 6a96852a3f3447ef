package app.search

import app.ui2.ValueHolder2
import java.net.HttpURLConnection
import java.net.URL
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * One of hello's two exchanges (HelloRequest.fetchResponse): GET https://<host>/hello, or
 * <host>hello where host is a base URL (Tracker.useServers). The body
 * ("" when the exchange failed) goes into holder under lock, and the waiting loop is woken.
 */
class SocketExchange(
    private val host: String,
    private val holder: ValueHolder2,
    private val lock: Any,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        var body = ""
        try {
            val connection = URL(if (host.contains("://")) "${host}hello" else "https://$host/hello").openConnection() as HttpURLConnection
            connection.connectTimeout = 5000
            connection.readTimeout = 10000
            try {
                if (connection.responseCode == 200) {
                    body = connection.inputStream.use { it.readBytes() }.toString(Charsets.UTF_8)
                }
            } finally {
                connection.disconnect()
            }
        } catch (t: Throwable) {
            // A failed exchange leaves the other host to answer.
        }
        synchronized(lock) {
            holder.value = body
            (lock as Object).notifyAll()
        }
    }
}
