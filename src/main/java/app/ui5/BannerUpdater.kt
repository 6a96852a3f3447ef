package app.ui5

import activities.MainActivity
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import app.model.Banner
import app.resources2.ViewIds
import kotlin.jvm.internal.Ref

/**
 * Puts a loaded banner image on the main screen, on the main thread. Nothing shows without an
 * image or once the activity is finishing; the close button shows when the banner allows closing.
 */
internal class BannerUpdater(
    private val bitmap: Bitmap?,
    private val activity: MainActivity,
    private val banner: Banner,
    imageUrl: String,
    night: Ref.BooleanRef,
) : Runnable {
    override fun run() {
        if (bitmap == null || activity.isFinishing) return
        val image = activity.findViewById<ImageView>(ViewIds.Banner) ?: return
        image.setImageBitmap(bitmap)
        image.visibility = View.VISIBLE
        activity.findViewById<View>(ViewIds.BannerClose)?.visibility =
            if (banner.close != 0) View.VISIBLE else View.GONE
    }
}
