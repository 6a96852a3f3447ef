package app.main

import activities.MainActivity
import app.search.PaymentUtils
import app.search.ReviewImageLoader
import app.search.TokenAwareClient
import app.search.Tracker
import kotlinx.coroutines.CoroutineScope

/** The payment method of an order as the order panel shows it. */
typealias PaymentInfo = app.search.PaymentMethod

/** Told by the price step buttons of the order panel about a new amount. */
interface PanelCallbacks {
    fun onPayClick(enabled: Boolean, mode: Int, amount: Long)
}

/** The review images waiting to be loaded, and those being loaded, shared with ReviewImageLoader. */
object ImageQueue {
    @JvmStatic
    fun pending(): ArrayList<Any?> = PaymentUtils.getPendingItems()

    @JvmStatic
    var loading: ArrayList<Any?>?
        get() = PaymentUtils.extraItems
        set(value) {
            PaymentUtils.extraItems = value
        }
}

/** One worker that loads the review images of the queue for the main screen. */
class ImageLoader(main: MainActivity) {
    val loader = ReviewImageLoader(TokenAwareClient(main))

    companion object {
        /** How many workers run; each one stops when the queue is empty. */
        @JvmStatic
        var workerCount: Int
            get() = Tracker.sampleRate
            set(value) {
                Tracker.sampleRate = value
            }
    }
}

/** The coroutine that runs an image loader. */
class ImageLoadTask(val loader: ImageLoader, @Suppress("UNUSED_PARAMETER") completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = loader.loader.run()
}
