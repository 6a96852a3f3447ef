package app.ui

import android.view.View
import android.widget.TextView
import app.model.FlaggedAmount
import app.search.ApiCall
import app.ui5.ItemState
import app.ui5.ItemStyle
import app.ui5.RowViews

// The order panel calls these classes by other names; each stands in the tree under the name on
// the right, which its other callers use.
typealias TitleKind = OrderStage
typealias ActivityAction = ClickDispatchAction
typealias PanelAction = DelegatingClickAction
typealias PanelClickListener = ReviewClickListener
typealias OffersScrollListener = ScrollButtonListener
typealias PriceStepListener = ActivityClickListener
typealias ActivityDialogListener = MainCancelListener
typealias OrderPanelProvider = DistanceUnitProvider
typealias OrderActivityBase = PaymentBaseActivity
typealias OfferList = PayViews

/** Sends the request: the order panel's name for [ApiCall.execute]. */
fun ApiCall.send() = execute()

/** 1 while an offer row shows the highlight background, 2 once it has the plain selector. */
var ItemStyle.state: Int
    get() = styleState
    set(value) {
        styleState = value
    }

val ItemStyle.view: View get() = container

val ItemState.item: FlaggedAmount? get() = pending

val ItemState.highlight: ItemStyle get() = owner

val RowViews.label: TextView get() = titleView

val RowViews.text: TextView get() = subtitleView

/** The order panel's names for an item's id and name (offers, review reasons). */
val app.model.NamedItem.id: String? get() = itemId

val app.model.NamedItem.title: String? get() = name

/** The place of a checked negative review reason in the order of checking; 0 while unchecked. */
var app.model.IncompatibleItem.rank: Int
    get() = cachedCount
    set(value) {
        cachedCount = value
    }
typealias ChatCallback2 = ListItemClickListener2
