package app.search

import app.App
import app.flow.AppState
import app.model.DataRevision
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import java.io.ByteArrayOutputStream
import java.util.Locale

/**
 * One update of a region's address data (DownloadTask.startRangeRequest): it asks the server for
 * the diff that brings the region's data from the task's revision to the newest one, a range of
 * the reply at a time, and hands the diff to the autocomplete handler (SendTimedMessage, message
 * 403). Whatever the outcome, the task ends finished and leaves the handler's updates, so the
 * next check of the region starts a new one.
 */
internal class RangeDownloadJob(private val task: DownloadTask, private val handler: AutocompleteHandler) {

    fun start() {
        GlobalScope.launch(Dispatchers.IO) { run() }
    }

    suspend fun run() {
        // DownloadTask's bufferSize and contentLength hold the region id and its revision.
        val regionId = DownloadTask.getBufferSize(task)
        val revision = DownloadTask.getContentLength(task)
        try {
            val body = download(regionId, revision) ?: return
            val diff = try {
                App.gson.fromJson(String(body, Charsets.UTF_8), DataRevision::class.java)
            } catch (t: Throwable) {
                AppState.logError(t)
                null
            } ?: return
            // The same revision back means the data is up to date.
            if (diff.version == revision) return
            val locale = Ref.ObjectRef<Locale>()
            locale.element = task.localePrimary
            @Suppress("UNCHECKED_CAST")
            GlobalScope.launch(
                Dispatchers.Main,
                block = SendTimedMessage(regionId, handler, revision, diff, locale, task.localeSecondary, null)
                        as suspend CoroutineScope.() -> Unit
            )
        } finally {
            synchronized(task) {
                task.finished = true
            }
            DownloadTask.deactivate(task)
            DownloadTask.postRetry(task, regionId)
        }
    }

    /**
     * GET <server>address_diff?city=<id>&rev=<revision>&lang=<language>&token=<token>, CHUNK bytes
     * at a time through the task's Range header. A reply without Content-Range is the whole body.
     * Null when a request fails or the deadline passes first.
     */
    private suspend fun download(regionId: Int, revision: Long): ByteArray? {
        val hosts = Tracker.hosts
        if (hosts == null || hosts.isEmpty()) return null
        val builder = StringBuilder(hosts[Math.max(Tracker.pingIndex, 0) % hosts.size].label)
            .append("address_diff?city=").append(regionId)
            .append("&rev=").append(revision)
            .append("&lang=").append(AddressNormalizer.languageCode(task.localePrimary ?: AppState.defaultLocale))
        val token = Tracker.encodedToken
        if (token != null && token.isNotEmpty()) {
            builder.append("&token=").append(token)
        }
        val url = builder.toString()
        val tracker = TokenAwareClient(DownloadTask.getContext(task))
        val out = ByteArrayOutputStream()
        while (!DownloadTask.isDeadlinePassed(task)) {
            val start = out.size().toLong()
            DownloadTask.setRangeStart(task, start)
            DownloadTask.setRangeEnd(task, start + CHUNK - 1)
            val holder = ImageHolder()
            coroutineScope {
                HttpFetchCoroutine(holder, tracker, false, url, true, ApiCall.DEFAULT_TIMEOUT, null, false, null, task)
                    .fetch(this)
            }
            val data = holder.data
            if (!holder.state.done || data == null) return null
            out.write(data)
            @Suppress("UNCHECKED_CAST")
            val headers = holder.state.cache as Map<String, List<String>>?
            val range = headers?.get("content-range")?.firstOrNull() ?: return out.toByteArray()
            // "bytes 0-65535/200000": the size of the whole reply follows the slash.
            val total = range.substringAfterLast('/').trim().toLongOrNull() ?: return out.toByteArray()
            if (data.isEmpty() || out.size() >= total) return out.toByteArray()
        }
        return null
    }

    private companion object {
        const val CHUNK = 65536L
    }
}
