/*
 * Loads one banner's image off the main thread and hands it to BannerUpdater on the main thread.
 * It makes sure the shared banner cache directory in AppState exists and picks the night or day
 * image from options.element. It then adds the udid as a query parameter and asks
 * PaymentUtils.loadCachedBitmap for the bitmap, using a Base64 key of the plain URL and the
 * expected hash. The update runs only while the weakly held activity is still alive.
 */
package app.ui5

import activities.MainActivity
import android.content.Context
import android.util.Base64
import app.flow.AppState
import app.model.Banner
import app.search.PaymentUtils
import app.ui4.StaticHelpers
import java.io.File
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Loads banner image and applies updater. */
internal class BannerLoader(
    private val context: Context,
    private val options: kotlin.jvm.internal.Ref.BooleanRef,
    private val bannerInfo: Banner,
    private val activityRef: WeakReference<MainActivity>,
) {
    suspend fun run() {
        // The directory is created once and stored in AppState, so later loads reuse it.
        var bannerDirectory = AppState.bannersDir
        if (bannerDirectory == null) {
            bannerDirectory = File(context.cacheDir, "banners")
            AppState.bannersDir = bannerDirectory
        }
        val customUrl: String
        if (options.element) {
            val nightUrl = bannerInfo.imageNight
            if (nightUrl == null || nightUrl.isEmpty()) {
                // no night image, fall back to the default one
                options.element = false
                customUrl = bannerInfo.image!!
            } else {
                customUrl = nightUrl
            }
        } else {
            customUrl = bannerInfo.image!!
        }
        val hash = if (options.element) bannerInfo.hashNight else bannerInfo.hash

        // create url with udid
        var udid: String? = AppState.udid
        // An empty udid counts as none, so no empty parameter is added.
        if (udid != null && udid.isEmpty()) {
            udid = null
        }
        // A URL with no '?' gets '?udid=' plus the id; a URL that already has a query gets
        // '&udid=' instead.
        val urlWithUdid: String = if (udid != null) StaticHelpers.newBuilderWith(customUrl).append(if (customUrl.indexOf('?') < 0) '?' else '&').append("udid=").append(udid).toString() else customUrl
        val ioScope = PaymentUtils.ioScope
        // The cache key comes from the URL without the udid, so the cached entry does not depend
        // on it; this Base64 form is a single line with no '/' or '+'.
        val encodedUrl = Base64.encodeToString(customUrl.toByteArray(Charsets.UTF_8), Base64.NO_PADDING or Base64.NO_WRAP or Base64.URL_SAFE)
        val bitmap = PaymentUtils.loadCachedBitmap(context, urlWithUdid, bannerDirectory, encodedUrl, hash, bannerInfo.hashMethod)
        // If the activity is gone by the time loading ends, the bitmap is dropped.
        val activity = activityRef.get()
        if (activity != null) {
            withContext(Dispatchers.Main) { BannerUpdater(bitmap, activity, bannerInfo, customUrl, options).run() }
        }
    }
}
