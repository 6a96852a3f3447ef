/*
 * Resolves one cached bitmap as a coroutine block. It reads the owner's entries map, runs a
 * BitmapLoader on the IO dispatcher only on a miss, and calls onImageLoaded only while the key is
 * still in pendingDeletes. With no bitmap and no error, the key is dropped from pendingDeletes if
 * the owner is cancelled or paused; otherwise the url is enqueued again through PaymentUtils.
 */
package app.ui

import android.graphics.Bitmap
import app.search.PaymentUtils
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BitmapLoadCoroutine(
    val owner: BaseOrderActivity,
    val cacheKey: String,
    val url: String?,
    val source: String?
) : suspend (CoroutineScope) -> Unit {
    /** The form the screens launch it in, as a coroutine block. */
    constructor(owner: BaseOrderActivity, cacheKey: String, url: String?, source: String?, @Suppress("UNUSED_PARAMETER") completion: Any?) :
        this(owner, cacheKey, url, source)

    override suspend fun invoke(scope: CoroutineScope) = run()

    /** Coroutine entry point. */
    suspend fun run() {
        // Handed to the loader and read after it returns, to tell a failed load from an empty one.
        val errorFlag = Ref.BooleanRef()

        var bitmap = owner.entries[cacheKey]
        if (bitmap == null) {
            bitmap = withContext(Dispatchers.IO, BitmapLoader(owner, cacheKey, errorFlag, null) as suspend CoroutineScope.() -> Any?) as Bitmap?
        }

        if (bitmap != null) {
            owner.entries[cacheKey] = bitmap
            val pending = owner.pendingDeletes
            if (pending != null && pending.contains(cacheKey)) {
                owner.onImageLoaded(bitmap, url, source, cacheKey)
            }
            return
        }

        if (errorFlag.element) {
            // On error the key is kept with a null value, and a caller whose key is still pending
            // gets a null bitmap.
            owner.entries[cacheKey] = null
            val pending = owner.pendingDeletes
            if (pending != null && pending.contains(cacheKey)) {
                owner.onImageLoaded(null, url, source, cacheKey)
            }
        } else {
            if (owner.isCancelled || owner.isPaused) {
                owner.pendingDeletes?.remove(cacheKey)
            } else if (url != null) {
                val pending = owner.pendingDeletes
                val urlOrNull = if (pending != null && pending.contains(cacheKey)) url else null
                if (urlOrNull != null) {
                    PaymentUtils.enqueueRequest(owner, urlOrNull, source, cacheKey, true)
                }
            }
        }
    }
}
