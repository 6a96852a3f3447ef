package app.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView

/**
 * The views of a payment method row, kept in its tag. highlightView is the my-cards panel once
 * inflated, checked whether it showed at the last bind, position how often inflating it failed.
 */
class PaymentMethodViewHolder(
    val check: View,
    val title: View,
    val status: View,
    val progress: View,
    val button: android.widget.Button,
    val logoContainer: View?,
    val logo: ImageView?
) {
    var highlightView: View? = null
    var checked = false
    var position = 0
}

/** The add-card row's button and title, kept in its tag. */
class ViewPair(val root: View, val label: TextView)

// The payment methods list's names for members that stand in the tree under other names.
val app.search.PaymentMethod.code: String get() = name
val app.search.PaymentMethod.kind: Int get() = id
val app.search.PaymentMethod.nameRes: Int get() = buttonNameRes
val app.search.PaymentMethod.noteRes: Int get() = logoRes
val app.model.ContactRef.code: String? get() = type
val app.model.ContactRef.merchantId: String? get() = value
val app.model.PaymentMethod.commentIcon: String? get() = style

// A card row's views as the payment methods list reads them from its PairRowHolder tag.
val GridDrawer.check: Any? get() = first
val GridDrawer.title: Any? get() = second
val GridDrawer.comment: Any? get() = third
var PairRowHolder.autoPay: android.util.Pair<*, *>?
    get() = pair
    set(value) {
        pair = value
    }

/** A saved card's label, shown as the row's title. */
val app.model.PaymentMethod.label: String? get() = name

/** Whether the card pays automatically (flag 0x10 set, 0x04 clear). */
fun app.model.PaymentMethod.isAutoPayEnabled(): Boolean = isEnabledFlag()

// The help list's names for the two text views of a row's TextPair tag.
val TextPair.first: android.widget.TextView get() = firstView
val TextPair.second: android.widget.TextView get() = secondView
