package app.search

import android.os.SystemClock
import java.security.cert.CertificateException
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLException
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import logging.ErrorReporter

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
        // A TLS client is used only when the URL is https and retryOnLock is set; other https
        // fetches use the plain clients.
        val tlsChecked = url.startsWith("https://") && retryOnLock
        // Shared clients are built lazily, one per protocol/TLS combination.
        val downloader: ca.com5 = synchronized(Tracker::class.java) {
            var cached = if (followRedirects) {
                if (tlsChecked) Tracker.sslFollowClient else Tracker.followClient
            } else {
                if (tlsChecked) Tracker.sslClient else Tracker.plainClient
            }
            if (cached == null) {
                val opts = ca.com4()
                opts.a(18000L, TimeUnit.MILLISECONDS)
                opts.b(8000L, TimeUnit.MILLISECONDS)
                opts.h = false
                opts.i = false
                opts.d(5000L, TimeUnit.MILLISECONDS)
                if (!followRedirects) {
                    opts.c(listOf(ca.com6.HTTP_1_1))
                }
                cached = if (!tlsChecked) {
                    ca.com5(opts).also {
                        if (followRedirects) {
                            Tracker.followClient = it
                        } else {
                            Tracker.plainClient = it
                        }
                    }
                } else {
                    val ssl = CellUtils.getPinnedSslConfig(clientHolder.appContext)
                    // The client is not stored here, so the next fetch tries the pinned setup
                    // again.
                    if (ssl == null) {
                        // Without a pinned TLS setup the client is used once and not cached.
                        ca.com5(opts)
                    } else {
                        opts.e(
                            ssl.first as SSLSocketFactory,
                            ssl.second as X509TrustManager
                        )
                        // Tracker.hostnameVerifier must be set before a pinned client is built.
                        // This line runs before the try below, so the exception it throws leaves
                        // fetch uncaught.
                        val verifier = Tracker.hostnameVerifier!!
                        if (verifier != opts.t) {
                            opts.C = null
                        }
                        opts.t = verifier
                        ca.com5(opts).also {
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

        var response: ca.lpt4? = null
        try {
            // A cancelled scope leaves result untouched, but the finally block still runs with a
            // null response.
            if (scope.isActive) {
                var fetcher = downloader
                var clientOpts: ca.com4? = null
                // A differing timeout or a body gives a new client from fetcher.a(), so the
                // Tracker fields are not replaced.
                if (fetcher.w != timeoutMillis) {
                    clientOpts = fetcher.a()
                    clientOpts.a(timeoutMillis, TimeUnit.MILLISECONDS)
                }
                val payload = this.body
                val payloadLen = payload?.size ?: 0
                if (payload != null) {
                    if (clientOpts == null) {
                        clientOpts = fetcher.a()
                    }
                    clientOpts.d(
                        (if (payloadLen <= 0 || isJson) 15000 else 30000).toLong(),
                        TimeUnit.MILLISECONDS
                    )
                }
                val reqBuilder = ca.com7()
                reqBuilder.f(url)
                reqBuilder.c()
                val begin = SystemClock.elapsedRealtime()
                if (cookie != null) {
                    reqBuilder.a("Cookie", cookie)
                }
                if (payload != null && payloadLen > 0) {
                    val mediaType = o7.do_.q(
                        if (isJson) "application/json" else "application/octet-stream"
                    )
                    reqBuilder.e(
                        "POST",
                        ca.lpt1.m(
                            0,
                            payloadLen,
                            if (mediaType == null) null else mediaType,
                            payload
                        )
                    )
                    reqBuilder.d("Content-Length", payloadLen.toString())
                } else {
                    reqBuilder.e("GET", null)
                }
                Tracker.userAgent?.let { agent ->
                    val value = if (agent.length > 0) agent else null
                    if (value != null) {
                        reqBuilder.d("User-Agent", value)
                    }
                }
                interceptor?.prepareRequest(reqBuilder)
                if (clientOpts != null) {
                    fetcher = ca.com5(clientOpts)
                }
                response = fetcher.b(reqBuilder.b()).d()
                // This is set before the status is checked, so it is true for error codes, and
                // also when the scope is cancelled afterwards.
                result.received = true
                if (scope.isActive) {
                    val code = response.d
                    when (code) {
                        200, 206 -> {
                            val bodySrc = response.g!!
                            config.bodyBytes = bodySrc.c()
                            result.elapsedMillis = SystemClock.elapsedRealtime() - begin
                            if (interceptor != null) {
                                result.responseHeaders = response.f.i()
                            }
                            result.success = true
                        }
                        403 -> {
                            result.elapsedMillis = -403L
                            result.forbidden = true
                        }
                        423 -> {
                            result.elapsedMillis = -423L
                            if (retryOnLock) {
                                CellUtils.throttleFetch(false)
                            }
                        }
                        500, 502 -> {
                            result.elapsedMillis = -code.toLong()
                            result.serverError = true
                        }
                        else -> {
                            // elapsedMillis holds the status negated, for example 404 gives -404;
                            // a code of zero or below gives -1.
                            result.elapsedMillis = if (code > 0) -code.toLong() else -1L
                            // Only codes 1..399 read Location, such as 301 or 302. Codes 2xx other
                            // than 200 and 206 also end up here.
                            if (code in 1..399) {
                                val redirectLocation = response.f.b("Location")
                                if (redirectLocation != null && redirectLocation.length > 0) {
                                    result.location = redirectLocation
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: OutOfMemoryError) {
            result.errorCode = -2
            result.outOfMemory = true
        } catch (sslErr: SSLException) {
            result.errorCode = -3
            result.sslErrorKind = certCauseDepth(sslErr)
        } catch (npe: NullPointerException) {
            ErrorReporter.report(npe)
            result.errorCode = -3
        } catch (e: Throwable) {
            // Any other failure: record the status of a response that was already received.
            if (scope.isActive) {
                // A null response means the request itself failed. Otherwise the failure came
                // later, for example while reading the body, and errorCode takes the HTTP code,
                // which can be 200.
                if (response == null) {
                    result.errorCode = -3
                    // This return still runs the finally block.
                    return
                }
                val code = response.d
                result.errorCode = code
                when (code) {
                    403 -> {
                        result.elapsedMillis = -403L
                        result.forbidden = true
                        if (interceptor != null) {
                            result.responseHeaders = response.f.i()
                        }
                    }
                    423 -> {
                        result.elapsedMillis = -423L
                        if (retryOnLock) {
                            CellUtils.throttleFetch(false)
                        }
                    }
                    500, 502 -> {
                        result.elapsedMillis = -code.toLong()
                        result.serverError = true
                        if (interceptor != null) {
                            result.responseHeaders = response.f.i()
                        }
                    }
                    else -> {
                        result.elapsedMillis = if (code > 0) -code.toLong() else -1L
                        if (code in 1..399) {
                            val redirectLocation = response.f.b("Location")
                            if (redirectLocation != null && redirectLocation.length > 0) {
                                result.location = redirectLocation
                            }
                        }
                    }
                }
            }
        } finally {
            app.update.Byte.c(response)
        }
    }

    // 2 when a certificate problem caused the TLS failure, 1 otherwise.
    private fun certCauseDepth(error: Throwable): Int {
        // For example, an SSLException caused by a CertificateException at any depth gives 2.
        var depth = 1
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
