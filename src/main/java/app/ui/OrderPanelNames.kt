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

// BitmapLoadCoroutine's names for its screen's bitmap cache, state and callback.
@Suppress("UNCHECKED_CAST")
val BaseOrderActivity.entries: MutableMap<String, android.graphics.Bitmap?>
    get() = linkedMap as MutableMap<String, android.graphics.Bitmap?>

val BaseOrderActivity.isCancelled: Boolean get() = destroyed

val BaseOrderActivity.isPaused: Boolean get() = paused

/** The chat room that a room's status (message_rooms) belongs to. */
val app.model.StatusMessage.chatId: String? get() = id

// The review listener's names for the order panel's review views and reason toggle.
val OrderPanel.reviewNegativeDetails get() = orderReviewNegativeDetails

val OrderPanel.reviewComment get() = orderReviewComment

fun OrderPanel.toggleReviewReason(row: android.view.ViewGroup) = toggleNegativeReason(row)

/** The hints of the negative review reasons, by reason text, read once from the resources. */
@Suppress("UNCHECKED_CAST")
var OrderPanel.Companion.reviewCache: HashMap<String, String>?
    get() = sharedMap as HashMap<String, String>?
    set(value) {
        sharedMap = value as HashMap<Any?, Any?>?
    }
