package app.ui

import android.view.View
import app.ui5.ItemStyle

/** The order panel's share hint animations and offer backgrounds, kept in SelectorStyles. */
object OfferAnimations {
    /** Slides a hint in from the right. */
    @JvmStatic
    val showAnimation: Lazy<*> get() = SelectorStyles.secondaryStyle

    /** Slides a hint out to the right and hides it. */
    @JvmStatic
    val hideAnimation: Lazy<*> get() = SelectorStyles.primaryStyle

    /** Gives an offer row its plain selector background again. */
    @JvmStatic
    fun resetHighlight(view: View, highlight: ItemStyle) = SelectorStyles.applySelectorBackground(view, highlight)
}
