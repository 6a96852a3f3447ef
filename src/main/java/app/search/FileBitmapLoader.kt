/*
 * Reads a whole file into memory and decodes it into a Bitmap, returning null for a missing,
 * unreadable, mismatched or undecodable file. When both a digest string and algorithm are given,
 * the bytes must hash to that string first. A file that fails the digest or decode check is
 * deleted, and a file that decodes has its modification time set to now.
 */
package app.search

import android.graphics.Bitmap
import app.market.ArrayUtils
import app.flow.AppState
import app.update.CommonUtils
import java.io.File
import java.io.FileInputStream

suspend fun loadBitmap(file: File, expected: String?, algorithm: String?): Bitmap? {
    if (!file.exists() || !file.isFile) {
        // A missing path or a directory is removed before returning null.
        ArrayUtils.deleteQuietly(file)
        return null
    }
    val length = file.length()
    // Sizes outside the Int range return null without deleting the file.
    if (0L > length || length > Int.MAX_VALUE) return null
    val size = length.toInt()
    val bytes = ByteArray(size)
    var offset = 0
    var stream: FileInputStream? = null
    try {
        stream = FileInputStream(file)
        while (size - offset > 0) {
            val read = stream.read(bytes, offset, size - offset)
            // End of stream stops the loop early; offset then counts only the bytes actually read.
            if (read < 0) break
            if (read > 0) offset += read
        }
    } catch (error: Throwable) {
        // A read error is recorded and not rethrown, so a partial buffer still goes on to the
        // checks below.
        AppState.recordError(error)
    } finally {
        CommonUtils.closeQuietly(stream)
    }
    // The digest covers only the first offset bytes, so a short read fails the comparison unless
    // the expected value matches that prefix.
    if (expected != null && algorithm != null &&
        expected != PaymentUtils.hexOfDigest(offset, algorithm, bytes)) {
        ArrayUtils.deleteCorrupt(file)
        return null
    }
    val bitmap = PaymentUtils.decodeBitmapWithRetry(bytes, 1)
    if (bitmap != null) {
        // Failure to update the timestamp is ignored and the bitmap is still returned.
        try { file.setLastModified(System.currentTimeMillis()) } catch (_: Throwable) {}
        return bitmap
    }
    ArrayUtils.deleteCorrupt(file)
    return null
}
