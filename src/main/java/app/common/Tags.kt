package app.common

/** The amount or time a text view shows and the text that goes with it, to skip needless rebuilds. */
class TextTag(var value: Long, var text: String?)

/** A title bar's order title and the title resource it replaces. */
class TitleTag(var text: String, var resId: Int?)

/** The views of the order panel that host offers and hand out the one that scrolls them. */
interface OffersHost {
    fun getScrollingView(): android.view.View
}

/** The listener that the offer and payment rows of the order panel get. */
typealias OffersConfig = android.view.View.OnClickListener
