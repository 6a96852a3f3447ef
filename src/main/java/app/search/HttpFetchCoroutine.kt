/*
 * Performs one HTTP request with OkHttp and writes the outcome into config.state and config.data
 * instead of returning it. fetch first takes or builds a shared client from Tracker's static
 * fields under a lock on the Tracker class. It then derives a per-call client when the timeout or
 * body needs other settings, builds a GET or POST request, runs it synchronously and maps the
 * status code onto the state fields. Exceptions are caught and recorded as retryCount markers, and
 * the response is closed in finally on every path.
 */
package app.search

import android.os.SystemClock
import java.security.cert.CertificateException
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLException
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import app.flow.AppState
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/**
 * A null or empty body means a GET request. A null cookie means no Cookie header. A null
 * interceptor means no range header is added and no response headers are copied.
 */
class HttpFetchCoroutine(
    private val config: ImageHolder,
    private val clientHolder: Tracker,
    private val followRedirects: Boolean,
    private val url: String,
    private val retryOnLock: Boolean,
    private val timeoutMillis: Long,
    private val body: ByteArray?,
    private val isJson: Boolean,
    private val cookie: String?,
    private val interceptor: DownloadTask?
) {

    suspend fun fetch(scope: CoroutineScope) {
        val result = config.state
        // Pinned TLS is used only for https URLs when retryOnLock is set; every other request uses
        // a plain client.
        val tlsChecked = url.startsWith("https://") && retryOnLock
        // Shared clients are built lazily, one per protocol/TLS combination.
        val downloader: OkHttpClient = synchronized(Tracker::class.java) {
            var cached = if (followRedirects) {
                if (tlsChecked) Tracker.sslFollowClient else Tracker.followClient
            } else {
                if (tlsChecked) Tracker.sslClient else Tracker.plainClient
            }
            if (cached == null) {
                val opts = OkHttpClient.Builder()
                opts.callTimeout(18000L, TimeUnit.MILLISECONDS)
                opts.connectTimeout(8000L, TimeUnit.MILLISECONDS)
                // Every client built here has redirect following turned off, so 3xx responses
                // reach the status mapping below. There, their Location header is recorded.
                opts.followRedirects(false)
                opts.followSslRedirects(false)
                opts.writeTimeout(5000L, TimeUnit.MILLISECONDS)
                if (!followRedirects) {
                    // The followRedirects flag only picks the cache slot and, when false, limits
                    // the client to HTTP/1.1.
                    opts.protocols(listOf(Protocol.HTTP_1_1))
                }
                cached = if (!tlsChecked) {
                    opts.build().also {
                        if (followRedirects) {
                            Tracker.followClient = it
                        } else {
                            Tracker.plainClient = it
                        }
                    }
                } else {
                    // The casts and the !! on Tracker.hostnameVerifier run outside the try below,
                    // so a failure here propagates out of fetch instead of being recorded.
                    // Tracker.hostnameVerifier must be set before the first pinned client is
                    // built.
                    val ssl = PaymentUtils.getPinnedFactory(clientHolder.appContext)
                    if (ssl == null) {
                        // Without a pinned TLS setup the client is used once and not cached.
                        opts.build()
                    } else {
                        opts.sslSocketFactory(
                            ssl.first as SSLSocketFactory,
                            ssl.second as X509TrustManager
                        )
                        val verifier = Tracker.hostnameVerifier!!
                        opts.hostnameVerifier(verifier)
                        opts.build().also {
                            if (followRedirects) {
                                Tracker.sslFollowClient = it
                            } else {
                                Tracker.sslClient = it
                            }
                        }
                    }
                }
            }
            cached
        }

        var response: Response? = null
        try {
            // If the scope was cancelled before sending, no request is made and the state is left
            // untouched.
            if (scope.isActive) {
                var fetcher = downloader
                var clientOpts: OkHttpClient.Builder? = null
                // A differing timeout or a body gives a new client from fetcher.newBuilder(), so the
                // Tracker fields are not replaced.
                if (fetcher.callTimeoutMillis.toLong() != timeoutMillis) {
                    clientOpts = fetcher.newBuilder()
                    clientOpts.callTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
                }
                val payload = this.body
                val payloadLen = payload?.size ?: 0
                if (payload != null) {
                    if (clientOpts == null) {
                        clientOpts = fetcher.newBuilder()
                    }
                    // A non-empty binary body gets 30000 ms, while JSON or a zero-length body gets
                    // 15000 ms. A non-null empty body still forces a derived client, yet it is
                    // sent as a GET.
                    clientOpts.writeTimeout(
                        (if (payloadLen <= 0 || isJson) 15000 else 30000).toLong(),
                        TimeUnit.MILLISECONDS
                    )
                }
                val reqBuilder = Request.Builder()
                reqBuilder.url(url)
                // This default is always replaced by the method call at 117 or 120.
                reqBuilder.get()
                // begin is taken before the call, and the success timestamp is computed after
                // bytes() has read the whole body, so it covers download time too.
                val begin = SystemClock.elapsedRealtime()
                if (cookie != null) {
                    reqBuilder.addHeader("Cookie", cookie)
                }
                if (payload != null && payloadLen > 0) {
                    val mediaType = (if (isJson) "application/json" else "application/octet-stream").toMediaTypeOrNull()
                    reqBuilder.method("POST", payload.toRequestBody(mediaType, 0, payloadLen))
                    reqBuilder.header("Content-Length", payloadLen.toString())
                } else {
                    reqBuilder.method("GET", null)
                }
                // An empty user agent string adds no header.
                Tracker.userAgent?.let { agent ->
                    val value = if (agent.length > 0) agent else null
                    if (value != null) {
                        reqBuilder.header("User-Agent", value)
                    }
                }
                // The interceptor may add a Range header, which is why 206 counts as success
                // alongside 200.
                interceptor?.addRangeHeader(reqBuilder)
                if (clientOpts != null) {
                    fetcher = clientOpts.build()
                }
                // execute() blocks the calling thread. Cancellation is checked only before this
                // call and after it returns.
                response = fetcher.newCall(reqBuilder.build()).execute()
                // loading is set for any received response, even if the scope was cancelled
                // meanwhile and no status gets recorded.
                result.loading = true
                if (scope.isActive) {
                    val code = response.code
                    // On success timestamp holds elapsed milliseconds. Otherwise it holds the
                    // negated status, so 404 becomes -404.
                    when (code) {
                        200, 206 -> {
                            val bodySrc = response.body!!
                            config.data = bodySrc.bytes()
                            result.timestamp = SystemClock.elapsedRealtime() - begin
                            if (interceptor != null) {
                                result.cache = response.headers.toMultimap()
                            }
                            result.done = true
                        }
                        403 -> {
                            result.timestamp = -403L
                            result.failed = true
                        }
                        423 -> {
                            result.timestamp = -423L
                            // A 423 marks no failure flag; it only triggers throttling when
                            // retryOnLock is set.
                            if (retryOnLock) {
                                PaymentUtils.throttleFetch(false)
                            }
                        }
                        500, 502 -> {
                            result.timestamp = -code.toLong()
                            result.pending = true
                        }
                        else -> {
                            result.timestamp = if (code > 0) -code.toLong() else -1L
                            // Because redirects are not followed, a 301 or 302 lands here. A
                            // non-empty Location header is stored in lastError.
                            if (code in 1..399) {
                                val redirectLocation = response.headers["Location"]
                                if (redirectLocation != null && redirectLocation.length > 0) {
                                    result.lastError = redirectLocation
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: OutOfMemoryError) {
            // retryCount -2 marks memory exhaustion anywhere in the try, such as while reading a
            // large body in bytes().
            result.retryCount = -2
            result.changed = true
        } catch (sslErr: SSLException) {
            result.retryCount = -3
            // count is 2 when a CertificateException appears in the cause chain, and 1 for other
            // TLS errors.
            result.count = certCauseDepth(sslErr)
        } catch (npe: NullPointerException) {
            AppState.logError(npe)
            // A missing body at 138 ends up here, for example. It is logged, and the same -3
            // marker as a transport failure is set.
            result.retryCount = -3
        } catch (e: Throwable) {
            // Any other failure: record the status of a response that was already received.
            if (scope.isActive) {
                // No response means the failure happened before or during the call, such as a
                // connect timeout. The finally block still runs after this return.
                if (response == null) {
                    result.retryCount = -3
                    return
                }
                val code = response.code
                // Here retryCount holds the real HTTP status, which keeps it apart from the
                // negative exception markers. Unlike the normal path, headers are also captured on
                // 403 and 5xx.
                result.retryCount = code
                when (code) {
                    403 -> {
                        result.timestamp = -403L
                        result.failed = true
                        if (interceptor != null) {
                            result.cache = response.headers.toMultimap()
                        }
                    }
                    423 -> {
                        result.timestamp = -423L
                        if (retryOnLock) {
                            PaymentUtils.throttleFetch(false)
                        }
                    }
                    500, 502 -> {
                        result.timestamp = -code.toLong()
                        result.pending = true
                        if (interceptor != null) {
                            result.cache = response.headers.toMultimap()
                        }
                    }
                    else -> {
                        result.timestamp = if (code > 0) -code.toLong() else -1L
                        if (code in 1..399) {
                            val redirectLocation = response.headers["Location"]
                            if (redirectLocation != null && redirectLocation.length > 0) {
                                result.lastError = redirectLocation
                            }
                        }
                    }
                }
            }
        } finally {
            try {
                // Close errors are swallowed so they cannot replace the outcome already recorded.
                response?.close()
            } catch (ignored: Throwable) {
            }
        }
    }

    // 2 when a certificate problem caused the TLS failure, 1 otherwise.
    private fun certCauseDepth(error: Throwable): Int {
        var depth = 1
        // The walk starts at the cause, not the error itself. An SSLException caused by a
        // CertificateException yields 2. The loop stops at the first match or at the end of the
        // chain.
        var current = error.cause
        while (current != null) {
            if (current is CertificateException) {
                depth = 2
                break
            }
            current = current.cause
        }
        return depth
    }
}
