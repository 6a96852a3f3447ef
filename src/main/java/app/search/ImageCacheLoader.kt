/*
 * Loads one requested bitmap, first from disk and otherwise from the network, and hands it to the
 * listener. The request's replaceable flag decides whether delivery goes through saveBitmap or
 * showBitmap. Lookup tries a file under the images cache dir sharded by a two-character prefix.
 * When there is no cache dir and the request is not replaceable, it tries a single private "image"
 * file instead, checked against a stored "filename" record. On a miss it fetches the bytes through
 * the tracker and writes them back to whichever location was chosen. If nothing is delivered and
 * the scope is still active, a failure job is launched.
 */
package app.search

import android.content.Context
import android.graphics.Bitmap
import app.flow.AppState
import app.update.CommonUtils
import app.ui2.BooleanHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileInputStream

internal class ImageCacheLoader(
    private val listener: BitmapSaver,
    private val cacheStore: Tracker,
) {
    /**
     * Checks scope.isActive before each expensive step and after each one, and returns quietly
     * when cancelled, so no delivery and no failure job happen after cancellation.
     */
    suspend fun load(scope: CoroutineScope) {
        if (!scope.isActive) return
        val context = listener.context
        val request = listener.store
        val key = request.key
        val filename = request.url
        // Non-replaceable requests are delivered with saveBitmap, which also gets the key;
        // replaceable ones use showBitmap.
        val inMemory = !request.replaceable
        val failed = BooleanHolder(false)
        var bitmap: Bitmap? = null
        try {
            var folder: File? = null
            var targetFile: File? = null
            var nameFile: File? = null
            var cacheDir = AppState.getImagesCacheDir(context)
            // If the directory is missing and cannot be created, the code acts as though there
            // were no cache dir.
            if (cacheDir != null && !cacheDir.exists() && !cacheDir.mkdirs()) {
                cacheDir = null
            }
            if (cacheDir != null) {
                val noMedia = File(cacheDir, ".nomedia")
                try {
                    if (!noMedia.exists() && !noMedia.createNewFile()) {
                        noMedia.createNewFile()
                    }
                } catch (e: Throwable) {
                    // The .nomedia marker is optional
                }
                // Shards by the first two characters: "ab12.jpg" goes under folder "ab", and a
                // one-character name "a" uses itself.
                val prefix = if (filename.length > 1) filename.substring(0, 2) else filename
                folder = File(cacheDir, prefix)
                targetFile = File(folder, filename)
                if (targetFile.exists()) {
                    bitmap = PaymentUtils.readBitmap(targetFile)
                    if (bitmap != null) {
                        if (inMemory) {
                            BitmapSaver.saveBitmap(listener, request.url, request.key, filename, bitmap)
                        } else {
                            BitmapSaver.showBitmap(listener, request.url, filename, bitmap)
                        }
                        return
                    }
                }
                if (!scope.isActive) return
            } else if (inMemory) {
                // With no cache dir there is only one slot, so a newer download replaces the
                // previous image and its name record.
                folder = context.getDir("image", Context.MODE_PRIVATE)
                targetFile = File(folder, "image")
                nameFile = File(folder, "filename")
                if (targetFile.exists() && targetFile.length() > 0 && nameFile.exists() && nameFile.length() > 0) {
                    // The stored image is only used when its saved name matches the requested filename
                    var matches = false
                    val stream = try {
                        FileInputStream(nameFile)
                    } catch (e: Throwable) {
                        null
                    }
                    if (stream != null) {
                        try {
                            val targetBytes = filename.toByteArray(Charsets.UTF_8)
                            val buffer = ByteArray(1024)
                            var offset = 0
                            matches = true
                            // Compares the name file to the UTF-8 filename in chunks. For an
                            // 8-byte name, a matching 8-byte file reaches EOF with offset 8, so it
                            // matches. A 9-byte file gives offset+len 9 > 8 and fails.
                            while (true) {
                                val len = stream.read(buffer)
                                if (len < 0) {
                                    matches = offset == targetBytes.size
                                    break
                                } else if (len == 0) {
                                    continue
                                } else if (offset + len <= targetBytes.size) {
                                    var i = 0
                                    while (i < len) {
                                        if (targetBytes[offset + i] != buffer[i]) {
                                            matches = false
                                            break
                                        }
                                        i++
                                    }
                                    if (matches) {
                                        offset += len
                                        continue
                                    } else {
                                        break
                                    }
                                } else {
                                    matches = false
                                    break
                                }
                            }
                        } catch (e: Throwable) {
                            // A failed read keeps the result of the bytes compared so far
                        }
                    }
                    CommonUtils.closeQuietly(stream)
                    if (matches) {
                        bitmap = PaymentUtils.readBitmap(targetFile)
                        if (bitmap != null) {
                            BitmapSaver.saveBitmap(listener, request.url, request.key, filename, bitmap)
                            return
                        }
                        // Removes the name record for an unreadable image, so the length check
                        // fails next time and the image is fetched again.
                        CommonUtils.deleteFile(nameFile)
                    }
                }
            }
            // Retried requests wait 500 ms before fetching again.
            if (request.attempts > 0) {
                delay(500L)
            }
            val data = cacheStore.requestWithRetry(key, failed)
            if (!scope.isActive) return
            if (data != null) {
                // In the sharded cache only the image file is written, since nameFile stays null.
                // In the private slot the filename record is written too. With neither location,
                // the bytes are decoded without being saved.
                if (folder != null) {
                    if (targetFile != null) {
                        cacheStore.uploadFile(targetFile, folder, data)
                    }
                    if (nameFile != null) {
                        cacheStore.uploadFile(nameFile, folder, filename.toByteArray(Charsets.UTF_8))
                    }
                }
                if (!scope.isActive) return
                bitmap = PaymentUtils.decodeBitmapWithRetry(data, 1)
                if (!scope.isActive) return
                if (bitmap != null) {
                    if (inMemory) {
                        BitmapSaver.saveBitmap(listener, request.url, key, filename, bitmap)
                    } else {
                        BitmapSaver.showBitmap(listener, request.url, filename, bitmap)
                    }
                    return
                }
            }
        } catch (error: OutOfMemoryError) {
            AppState.reportError(error)
            // Only an OutOfMemoryError sets the flag that is passed to the failure jobs as isOom.
            // Other errors are only reported.
            failed.value = true
        } catch (error: Throwable) {
            AppState.reportError(error)
        }
        if (!scope.isActive) return
        // No bitmap could be delivered
        val globalScope = GlobalScope
        // Non-replaceable failures run DeleteItemJob on Main with the url, key and filename.
        // Replaceable ones run RemoveHistoryJob on Default.
        if (inMemory) {
            val outcome = request.url
            val isOom = failed.value
            globalScope.launch(Dispatchers.Main, block = DeleteItemJob(isOom, listener, outcome, key, filename, null) as suspend CoroutineScope.() -> Unit)
        } else {
            val isOom = failed.value
            globalScope.launch(Dispatchers.Default, block = RemoveHistoryJob(isOom, listener, null) as suspend CoroutineScope.() -> Unit)
        }
    }
}
