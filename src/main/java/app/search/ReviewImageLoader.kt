/*
 * Drains a shared queue of pending review image keys and delivers a bitmap for each one through
 * Tracker.sendImage. Each key moves under lock from the pending list to the extraItems list. It is
 * then served from a file cache named by the key's Base64 form, or else fetched with retries,
 * decoded and stored. Once the queue is empty, the loader runs ClearPendingCoroutine on the main
 * dispatcher.
 */
package app.search

import android.graphics.Bitmap
import android.util.Base64
import app.flow.AppState
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import util.ArrayUtils
import java.io.File

class ReviewImageLoader(private val owner: Tracker) {
    /** Runs run() on the IO dispatcher, for the Java code that hands the loading on. */
    fun start() {
        kotlinx.coroutines.GlobalScope.launch(kotlinx.coroutines.Dispatchers.IO) { run() }
    }

    public suspend fun run() {
        while (true) {
            // Takes the next pending review and marks it as loading.
            val list = PaymentUtils.getPendingItems()
            // The pending list is also the lock, so taking a key and recording it in extraItems
            // happen as one step with respect to other holders of that lock.
            val key: String? = synchronized(list) {
                if (!list.isEmpty()) {
                    val next = list[0] as String?
                    list.removeAt(0)
                    var loading = PaymentUtils.extraItems
                    if (loading == null) {
                        loading = ArrayList()
                        PaymentUtils.extraItems = loading
                    }
                    loading.add(next)
                    next
                } else {
                    null
                }
            }

            if (key == null) {
                break
            }

            // Flags 11 combine URL_SAFE, NO_WRAP and NO_PADDING, so the encoded key contains no
            // '/', no line breaks and no '=' and can serve as a file name.
            val hash = Base64.encodeToString(key.toByteArray(), 11)
            val context = owner.appContext
            var dir = AppState.reviewDir
            // The directory is created lazily and cached in AppState. If no storage dir exists,
            // nothing is read from or written to the cache.
            if (dir == null) {
                val root = AppState.getStorageDir(context)
                if (root != null) {
                    dir = File(root, "order_review")
                    AppState.reviewDir = dir
                }
            }

            var file: File? = null
            var bitmap: Bitmap? = null
            if (dir != null) {
                file = File(dir, hash)
                bitmap = PaymentUtils.readBitmap(file)
            }

            if (bitmap != null) {
                Tracker.sendImage(0, bitmap, owner, key)
                continue
            } else {
                fetchAndStore(key, dir, file)
            }
        }

        // Runs only after the queue is found empty.
        ArrayUtils.runOn(kotlinx.coroutines.Dispatchers.Main, ClearPendingCoroutine(owner, null))
    }

    private suspend fun fetchAndStore(key: String, dir: File?, file: File?) {
        var attempt = 1
        // At most ten requests are made in total, with a 1 s pause after each failed retry.
        var result = owner.requestWithRetry(key) as ByteArray?

        while (result == null && attempt < 10) {
            result = owner.requestWithRetry(key) as ByteArray?

            if (result == null) {
                attempt++
                delay(1000L)
            }
        }

        if (result == null) {
            // A fetch that never succeeds sends status 2, since attempt reaches 10, and passes a
            // null bitmap.
            val status = if (attempt == 10) 2 else 1

            Tracker.sendImage(status, null, owner, key)

            return
        }

        val bitmap = PaymentUtils.decodeBitmapWithRetry(result, 1) as Bitmap?
        if (bitmap != null && file != null && dir != null) {
            owner.uploadFile(file, dir, result)
        }

        Tracker.sendImage(0, bitmap, owner, key)
    }
}
