package app.ui

import app.search.PaymentUtils
import kotlinx.coroutines.CoroutineScope

/**
 * Loads one image of an ad screen (ad, ad editor) in the screen's lifecycle scope: the request
 * joins the image loader's queue (PaymentUtils.enqueueRequest), which caches the image under key
 * and hands it to the screen's onImageLoaded(id, key, drawable).
 */
class SettingsSaveCoroutine(
    val activity: BaseOrderActivity,
    val id: String,
    val url: String,
    val key: String,
    val replaceable: Boolean
) : suspend (CoroutineScope) -> Unit {
    /** The form the screens launch it in, as a coroutine block. */
    constructor(activity: BaseOrderActivity, id: String, url: String, key: String, replaceable: Boolean, @Suppress("UNUSED_PARAMETER") completion: Any?) :
        this(activity, id, url, key, replaceable)

    override suspend fun invoke(scope: CoroutineScope) {
        PaymentUtils.enqueueRequest(activity, url, id, key, replaceable)
    }
}
