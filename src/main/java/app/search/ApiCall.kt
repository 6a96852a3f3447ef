package app.search

import app.App
import app.flow.AppState
import app.ui2.BufferState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.coroutineContext

/**
 * One call of the ride server: GET (or POST, with a body or a signature) of
 * `<server base URL><path>?<query>&token=<token>`, whose JSON reply gson parses into responseClass
 * (a String reply is handed on as text). execute() runs fetchResponse() on the IO dispatcher and
 * hands its result, with the exchange's RequestState, to onResponse() on the main thread; a failed
 * exchange gives null.
 */
abstract class ApiCall {
    @JvmField val session: Tracker
    @JvmField val responseClass: Class<*>
    /** The method's path below the server's base URL, such as "hello" or "status2". */
    @JvmField val path: String
    @JvmField var query: String
    /** How many more times a failed exchange is tried, each on the next server. */
    @JvmField val retries: Int
    /** Posted as it is when a ByteArray, else as its gson JSON; null for a GET. */
    @JvmField val body: Any?
    @JvmField val timeout: Long
    /** Set by the subclasses; kept with the request, and copied with it. */
    @JvmField var requestFlags: Int = 0
    /** The state of the last exchange, also handed to onResponse. */
    @JvmField var requestState: RequestState? = null

    constructor(session: Tracker, responseClass: Class<*>, path: String, query: String, body: Any?, retries: Int, timeout: Long) {
        this.session = session
        this.responseClass = responseClass
        this.path = path
        this.query = query
        this.body = body
        this.retries = retries
        this.timeout = timeout
    }

    constructor(session: Tracker, responseClass: Class<*>, path: String, query: String, retries: Int)
            : this(session, responseClass, path, query, null, retries, DEFAULT_TIMEOUT)

    constructor(session: Tracker, responseClass: Class<*>, path: String, query: String)
            : this(session, responseClass, path, query, null, 0, DEFAULT_TIMEOUT)

    constructor(session: Tracker, responseClass: Class<*>, path: String, query: String, body: Any?, retries: Int)
            : this(session, responseClass, path, query, body, retries, DEFAULT_TIMEOUT)

    constructor(session: Tracker, responseClass: Class<*>, timeout: Long, path: String, query: String)
            : this(session, responseClass, path, query, null, 0, timeout)

    /** The same call again, for session. */
    constructor(session: Tracker, other: ApiCall)
            : this(session, other.responseClass, other.path, other.query, other.body, other.retries, other.timeout) {
        this.requestFlags = other.requestFlags
    }

    /** Starts the call; onResponse follows on the main thread. */
    fun execute() {
        GlobalScope.launch(Dispatchers.IO) {
            SafeCollector(this@ApiCall, session).collect(this)
        }
    }

    /** The exchange: a Pair of the ImageHolder that holds its state and the parsed reply, or null. */
    open suspend fun fetchResponse(): Any? = perform(this)

    /**
     * The signature that goes out as the body: the request's URL from offset on signed, as JSON
     * bytes in data. null sends no signature; a state without data (visible set) sends nothing.
     */
    open fun signRequest(offset: Int, request: String): BufferState? = null

    /** The reply, or null when the exchange failed or the reply didn't parse. */
    abstract fun onResponse(result: Any?, state: RequestState)

    companion object {
        const val DEFAULT_TIMEOUT = 15000L

        /**
         * Runs one call against the server in use (Tracker.hosts[pingIndex]); a network failure, a
         * server fault (500, 502) or a lock (423) tries the next server, up to call.retries more times,
         * and counts against the server (PaymentUtils.pingIfNeeded). A 403 tells the session that
         * the server refused the token.
         */
        @JvmStatic
        suspend fun perform(call: ApiCall): Pair<ImageHolder, Any?> {
            var attempt = 0
            while (true) {
                val holder = ImageHolder()
                val hosts = Tracker.hosts
                val base = hosts[(Math.max(Tracker.pingIndex, 0) + attempt) % hosts.size].label
                val builder = StringBuilder(base).append(call.path).append('?')
                val queryStart = builder.length
                builder.append(call.query)
                val token = Tracker.encodedToken
                if (token != null && token.isNotEmpty()) {
                    if (call.query.isNotEmpty()) builder.append('&')
                    builder.append("token=").append(token)
                }
                val url = builder.toString()
                var body: ByteArray? = null
                var isJson = false
                val signature = call.signRequest(queryStart, url)
                if (signature != null) {
                    // Signing failed: nothing goes out, and the call gets null.
                    val data = signature.data ?: return Pair(holder, null)
                    body = data
                    isJson = true
                } else {
                    val payload = call.body
                    if (payload is ByteArray) {
                        body = payload
                    } else if (payload != null) {
                        body = App.gson.toJson(payload).toByteArray(Charsets.UTF_8)
                        isJson = true
                    }
                }
                val sentAt = AppState.expectedTimeout.toLong()
                withContext(Dispatchers.IO) {
                    HttpFetchCoroutine(holder, call.session, false, url, true, call.timeout, body, isJson, null, null).fetch(this)
                }
                val state = holder.state
                call.requestState = state
                val data = holder.data
                if (state.done && data != null) {
                    val text = String(data, Charsets.UTF_8)
                    state.currentPath = text
                    val result: Any? = if (call.responseClass == String::class.java) {
                        text
                    } else {
                        try {
                            App.gson.fromJson(text, call.responseClass)
                        } catch (t: Throwable) {
                            AppState.logError(t)
                            null
                        }
                    }
                    if (result == null) {
                        state.done = false
                    }
                    return Pair(holder, result)
                }
                if (state.failed) {
                    if (token != null && token.isNotEmpty()) {
                        call.session.onEvent(sentAt, token)
                    }
                    return Pair(holder, null)
                }
                PaymentUtils.pingIfNeeded(true)
                if (attempt >= call.retries || !coroutineContext.isActive) {
                    return Pair(holder, null)
                }
                attempt++
            }
        }
    }
}
