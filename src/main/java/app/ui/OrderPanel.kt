/*
 * Builds and runs the order card of the main screen. The constructor inflates the order pane, the
 * button row, a title-bar timer and a driver-coordinates notice into the host containers. It then
 * takes every child view from OrderViewBinder, sets typefaces and listeners, and replays a saved
 * review from the Bundle. After that, callers push order data through the update methods, which
 * compare against view tags or cached fields and change a view only when its value changed. The
 * review flow goes from selectStar, through toggleNegativeReason or tab clicks, to submitReview,
 * sharing state with AppState globals and companion caches.
 */
package app.ui

import activities.BaseActivity
import activities.MainActivity
import android.app.Activity
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.os.Bundle
import android.os.SystemClock
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.TranslateAnimation
import android.widget.Button
import android.widget.CheckBox
import android.widget.Checkable
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.Space
import android.widget.TextView
import app.R
import kotlin.jvm.internal.Ref.BooleanRef
import app.ui2.GrammaticalCase
import app.common.Interaction
import app.common.OffersConfig
import app.common.OffersHost
import ui.OfferActions
import app.common.SpinnerHost
import app.common.TextTag
import app.common.TitleTag
import app.flow.AppState
import app.flow.DeviceConstants
import app.search.PreferenceStore
import app.ui2.CompanionType
import app.ui2.DateFormatter
import app.ui2.Listener
import app.ui2.TypefaceUtils
import app.main.CallDriverRequest
import app.ui.EntranceAdapter
import app.main.ImageLoadTask
import app.main.ImageLoader
import app.main.ImageQueue
import app.main.PanelCallbacks
import app.main.PaymentInfo
import app.main.RequestContext
import app.main.ShareLocationRequest
import app.model.IncompatibleItem
import app.model.DriverOrder as Order
import app.model.PaymentMethod as OrderDraft
import app.model.ImageItem
import app.order.AddressRow
import app.order.EntranceChoice
import app.order.HideAnimation
import app.ui2.AutoMultilineWatcher
import app.order.MenuItemsListener
import app.order.OfferHighlight
import app.order.OfferTag
import app.search.Marker
import app.order.OrderInfo
import app.order.OrderState
import app.order.StarClickListener
import app.order.TabShadowUpdater
import com.google.android.material.tabs.XTabLayout
import java.lang.ref.WeakReference
import java.util.Arrays
import java.util.TimeZone
import util.MinHeightDrawFrameLayout
import util.ReviewStar
import util.XScrollView2
import util.XSpinner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class OrderPanel(
    order: Order,
    bundle: Bundle?,
    activity: Activity,
    mapBottom: MinHeightDrawFrameLayout,
    titleBar: LinearLayout,
    titleText: TextView,
    nightMode: Boolean,
    buttonsFrame: ViewGroup,
    contentFrame: ViewGroup,
    upperPaddingToMap: Int,
    bottomPadding: Int,
    adjustTitleGravity: Boolean,
    bottomBarView: View
) : ViewFactory, OffersHost, View.OnClickListener, OfferActions, PanelCallbacks, Marker {

    /**
     * The host screen. Most methods cast it to MainActivity, BaseActivity or OrderActivityBase, so
     * a host of any other type makes those calls throw ClassCastException.
     */
    @JvmField
    val activity: Activity = activity
    val mapBottom: MinHeightDrawFrameLayout = mapBottom
    val titleBar: ViewGroup = titleBar
    val titleText: TextView = titleText
    val nightMode: Boolean = nightMode
    val buttonsFrame: ViewGroup = buttonsFrame
    val upperPaddingToMap: Int = upperPaddingToMap
    val bottomPadding: Int = bottomPadding
    val adjustTitleGravity: Boolean = adjustTitleGravity
    val bottomBarView: View = bottomBarView
    @JvmField
    var lastStatus: Int = -1
    var lastMode: Int = -1
    /**
     * Built on first read with LazyThreadSafetyMode.NONE, so access is not synchronized and must
     * stay on one thread; updateReviewPayment reads it and casts the value to OffersConfig.
     */
    val offersStyle = lazy(LazyThreadSafetyMode.NONE, OrderPanelProvider(this, 0))
    val extraStyle = lazy(LazyThreadSafetyMode.NONE, OrderPanelProvider(this, 1))
    /**
     * Steers highlightOffer: while true, offers are recorded as already expired, so nothing
     * flashes on the first render. The constructor clears it when highlight times come back from a
     * saved Bundle or already exist in AppState.
     */
    var firstRender: Boolean = true

    /**
     * Reused list of image keys that selectStar found missing while building the positive-reason
     * tabs; it is cleared at the start of each build rather than reallocated.
     */
    var pendingImages: ArrayList<String>? = null
    var orderState: OrderState? = null
    var tipButton: Button? = null
    var offerList: OfferList? = null
    var reviewSpacer: Space? = null
    /**
     * Text of the share hint slider, with shareHintContainer holding the inflated slider. Both
     * stay null until updateActions first inflates it, and both are reused afterwards.
     */
    var shareHint: TextView? = null
    var shareHintContainer: View? = null
    var statusCode: Int = 0
    var tabShadowUpdater: TabShadowUpdater? = null
    /**
     * Elapsed-realtime moment after which updateActions may slide the share hint away; 0 means no
     * hide is pending.
     */
    var shareHintHideAt: Long = 0L
    var orderInfo: OrderInfo? = null
    var viewState: Int = 0
    var greyDrawable: Drawable? = null
    var whiteDrawable: Drawable? = null
    /**
     * Order id read from the saved Bundle. While it is null, pollOffersVisibility highlights every
     * visible offer; while it is set, only offers inside the scrolled viewport. updateActions
     * clears it for every status except -1.
     */
    var hideMapForOrder: String? = null
    /**
     * Child index in orderReviewDetails where updateReviewAddresses inserts the next inflated
     * address view. It starts from the binder's value and grows by one per inflation, so new rows
     * stay together in order.
     */
    var reviewAddressIndex: Int = 0

    @JvmField
    val orderPane: ViewGroup
    @JvmField
    val orderButtons: ViewGroup
    @JvmField
    val timerText: TextView
    @JvmField
    val driverCoordsNotice: TextView
    val showLocationToDriver: ViewGroup
    val showLocationToDriverSwitch: CompoundButton
    val orderTitle: TextView
    val orderDivider: View
    val addressRows: Array<AddressRow>
    val orderCommentPane: View
    val orderComment: TextView
    val orderAddPrices: TextView
    val orderEntrancePane: View
    val orderEntrance: XSpinner
    val orderPriceDivider: View
    val orderBonusLabel: TextView
    val orderBonus: TextView
    val orderAssignedPriceLabel: TextView
    val orderAssignedPrice: TextView
    val orderTipLabel: TextView
    val orderTipText: TextView
    val orderStatusContainer: LinearLayout
    val orderStatus: ViewGroup
    val orderStatusText: TextView
    val orderCarPane: ViewGroup
    val prepayment: Button
    val freeWaitText: TextView
    val orderPayForWait: Button
    val orderDriverLabel: TextView
    val orderDriver: TextView
    val orderCarName: TextView
    val orderCarColorName: TextView
    val orderCarNumber: ViewGroup
    val orderCarNumberDigits: TextView
    val orderCarColor: View
    val orderOffers: ViewGroup
    val orderWait: ViewGroup
    val orderWaitStatusContainer: LinearLayout
    val orderPrepaidWait: TextView
    val orderWaitStatus: TextView
    val orderWaitTimer: TextView
    val orderImGoingOut: View
    val orderPayForWaitArrived: Button
    val orderOffersTop: TextView
    val orderOffersBottom: TextView
    val orderScroll: XScrollView2
    val orderContent: LinearLayout
    val reviewPaidToPay: View
    val orderReview: ViewGroup
    val orderReviewScroll: ScrollView
    val orderReviewDetails: LinearLayout
    val reviewHeader: TextView
    val reviewTitle: TextView
    val reviewAddresses: ArrayList<TextView>
    val reviewCar: TextView
    val orderDetailing: Button
    val orderDetailingSpace: View
    val reviewPaid: TextView
    val reviewToPay: TextView
    val orderReviewNegativeDetails: ViewGroup
    val orderReviewPositiveContainer: ViewGroup
    val orderReviewPositive: XTabLayout
    val orderReviewShadowLeft: View
    val orderReviewShadowRight: View
    val orderReviewPositiveSpace: View
    val orderReviewOKButton: Button
    val orderReviewAnon: CheckBox
    val orderReviewComment: EditText
    val orderReviewMic: View
    val orderReviewStars: ViewGroup
    val orderReviewStarArray: Array<ReviewStar>
    val orderCancel: TextView
    val orderClose: TextView
    val orderChat: View
    val orderChatCount: TextView
    val orderCall: View
    val orderCallProgress: View
    val orderCallProgressDark: View
    val orderCallPhone: View
    val orderCallCount: TextView
    val orderPriceContainer: View
    val orderPriceDown: View
    val orderPriceDownArrow: View
    val orderPrice: TextView
    val orderPriceUp: View
    val radar: ImageView
    val mapTimer: ViewGroup
    val mapTimerLong: TextView
    val mapTimerShort: TextView
    val orderShare: ViewGroup
    val orderShareImage: ImageView
    val orderShareContainerImage: ViewGroup
    val radarContainer: ViewGroup

    init {
        val inflater = activity.layoutInflater
        // Each layout is inflated with attachToRoot false and then added explicitly. The order
        // pane goes in at index 0, so it is drawn before the frame's existing children.
        val pane = inflater.inflate(R.layout.main_2_order, contentFrame, false) as ViewGroup
        contentFrame.addView(pane, 0)
        orderPane = pane
        val buttons = inflater.inflate(R.layout.main_order_buttons, buttonsFrame, false) as ViewGroup
        buttonsFrame.addView(buttons)
        orderButtons = buttons
        val timer = inflater.inflate(R.layout.main_bar_order_timer, titleBar, false) as TextView
        titleBar.addView(timer)
        timerText = timer
        val notice = inflater.inflate(R.layout.driver_coords_notice, mapBottom, false) as TextView
        mapBottom.addView(notice)
        driverCoordsNotice = notice

        // Views read only to make sure the binder has bound them are accessed without being stored.
        val binder = OrderViewBinder(this)
        showLocationToDriver = binder.showLocationToDriver
        showLocationToDriverSwitch = binder.showLocationToDriverSwitch
        binder.showLocationToDriverTitle
        orderTitle = binder.orderTitle
        orderDivider = binder.orderDivider
        // requireNoNulls throws IllegalArgumentException if the binder left any address row null,
        // so a layout missing a row fails here in the constructor rather than later.
        addressRows = binder.addressRows.requireNoNulls()
        orderCommentPane = binder.orderCommentPane
        orderComment = binder.orderComment
        orderAddPrices = binder.orderAddPrices
        orderEntrancePane = binder.orderEntrancePane
        orderEntrance = binder.orderEntrance
        orderPriceDivider = binder.orderPriceDivider
        orderBonusLabel = binder.orderBonusLabel
        orderBonus = binder.orderBonus
        orderAssignedPriceLabel = binder.orderAssignedPriceLabel
        orderAssignedPrice = binder.orderAssignedPrice
        orderTipLabel = binder.orderTipLabel
        orderTipText = binder.orderTipText
        orderStatusContainer = binder.orderStatusContainer
        orderStatus = binder.orderStatus
        orderStatusText = binder.orderStatusText
        binder.orderProgress
        orderCarPane = binder.orderCarPane
        prepayment = binder.prepayment
        freeWaitText = binder.freeWaitText
        orderPayForWait = binder.orderPayForWait
        orderDriverLabel = binder.orderDriverLabel
        orderDriver = binder.orderDriver
        orderCarName = binder.orderCarName
        orderCarColorName = binder.orderCarColorName
        orderCarNumber = binder.orderCarNumber
        orderCarNumberDigits = binder.orderCarNumberDigits
        orderCarColor = binder.orderCarColor
        orderOffers = binder.orderOffers
        orderWait = binder.orderWait
        orderWaitStatusContainer = binder.orderWaitStatusContainer
        orderPrepaidWait = binder.orderPrepaidWait
        orderWaitStatus = binder.orderWaitStatus
        orderWaitTimer = binder.orderWaitTimer
        orderImGoingOut = binder.orderImGoingOut
        // These two texts, chatText and mapTimerPad below are kept only as locals so they can get
        // typefaces further down.
        val imGoingOutText1 = binder.orderImGoingOutText1
        val imGoingOutText2 = binder.orderImGoingOutText2
        orderPayForWaitArrived = binder.orderPayForWaitArrived
        orderOffersTop = binder.orderOffersTop
        orderOffersBottom = binder.orderOffersBottom
        orderScroll = binder.orderScroll
        orderContent = binder.orderContent
        reviewPaidToPay = binder.reviewPaidToPay
        orderReview = binder.orderReview
        orderReviewScroll = binder.orderReviewScroll
        binder.orderReviewShadow
        binder.orderReviewContent
        orderReviewDetails = binder.orderReviewDetails
        reviewHeader = binder.reviewHeader
        reviewTitle = binder.reviewTitle
        reviewAddresses = binder.reviewAddresses
        reviewAddressIndex = binder.reviewAddressIndex
        reviewCar = binder.reviewCar
        orderDetailing = binder.orderDetailing
        orderDetailingSpace = binder.orderDetailingSpace
        reviewPaid = binder.reviewPaid
        reviewToPay = binder.reviewToPay
        orderReviewNegativeDetails = binder.orderReviewNegativeDetails
        orderReviewPositiveContainer = binder.orderReviewPositiveContainer
        orderReviewPositive = binder.orderReviewPositive
        orderReviewShadowLeft = binder.orderReviewShadowLeft
        orderReviewShadowRight = binder.orderReviewShadowRight
        orderReviewPositiveSpace = binder.orderReviewPositiveSpace
        binder.orderReviewButton
        orderReviewOKButton = binder.orderReviewOKButton
        orderReviewAnon = binder.orderReviewAnon
        orderReviewComment = binder.orderReviewComment
        orderReviewMic = binder.orderReviewMic
        orderReviewStars = binder.orderReviewStars
        orderReviewStarArray = binder.orderReviewStarArray
        orderCancel = binder.orderCancel
        orderClose = binder.orderClose
        orderChat = binder.orderChat
        val chatText = binder.orderChatText
        orderChatCount = binder.orderChatCount
        orderCall = binder.orderCall
        orderCallProgress = binder.orderCallProgress
        orderCallProgressDark = binder.orderCallProgressDark
        orderCallPhone = binder.orderCallPhone
        orderCallCount = binder.orderCallCount
        orderPriceContainer = binder.orderPriceContainer
        orderPriceDown = binder.orderPriceDown
        orderPriceDownArrow = binder.orderPriceDownArrow
        orderPrice = binder.orderPrice
        orderPriceUp = binder.orderPriceUp
        radar = binder.radar
        mapTimer = binder.mapTimer
        mapTimerLong = binder.mapTimerLong
        mapTimerShort = binder.mapTimerShort
        val mapTimerPad = binder.mapTimerPad
        orderShare = binder.orderShare
        orderShareImage = binder.orderShareImage
        orderShareContainerImage = binder.orderShareContainerImage
        radarContainer = binder.radarContainer

        val resources = activity.resources
        // The cast requires the host activity to implement SpinnerHost; the entrance spinner is
        // later driven by updateOrderAddress.
        orderEntrance.setContext(activity as SpinnerHost)
        val addressCount = reviewAddresses.size
        for (index in 0 until addressCount) {
            TypefaceUtils.setRegular(reviewAddresses[index])
        }
        // The line limit comes from the message_edit_lines integer resource.
        orderReviewComment.addTextChangedListener(
            AutoMultilineWatcher(orderReviewComment, resources.getInteger(R.integer.message_edit_lines))
        )
        for (row in addressRows) {
            TypefaceUtils.setRegularAll(row.label, row.text)
        }
        // In night mode these five views get the medium weight instead of the regular one.
        if (this.nightMode) {
            TypefaceUtils.setMediumAll(orderBonusLabel, orderBonus, orderComment, orderCarColorName, orderAddPrices)
        } else {
            TypefaceUtils.setRegularAll(orderBonusLabel, orderBonus, orderComment, orderCarColorName, orderAddPrices)
        }
        TypefaceUtils.setRegularAll(
            driverCoordsNotice, reviewTitle, reviewCar, orderReviewComment, orderStatusText, freeWaitText,
            imGoingOutText2, orderOffersTop, orderOffersBottom, reviewPaid, orderDriverLabel, orderDriver,
            orderTipLabel, orderTipText, orderTitle
        )
        TypefaceUtils.setMediumAll(
            timerText, orderReviewOKButton, orderCancel, orderPrice, chatText, orderClose, orderWaitStatus,
            imGoingOutText1, orderPayForWait, orderPayForWaitArrived, orderDetailing, orderAssignedPriceLabel,
            orderAssignedPrice, reviewToPay
        )
        TypefaceUtils.setBoldAll(mapTimerShort, orderCallCount, orderChatCount, orderCarName, orderCarNumberDigits, orderWaitTimer, reviewHeader)
        TypefaceUtils.setTypefaceAll(false, TypefaceUtils.boldCondensed, mapTimerLong, mapTimerPad)
        // Turning includeFontPadding off removes the extra font padding above and below, so the
        // price text height matches its glyphs.
        orderPrice.includeFontPadding = false

        // The saved review is applied only when the bundle's review_order_id equals this order's
        // id and the order is in one of the states tested next.
        if (bundle != null) {
            val reviewOrderId = bundle.getString("review_order_id")?.takeIf { it.isNotEmpty() }
            if (reviewOrderId != null && order.id == reviewOrderId) {
                val status = order.status
                // Since && binds tighter than ||, the order qualifies when its status is 1 or 2,
                // or status is 4 with flag bit 0x1000 set, or status is 2 to 4 and
                // AppState.isRecent accepts completedAt against the current elapsed time.
                if (status == 1 || status == 2 || status == 4 && (order.flags and 0x1000) != 0
                    || status >= 2 && status <= 4 && AppState.isRecent(SystemClock.elapsedRealtime(), order.completedAt)
                ) {
                    // With flag bit 0x10 clear, the title bar is shown with the review title. A
                    // non-empty order title is shown instead of the resource, and a TitleTag
                    // pairing both is stored so updateTitle can later tell which one is on screen.
                    if ((order.flags and 0x10) == 0) {
                        AppUtils.setVisibilityIfChanged(0, this.titleBar)
                        val title = (activity as MainActivity).titleFor(order.type, TitleKind.REVIEW)
                        val text = order.title?.takeIf { it.isNotEmpty() }
                        if (text != null) {
                            this.titleText.text = text
                            this.titleBar.tag = TitleTag(text, title)
                        } else {
                            this.titleText.setText(title)
                            this.titleBar.tag = title
                        }
                    }
                    // Bundle.getInt returns 0 when the key is missing, so a bundle without
                    // review_star_position restores the first star; a negative value restores
                    // nothing.
                    val starPosition = bundle.getInt("review_star_position")
                    if (starPosition >= 0) {
                        val liked = bundle.getBoolean("review_like", false)
                        val stars = orderReviewStarArray
                        // A like always picks the last star. Otherwise the index is capped one
                        // below it, so a restored dislike never lands on the top star. With five
                        // stars, liked gives 4, and position 4 unliked gives min(3, 4) = 3.
                        val starIndex = if (liked) stars.size - 1 else Math.min(stars.size - 2, starPosition)
                        // selectStar runs first because it builds the positive tabs or the
                        // negative checklist that the reason loops below search. previous = -1
                        // forces a full rebuild, and restoring = true bypasses click blocking.
                        selectStar(order, stars[starIndex], -1, true)
                        val reasons = bundle.getStringArrayList("review_reasons")
                        if (reasons != null) {
                            if (liked) {
                                val positive = orderReviewPositive
                                // Each saved reason id clicks the tab whose ImageItem tag carries
                                // that id. performClick goes through the normal listener, so the
                                // selection ends up exactly as after a user tap. Null or empty ids
                                // are skipped.
                                for (reasonIndex in 0 until reasons.size) {
                                    val reasonId = reasons[reasonIndex]?.takeIf { it.isNotEmpty() } ?: continue
                                    val tabCount = positive.tabCount
                                    for (tabIndex in 0 until tabCount) {
                                        val item = positive.getTabAt(tabIndex)?.customView as? ViewGroup ?: continue
                                        val reason = item.tag as? ImageItem
                                        if (reason?.id == reasonId) {
                                            item.performClick()
                                        }
                                    }
                                }
                            } else {
                                val negative = orderReviewNegativeDetails
                                for (reasonIndex in 0 until reasons.size) {
                                    val reasonId = reasons[reasonIndex]?.takeIf { it.isNotEmpty() } ?: continue
                                    val childCount = negative.childCount
                                    // The search starts at child 1 because selectStar puts the
                                    // stars pane at child 0 of the negative list.
                                    for (childIndex in 1 until childCount) {
                                        val item = negative.getChildAt(childIndex) as? ViewGroup ?: continue
                                        val reason = item.tag as? IncompatibleItem
                                        if (reason?.id == reasonId) {
                                            item.performClick()
                                        }
                                    }
                                }
                            }
                        }
                        // The comment and the anonymous flag are applied after selectStar, because
                        // selectStar empties the comment and unchecks the anonymous box.
                        val comment = bundle.getString("review_comment")?.takeIf { it.isNotEmpty() }
                        if (comment != null) {
                            orderReviewComment.setText(comment)
                        }
                        if (bundle.getBoolean("review_anon", false)) {
                            orderReviewAnon.isChecked = true
                        }
                    }
                }
            }
            // getString returns null when the key is missing, which leaves offer highlighting
            // unrestricted by the viewport in pollOffersVisibility.
            hideMapForOrder = bundle.getString("hide_map_for_order")
            // The highlight map lives in AppState, so it outlives this panel. It is created on
            // demand here, in highlightOffer and in pollOffersVisibility.
            var highlights = AppState.offerHighlights
            if (highlights == null) {
                highlights = ArrayMap()
                AppState.offerHighlights = highlights
            }
            // Saved highlight deadlines are copied in only when the global map is empty, so times
            // already in memory win over the bundle. Keys and values pair by index up to the
            // shorter array: with 3 keys and 2 values, only the first two pairs are copied.
            if (highlights.isEmpty()) {
                val keys = bundle.getStringArray("highlight_offers_keys")
                if (keys != null && keys.isNotEmpty()) {
                    val values = bundle.getLongArray("highlight_offers_values")
                    if (values != null && values.isNotEmpty()) {
                        val count = Math.min(keys.size, values.size)
                        for (index in 0 until count) {
                            highlights[keys[index]] = values[index]
                        }
                        // Once deadlines are known, the offers are no longer on their first
                        // render, so highlightOffer uses the stored times instead of marking
                        // everything expired.
                        firstRender = false
                    }
                }
            } else {
                firstRender = false
            }
        }

        orderScroll.scrollListener = this
        // The microphone is wired only when AppUtils.dirty is set, which matches selectStar
        // showing the mic under the same condition.
        if (AppUtils.dirty) {
            orderReviewMic.setOnClickListener(this)
        }
        orderPriceDown.setOnClickListener(PriceStepListener(activity, 0))
        orderPriceContainer.setOnClickListener(PriceStepListener(activity, 1))
        orderOffersTop.setOnClickListener(OffersScrollListener(this, orderScroll, 0))
        orderOffersBottom.setOnClickListener(OffersScrollListener(this, orderScroll, 1))
        Interaction.setOnClick(orderDetailing, ActivityAction(activity, 3))
        orderShare.setOnClickListener(this)
        Interaction.setOnClick(showLocationToDriver, ViewAction(1, activity, showLocationToDriverSwitch))
        Interaction.setOnClick(orderClose, ActivityAction(activity, 0))
        orderCancel.setOnClickListener(PanelClickListener(this, 0))
        Interaction.setOnClick(orderReviewOKButton, PanelAction(this, 0))
        Interaction.setOnClick(orderCall, PanelAction(this, 1))
        Interaction.setOnClick(orderChat, ViewAction(2, activity, orderChatCount))
        // One StarClickListener serves all stars, and each star also receives the full star array.
        val starListener = StarClickListener(this)
        val stars = orderReviewStarArray
        for (star in stars) {
            star.setOnClickListener(starListener)
            star.stars = stars
        }
        Interaction.setOnClick(orderImGoingOut, ActivityAction(activity, 1))
        orderPayForWait.setOnClickListener(this)
        orderPayForWaitArrived.setOnClickListener(this)
        Interaction.setOnClick(prepayment, ActivityAction(activity, 2))
        orderScroll.setOnTouchListener(ScrollTouchListener())
    }

    /** Index of the last selected star, or -1 when none is selected. */
    fun countSelectedStars(): Int {
        val stars = orderReviewStarArray
        var index = -1
        var position = 0
        // Counts only the leading run of selected stars and stops at the first unselected one. For
        // [on, on, on, off, off] it returns 2; with none selected it returns -1. selectStar always
        // selects a prefix, so this run is the whole selection.
        while (position < stars.size && stars[position].isSelected) {
            index++
            position++
        }
        return index
    }

    /**
     * Flips the checkbox that is child 1 of the tapped reason row and keeps each checked reason's
     * rank equal to the order in which it was checked, starting at 1. A row without a
     * CompoundButton at child 1 is ignored.
     */
    fun toggleNegativeReason(item: ViewGroup) {
        val checkBox = item.getChildAt(1) as? CompoundButton ?: return
        val checked = !checkBox.isChecked
        checkBox.isChecked = checked
        // AppState.maxNegativeReasons caps how many reasons stay checked; in the checking branch,
        // 0 means no cap.
        val maxReasons = AppState.maxNegativeReasons
        val negative = orderReviewNegativeDetails
        // Checking scans the checked rows from child 1. A row at or above the cap is unchecked and
        // unranked, the others supply the highest rank left, and the new row gets that plus one.
        // With a cap of 3 and ranks 1, 2, 3, the row ranked 3 is dropped and the new row becomes
        // 3, so the newest pick replaces the previous newest.
        if (checked) {
            val childCount = negative.childCount
            var maxRank = 0
            for (index in 1 until childCount) {
                val child = negative.getChildAt(index) as? ViewGroup ?: continue
                val childCheck = (child.getChildAt(1) as? CompoundButton)?.takeIf { it.isChecked } ?: continue
                val reason = child.tag as? IncompatibleItem ?: continue
                val rank = reason.rank
                if (maxReasons != 0 && rank >= maxReasons) {
                    reason.rank = 0
                    childCheck.isChecked = false
                } else {
                    maxRank = Math.max(maxRank, rank)
                }
            }
            val reason = item.tag as? IncompatibleItem
            if (reason != null) {
                reason.rank = maxRank + 1
            }
        } else {
            // Unchecking clears the row's rank, and every checked row ranked above it moves down
            // by one, so the ranks stay gapless; rows ranked above a cap of at least 1 are
            // unchecked. Ranks 1, 2, 3 with rank 1 removed become 1 and 2.
            val reason = item.tag as? IncompatibleItem
            if (reason != null) {
                val rank = reason.rank
                reason.rank = 0
                val childCount = negative.childCount
                for (index in 1 until childCount) {
                    val child = negative.getChildAt(index) as? ViewGroup ?: continue
                    val childCheck = (child.getChildAt(1) as? CompoundButton)?.takeIf { it.isChecked } ?: continue
                    val childReason = child.tag as? IncompatibleItem ?: continue
                    val childRank = childReason.rank
                    if (1 <= maxReasons && maxReasons < childRank) {
                        childReason.rank = 0
                        childCheck.isChecked = false
                    } else if (childRank > rank) {
                        childReason.rank = childRank - 1
                    }
                }
            }
        }
    }

    /**
     * Clears the star rating and returns the review card to its starting layout; closeReview also
     * hands the screen back to the order content. Only the first star is tested, because
     * selectStar always selects from star 0 upward.
     */
    fun resetReviewPanel(group: ViewGroup, closeReview: Boolean) {
        val stars = orderReviewStarArray
        val first: View = stars[0]
        val review = orderReview
        val details = orderReviewDetails
        val negative = orderReviewNegativeDetails
        if (first.isSelected) {
            first.isSelected = false
            for (index in 1 until stars.size) {
                stars[index].isSelected = false
            }
            val starsPane = orderReviewStars
            // The stars pane moves between orderReview, orderReviewDetails and
            // orderReviewNegativeDetails. It is detached from whichever one holds it and
            // reinserted just before orderReview's last child.
            if (review.indexOfChild(starsPane) < 0) {
                if (details.indexOfChild(starsPane) >= 0) {
                    details.removeView(starsPane)
                }
                if (negative.indexOfChild(starsPane) >= 0) {
                    negative.removeView(starsPane)
                }
                review.addView(starsPane, review.childCount - 1)
            }
        }
        AppUtils.setVisibilityIfChanged(0, orderReviewOKButton)
        if (closeReview) {
            AppUtils.setVisibilityIfChanged(0, orderContent)
            AppUtils.setVisibilityIfChanged(8, review)
            AppUtils.setVisibilityIfChanged(0, orderDetailing)
            // Clearing group's tag drops the cached title, so updateTitle's identity checks no
            // longer match the old value.
            group.tag = null
        }
        AppUtils.setVisibilityIfChanged(0, details)
        AppUtils.setVisibilityIfChanged(8, negative)
        AppUtils.setVisibilityIfChanged(8, orderReviewPositiveContainer)
        AppUtils.setVisibilityIfChanged(8, orderReviewPositiveSpace)
    }

    /**
     * Switches the route rows between two-line and single-line mode. Each text's tag marks its
     * current mode, with non-null meaning single-line, so a row is reconfigured only when its mode
     * actually changes.
     */
    fun limitTextLines(pointCount: Int, status: Int, rowCount: Int, rows: Array<AddressRow>) {
        // The companion cache is loaded from max_multiline_points on first use and never goes
        // below 3. A stored value under 3, including the initial 0, counts as not loaded.
        var maxPoints = maxMultilinePoints
        if (maxPoints < 3) {
            maxPoints = Math.max(3, activity.resources.getInteger(R.integer.max_multiline_points))
            maxMultilinePoints = maxPoints
        }
        // Rows may wrap only when there are at most maxPoints points and the status is neither 4
        // nor 8. With a limit of 3, an order with 4 points, or any order in status 8, gets
        // single-line rows.
        if (pointCount <= maxPoints && status != 4 && status != 8) {
            for (index in 0 until rowCount) {
                val text = rows[index].text
                if (text.tag != null) {
                    text.setSingleLine(false)
                    text.maxLines = 2
                    text.tag = null
                }
            }
        } else {
            for (index in 0 until rowCount) {
                val text = rows[index].text
                if (text.tag == null) {
                    text.setSingleLine()
                    text.maxLines = 1
                    text.tag = text
                }
            }
        }
    }

    /**
     * Chooses the action buttons, the share control and the title for the current status, and
     * returns the title string resource, boxed. Status 5 sets no title, so it returns
     * AWAITING_CONFIRMATION. In read-only mode Close is the only action; otherwise cancel, call
     * and chat follow the status.
     */
    fun updateActions(
        status: Int,
        flags: Int,
        readOnly: Boolean,
        activity: Activity,
        order: Order,
        payment: PaymentInfo?,
        minHeight: Int,
        finished: Boolean,
        orderId: String?,
        enabled: Boolean,
        mapLayout: MinHeightDrawFrameLayout,
        overlay: View
    ): Int? {
        // Chat is allowed while flag bit 0x2000 is clear.
        val chatEnabled = (flags and 0x2000) == 0
        var title: Int? = AWAITING_CONFIRMATION
        val share = orderShare
        val close = orderClose
        val cancel = orderCancel
        val call = orderCall
        val chat = orderChat
        val wait = orderWait
        val divider = orderDivider
        val chatCount = orderChatCount
        // In read-only mode, share and the overlay are hidden, Close is the only action, and
        // chatCount's tag is cleared. Status -1 keeps hideMapForOrder and shows the divider only
        // when payment info exists.
        if (readOnly) {
            showMainViews()
            AppUtils.setVisibilityIfChanged(8, share)
            AppUtils.setVisibilityIfChanged(8, overlay)
            when (status) {
                -1 -> {
                    title = (activity as MainActivity).titleFor(order.type, TitleKind.SEARCHING_FOR_DRIVER)
                    AppUtils.setVisibilityIfChanged(8, wait)
                    AppUtils.setVisibilityIfChanged(if (payment == null) 8 else 0, divider)
                }
                0 -> {
                    hideMapForOrder = null
                    mapLayout.minDrawHeight = minHeight
                    title = (activity as MainActivity).titleFor(order.type, TitleKind.DRIVER_ON_WAY)
                    AppUtils.setVisibilityIfChanged(8, wait)
                    AppUtils.setVisibilityIfChanged(0, divider)
                }
                1 -> {
                    hideMapForOrder = null
                    mapLayout.minDrawHeight = minHeight
                    val main = activity as MainActivity
                    title = if (finished) main.titleFor(order.type, TitleKind.YOUR_ORDER)
                    else main.titleFor(order.type, TitleKind.ORDER_COMPLETE)
                    AppUtils.setVisibilityIfChanged(8, wait)
                    AppUtils.setVisibilityIfChanged(0, divider)
                }
                // Statuses 4 and 8 leave orderWait as it is in both branches; every other status
                // hides it.
                4, 8 -> {
                    hideMapForOrder = null
                    mapLayout.minDrawHeight = minHeight
                    title = (activity as MainActivity).titleFor(order.type, TitleKind.GO_OUT)
                    AppUtils.setVisibilityIfChanged(0, divider)
                }
                5 -> {
                    hideMapForOrder = null
                    mapLayout.minDrawHeight = minHeight
                    AppUtils.setVisibilityIfChanged(8, wait)
                    AppUtils.setVisibilityIfChanged(0, divider)
                }
                6, 7 -> {
                    hideMapForOrder = null
                    mapLayout.minDrawHeight = minHeight
                    title = (activity as MainActivity).titleFor(order.type, TitleKind.DRIVER_IS_ASSIGNED)
                    AppUtils.setVisibilityIfChanged(8, wait)
                    AppUtils.setVisibilityIfChanged(0, divider)
                }
                else -> {
                    hideMapForOrder = null
                    mapLayout.minDrawHeight = minHeight
                    title = (activity as MainActivity).titleFor(order.type, TitleKind.ORDER_PROGRESS)
                    AppUtils.setVisibilityIfChanged(8, wait)
                    AppUtils.setVisibilityIfChanged(0, divider)
                }
            }
            AppUtils.setVisibilityIfChanged(0, close)
            AppUtils.setVisibilityIfChanged(8, cancel)
            AppUtils.setVisibilityIfChanged(8, call)
            AppUtils.setVisibilityIfChanged(8, chat)
            chatCount.tag = null
        } else {
            AppUtils.setVisibilityIfChanged(0, divider)
            AppUtils.setVisibilityIfChanged(0, share)
            // A hint is due for an order id unless three hints were already shown or this order
            // was the last one hinted. The slider is inflated once into orderShareContainerImage,
            // before its last child, and then reused. Each showing sets an 8 second deadline and
            // records the order through AppState.markShareHint.
            run shareHint@{
                var hintOrderId = order.id
                if (hintOrderId != null) {
                    if (3 <= AppState.shareHintCount || hintOrderId == AppState.shareHintOrder) {
                        hintOrderId = null
                    }
                    if (hintOrderId != null) {
                        // Once a slider exists, a due hint is only made visible again and the
                        // block returns, so the hide check below runs only when no hint is due.
                        if (shareHintContainer != null) {
                            var hint: View? = shareHint
                            if (hint != null) {
                                if (hint.visibility == 0) {
                                    hint = null
                                }
                                if (hint != null) {
                                    hint.visibility = 0
                                    if (hint.animation == null) {
                                        hint.startAnimation(OfferAnimations.showAnimation.value as TranslateAnimation)
                                    }
                                    shareHintHideAt = SystemClock.elapsedRealtime() + 8000L
                                    AppState.markShareHint(this.activity, hintOrderId)
                                }
                            }
                            return@shareHint
                        }
                        val container = orderShareContainerImage
                        val slider: View
                        val sliderText: TextView
                        try {
                            slider = this.activity.layoutInflater.inflate(R.layout.order_share_slider, container, false)
                            sliderText = slider.findViewById<TextView>(R.id.Slider)
                            TypefaceUtils.setMedium(sliderText)
                            container.addView(slider, Math.max(0, container.childCount - 1))
                        } catch (e: Throwable) {
                            AppState.log(e)
                            return@shareHint
                        }
                        if (sliderText.animation == null) {
                            sliderText.startAnimation(OfferAnimations.showAnimation.value as TranslateAnimation)
                        }
                        shareHintContainer = slider
                        shareHint = sliderText
                        shareHintHideAt = SystemClock.elapsedRealtime() + 8000L
                        AppState.markShareHint(this.activity, hintOrderId)
                        return@shareHint
                    }
                }
                // A visible, idle hint whose deadline has passed gets the shared hide animation.
                // The animation's listener holds the hint through a WeakReference, and the
                // deadline returns to 0 so the hide is started once.
                var hint: View? = shareHint
                if (hint != null) {
                    val hideAt = shareHintHideAt
                    if (hint.visibility == 8 || hint.animation != null || hideAt == 0L
                        || SystemClock.elapsedRealtime() <= hideAt
                    ) {
                        hint = null
                    }
                    if (hint != null) {
                        if (hint.animation == null) {
                            val animation = OfferAnimations.hideAnimation.value as HideAnimation
                            animation.listener.target = WeakReference(hint)
                            hint.startAnimation(animation)
                        }
                        shareHintHideAt = 0L
                    }
                }
            }
            // Flag bit 8 picks the observer icon. The image's tag stores this panel for that icon
            // and null for the share icon, so the resource is reloaded only when the choice flips.
            val shareIcon: Int
            val iconTag: OrderPanel?
            if ((flags and 8) == 0) {
                shareIcon = R.drawable.share2
                iconTag = null
            } else {
                shareIcon = R.drawable.observer
                iconTag = this
            }
            val shareImage = orderShareImage
            if (shareImage.tag !== iconTag) {
                shareImage.setImageResource(shareIcon)
                shareImage.tag = iconTag
            }
            // Status -1 offers Cancel without call or chat. Statuses 0, 5, 6 and 7 offer Cancel
            // plus call and chat. Status 1 offers Close, and status 2 offers Close plus call and
            // chat. Statuses 3 and 8 offer neither, and setShare may hide the whole row. Status 4
            // offers Close once finished and Cancel before that; any other status offers Cancel
            // only.
            when (status) {
                -1 -> {
                    showMainViews()
                    title = (activity as MainActivity).titleFor(order.type, TitleKind.SEARCHING_FOR_DRIVER)
                    AppUtils.setVisibilityIfChanged(8, close)
                    AppUtils.setVisibilityIfChanged(0, cancel)
                    cancel.isEnabled = enabled
                    AppUtils.setVisibilityIfChanged(8, call)
                    AppUtils.setVisibilityIfChanged(8, chat)
                    chatCount.tag = null
                    AppUtils.setVisibilityIfChanged(8, wait)
                }
                0 -> {
                    showMainViews()
                    hideMapForOrder = null
                    mapLayout.minDrawHeight = minHeight
                    title = (activity as MainActivity).titleFor(order.type, TitleKind.DRIVER_ON_WAY)
                    AppUtils.setVisibilityIfChanged(8, close)
                    AppUtils.setVisibilityIfChanged(0, cancel)
                    cancel.isEnabled = enabled
                    // updateCarColor sets up the call button and updateChatButton the chat button,
                    // enabled by enabled and chatEnabled respectively.
                    updateCarColor(order.driverPhone, call, orderId, enabled)
                    updateChatButton(chat, chatCount, chatEnabled, orderId)
                    AppUtils.setVisibilityIfChanged(8, wait)
                }
                1 -> {
                    showMainViews()
                    hideMapForOrder = null
                    mapLayout.minDrawHeight = minHeight
                    val main = activity as MainActivity
                    title = if (finished) main.titleFor(order.type, TitleKind.YOUR_ORDER)
                    else main.titleFor(order.type, TitleKind.ORDER_COMPLETE)
                    AppUtils.setVisibilityIfChanged(0, close)
                    AppUtils.setVisibilityIfChanged(8, cancel)
                    AppUtils.setVisibilityIfChanged(8, call)
                    AppUtils.setVisibilityIfChanged(8, chat)
                    chatCount.tag = null
                    AppUtils.setVisibilityIfChanged(8, wait)
                }
                2 -> {
                    showMainViews()
                    hideMapForOrder = null
                    mapLayout.minDrawHeight = minHeight
                    title = (activity as MainActivity).titleFor(order.type, TitleKind.YOUR_ORDER)
                    AppUtils.setVisibilityIfChanged(0, close)
                    close.isEnabled = enabled
                    AppUtils.setVisibilityIfChanged(8, cancel)
                    updateCarColor(order.driverPhone, call, orderId, enabled)
                    updateChatButton(chat, chatCount, chatEnabled, orderId)
                    AppUtils.setVisibilityIfChanged(8, wait)
                }
                3 -> {
                    hideMapForOrder = null
                    mapLayout.minDrawHeight = minHeight
                    title = (activity as MainActivity).titleFor(order.type, TitleKind.YOUR_ORDER)
                    AppUtils.setVisibilityIfChanged(8, close)
                    AppUtils.setVisibilityIfChanged(8, cancel)
                    val phone = order.driverPhone
                    // setShare returns true when it hid the button row because of an empty phone
                    // with chat off; the call and chat buttons are updated only when the row stays
                    // visible.
                    if (!setShare(phone, chatEnabled)) {
                        updateCarColor(phone, call, orderId, enabled)
                        updateChatButton(chat, chatCount, chatEnabled, orderId)
                    }
                    AppUtils.setVisibilityIfChanged(8, wait)
                }
                4, 8 -> {
                    hideMapForOrder = null
                    mapLayout.minDrawHeight = minHeight
                    title = (activity as MainActivity).titleFor(order.type, TitleKind.GO_OUT)
                    val phone = order.driverPhone
                    if (status == 8) {
                        AppUtils.setVisibilityIfChanged(8, close)
                        AppUtils.setVisibilityIfChanged(8, cancel)
                        if (!setShare(phone, chatEnabled)) {
                            updateCarColor(phone, call, orderId, enabled)
                            updateChatButton(chat, chatCount, chatEnabled, orderId)
                        }
                    } else {
                        if (finished) {
                            AppUtils.setVisibilityIfChanged(0, close)
                            AppUtils.setVisibilityIfChanged(8, cancel)
                            showMainViews()
                        } else {
                            AppUtils.setVisibilityIfChanged(8, close)
                            AppUtils.setVisibilityIfChanged(0, cancel)
                            cancel.isEnabled = enabled
                            showMainViews()
                        }
                        updateCarColor(phone, call, orderId, enabled)
                        updateChatButton(chat, chatCount, chatEnabled, orderId)
                    }
                }
                5 -> {
                    showMainViews()
                    hideMapForOrder = null
                    mapLayout.minDrawHeight = minHeight
                    AppUtils.setVisibilityIfChanged(8, close)
                    AppUtils.setVisibilityIfChanged(0, cancel)
                    cancel.isEnabled = enabled
                    updateCarColor(order.driverPhone, call, orderId, enabled)
                    updateChatButton(chat, chatCount, chatEnabled, orderId)
                    AppUtils.setVisibilityIfChanged(8, wait)
                }
                6, 7 -> {
                    showMainViews()
                    hideMapForOrder = null
                    mapLayout.minDrawHeight = minHeight
                    title = (activity as MainActivity).titleFor(order.type, TitleKind.DRIVER_IS_ASSIGNED)
                    AppUtils.setVisibilityIfChanged(8, close)
                    AppUtils.setVisibilityIfChanged(0, cancel)
                    cancel.isEnabled = enabled
                    updateCarColor(order.driverPhone, call, orderId, enabled)
                    updateChatButton(chat, chatCount, chatEnabled, orderId)
                    AppUtils.setVisibilityIfChanged(8, wait)
                }
                else -> {
                    showMainViews()
                    hideMapForOrder = null
                    mapLayout.minDrawHeight = minHeight
                    title = (activity as MainActivity).titleFor(order.type, TitleKind.YOUR_ORDER)
                    AppUtils.setVisibilityIfChanged(8, close)
                    AppUtils.setVisibilityIfChanged(0, cancel)
                    cancel.isEnabled = enabled
                    AppUtils.setVisibilityIfChanged(8, call)
                    AppUtils.setVisibilityIfChanged(8, chat)
                    chatCount.tag = null
                    AppUtils.setVisibilityIfChanged(8, wait)
                }
            }
        }
        return title
    }

    /**
     * Positions the title bar and sizes the order pane. When title is the very object stored as
     * the bar's tag, or openMode is 1, the bar gets Gravity.LEFT (3) and the pane MATCH_PARENT
     * (-1). Otherwise the bar is centered horizontally (1) and the pane wraps its content (-2).
     */
    fun updateCardGravity(title: Int?, openMode: Int) {
        val bar: View = titleBar
        val gravity: Int
        val height: Int
        if (title !== bar.tag) {
            if (openMode != 1) {
                gravity = 1
                height = -2
            } else {
                gravity = 3
                height = -1
            }
        } else {
            gravity = 3
            height = -1
        }
        // Gravity is changed only when adjustTitleGravity was passed to the constructor. Both
        // layout params are written back only on a change, which avoids extra layout passes.
        if (adjustTitleGravity) {
            val params = bar.layoutParams as FrameLayout.LayoutParams
            if (params.gravity != gravity) {
                params.gravity = gravity
                bar.layoutParams = params
            }
        }
        val pane: View = orderPane
        val paneParams = pane.layoutParams
        if (paneParams.height != height) {
            paneParams.height = height
            pane.layoutParams = paneParams
        }
    }

    /**
     * Shows the button row and the bottom bar; within this class, only setShare hides them again.
     */
    fun showMainViews() {
        AppUtils.setVisibilityIfChanged(0, orderButtons)
        AppUtils.setVisibilityIfChanged(0, bottomBarView)
    }

    /** Hides the order buttons when the driver phone is empty and chat is disabled. */
    fun setShare(phone: String?, chatEnabled: Boolean): Boolean {
        // Only a non-null empty phone counts as no phone. A null phone keeps the row, because
        // handleCall treats null as a phone that is still to be fetched.
        val hidden = phone != null && phone.length <= 0 && !chatEnabled
        val visibility = if (hidden) 8 else 0
        AppUtils.setVisibilityIfChanged(visibility, orderButtons)
        AppUtils.setVisibilityIfChanged(visibility, bottomBarView)
        return hidden
    }

    /**
     * Shows the call button and its state icon. The button is gone only when the phone is a
     * non-null empty string; a null phone keeps it, since pressing it then asks for the phone
     * through handleCall.
     */
    fun updateCarColor(phone: String?, view: View, orderId: String?, enabled: Boolean) {
        AppUtils.setVisibilityIfChanged(if (phone != null && phone.length <= 0) 8 else 0, view)
        view.isEnabled = enabled
        // For an order that handleCall added to sharedLocationOrders, a spinner replaces the phone
        // icon, with the dark spinner used while the call button is selected. INVISIBLE (4) keeps
        // the hidden views' space, so the button does not change size.
        val sharing = (activity as MainActivity).sharedLocationOrders.value.contains(orderId)
        val phoneIcon = orderCallPhone
        val progressDark = orderCallProgressDark
        val progress = orderCallProgress
        if (sharing) {
            if (orderCall.isSelected) {
                AppUtils.setVisibilityIfChanged(4, progress)
                AppUtils.setVisibilityIfChanged(0, progressDark)
            } else {
                AppUtils.setVisibilityIfChanged(0, progress)
                AppUtils.setVisibilityIfChanged(4, progressDark)
            }
            AppUtils.setVisibilityIfChanged(4, phoneIcon)
        } else {
            AppUtils.setVisibilityIfChanged(4, progress)
            AppUtils.setVisibilityIfChanged(4, progressDark)
            AppUtils.setVisibilityIfChanged(0, phoneIcon)
        }
    }

    /**
     * Shows the tip button in layout, either before the view before or at the end. It is inflated
     * once and reused; an existing button is made visible and moved if it sits in another parent.
     */
    fun showTipButton(layout: LinearLayout, before: View?) {
        val button = tipButton
        if (button == null) {
            // Inflation failures are counted in AppState.tipButtonErrors across panels, and after
            // five the button is no longer attempted.
            var errors = AppState.tipButtonErrors
            if (errors >= 5) {
                return
            }
            var created: Button? = null
            try {
                val inflated = activity.layoutInflater.inflate(R.layout._order_tip, layout, false) as Button
                created = inflated
                TypefaceUtils.setMedium(inflated)
                inflated.setOnClickListener(this)
                if (before == null) {
                    layout.addView(inflated)
                } else {
                    // If before is not a child of layout, indexOfChild gives -1 and addView
                    // appends the button at the end.
                    layout.addView(inflated, layout.indexOfChild(before))
                }
                tipButton = inflated
                return
            } catch (e: Throwable) {
                errors++
                AppState.tipButtonErrors = errors
                AppState.log(e)
                if (created != null) {
                    layout.removeView(created)
                }
            }
        } else {
            AppUtils.setVisibilityIfChanged(0, button)
            val parent = button.parent
            if (parent != layout) {
                if (parent != null) {
                    (parent as ViewGroup).removeView(button)
                }
                if (before == null) {
                    layout.addView(button)
                } else {
                    layout.addView(button, layout.indexOfChild(before))
                }
            }
        }
    }

    /**
     * Each offer id maps to an uptimeMillis deadline in AppState.offerHighlights, and the offer
     * stays highlighted until that deadline passes. An unseen id gets now + 5000, so an offer
     * first seen at 10000 ms keeps its highlight until 15000 ms and is reset on the first call
     * after that.
     */
    fun highlightOffer(offerId: String, view: View, highlight: OfferHighlight) {
        var highlights = AppState.offerHighlights
        if (highlights == null) {
            highlights = ArrayMap()
            AppState.offerHighlights = highlights
        }
        val now = SystemClock.uptimeMillis()
        // On the first render the deadline is set to now - 1, which has already passed, so offers
        // present when the card opens are stored as seen without any highlight.
        if (firstRender) {
            highlights[offerId] = now - 1L
            OfferAnimations.resetHighlight(view, highlight)
        } else {
            val time = highlights[offerId]
            if (time != null && time < now) {
                OfferAnimations.resetHighlight(view, highlight)
            } else {
                if (time == null) {
                    highlights[offerId] = now + 5000L
                }
                // State 1 marks a highlight whose ripple background is already set, so the
                // resource is applied once per highlight; pollOffersVisibility skips offers whose
                // highlight is in state 2.
                if (highlight.state != 1) {
                    view.setBackgroundResource(
                        if (nightMode) R.drawable.bg_offer_highlight_ripple_night
                        else R.drawable.bg_offer_highlight_ripple
                    )
                    highlight.state = 1
                }
            }
        }
    }

    /**
     * Returns the index at which a new row goes into group. Kind 1 puts it just after anchor, or
     * after reviewPaidToPay when anchor is null; any other kind puts it at prepayment's position,
     * ahead of it. If the reference view is not in group, kind 1 gives 0 and other kinds give -1.
     */
    override fun getView(kind: Int, anchor: View?, group: ViewGroup): Int {
        return if (kind == 1) {
            group.indexOfChild(anchor ?: reviewPaidToPay) + 1
        } else {
            group.indexOfChild(prepayment)
        }
    }

    /**
     * Returns the review scroll view while the review card is visible, and the order scroll view
     * otherwise.
     */
    override fun getScrollingView(): View {
        return if (orderReview.visibility == 0) orderReviewScroll else orderScroll
    }

    override fun onIndexChanged(position: Int) {}

    /**
     * Counts driver calls newer than AppState.lastDriverCall and shows the number on the call
     * button. Missed calls with a visible call button select the call, chat and close buttons.
     * Otherwise these are selected only if the chat badge is visible or the chat has unread
     * messages.
     */
    fun updateCallCount(order: Order) {
        // Status -1 is skipped and leaves everything as it is.
        if (order.status != -1) {
            val lastCall = AppState.lastDriverCall
            val calls = order.driverCalls
            var count = 0
            if (calls != null) {
                for (time in calls) {
                    if (time > lastCall) {
                        count++
                    }
                }
            }
            var highlighted = true
            val call = orderCall
            val countView = orderCallCount
            // The badge shows only while the call button is visible, and the Int tag keeps the
            // count on screen so the text is rewritten only when it changes. With calls at 100,
            // 200 and 300 and lastDriverCall at 150, the badge reads 2.
            if (count != 0 && call.visibility == 0) {
                val tag = countView.tag
                if (tag !is Int || tag != count) {
                    countView.text = count.toString()
                    countView.tag = count
                }
                AppUtils.setVisibilityIfChanged(0, countView)
            } else {
                // Clearing both the text and the tag means the next non-zero count is always
                // written, even if it equals the old one.
                if (countView.length() > 0) {
                    countView.text = ""
                    countView.tag = null
                }
                AppUtils.setVisibilityIfChanged(8, countView)
                val orderId = order.id
                var unread = false
                // With the chat badge hidden, unread messages are counted from AppState, and the
                // lookup adds an empty list for the order when none exists. A visible chat badge
                // counts as unread directly.
                if (orderChatCount.visibility != 0) {
                    if (orderId != null && orderId.length != 0) {
                        var messages = AppState.chatMessages
                        if (messages == null) {
                            messages = HashMap()
                            AppState.chatMessages = messages
                        }
                        var list = messages[orderId]
                        if (list == null) {
                            list = ArrayList()
                            messages[orderId] = list
                        }
                        if (AppState.countUnread(AppState.lastReadMessageId, list) > 0) {
                            unread = true
                        }
                    }
                } else {
                    unread = true
                }
                highlighted = unread
            }
            call.isSelected = highlighted
            orderChat.isSelected = highlighted
            orderClose.isSelected = highlighted
        }
    }

    /**
     * Splits car into at most five ';' fields, read in order as name, color name, plate and hex
     * color, and fills the car pane. The raw string is kept in orderCarPane's tag, and nothing
     * runs unless it changed. Returns the fields when they were parsed, and null otherwise.
     */
    fun updateCarInfo(car: String?): List<String>? {
        val tag = orderCarPane.tag
        var result: List<String>? = null
        if (if (car == null) tag != null else car != tag) {
            val carName = orderCarName
            val carNumber: View = orderCarNumber
            val colorName = orderCarColorName
            // A null or empty car hides the name, plate and color-name views.
            if (car != null && car.length != 0) {
                val parts = car.split(";", limit = 5)
                val size = parts.size
                val nonEmpty = if (size <= 0) null else parts
                if (nonEmpty == null) {
                    AppUtils.setVisibilityIfChanged(8, carName)
                    AppUtils.setVisibilityIfChanged(8, carNumber)
                    AppUtils.setVisibilityIfChanged(8, colorName)
                } else {
                    var margin = 0
                    val name = nonEmpty[0]
                    var hasColor = true
                    // An empty name also hides the color name, even when one is given. For
                    // "Sedan;White;A123BC;ffffff" the name is Sedan, the color name White and the
                    // plate A123BC, and the swatch is drawn.
                    if (name.length == 0) {
                        AppUtils.setVisibilityIfChanged(8, carName)
                        AppUtils.setVisibilityIfChanged(8, colorName)
                    } else {
                        AppUtils.setVisibilityIfChanged(0, carName)
                        if (!name.contentEquals(carName.text)) {
                            carName.text = name
                            carName.requestLayout()
                        }
                        if (size >= 2) {
                            val colorText = nonEmpty[1]
                            if (colorText.length != 0) {
                                AppUtils.setVisibilityIfChanged(0, colorName)
                                if (!colorText.contentEquals(colorName.text)) {
                                    colorName.text = colorText
                                }
                            } else {
                                AppUtils.setVisibilityIfChanged(8, colorName)
                            }
                        } else {
                            AppUtils.setVisibilityIfChanged(8, colorName)
                        }
                    }
                    val typeface = TypefaceUtils.roadNumbers
                    val digits = orderCarNumberDigits
                    if (typeface != null) {
                        digits.typeface = typeface
                    }
                    val number = if (size >= 3) nonEmpty[2] else null
                    val hasNumber: Boolean
                    // Plates shorter than three characters are treated as missing, so "AB" hides
                    // the digits.
                    if (number != null && number.length >= 3) {
                        if (!number.contentEquals(digits.text)) {
                            digits.text = number
                        }
                        hasNumber = true
                    } else {
                        hasNumber = false
                    }
                    AppUtils.setVisibilityIfChanged(if (hasNumber) 0 else 8, digits)
                    val color = orderCarColor
                    if (size >= 4) {
                        // The hex string is parsed base 16 and forced opaque by OR-ing in the
                        // alpha byte, so "ffffff" and "00ffffff" give the same color. A string
                        // that does not parse, or exceeds 7fffffff, throws, is logged and hides
                        // the swatch. The tag keeps the last string, so the color is redone only
                        // when it changes.
                        val colorHex = nonEmpty[3]
                        if (colorHex.length > 0) {
                            try {
                                if (colorHex != color.tag) {
                                    // On Marshmallow and later, a tint list colors the existing
                                    // background. Earlier versions paint a drawable directly, with
                                    // getCornerShape giving it rounded corners.
                                    if (DeviceConstants.isMarshmallowOrLater) {
                                        color.backgroundTintList =
                                            ColorStateList.valueOf(colorHex.toInt(16) or 0xff000000.toInt())
                                    } else {
                                        color.background = null
                                        val argb = colorHex.toInt(16) or 0xff000000.toInt()
                                        var background = color.background
                                        if (background is ShapeDrawable) {
                                            background.mutate()
                                            background.paint.color = argb
                                        } else if (background is GradientDrawable) {
                                            background.mutate()
                                            background.setColor(argb)
                                        } else {
                                            val drawable = ShapeDrawable(getCornerShape())
                                            background = drawable
                                            drawable.paint.color = argb
                                            color.background = background
                                            color.requestLayout()
                                        }
                                        background.invalidateSelf()
                                        color.background = background
                                        color.requestLayout()
                                    }
                                    color.tag = colorHex
                                }
                                AppUtils.setVisibilityIfChanged(0, color)
                            } catch (e: Throwable) {
                                AppState.log(e)
                                hasColor = false
                            }
                        } else {
                            hasColor = false
                        }
                    } else {
                        hasColor = false
                    }
                    AppUtils.setVisibilityIfChanged(if (hasColor) 0 else 8, color)
                    // The plate frame is shown if it holds a plate, a swatch or both. The digits
                    // get a right margin equal to the frame's right padding only when both are
                    // shown, and 0 otherwise.
                    if (!hasColor && !hasNumber) {
                        AppUtils.setVisibilityIfChanged(8, carNumber)
                    } else {
                        AppUtils.setVisibilityIfChanged(0, carNumber)
                        if (hasColor && hasNumber) {
                            margin = carNumber.paddingRight
                        }
                        val params = digits.layoutParams as? ViewGroup.MarginLayoutParams
                        if (params != null && params.rightMargin != margin) {
                            params.rightMargin = margin
                            digits.layoutParams = params
                        }
                    }
                    result = nonEmpty
                }
            } else {
                AppUtils.setVisibilityIfChanged(8, carName)
                AppUtils.setVisibilityIfChanged(8, carNumber)
                AppUtils.setVisibilityIfChanged(8, colorName)
            }
            // The tag is updated even when the pane ended up empty, so the same string is not
            // processed again.
            orderCarPane.tag = car
        }
        return result
    }

    /**
     * Shows the arrival notice over the map. Status 7 always shows it. Status 0 shows it only when
     * the driver lacks fresh coordinates, no car info is known and arrivalMinutes is not negative.
     * Any other status, or a null orderId, hides it.
     */
    fun updateDriverArrival(
        order: Order,
        orderId: String?,
        status: Int,
        resources: Resources,
        observer: Boolean,
        carInfo: String?
    ) {
        // Coordinates of exactly (0, 0) are treated as absent, and flag bit 0x400 marks them as
        // outdated.
        val hasCoordinates = !(order.driverLat == 0.0 && order.driverLon == 0.0)
        val outdated = (order.flags and 0x400) != 0
        val notice = driverCoordsNotice
        if (orderId != null) {
            var minutes: Int
            if (status != 7) {
                if (status != 0 || hasCoordinates && !outdated || carInfo != null && carInfo.length != 0) {
                    AppUtils.setVisibilityIfChanged(8, notice)
                    return
                }
                minutes = order.arrivalMinutes
                if (minutes < 0) {
                    AppUtils.setVisibilityIfChanged(8, notice)
                    return
                }
            } else {
                minutes = 0
            }
            AppUtils.setVisibilityIfChanged(0, notice)
            // From here on, minutes also selects which text to show: -3 for status 7, -2 for
            // outdated coordinates, -1 while AppState.driverMoving is set, and otherwise the
            // minute count itself.
            if (status == 7) {
                minutes = -3
            } else if (outdated) {
                minutes = -2
            } else if (AppState.driverMoving) {
                minutes = -1
            } else if (minutes <= 0) {
                // With no usable estimate, the number comes from the order id's hash: abs(hash) %
                // 5 + 4 falls between 4 and 8 and stays the same for a given id. A hash of 12
                // gives 2 + 4 = 6.
                minutes = Math.abs(orderId.hashCode()) % 5 + 4
            }
            val tag = notice.tag
            // The tag keeps the last code, so the text and layout are redone only when it changes.
            if (tag is Int && tag == minutes) {
                return
            }
            val nominative = GrammaticalCase.NOMINATIVE
            if (minutes != -3) {
                val role = CompanionType.RIDE_COMPANION
                if (minutes != -2) {
                    if (minutes != -1) {
                        val word = Listener.getDriverCompanionResByOrder(nominative, order, role)
                        notice.text = if (observer) {
                            Listener.getFormattedString(
                                resources, R.string.DriverWillArriveInFmtObserver, resources.getString(word), minutes
                            )
                        } else {
                            Listener.getFormattedString(resources, R.string.DriverWillArriveInFmt, resources.getString(word), minutes)
                        }
                    } else {
                        val word = Listener.getDriverCompanionResByOrder(nominative, order, role, true)
                        notice.text = resources.getString(R.string.DriverIsOnHisWayNoticeFmt, resources.getString(word))
                    }
                } else {
                    // The outdated-coordinates text uses the genitive form of the companion word,
                    // while the other texts use the nominative.
                    val word = Listener.getDriverCompanionResByOrder(GrammaticalCase.GENITIVE, order, role)
                    notice.text = Listener.getFormattedString(resources, R.string.DriverCoordinatesOutdatedFmt, resources.getString(word))
                }
            } else {
                val word = Listener.getDriverCompanionResByOrder(nominative, order, CompanionType.COMPANION, true)
                notice.text = if (observer) {
                    resources.getString(R.string.DriverIsAssignedChangedObserverFmt, resources.getString(word))
                } else {
                    resources.getString(R.string.DriverIsAssignedChangedFmt, resources.getString(word))
                }
            }
            notice.requestLayout()
            notice.tag = minutes
            return
        }
        AppUtils.setVisibilityIfChanged(8, notice)
    }

    /**
     * Shows the order's free-wait note, or hides the view when there is none.
     */
    fun updateOrderNote(order: Order) {
        val note = order.freeWaitNote
        val view = freeWaitText
        if (note != null && note.length != 0) {
            if (!note.contentEquals(view.text)) {
                view.text = note
            }
            AppUtils.setVisibilityIfChanged(0, view)
        } else {
            AppUtils.setVisibilityIfChanged(8, view)
        }
    }

    /**
     * Lists the chosen extra-price options in orderAddPrices, one line per option: a check mark, a
     * no-break space, the option name and, when needed, its value. Each selected entry packs the
     * option id in value % 100 and the amount in value / 100, so 305 means option 5 with amount 3.
     */
    fun updateReviewHighlights(selected: IntArray?, count: Int) {
        val view = orderAddPrices
        var options = if (selected != null) AppState.addPrices else null
        if (selected != null) {
            val optionCount: Int
            if (options != null) {
                optionCount = options.size
                if (optionCount <= 0) {
                    options = null
                }
            } else {
                optionCount = 0
            }
            if (options != null) {
                // The tag keeps the last selected array, and an equal array by Arrays.equals skips
                // the rebuild. AppUtils.builder is a shared buffer that other methods here also
                // use, so it is reset before use and read at once.
                val tagValues = view.tag as? IntArray
                if (tagValues == null || !Arrays.equals(selected, tagValues)) {
                    val builder = AppUtils.builder
                    builder.setLength(0)
                    for (optionIndex in 0 until optionCount) {
                        val option = options[optionIndex]
                        // The short name is used when it is non-empty, else the full name, and
                        // options with neither are skipped. Only the first count entries of
                        // selected are scanned, and only the first entry matching the option is
                        // used.
                        val name = option.shortName?.takeIf { it.isNotEmpty() }
                            ?: option.name?.takeIf { it.isNotEmpty() }
                        if (name != null) {
                            val id = option.id
                            for (index in 0 until count) {
                                val value = selected[index]
                                if (value % 100 == id) {
                                    val amount = value / 100
                                    if (amount > 0) {
                                        if (builder.length > 0) {
                                            builder.append('\n')
                                        }
                                        builder.append('\u2714')
                                        builder.append('\u00a0')
                                        builder.append(name)
                                        var values = option.values
                                        val valueCount: Int
                                        if (values != null) {
                                            valueCount = values.size
                                            if (valueCount <= 0) {
                                                values = null
                                            }
                                        } else {
                                            valueCount = 0
                                        }
                                        val titles = option.valueTitles
                                        val titleCount = titles?.size ?: -1
                                        // An option with two or fewer values and no titles is
                                        // shown by name only. Otherwise ": " follows, then the
                                        // title at the amount's position in values if there is
                                        // one, else the amount itself. With values [1, 2, 3],
                                        // titles [A, B, C] and amount 2, the line ends in ": B".
                                        if (valueCount <= 2 && titles == null) {
                                            break
                                        }
                                        builder.append(": ")
                                        if (values != null) {
                                            val position = values.indexOf(amount)
                                            if (position >= 0 && titles != null && titleCount > position) {
                                                val title = titles[position]
                                                if (title != null && title.length != 0) {
                                                    builder.append(title)
                                                    break
                                                }
                                            }
                                        }
                                        builder.append(amount)
                                    }
                                    break
                                }
                            }
                        }
                    }
                    if (builder.length > 0) {
                        view.text = builder.toString()
                        AppUtils.setVisibilityIfChanged(0, view)
                    } else {
                        if (view.length() > 0) {
                            view.text = ""
                        }
                        AppUtils.setVisibilityIfChanged(8, view)
                    }
                    view.tag = selected
                }
            }
        }
        // Without a selection, or without options, the view is hidden and its tag cleared, so the
        // next selection is always rebuilt.
        if (options == null) {
            AppUtils.setVisibilityIfChanged(8, view)
            view.tag = null
        }
    }

    /**
     * Shows the price still to pay after the bonus, together with the bonus. With total 500 and
     * bonus 200, it shows a bonus of 200 and 300 to pay. If the bonus covers the total, say total
     * 150 and bonus 200, the bonus rows hide and the price reads PAID_LABEL with 200, drawn
     * selected.
     */
    fun updateOrderTimers(total: Long, bonus: Long, showLabel: Boolean) {
        var amount = total
        var label: Int? = PRICE_TO_PAY
        val bonusLabel = orderBonusLabel
        val bonusView = orderBonus
        val paid: Boolean
        if (bonus > 0L) {
            val tag = bonusView.tag
            amount = Math.max(0L, amount - bonus)
            if (amount <= 0L) {
                AppUtils.setVisibilityIfChanged(8, bonusLabel)
                AppUtils.setVisibilityIfChanged(8, bonusView)
                label = PAID_LABEL
                paid = true
                amount = bonus
            } else {
                bonusLabel.isSelected = false
                bonusView.isSelected = false
                if (tag !is Long || tag != bonus) {
                    val builder = AppUtils.builder
                    Listener.formatMoneyInto(builder, bonus, AppState.currency, AppState.currencyDigits)
                    bonusView.text = builder.toString()
                    bonusView.tag = bonus
                }
                AppUtils.setVisibilityIfChanged(0, bonusLabel)
                AppUtils.setVisibilityIfChanged(0, bonusView)
                paid = false
            }
        } else {
            AppUtils.setVisibilityIfChanged(8, bonusLabel)
            AppUtils.setVisibilityIfChanged(8, bonusView)
            // With no bonus, the label is hidden unless showLabel asks for it.
            if (!showLabel) {
                label = null
            }
            paid = false
        }
        val labelView = orderAssignedPriceLabel
        if (label == null) {
            AppUtils.setVisibilityIfChanged(8, labelView)
        } else {
            AppUtils.setVisibilityIfChanged(0, labelView)
            // Label resources are the boxed companion constants, so an identity check against the
            // tag tells whether setText is needed.
            if (labelView.tag !== label) {
                labelView.setText(label)
                labelView.tag = label
            }
        }
        val currency = AppState.currency
        val priceView = orderAssignedPrice
        // A TextTag holds the amount and currency last formatted. A change in either reformats the
        // price, and the tag is then updated in place.
        val priceTag = priceView.tag as? TextTag
        if (priceTag == null || priceTag.value != amount || currency != priceTag.text) {
            val builder = AppUtils.builder
            Listener.formatMoneyInto(builder, amount, currency, AppState.currencyDigits)
            priceView.text = builder.toString()
            if (priceTag == null) {
                priceView.tag = TextTag(amount, currency)
            } else {
                priceTag.value = amount
                priceTag.text = currency
            }
        }
        labelView.isSelected = paid
        priceView.isSelected = paid
        AppUtils.setVisibilityIfChanged(0, priceView)
        AppUtils.setVisibilityIfChanged(0, orderPriceDivider)
    }

    /**
     * Shows either the pickup comment or the entrance picker. For statuses -1, 0, 5, 6 and 7, when
     * not read-only and the comment is empty or is one of the known entrances, the comment is
     * replaced by the orderEntrance spinner; otherwise the comment text is shown.
     */
    fun updateOrderAddress(order: Order, status: Int, activity: Activity, readOnly: Boolean, orderKey: String?) {
        val comment = order.comment
        val noComment = comment == null || comment.length == 0
        val entrancePane = orderEntrancePane
        val commentPane = orderCommentPane
        run editable@{
            if (status == -1 || status == 0 || status == 5 || status == 6 || status == 7) {
                var entrances: Array<String>? = null
                var index = 0
                if (!noComment) {
                    val known = (activity as MainActivity).entrances()
                    entrances = known
                    index = known.indexOf(comment)
                    // A comment that is not a known entrance leaves the editable block and falls
                    // through to being shown as plain text.
                    if (index < 0) {
                        return@editable
                    }
                }
                if (!readOnly) {
                    AppUtils.setVisibilityIfChanged(8, commentPane)
                    AppUtils.setVisibilityIfChanged(0, entrancePane)
                    val main = activity as MainActivity
                    // Position 0 stands for no entrance, and entrance i sits at i + 1. A saved
                    // EntranceChoice for orderKey takes priority over the comment. With entrances
                    // [1, 2, 3] and comment 2, the spinner goes to position 2; a saved choice
                    // missing from the list gives 0.
                    val choice = main.entranceChoices()[orderKey] as EntranceChoice?
                    var position = 0
                    if (choice == null) {
                        if (!noComment) {
                            position = index + 1
                        }
                    } else {
                        position = Math.max(0, (entrances ?: main.entrances()).indexOf(choice.entrance) + 1)
                    }
                    val spinner = orderEntrance
                    if (spinner.selectedItemPosition != position) {
                        // The flag marks the change as programmatic before setSelection, which is
                        // called only when the position differs.
                        EntranceAdapter.programmaticSelection = true
                        spinner.setSelection(position)
                    }
                    return
                }
            }
        }
        if (noComment) {
            AppUtils.setVisibilityIfChanged(8, commentPane)
        } else {
            AppUtils.setVisibilityIfChanged(0, commentPane)
            val text = orderComment
            if (!comment.contentEquals(text.text)) {
                text.text = comment
            }
        }
        AppUtils.setVisibilityIfChanged(8, entrancePane)
    }

    /**
     * While no star is selected, the comment, the mic and the anonymous checkbox stay hidden, and
     * button is hidden when flag bit 0x100 is set.
     */
    fun updateReviewButton(button: Button, flags: Int) {
        val stars = orderReviewStarArray
        if (!stars[0].isSelected) {
            AppUtils.setVisibilityIfChanged(if ((flags and 0x100) != 0) 8 else 0, button)
            AppUtils.setVisibilityIfChanged(8, orderReviewComment)
            AppUtils.setVisibilityIfChanged(8, orderReviewMic)
            AppUtils.setVisibilityIfChanged(8, orderReviewAnon)
        }
    }

    /**
     * Forwards a pay choice to MainActivity.updatePrice with the current currency and price step;
     * nothing happens without a price panel.
     */
    override fun onPayClick(enabled: Boolean, mode: Int, amount: Long) {
        val main = activity as MainActivity
        val currency = AppState.currency
        val digits = AppState.currencyDigits
        val panel = main.pricePanel
        if (panel != null) {
            main.updatePrice(
                panel, enabled, enabled, orderPrice, orderPriceDown, orderPriceUp,
                (main.priceStep.value as Number).toInt(), null, amount, 0, null, currency, digits, mode
            )
        }
    }

    /**
     * Shows the pay-for-wait button only for statuses -1, 0, 4, 6, 7 and 8, and only when the
     * order has wait options and orderWait is not shown. In addition, either restricted must be
     * false, or paymentStatus must be 2 to 7 with at least one point.
     */
    fun updatePayForWaitButton(
        status: Int,
        flags: Int,
        paymentStatus: Int,
        order: Order,
        restricted: Boolean,
        points: Array<String>?
    ) {
        val button = orderPayForWait
        if (status == -1 || status == 6 || status == 7 || status == 0 || status == 4 || status == 8) {
            val waitOptions = order.waitOptions
            if (waitOptions != null && waitOptions.size != 0 && (!restricted
                        || (paymentStatus == 4 || paymentStatus == 5 || paymentStatus == 2 || paymentStatus == 3
                        || paymentStatus == 6 || paymentStatus == 7) && points != null && points.size != 0)
                && orderWait.visibility != 0
            ) {
                // Flag bit 0x200 picks PAY_FOR_WAIT, otherwise EXTEND_WAIT. Both are boxed
                // constants compared by identity against the tag.
                val text = if ((flags and 0x200) == 0) EXTEND_WAIT else PAY_FOR_WAIT
                if (text !== button.tag) {
                    button.setText(text!!)
                    button.tag = text
                }
                AppUtils.setVisibilityIfChanged(0, button)
                return
            }
        }
        AppUtils.setVisibilityIfChanged(8, button)
    }

    /**
     * Keeps a zero-size Space with weight 1 in layout, so it takes up the free height there. It is
     * placed before the stars pane when that pane is in layout, otherwise before anchor, and it is
     * appended if anchor is not a child either. A null layout hides the spacer.
     */
    fun updateSpacer(layout: LinearLayout?, activity: Activity, anchor: ViewGroup) {
        var before: View = anchor
        val spacer = reviewSpacer
        if (layout == null) {
            if (spacer != null) {
                AppUtils.setVisibilityIfChanged(8, spacer)
            }
        } else {
            val stars: View = orderReviewStars
            if (spacer == null) {
                val space = Space(activity)
                if (space.parent === layout) {
                    before = space
                } else if (stars.parent === layout) {
                    before = stars
                }
                layout.addView(space, layout.indexOfChild(before))
                val params = space.layoutParams as LinearLayout.LayoutParams
                params.width = 0
                params.height = 0
                params.weight = 1.0f
                reviewSpacer = space
            } else {
                // An existing spacer is moved only when it sits in another parent, and is then
                // shown.
                val parent = spacer.parent
                if (parent !== layout) {
                    if (parent != null) {
                        (parent as ViewGroup).removeView(spacer)
                    }
                    if (spacer.parent === layout) {
                        before = spacer
                    } else if (stars.parent === layout) {
                        before = stars
                    }
                    layout.addView(spacer, layout.indexOfChild(before))
                }
                AppUtils.setVisibilityIfChanged(0, spacer)
            }
        }
    }

    /**
     * Fills the review's address views with the non-empty addresses among the first count entries,
     * so count must not exceed the array's length. When group is visible, only the first entry is
     * considered. Empty or null entries use no view.
     */
    fun updateReviewAddresses(addresses: Array<String?>?, count: Int, inflater: LayoutInflater, group: ViewGroup) {
        var limit = count
        val views = reviewAddresses
        val size = views.size
        var used = 0
        if (addresses != null) {
            if (group.visibility == 0 && limit > 1) {
                limit = 1
            }
            used = 0
            for (index in 0 until limit) {
                val address = addresses[index]
                if (address != null && address.length != 0) {
                    val view: TextView
                    // Existing views are reused in order. Past them, new views are inflated into
                    // orderReviewDetails at reviewAddressIndex and appended to reviewAddresses. A
                    // failed inflation is logged and ends the loop.
                    if (used < size) {
                        view = views[used]
                        AppUtils.setVisibilityIfChanged(0, view)
                    } else {
                        val details = orderReviewDetails
                        var inflated: TextView? = null
                        view = try {
                            val created = inflater.inflate(R.layout._review_address, details, false) as TextView
                            inflated = created
                            val position = reviewAddressIndex
                            details.addView(created, position)
                            reviewAddressIndex = position + 1
                            views.add(created)
                            created
                        } catch (e: Throwable) {
                            AppState.log(e)
                            if (inflated != null) {
                                details.removeView(inflated)
                            }
                            break
                        }
                    }
                    if (!address.contentEquals(view.text)) {
                        view.text = address
                    }
                    used++
                }
            }
        }
        // Views past the last one used are hidden rather than removed, so they can be reused.
        while (used < size) {
            AppUtils.setVisibilityIfChanged(8, views[used])
            used++
        }
    }

    /**
     * Handles, by view id, the clicks of the views that were given this panel as their listener.
     */
    override fun onClick(view: View?) {
        if (view != null) {
            val id = view.id
            val activity = this.activity
            if (id == R.id.Mic) {
                val base: BaseActivity = activity as MainActivity
                // Speech input uses the app locale when it differs from the system locale, and
                // otherwise DeviceConstants.russianLocale with language "ru".
                var locale = AppState.locale
                val language: String
                if (locale != null && AppState.systemLocale() != locale) {
                    language = locale.language
                } else {
                    locale = DeviceConstants.russianLocale
                    language = "ru"
                }
                base.startSpeechInput(language, locale, 9)
            } else if (id == R.id.ActionHelp) {
                (activity as MainActivity).showHelp()
            } else if (id == R.id.Pay) {
                (activity as MainActivity).pay()
            } else if (id == R.id.OrderPayForWaitInStatus || id == R.id.OrderPayForWaitArrived) {
                (activity as MainActivity).payForWait(0L)
            } else if (id == R.id.Select) {
                (activity as MainActivity).select(false)
            } else if (id == R.id.OrderShare) {
                val main = activity as MainActivity
                // Share clicks are ignored until shareLockedUntil has passed, and a visible hint
                // slides away first. For the current order, a clear flag bit 8 shares the order
                // directly; a set bit opens a list dialog of main.shareItems handled by
                // MenuItemsListener.
                if (SystemClock.elapsedRealtime() >= main.shareLockedUntil) {
                    val panel = main.orderPanel
                    if (panel != null) {
                        var hint: View? = panel.shareHint
                        if (hint != null) {
                            if (hint.visibility != 0) {
                                hint = null
                            }
                            if (hint != null && hint.animation == null) {
                                val animation = OfferAnimations.hideAnimation.value as HideAnimation
                                animation.listener.target = WeakReference(hint)
                                hint.startAnimation(animation)
                            }
                        }
                    }
                    val current = AppState.currentOrder(main)
                    if (current != null) {
                        if ((current.flags and 8) == 0) {
                            main.shareOrder()
                        } else {
                            try {
                                val builder = main.createListBuilder()
                                @Suppress("UNCHECKED_CAST")
                                builder.e(
                                    main.shareItems.value as Array<CharSequence>,
                                    MenuItemsListener(main, MainActivity.shareActions)
                                )
                                val params = builder.b
                                params.l = true
                                params.m = ActivityDialogListener(main, 4)
                                val dialog = builder.p()
                                main.currentDialog = dialog
                                common.DialogHelper.presentDialog(dialog, true, false)
                                main.onDialogShown()
                                dialog.show()
                            } catch (e: Throwable) {
                                // If the dialog cannot be built or shown, MainActivity's dialog
                                // state is reset and the error logged.
                                main.resetDialog()
                                AppState.log(e)
                            }
                        }
                    }
                }
            } else if (id == R.id.Tip) {
                // The tip dialog opens with the current order and its current tip amount.
                val base: OrderActivityBase = activity as MainActivity
                val current = AppState.currentOrder(base)
                if (current != null) {
                    base.showTip(current, current.tipAmount)
                }
            }
        }
    }

    /**
     * Shows the car name in the review. With parts from updateCarInfo, the first field is used;
     * otherwise the text before the first ';'. So "Sedan;White" gives "Sedan", ";White" gives an
     * empty name, and "Sedan" is used whole. The raw string is cached in the tag.
     */
    fun updateReviewCar(car: String?, parts: List<String>?) {
        val view = reviewCar
        if (car != null && car.length != 0) {
            AppUtils.setVisibilityIfChanged(0, view)
            if (car != view.tag) {
                val name: String
                if (parts == null) {
                    val end = car.indexOf(';')
                    name = if (end > 0) {
                        car.substring(0, end)
                    } else if (end == 0) {
                        ""
                    } else {
                        car
                    }
                } else {
                    name = parts[0]
                }
                if (!name.contentEquals(view.text)) {
                    view.text = name
                }
                view.tag = car
            }
        } else {
            AppUtils.setVisibilityIfChanged(8, view)
        }
    }

    /**
     * Lays out the paid and to-pay lines and the payment row of the review. It returns
     * orderReviewDetails when mode is 1 and a payment row was bound, and null otherwise.
     * offersVisible is set to true when the row's root is visible and is left alone otherwise.
     */
    fun updateReviewPayment(
        observer: Boolean,
        toPay: Long,
        payment: PaymentInfo?,
        activity: Activity,
        points: Array<String>?,
        order: Order,
        mode: Int,
        paidFlag: Int,
        method: String?,
        paid: Long,
        currency: String?,
        digits: Int,
        resources: Resources,
        fallbackLayout: LinearLayout,
        offersKey: String?,
        tariff: String?,
        draft: OrderDraft?,
        currentOffers: OfferList?,
        compact: Boolean,
        options: Int,
        expanded: Boolean,
        offersVisible: BooleanRef
    ): LinearLayout? {
        val paymentType = order.paymentType
        val paymentToken = order.paymentToken
        var result: LinearLayout? = null
        val paidView = reviewPaid
        val toPayView = reviewToPay
        val spaceHeight: Int
        // Non-observers see no payment lines when nothing is owed, or when there is no payment
        // info and canPay refuses. Because && binds tighter than ||, a positive toPay with payment
        // info always passes.
        if (!observer && (toPay <= 0L || payment == null
                    && !(activity as OrderActivityBase).canPay(0, null, points, paymentType, paymentToken, 0))
        ) {
            AppUtils.setVisibilityIfChanged(8, paidView)
            AppUtils.setVisibilityIfChanged(8, toPayView)
            spaceHeight = 0
        } else {
            // Method "SELECT" counts like a non-zero paidFlag for showing the amounts.
            val select = "SELECT" == method
            val target: LinearLayout
            if (mode == 1) {
                if (toPay > 0L && (paidFlag != 0 || select)) {
                    // Each line reads label, separator, amount. The formatted money goes in first,
                    // then clnSpace and the label are each inserted at index 0, so the label ends
                    // up first. Each Long tag keeps the amount shown, so the text is rebuilt only
                    // on a change.
                    if (paid <= 0L) {
                        AppUtils.setVisibilityIfChanged(8, paidView)
                    } else {
                        AppUtils.setVisibilityIfChanged(0, paidView)
                        val tag = paidView.tag
                        if (tag !is Long || tag != paid) {
                            val builder = AppUtils.builder
                            Listener.formatMoneyInto(builder, paid, currency, digits)
                            builder.insert(0, resources.getString(R.string.clnSpace))
                            builder.insert(0, resources.getString(R.string.paid))
                            paidView.text = builder.toString()
                            paidView.requestLayout()
                            paidView.tag = paid
                        }
                    }
                    AppUtils.setVisibilityIfChanged(0, toPayView)
                    val shown = toPayView.tag as? Long
                    if (shown == null || shown != toPay) {
                        val builder = AppUtils.builder
                        Listener.formatMoneyInto(builder, toPay, currency, digits)
                        builder.insert(0, resources.getString(R.string.clnSpace))
                        builder.insert(0, resources.getString(R.string.price_to_pay))
                        toPayView.text = builder.toString()
                        toPayView.requestLayout()
                        toPayView.tag = toPay
                    }
                } else {
                    AppUtils.setVisibilityIfChanged(8, paidView)
                    AppUtils.setVisibilityIfChanged(8, toPayView)
                }
                // Mode 1 keeps the payment row in the review details; other modes use
                // fallbackLayout and show no amounts.
                target = orderReviewDetails
            } else {
                AppUtils.setVisibilityIfChanged(8, paidView)
                AppUtils.setVisibilityIfChanged(8, toPayView)
                target = fallbackLayout
            }
            // The tip button is hidden here; updateTipButton is where it is shown again.
            val tip = tipButton
            if (tip != null) {
                AppUtils.setVisibilityIfChanged(8, tip)
            }
            // With an offersKey, the host binds the payment row through bindPaymentRow, and a list
            // object different from currentOffers replaces offerList.
            val offers: OfferList?
            if (offersKey == null) {
                offers = null
            } else {
                val host = activity as OrderActivityBase
                val style = offersStyle.value as OffersConfig
                offers = host.bindPaymentRow(
                    observer, payment, method, tariff, draft, offersKey, mode, target, this, currentOffers, style,
                    points, paymentType, paymentToken, mode != 1, compact, (options and 4) != 0, expanded, order
                )
            }
            if (offers != null) {
                if (offers !== currentOffers) {
                    offerList = offers
                }
                if (mode == 1) {
                    // In mode 1 the detailing spacer takes orderDetailing's top margin only while
                    // unpaid, for a non-observer, with a method other than SELECT; every other
                    // case leaves it at height 0.
                    if (paidFlag == 0 && !observer && !select) {
                        spaceHeight = (orderDetailing.layoutParams as ViewGroup.MarginLayoutParams).topMargin
                        result = target
                    } else {
                        result = target
                        spaceHeight = 0
                    }
                } else {
                    spaceHeight = 0
                }
                if (offers.root.visibility == 0) {
                    offersVisible.element = true
                }
            } else {
                spaceHeight = 0
            }
        }
        // A fixed height sets the weight to 0, while height 0 gives weight 1, so the spacer then
        // absorbs the free room instead.
        val space = orderDetailingSpace
        val params = space.layoutParams
        if (params.height != spaceHeight) {
            params.height = spaceHeight
            (params as LinearLayout.LayoutParams).weight = if (spaceHeight > 0) 0.0f else 1.0f
            space.layoutParams = params
        }
        return result
    }

    /**
     * Shows the tip button in the review details only for status 1 or 2, with toPay and paid both
     * zero or less, tips on offer, and neither observer nor hidden set. It returns
     * orderReviewDetails when shown; otherwise it hides an existing button and returns null.
     */
    fun updateTipButton(
        status: Int,
        toPay: Long,
        tips: LongArray?,
        paid: Long,
        observer: Boolean,
        hidden: Boolean
    ): LinearLayout? {
        val layout: LinearLayout?
        if (status != 2 && status != 1 || toPay > 0L || tips == null || tips.size == 0 || paid > 0L || observer || hidden) {
            val tip = tipButton
            if (tip != null) {
                AppUtils.setVisibilityIfChanged(8, tip)
            }
            layout = null
        } else {
            // The button goes before the spacer when the spacer sits in the details, else before
            // the stars pane, else before the positive-reasons container.
            var anchor: View? = reviewSpacer
            val details = orderReviewDetails
            if (anchor == null || anchor.parent !== details) {
                anchor = orderReviewStars
                if (anchor.parent !== details) {
                    anchor = orderReviewPositiveContainer
                }
            }
            showTipButton(details, anchor)
            layout = details
        }
        return layout
    }

    /**
     * Builds the review header and the trip date line, and returns the title resource. Observers
     * get YOUR_ORDER and no date line. For others, yourOrder picks YOUR_ORDER, then completed
     * picks ORDER_COMPLETE, then resetReview picks YOUR_ORDER, and otherwise currentTitle is kept.
     */
    fun updateReviewTitle(
        activity: Activity,
        observer: Boolean,
        order: Order,
        resetReview: Boolean,
        yourOrder: Boolean,
        completed: Boolean,
        ageSeconds: Long,
        currentTitle: Int?,
        serverTime: Long,
        receivedAt: Long,
        message: String?,
        resources: Resources,
        group: ViewGroup
    ): Int? {
        val title: Int?
        val titleView = reviewTitle
        if (observer) {
            title = (activity as MainActivity).titleFor(order.type, TitleKind.YOUR_ORDER)
            AppUtils.setVisibilityIfChanged(8, titleView)
        } else {
            if (resetReview) {
                resetReviewPanel(group, false)
            }
            val header = order.reviewHeader
            val headerView = reviewHeader
            if (header != null && header.length != 0) {
                if (header != headerView.tag) {
                    headerView.text = header
                    headerView.tag = header
                }
                AppUtils.setVisibilityIfChanged(0, headerView)
            } else {
                AppUtils.setVisibilityIfChanged(8, headerView)
            }
            title = if (yourOrder) {
                (activity as MainActivity).titleFor(order.type, TitleKind.YOUR_ORDER)
            } else if (completed) {
                (activity as MainActivity).titleFor(order.type, TitleKind.ORDER_COMPLETE)
            } else if (resetReview) {
                (activity as MainActivity).titleFor(order.type, TitleKind.YOUR_ORDER)
            } else {
                currentTitle
            }
            AppUtils.setVisibilityIfChanged(0, titleBar)
            val hasMessage = message != null && message.length != 0
            // The trip instant is now shifted by the gap between receivedAt and serverTime, minus
            // ageSeconds. Both now and the trip instant then get the default zone's offset added
            // before DateFormatter.calendar reads their fields.
            if (ageSeconds > 0L && serverTime > 1L) {
                val zone = TimeZone.getDefault()
                val now = System.currentTimeMillis()
                val localNow = zone.getOffset(now) + now
                val tripTime = now - (receivedAt - serverTime) - 1000 * ageSeconds
                val localTrip = tripTime + zone.getOffset(tripTime)
                val tag = titleView.tag as? TextTag
                run format@{
                    // A TextTag keeps the local trip time and the message, and the text is rebuilt
                    // only when the time moved by a minute or more or the message changed.
                    if (tag != null && Math.abs(localTrip - tag.value) < 60000L) {
                        val shown = tag.text
                        if (if (hasMessage) message == shown else shown == null || shown.length == 0) {
                            return@format
                        }
                    }
                    val calendar = DateFormatter.calendar
                    calendar.timeInMillis = localNow
                    val year = calendar.get(1)
                    val day = calendar.get(6)
                    calendar.timeInMillis = localTrip
                    val tripYear = calendar.get(1)
                    val yearDiff = year - tripYear
                    val builder = AppUtils.builder
                    builder.setLength(0)
                    if (hasMessage) {
                        builder.append(message)
                        builder.append("\n\n")
                        builder.append(resources.getString(if (order.type == "service") R.string.OrderWas else R.string.TripWas))
                        builder.append(' ')
                    }
                    val tripDay = calendar.get(6)
                    // Days back are the day-of-year difference within the same year, and the trip
                    // year's length plus that difference one year back. Anything older gives
                    // Int.MAX_VALUE. Jan 2 against Dec 31 of a 365-day year gives 365 + (2 - 365)
                    // = 2, shown as the day before yesterday.
                    val days = if (yearDiff != 0) {
                        if (yearDiff != 1) Int.MAX_VALUE else calendar.getActualMaximum(6) + (day - tripDay)
                    } else {
                        day - tripDay
                    }
                    // Values of 0, 1 and 2 days use words, written in lowercase when they follow a
                    // message; any other value, including a negative one, uses weekday, day and
                    // month.
                    if (days == 0) {
                        builder.append(resources.getString(if (hasMessage) R.string.today else R.string.Today))
                    } else if (days == 1) {
                        builder.append(resources.getString(if (hasMessage) R.string.yesterday else R.string.Yesterday))
                    } else if (days == 2) {
                        builder.append(resources.getString(if (hasMessage) R.string.beforeYesterday else R.string.BeforeYesterday))
                    } else {
                        val main = activity as MainActivity
                        // Calendar's DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, and (d + 5)
                        // % 7 maps Monday to 0 and Sunday to 6 for the weekday arrays.
                        @Suppress("UNCHECKED_CAST")
                        val weekday = if (hasMessage) {
                            (main.weekdaysLower.value as Array<String>)[(calendar.get(7) + 5) % 7]
                        } else {
                            (main.weekdays.value as Array<String>)[(calendar.get(7) + 5) % 7]
                        }
                        val dayOfMonth = calendar.get(5)
                        @Suppress("UNCHECKED_CAST")
                        val month = (main.monthNames.value as Array<String>)[calendar.get(2)]
                        // The year is added only when the trip lies in another year or later than
                        // now; past dates within the same year omit it.
                        builder.append(
                            if (yearDiff == 0 && days >= 0) {
                                main.getString(R.string.CalendarFormat, weekday, dayOfMonth, month)
                            } else {
                                main.getString(R.string.CalendarFormatFull, weekday, dayOfMonth, month, tripYear)
                            }
                        )
                    }
                    builder.append(resources.getString(R.string._at_))
                    // Hours and minutes are zero-padded, so 9:05 becomes 09:05.
                    val hour = calendar.get(11)
                    if (hour < 10) {
                        builder.append('0')
                    }
                    builder.append(hour)
                    builder.append(':')
                    val minute = calendar.get(12)
                    if (minute < 10) {
                        builder.append('0')
                    }
                    titleView.text = builder.append(minute).toString()
                    if (tag == null) {
                        titleView.tag = TextTag(localTrip, message)
                    } else {
                        tag.value = localTrip
                        tag.text = message
                    }
                }
                AppUtils.setVisibilityIfChanged(0, titleView)
            } else if (!hasMessage) {
                // Without timing data, a message alone is shown as it is and the tag cleared; with
                // neither, the view hides.
                AppUtils.setVisibilityIfChanged(8, titleView)
            } else {
                if (!message.contentEquals(titleView.text)) {
                    titleView.text = message
                    titleView.tag = null
                }
                AppUtils.setVisibilityIfChanged(0, titleView)
            }
        }
        return title
    }

    /**
     * Sets the title bar text. A non-empty order title wins, is stored with the resource in a
     * TitleTag, and is rewritten only when it differs. Otherwise the resource is set when it is
     * not the object in the tag and the tag is not previous, and title must then be non-null.
     */
    fun updateTitle(group: ViewGroup, order: Order, title: Int?, previous: Int?) {
        val tag = group.tag
        val text = order.title?.takeIf { it.isNotEmpty() }
        val view = titleText
        if (text != null) {
            val titleTag = tag as? TitleTag
            if (titleTag == null) {
                view.text = text
                group.tag = TitleTag(text, title)
                return
            }
            if (titleTag.text != text) {
                view.text = text
                titleTag.text = text
                titleTag.resId = title
                return
            }
            if (title !== titleTag.resId) {
                titleTag.resId = title
            }
            return
        }
        if (title !== tag && tag !== previous) {
            view.setText(title!!)
            group.tag = title
        }
    }

    /**
     * Builds the rounded rectangle once, with eight equal corner radii taken from
     * car_number_padding_top_bottom, and keeps it in the companion, shared by all panels.
     */
    fun getCornerShape(): RoundRectShape {
        var shape = carNumberCornerShape
        if (shape == null) {
            val radius = activity.resources.getDimension(R.dimen.car_number_padding_top_bottom)
            shape = RoundRectShape(
                floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius),
                null,
                null
            )
            carNumberCornerShape = shape
        }
        return shape
    }

    /**
     * Bottom edge of the coordinates notice within its parent, or 0 while the notice is not
     * visible.
     */
    fun getArrivalBottom(): Int {
        val notice: View = driverCoordsNotice
        return if (notice.visibility == 0) notice.top + notice.height else 0
    }

    /**
     * Acts only for a current order in status 0 or 2 to 8 with a non-empty id. A null phone shows
     * the spinner and starts one location-share request per order, and an empty phone does
     * nothing. Otherwise the latest call is marked as seen and the driver is called.
     */
    fun handleCall() {
        val main = activity as MainActivity
        var order = AppState.currentOrder(main)
        if (order != null) {
            val status = order.status
            if (status != 0 && (status < 2 || status > 8)) {
                order = null
            }
            if (order != null) {
                val orderId = order.id
                if (orderId != null && orderId.length > 0) {
                    AppUtils.setVisibilityIfChanged(8, orderCallCount)
                    val phone = order.driverPhone
                    if (phone == null) {
                        val selected = orderCall.isSelected
                        val progressDark = orderCallProgressDark
                        val progress = orderCallProgress
                        if (selected) {
                            AppUtils.setVisibilityIfChanged(4, progress)
                            AppUtils.setVisibilityIfChanged(0, progressDark)
                        } else {
                            AppUtils.setVisibilityIfChanged(0, progress)
                            AppUtils.setVisibilityIfChanged(4, progressDark)
                        }
                        AppUtils.setVisibilityIfChanged(4, orderCallPhone)
                        val shared = main.sharedLocationOrders.value
                        if (!shared.contains(orderId)) {
                            shared.add(orderId)
                            // The counter goes up by one but never below 1: at Int.MAX_VALUE it
                            // wraps to Int.MIN_VALUE, and Math.max brings it back to 1.
                            MainActivity.requestCounter = Math.max(1, MainActivity.requestCounter + 1)
                            val requestId = MainActivity.requestCounter
                            ShareLocationRequest(RequestContext(main), requestId, orderId, 8).send()
                        }
                    } else if (phone.length > 0) {
                        val calls = order.driverCalls
                        if (calls != null) {
                            val count = calls.size
                            if (count > 0) {
                                val last = calls[count - 1]
                                // The newest call time is stored as lastDriverCall and under
                                // "called_driver" in preferences, which brings the missed-call
                                // count in updateCallCount down to zero.
                                if (last > AppState.lastDriverCall) {
                                    AppState.lastDriverCall = last
                                    PreferenceStore.edit(main).putLong("called_driver", last).apply()
                                }
                            }
                        }
                        CallDriverRequest(RequestContext(main), 3, orderId, phone).send()
                        main.callDriver(phone, order)
                        updateCallCount(order)
                    }
                }
            }
        }
    }

    /**
     * Selects star and every star before it, then rebuilds the review card: the top star shows
     * positive tabs, and any other star shows the negative checklist. When previous already shows
     * the same kind of list, that list is left untouched. restoring skips click blocking.
     */
    fun selectStar(order: Order, star: View, previous: Int, restoring: Boolean) {
        val activity = this.activity
        if (!restoring && (activity as MainActivity).isClickBlocked(star)) {
            return
        }
        val stars = orderReviewStarArray
        // A star that is not in the array gives -1, which clears every star.
        val index = stars.indexOf(star)
        val size = stars.size
        for (position in 0..index) {
            stars[position].isSelected = true
        }
        for (position in size - 1 downTo index + 1) {
            stars[position].isSelected = false
        }
        (activity as BaseActivity).hideKeyboard()
        AppUtils.setVisibilityIfChanged(8, orderDetailing)
        val pricePanel = (activity as MainActivity).pricePanel
        if (pricePanel != null) {
            AppUtils.setVisibilityIfChanged(0, pricePanel.overlay)
        }
        val review = orderReview
        val details = orderReviewDetails
        val starsPane = orderReviewStars
        val negative = orderReviewNegativeDetails
        val positive = orderReviewPositive
        // Index 4 is taken as the top star, so the array needs at least five entries.
        if (stars[4].isSelected) {
            // Selecting the top star again keeps the current tabs. On a rebuild, only the first
            // review address stays visible, and the comment, its hint and the anonymous box are
            // reset.
            if (previous != 4) {
                AppUtils.setVisibilityIfChanged(8, negative)
                AppUtils.setVisibilityIfChanged(0, details)
                val addresses = reviewAddresses
                for (position in addresses.size - 1 downTo 1) {
                    AppUtils.setVisibilityIfChanged(8, addresses[position])
                }
                val comment = orderReviewComment
                AppUtils.setVisibilityIfChanged(0, comment)
                comment.clearFocus()
                if (comment.length() > 0) {
                    comment.setText(null as CharSequence?)
                }
                val resources = activity.resources
                val hint = resources.getString(R.string.ReviewPositiveHint)
                if (!hint.contentEquals(comment.hint)) {
                    comment.hint = hint
                }
                val anon: CompoundButton = orderReviewAnon
                anon.isChecked = false
                AppUtils.setVisibilityIfChanged(0, anon)
                AppUtils.setVisibilityIfChanged(if (AppUtils.dirty) 0 else 8, orderReviewMic)
                if (details.indexOfChild(starsPane) < 0) {
                    if (review.indexOfChild(starsPane) >= 0) {
                        review.removeView(starsPane)
                    } else if (negative.indexOfChild(starsPane) >= 0) {
                        negative.removeView(starsPane)
                    }
                    // The stars pane moves into the details, just before its last two children.
                    details.addView(starsPane, details.childCount - 2)
                }
                AppUtils.setVisibilityIfChanged(0, orderReviewPositiveSpace)
                val tabCount = positive.tabCount
                var reasons = AppState.positive
                var shown = 0
                if (reasons != null) {
                    val reasonCount = reasons.size
                    if (reasonCount <= 0) {
                        reasons = null
                    }
                    if (reasons != null) {
                        val shadowLeft = orderReviewShadowLeft
                        val shadowRight = orderReviewShadowRight
                        // View.setOnScrollChangeListener exists only from API 23, so the edge
                        // shadows and their TabShadowUpdater are used only on Marshmallow and
                        // later; the updater is attached once.
                        if (DeviceConstants.isMarshmallowOrLater) {
                            AppUtils.setVisibilityIfChanged(0, shadowLeft)
                            AppUtils.setVisibilityIfChanged(0, shadowRight)
                            if (tabShadowUpdater == null) {
                                val updater = TabShadowUpdater(positive, shadowLeft, shadowRight)
                                tabShadowUpdater = updater
                                positive.setOnScrollChangeListener(updater)
                                positive.addOnLayoutChangeListener(updater)
                            }
                        } else {
                            AppUtils.setVisibilityIfChanged(8, shadowLeft)
                            AppUtils.setVisibilityIfChanged(8, shadowRight)
                        }
                        // Reasons come from AppState.positive, filtered to the ids in
                        // order.positiveReasons. A null list admits all of them, and a reason with
                        // an empty id is kept regardless.
                        val allowed = order.positiveReasons
                        val allowedCount = allowed?.size ?: 0
                        var images = pendingImages
                        if (images == null) {
                            images = ArrayList()
                            pendingImages = images
                        } else {
                            images.clear()
                        }
                        reasonLoop@ for (reasonIndex in 0 until reasonCount) {
                            val reason = reasons[reasonIndex]
                            val reasonId = reason.id
                            if (reasonId != null && reasonId.length != 0 && allowed != null) {
                                var found = false
                                for (allowedIndex in 0 until allowedCount) {
                                    if (reasonId == allowed[allowedIndex]) {
                                        found = true
                                        break
                                    }
                                }
                                if (!found) {
                                    continue@reasonLoop
                                }
                            }
                            val icon = reason.icon
                            val image = reason.imageSelect
                            if (image != null) {
                                val main = activity as MainActivity
                                if ((main.images.value as Map<*, *>)[image] as Bitmap? != null && !main.isImageQueued(image)) {
                                    images.add(image)
                                }
                            }
                            // Tabs are reused by position and inflated only past the existing
                            // count, and reused tabs are deselected and refreshed. Tabs beyond the
                            // shown count are removed afterwards.
                            if (tabCount <= shown) {
                                val item = activity.layoutInflater
                                    .inflate(R.layout.order_review_positive_item, positive, false) as ViewGroup
                                item.setOnClickListener(PanelClickListener(this, 1))
                                item.tag = reason
                                val iconView = item.getChildAt(0) as ImageView
                                iconView.tag = icon
                                if (icon != null) {
                                    val main = activity as MainActivity
                                    val bitmap = (main.images.value as Map<*, *>)[icon] as Bitmap?
                                    if (bitmap != null) {
                                        iconView.setImageBitmap(bitmap)
                                    } else if (!main.isImageQueued(icon)) {
                                        images.add(icon)
                                    }
                                }
                                val label = item.getChildAt(1) as TextView
                                label.text = reason.title
                                TypefaceUtils.setRegular(label)
                                val tab = positive.newTab()
                                tab.setCustomView(item)
                                positive.addTab(tab, false)
                            } else {
                                val tab = positive.getTabAt(shown)
                                if (tab != null) {
                                    val item = tab.customView as ViewGroup?
                                    if (item != null) {
                                        item.isSelected = false
                                        val tagReason = item.tag as? ImageItem
                                        val tagId = tagReason?.id
                                        if (tagId == null || tagId != reason.id) {
                                            item.tag = reason
                                        }
                                        val iconView = item.getChildAt(0) as ImageView
                                        val iconTag = iconView.tag
                                        val main = activity as MainActivity
                                        val bitmap = (main.images.value as Map<*, *>)[icon] as Bitmap?
                                        if (bitmap != null) {
                                            if (icon != iconTag) {
                                                iconView.setImageBitmap(bitmap)
                                                iconView.tag = icon
                                            }
                                        } else if (iconTag == null) {
                                            // A reused tab with no icon yet gets the
                                            // ic_check_review_order placeholder and its icon is
                                            // queued; the tag then records the key, so it is not
                                            // queued twice.
                                            iconView.setImageDrawable(
                                                (main as BaseActivity).getDrawableCompat(resources, R.drawable.ic_check_review_order)
                                            )
                                            if (icon != null && !main.isImageQueued(icon)) {
                                                images.add(icon)
                                                iconView.tag = icon
                                            }
                                        }
                                        val label = item.getChildAt(1) as TextView
                                        val title = reason.title
                                        if (!title.contentEquals(label.text)) {
                                            label.text = title
                                        }
                                        label.isSelected = false
                                    }
                                }
                            }
                            shown++
                        }
                        // Keys that are neither loading nor queued are added to
                        // ImageQueue.pending() under its lock. Workers are then started until
                        // ImageLoader.workerCount reaches the lesser of queued plus loading and 4.
                        // Loaders run on Dispatchers.IO in GlobalScope, so they outlive this
                        // panel.
                        if (images.isNotEmpty()) {
                            val main = activity as MainActivity
                            val queue = ImageQueue.pending()
                            synchronized(queue) {
                                var loading = ImageQueue.loading
                                if (loading == null) {
                                    loading = ArrayList()
                                    ImageQueue.loading = loading
                                }
                                val imageCount = images.size
                                for (imageIndex in 0 until imageCount) {
                                    val key = images[imageIndex]
                                    if (!loading.contains(key) && !queue.contains(key)) {
                                        queue.add(key)
                                    }
                                }
                                val workers = Math.min(queue.size + loading.size, 4)
                                var started = ImageLoader.workerCount
                                if (started < workers) {
                                    ImageLoader.workerCount = workers
                                    while (started < workers) {
                                        val loader = ImageLoader(main)
                                        GlobalScope.launch(Dispatchers.IO, block = ImageLoadTask(loader, null))
                                        started++
                                    }
                                }
                            }
                        }
                    }
                }
                AppUtils.setVisibilityIfChanged(if (shown > 0) 0 else 8, orderReviewPositiveContainer)
                if (tabCount > shown) {
                    positive.removeTabsAt(shown, tabCount)
                }
            }
        } else if (previous <= -1 || previous >= 4) {
            // The negative list is rebuilt only when coming from no star or from the top star, so
            // moving between lower stars keeps the checked reasons.
            AppUtils.setVisibilityIfChanged(0, negative)
            AppUtils.setVisibilityIfChanged(8, details)
            val comment = orderReviewComment
            AppUtils.setVisibilityIfChanged(0, comment)
            comment.clearFocus()
            if (comment.length() > 0) {
                comment.setText(null as CharSequence?)
            }
            val hint = activity.getString(R.string.DialogReviewHint)
            if (!hint.contentEquals(comment.hint)) {
                comment.hint = hint
            }
            val anon: CompoundButton = orderReviewAnon
            anon.isChecked = false
            AppUtils.setVisibilityIfChanged(0, anon)
            AppUtils.setVisibilityIfChanged(if (AppUtils.dirty) 0 else 8, orderReviewMic)
            if (negative.indexOfChild(starsPane) < 0) {
                if (review.indexOfChild(starsPane) >= 0) {
                    review.removeView(starsPane)
                } else if (details.indexOfChild(starsPane) >= 0) {
                    details.removeView(starsPane)
                }
                // The stars pane becomes child 0 of the negative list, which is why reason rows
                // start at child 1 here, in toggleNegativeReason, in the Bundle restore and in
                // submitReview.
                negative.addView(starsPane, 0)
            }
            // childCount is read after the stars pane is placed. Rows are inflated only where none
            // exists, reused rows are unchecked and set to rank 0, and leftover rows are hidden
            // rather than removed.
            val childCount = negative.childCount
            var reasons = AppState.negative
            var shown = 1
            if (reasons != null) {
                val reasonCount = reasons.size
                if (reasonCount <= 0) {
                    reasons = null
                }
                if (reasons != null) {
                    val allowed = order.negativeReasons
                    val allowedCount = allowed?.size ?: 0
                    reasonLoop@ for (reasonIndex in 0 until reasonCount) {
                        val reason = reasons[reasonIndex]
                        if (allowed != null) {
                            var found = false
                            for (allowedIndex in 0 until allowedCount) {
                                if (reason.id == allowed[allowedIndex]) {
                                    found = true
                                    break
                                }
                            }
                            if (!found) {
                                continue@reasonLoop
                            }
                        }
                        if (childCount <= shown) {
                            val item = activity.layoutInflater
                                .inflate(R.layout.order_review_negative_item, negative, false) as ViewGroup
                            item.setOnClickListener(PanelClickListener(this, 2))
                            // New rows start unranked for toggleNegativeReason.
                            reason.rank = 0
                            item.tag = reason
                            val label = item.getChildAt(0) as TextView
                            label.text = reason.title
                            TypefaceUtils.setRegular(label)
                            negative.addView(item, shown)
                        } else {
                            val item = negative.getChildAt(shown) as ViewGroup
                            var current = item.tag as? IncompatibleItem
                            if (current == null || current.id != reason.id) {
                                item.tag = reason
                                current = reason
                            }
                            val label = item.getChildAt(0) as? TextView
                            if (label != null) {
                                val title = reason.title
                                if (if (title != null && title.length != 0) !title.contentEquals(label.text) else label.length() > 0) {
                                    label.text = title
                                }
                            }
                            val check = item.getChildAt(1)
                            val checkable = check as? Checkable
                            if (checkable != null && checkable.isChecked) {
                                checkable.isChecked = false
                                check.jumpDrawablesToCurrentState()
                                current.rank = 0
                            }
                            AppUtils.setVisibilityIfChanged(0, item)
                        }
                        shown++
                    }
                }
            }
            for (position in shown until childCount) {
                AppUtils.setVisibilityIfChanged(8, negative.getChildAt(position))
            }
            // With no reason shown, the details card appears instead, and the positive container
            // is hidden.
            if (shown <= 1) {
                AppUtils.setVisibilityIfChanged(0, details)
                AppUtils.setVisibilityIfChanged(8, orderReviewPositiveContainer)
                AppUtils.setVisibilityIfChanged(8, orderReviewPositiveSpace)
            } else {
                AppUtils.setVisibilityIfChanged(8, details)
            }
        }
        // Both scroll positions are reset, so the card opens at its top.
        orderReviewScroll.scrollTo(0, 0)
        positive.scrollTo(0, 0)
        AppUtils.setVisibilityIfChanged(0, orderReviewOKButton)
    }

    /**
     * Sends the rating through MainActivity.sendReview, or skips the review when flag bit 0x10 is
     * set. Nothing happens without a non-empty order id, or when the tap is blocked.
     */
    fun submitReview(order: Order, restoring: Boolean) {
        val orderId = order.id?.takeIf { it.isNotEmpty() } ?: return
        val hidden = order.flags and 0x10
        val activity = this.activity
        if (hidden == 0) {
            val okButton: View = orderReviewOKButton
            if (!restoring && (activity as MainActivity).isClickBlocked(okButton)) {
                return
            }
            (activity as BaseActivity).hideKeyboard()
            // A focused, pressed or hovered state left on the OK button's background is replaced
            // by Interaction's selected or default state and jumped to, so the button does not
            // stay highlighted.
            val background = okButton.background
            if (background != null) {
                for (state in background.state) {
                    if (state == android.R.attr.state_focused || state == android.R.attr.state_pressed
                        || state == android.R.attr.state_hovered
                    ) {
                        background.setState(if (okButton.isSelected) Interaction.selectedState else Interaction.defaultState)
                        break
                    }
                }
                background.jumpToCurrentState()
            }
            val stars = orderReviewStarArray
            val anon: CompoundButton = orderReviewAnon
            val comment = orderReviewComment
            if (stars[4].isSelected) {
                val builder = AppUtils.builder
                builder.setLength(0)
                val positive = orderReviewPositive
                val tabCount = positive.tabCount
                var first = true
                // The ids of selected tabs are joined with '|', as in "a|b", and passed as
                // positive reasons, while the negative slot gets null.
                for (tabIndex in 0 until tabCount) {
                    val item = positive.getTabAt(tabIndex)?.customView as? ViewGroup
                    val tag = if (item != null && item.isSelected) item.tag else null
                    val reason = tag as? ImageItem
                    val reasonId = reason?.id?.takeIf { it.isNotEmpty() }
                    if (reasonId != null) {
                        if (first) {
                            first = false
                        } else {
                            builder.append('|')
                        }
                        builder.append(reasonId)
                    }
                }
                val reasons = builder.toString()
                val text = comment.text
                val matcher = DeviceConstants.getCleanupMatcher()
                matcher.reset(text)
                // Text matched by DeviceConstants.getCleanupMatcher is removed from the comment before
                // sending.
                val commentText = if (matcher.find()) matcher.replaceAll("") else text.toString()
                val completedAt = order.completedAt
                // Only status 1 sends wasCompleted as true, and negative reviews always send
                // false.
                val wasCompleted = order.status == 1
                val anonymous = anon.isChecked
                val starIndex = countSelectedStars()
                (activity as MainActivity).sendReview(
                    order, orderId, null, reasons, commentText, completedAt, wasCompleted, anonymous, starIndex
                )
            } else if (stars[0].isSelected) {
                val builder = AppUtils.builder
                builder.setLength(0)
                val negative = orderReviewNegativeDetails
                val childCount = negative.childCount
                var first = true
                // Checked rows from child 1 onward make up the negative reason list, while the
                // positive slot gets null.
                for (childIndex in 1 until childCount) {
                    val item = negative.getChildAt(childIndex) as? ViewGroup
                    val check = item?.getChildAt(1)
                    val tag = if (item != null && check is CompoundButton && check.isChecked) item.tag else null
                    val reason = tag as? IncompatibleItem
                    val reasonId = reason?.id?.takeIf { it.isNotEmpty() }
                    if (reasonId != null) {
                        if (first) {
                            first = false
                        } else {
                            builder.append('|')
                        }
                        builder.append(reasonId)
                    }
                }
                val reasons = builder.toString()
                val text = comment.text
                val matcher = DeviceConstants.getCleanupMatcher()
                matcher.reset(text)
                val commentText = if (matcher.find()) matcher.replaceAll("") else text.toString()
                val completedAt = order.completedAt
                val anonymous = anon.isChecked
                val starIndex = countSelectedStars()
                (activity as MainActivity).sendReview(
                    order, orderId, reasons, null, commentText, completedAt, false, anonymous, starIndex
                )
            } else {
                // With no star selected, only the order, the completion flag and star index -1 are
                // sent.
                val wasCompleted = order.status == 1
                val starIndex = countSelectedStars()
                (activity as MainActivity).sendReview(order, orderId, null, null, null, null, wasCompleted, false, starIndex)
            }
        } else {
            (activity as MainActivity).skipReview(orderId)
            (activity as BaseActivity).hideKeyboard()
        }
    }

    /**
     * Updates offer highlights and the top and bottom indicators for scroll offset scrollY. It
     * does nothing after the activity is destroyed, or while the pane or the offers are hidden or
     * empty.
     */
    override fun pollOffersVisibility(scrollY: Int) {
        if ((activity as BaseActivity).destroyed) {
            return
        }
        if (orderPane.visibility == 0) {
            val offers = orderOffers
            if (offers.visibility == 0) {
                val childCount = offers.childCount
                if (childCount > 0) {
                    val now = SystemClock.uptimeMillis()
                    var highlights = AppState.offerHighlights
                    if (highlights == null) {
                        highlights = ArrayMap()
                        AppState.offerHighlights = highlights
                    }
                    val hiddenFor = hideMapForOrder
                    val top: View = orderOffersTop
                    val bottom: View = orderOffersBottom
                    var added = false
                    var above = false
                    var below = false
                    // Without hideMapForOrder, every visible offer whose highlight is not in state
                    // 2 gets a 5 second deadline when first seen, and expired ones are reset. No
                    // offer counts as above or below, so both indicators become invisible.
                    if (hiddenFor == null) {
                        for (childIndex in 0 until childCount) {
                            val child = offers.getChildAt(childIndex)
                            if (child != null && child.visibility == 0) {
                                val offerTag = child.tag as? OfferTag
                                val item = offerTag?.item
                                if (offerTag != null && item != null) {
                                    val highlight = offerTag.highlight
                                    if (highlight.state != 2) {
                                        val id = item.id
                                        val time = highlights[id]
                                        if (time == null) {
                                            highlights[id] = now + 5000L
                                            added = true
                                        } else if (time < now) {
                                            OfferAnimations.resetHighlight(highlight.view, highlight)
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // Otherwise only offers whose top lies between the indicators, in scrolled
                        // coordinates, get deadlines, and the rest set above or below. With
                        // scrollY 200, a 40-pixel top indicator and an 800-pixel scroll view with
                        // a 40-pixel bottom indicator, the window runs from 240 to 960, so an
                        // offer at 1000 only sets below.
                        val offersTop = offers.top
                        val upper = top.height + scrollY
                        val lower = orderScroll.height + scrollY - bottom.height
                        for (childIndex in 0 until childCount) {
                            val child = offers.getChildAt(childIndex)
                            if (child != null && child.visibility == 0) {
                                val offerTag = child.tag as? OfferTag
                                val item = offerTag?.item
                                val highlight = offerTag?.highlight
                                if (item != null && highlight != null && highlight.state != 2) {
                                    val id = item.id
                                    val time = highlights[id]
                                    if (time == null) {
                                        val childTop = child.top + offersTop
                                        if (childTop < upper) {
                                            above = true
                                        } else if (childTop > lower) {
                                            below = true
                                        } else {
                                            highlights[id] = now + 5000L
                                            added = true
                                        }
                                    } else if (time < now) {
                                        OfferAnimations.resetHighlight(highlight.view, highlight)
                                    }
                                }
                            }
                        }
                    }
                    // A new deadline rechecks every offer through highlightOffer, and offers
                    // without an id have their highlight reset.
                    if (added) {
                        val count = offers.childCount
                        for (childIndex in 0 until count) {
                            val child = offers.getChildAt(childIndex)
                            val offerTag = child.tag as? OfferTag
                            if (offerTag != null) {
                                val id = offerTag.item?.id
                                val highlight = offerTag.highlight
                                if (id != null && id.length != 0) {
                                    highlightOffer(id, child, highlight)
                                } else {
                                    OfferAnimations.resetHighlight(child, highlight)
                                }
                            }
                        }
                    }
                    // INVISIBLE rather than GONE keeps the indicators' space, so the list does not
                    // shift when they toggle.
                    AppUtils.setVisibilityIfChanged(if (above) 0 else 4, top)
                    AppUtils.setVisibilityIfChanged(if (below) 0 else 4, bottom)
                }
            }
        }
    }

    /** The wait timer's top margin as laid out, captured by the order timer on first use; -1 until then. */
    var cardState: Int = -1

    // The names that the panel's Java callers use for its members.
    @JvmField
    val actionListener: Activity = activity

    @JvmField
    val reviewOkButton: Button = orderReviewOKButton

    @JvmField
    val reviewStars: Array<ReviewStar> = orderReviewStarArray

    @JvmField
    val reviewPositiveTabs: XTabLayout = orderReviewPositive

    fun selectReviewStar(order: Order, star: View, previous: Int, restoring: Boolean) = selectStar(order, star, previous, restoring)

    fun onReviewSubmit(order: Order, restoring: Boolean) = submitReview(order, restoring)

    /** The call button's action: calls the driver, or asks for the driver's phone. */
    fun onOrderResume() = handleCall()

    companion object {
        // Stays 0 until limitTextLines reads max_multiline_points, and any value under 3 is
        // treated as not loaded.
        @JvmField
        var maxMultilinePoints: Int = 0

        @JvmField
        var sharedMap: HashMap<Any?, Any?>? = null

        // Built by getCornerShape with the resources of the first panel that asks, and then
        // shared.
        @JvmField
        var carNumberCornerShape: RoundRectShape? = null

        // Boxed separately so that views can compare their tags by identity.
        @JvmField
        val AWAITING_CONFIRMATION: Int? = java.lang.Integer(R.string.AwaitingConfirmation) as Int?

        @JvmField
        val EXTEND_WAIT: Int? = java.lang.Integer(R.string.ExtendWait) as Int?

        @JvmField
        val PAY_FOR_WAIT: Int? = java.lang.Integer(R.string.PayForWait) as Int?

        @JvmField
        val PRICE_TO_PAY: Int? = java.lang.Integer(R.string.price_to_pay) as Int?

        @JvmField
        val PAID_LABEL: Int? = java.lang.Integer(R.string.PaidLabel) as Int?

        @JvmField
        val EXTENDED_WAIT: Int? = java.lang.Integer(R.string.ExtendedWait) as Int?

        @JvmField
        val FREE_WAIT: Int? = java.lang.Integer(R.string.FreeWait) as Int?

        @JvmField
        val PREPAID_WAIT: Int? = java.lang.Integer(R.string.PrepaidWait) as Int?

        @JvmField
        val PAID_WAIT: Int? = java.lang.Integer(R.string.PaidWait) as Int?

        @JvmField
        val FREE_WAIT_BACKGROUND: Int? = java.lang.Integer(R.drawable.bg_free_wait) as Int?

        @JvmField
        val FREE_WAIT_ENDING_BACKGROUND: Int? = java.lang.Integer(R.drawable.bg_free_wait_ending) as Int?

        @JvmField
        val PAID_WAIT_BACKGROUND: Int? = java.lang.Integer(R.drawable.bg_paid_wait) as Int?

        @JvmStatic
        fun updateBottomPadding(
            position: Int,
            enabled: Boolean,
            requireVisible: Boolean,
            layout: LinearLayout,
            group: ViewGroup
        ) {
            // Drops the bottom padding when position is -1, enabled is true and, if requireVisible
            // is set, group is visible. Otherwise a zero bottom padding is set equal to the top
            // padding, so a top padding of 16 gives a bottom padding of 16; a non-zero bottom
            // padding is left alone.
            if (position == -1 && enabled && (!requireVisible || group.visibility == 0)) {
                if (layout.paddingBottom != 0) {
                    layout.setPadding(layout.paddingLeft, layout.paddingTop, layout.paddingRight, 0)
                }
            } else if (layout.paddingBottom == 0) {
                val paddingTop = layout.paddingTop
                layout.setPadding(layout.paddingLeft, paddingTop, layout.paddingRight, paddingTop)
            }
        }

        // Shows and enables the chat button according to enabled; while it is disabled, its badge
        // is left as it is.
        @JvmStatic
        fun updateChatButton(view: View, countView: TextView, enabled: Boolean, orderId: String?) {
            AppUtils.setVisibilityIfChanged(if (enabled) 0 else 8, view)
            view.isEnabled = enabled
            if (enabled) {
                val unread: Int
                if (orderId != null) {
                    var messages = AppState.chatMessages
                    if (messages == null) {
                        messages = HashMap()
                        AppState.chatMessages = messages
                    }
                    var list = messages[orderId]
                    if (list == null) {
                        list = ArrayList()
                        messages[orderId] = list
                    }
                    // The unread count comes from AppState.countUnread against lastReadMessageId,
                    // and an empty list is created for the order when needed. A null orderId
                    // counts as 0.
                    unread = AppState.countUnread(AppState.lastReadMessageId, list)
                } else {
                    unread = 0
                }
                if (unread > 0) {
                    val builder = AppUtils.builder
                    builder.setLength(0)
                    countView.text = builder.append(unread).toString()
                    countView.tag = null
                    AppUtils.setVisibilityIfChanged(0, countView)
                } else if (countView.visibility != 8 && countView.tag == null) {
                    // A zero count hides the badge only while the badge's tag is null.
                    countView.text = ""
                    countView.visibility = 8
                }
            }
        }
    }
}
