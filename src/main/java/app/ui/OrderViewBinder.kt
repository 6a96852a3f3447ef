/*
 * Resolves the order panel's widgets once and keeps them in fields for the rest of the UI to use.
 * The init block starts at panel.orderPane; findOrderViews hands the order container to
 * findOrderDetails (which hands the wait area to findWaitViews) and the review container to
 * findReviewViews, then scans panel.orderButtonsPane with findOrderActions and panel.mapFrame with
 * findRadarViews. Every scan walks children from last to first, matches by view id or takes fixed
 * child positions, and recurses into any unmatched ViewGroup. A lateinit field whose id never
 * turns up stays unset, and reading it throws UninitializedPropertyAccessException.
 */
package app.ui

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import app.resources2.ViewIds
import app.ui5.RowViews
import com.google.android.material.tabs.XTabLayout
import util.CondensedTextView
import util.ReviewStar
import util.XScrollView
import util.XScrollView2
import util.XSpinner

/**
 * The panel's orderPane, orderButtonsPane and mapFrame are read during construction, and a null
 * one fails at the !! in the scan that receives it.
 */
class OrderViewBinder(val panel: OrderPanel) {

    lateinit var orderScroll: XScrollView2
    lateinit var orderDateText: TextView
    lateinit var orderTimeText: TextView
    lateinit var orderContent: LinearLayout

    /**
     * Five address rows: slot 0 comes from the first child of the OrderAddresses group and slots 1
     * to 4 from its children 4 to 7.
     */
    val addressRows = kotlin.arrayOfNulls<RowViews>(5)
    lateinit var commentRow: View
    lateinit var commentText: TextView
    lateinit var entranceRow: View
    lateinit var entranceSpinner: XSpinner
    lateinit var addPricesText: TextView

    lateinit var priceDivider: View
    lateinit var divider: View
    lateinit var bonusLabel: TextView
    lateinit var bonusText: TextView
    lateinit var assignedPriceLabel: TextView
    lateinit var assignedPrice: TextView
    lateinit var tipLabel: TextView
    lateinit var tipText: TextView

    lateinit var title: TextView
    lateinit var statusContainer: LinearLayout
    lateinit var locationContainer: ViewGroup
    lateinit var locationLabel: CondensedTextView
    lateinit var locationSwitch: CompoundButton
    lateinit var statusGroup: ViewGroup
    lateinit var statusText: TextView

    lateinit var prepaymentButton: Button
    lateinit var freeWaitText: TextView
    lateinit var payForWaitButton: Button

    lateinit var carPane: ViewGroup
    lateinit var driverLabel: TextView
    lateinit var driver: TextView
    lateinit var car: TextView
    lateinit var carColorName: TextView
    lateinit var carNumberContainer: ViewGroup
    lateinit var carNumber: TextView
    lateinit var carNumberSuffix: View

    lateinit var offersContainer: ViewGroup
    lateinit var waitContainer: ViewGroup
    lateinit var waitStatusContainer: LinearLayout
    lateinit var prepaidWait: TextView
    lateinit var waitStatus: TextView
    lateinit var waitTimer: TextView
    lateinit var imGoingOut: View
    lateinit var imGoingOutText1: TextView
    lateinit var imGoingOutText2: TextView
    lateinit var payForWaitArrivedButton: Button

    /**
     * Entry scan for the order pane. Only two ids are matched here; every other ViewGroup is
     * searched recursively, so the review and order containers may sit at any depth.
     */
    fun findOrderViews(parent: ViewGroup?) {
        for (i in parent!!.childCount - 1 downTo 0) {
            val child = parent.getChildAt(i)
            val id = child.id
            if (id == ViewIds.OrderReview) {
                findReviewViews(child as ViewGroup)
                this.reviewContainer = child
            } else if (id == ViewIds.OrderContainer) {
                val container = child as ViewGroup
                // The order container is read by position: child 0 is the scroll view, 1 and 2 the
                // date and time texts, 3 and 4 the views handed to the scroll view as its
                // indicators.
                val scroll = container.getChildAt(0) as XScrollView2
                orderDateText = container.getChildAt(1) as TextView
                orderTimeText = container.getChildAt(2) as TextView
                scroll.setIndicators(container.getChildAt(3), container.getChildAt(4))
                this.orderScroll = scroll
                val orderDetails = scroll.getChildAt(0) as LinearLayout
                orderContent = orderDetails
                findOrderDetails(orderDetails)
            } else if (child is ViewGroup) {
                findOrderViews(child)
            }
        }
        // These two calls sit at the end of the method body, so they run after every call, the
        // recursive ones included; each visited ViewGroup triggers another scan of the buttons
        // pane and map frame, which only reassigns the same fields.
        findOrderActions(panel.orderButtonsPane)
        findRadarViews(panel.mapFrame)
    }

    /**
     * Searches the map frame. The share container is stored and then scanned with this same
     * method, so radar and image views inside it are found too.
     */
    fun findRadarViews(parent: ViewGroup?) {
        for (i in parent!!.childCount - 1 downTo 0) {
            val child = parent.getChildAt(i)
            val id = child.id
            if (id == ViewIds.Radar) {
                // The radar group is read by position: child 0 is the image and child 1 a group
                // whose children 0, 1 and 2 are the title, subtitle and footer.
                val radar = child as ViewGroup
                this.radarContainer = radar
                this.radarImage = radar.getChildAt(0) as ImageView
                val radarText = radar.getChildAt(1) as ViewGroup
                this.radarTextContainer = radarText
                this.radarTitle = radarText.getChildAt(0) as TextView
                this.radarSubtitle = radarText.getChildAt(1) as TextView
                this.radarFooter = radarText.getChildAt(2) as TextView
            } else if (id == ViewIds.ContainerImage) {
                this.imageContainer = child as ViewGroup
                // Unlike the radar, the image is found by id anywhere inside its container.
                this.image = this.imageContainer.findViewById<ImageView>(ViewIds.Image)
            } else if (id == ViewIds.OrderShare) {
                this.shareContainer = child as ViewGroup
                findRadarViews(this.shareContainer)
            } else if (child is ViewGroup) {
                findRadarViews(child)
            }
        }
    }

    /**
     * Matches the order details by id. Status, car and offers containers are stored and then
     * searched with this same method; the wait container goes to findWaitViews instead, so ids
     * inside it are matched only against the wait ids.
     */
    fun findOrderDetails(parent: ViewGroup?) {
        for (i in parent!!.childCount - 1 downTo 0) {
            val child = parent.getChildAt(i)
            val id = child!!.getId()
            if (id == ViewIds.OrderTitle) {
                this.title = child as TextView
            } else if (id == ViewIds.OrderDivider) {
                this.divider = child
            } else if (id == ViewIds.OrderAddresses) {
                // Positional layout of the addresses group: child 0 is the first address row, 1
                // the entrance row, 2 the comment row, 3 holds the add-prices text, and 4 to 7 are
                // the remaining address rows.
                val addrGroup = child as ViewGroup
                // Each row's children 0 and 1 must be TextViews; they become the two columns of
                // RowViews.
                val row = addrGroup.getChildAt(0) as ViewGroup
                val col0 = row.getChildAt(0) as TextView
                val col1 = row.getChildAt(1) as TextView
                this.addressRows[0] = RowViews(row, col0, col1)
                this.commentRow = addrGroup.getChildAt(2)
                this.commentText = this.commentRow.findViewById<TextView>(ViewIds.OrderComment)
                this.addPricesText =
                    addrGroup.getChildAt(3).findViewById<TextView>(ViewIds.OrderAddPrices)
                this.entranceRow = addrGroup.getChildAt(1)
                this.entranceSpinner =
                    this.entranceRow.findViewById<XSpinner>(ViewIds.OrderEntrance)
                // The remaining address rows start at child index 4
                var childIndex = 4
                // Traced: index 1 reads child 4 and index 4 reads child 7, so the group needs at
                // least eight children, or getChildAt returns null and the cast throws.
                for (index in 1..4) {
                    val rowView = addrGroup.getChildAt(childIndex) as ViewGroup
                    val c0 = rowView.getChildAt(0) as TextView
                    val c1 = rowView.getChildAt(1) as TextView
                    this.addressRows[index] = RowViews(rowView, c0, c1)
                    childIndex++
                }
            } else if (id == ViewIds.OrderPriceDivider) {
                this.priceDivider = child
            } else if (id == ViewIds.OrderBonusLabel) {
                this.bonusLabel = child as TextView
            } else if (id == ViewIds.OrderBonus) {
                this.bonusText = child as TextView
            } else if (id == ViewIds.OrderAssignedPriceLabel) {
                this.assignedPriceLabel = child as TextView
            } else if (id == ViewIds.OrderAssignedPrice) {
                this.assignedPrice = child as TextView
            } else if (id == ViewIds.OrderTipLabel) {
                this.tipLabel = child as TextView
            } else if (id == ViewIds.OrderTipText) {
                this.tipText = child as TextView
            } else if (id == ViewIds.OrderStatusContainer) {
                this.statusContainer = child as LinearLayout
                findOrderDetails(this.statusContainer)
            } else if (id == ViewIds.ShowLocationToDriver) {
                val group = child as ViewGroup
                this.locationContainer = group
                this.locationLabel = group.getChildAt(0) as CondensedTextView
                this.locationSwitch = group.getChildAt(1) as CompoundButton
            } else if (id == ViewIds.OrderStatus) {
                this.statusGroup = child as ViewGroup
                this.statusText = this.statusGroup.getChildAt(0) as TextView
                val statusExtra = this.statusGroup.getChildAt(1)
                // The second child of the status group is added to the map frame's
                // mShowWhenNotDrawing collection as well as kept in statusExtra.
                panel.mapFrame.mShowWhenNotDrawing.add(statusExtra)
                this.statusExtra = statusExtra
            } else if (id == ViewIds.OrderCarPane) {
                this.carPane = child as ViewGroup
                findOrderDetails(this.carPane)
            } else if (id == ViewIds.Prepayment) {
                this.prepaymentButton = child as Button
            } else if (id == ViewIds.FreeWaitText) {
                this.freeWaitText = child as TextView
            } else if (id == ViewIds.OrderPayForWaitInStatus) {
                this.payForWaitButton = child as Button
            } else if (id == ViewIds.OrderDriverLabel) {
                this.driverLabel = child as TextView
            } else if (id == ViewIds.OrderDriver) {
                this.driver = child as TextView
            } else if (id == ViewIds.OrderCar) {
                this.car = child as TextView
            } else if (id == ViewIds.OrderCarColorName) {
                this.carColorName = child as TextView
            } else if (id == ViewIds.OrderCarNumber) {
                // Child 0 of the car number container holds the number text; child 1 is kept as a
                // plain View.
                this.carNumberContainer = child as ViewGroup
                this.carNumber = this.carNumberContainer.getChildAt(0) as TextView
                this.carNumberSuffix = this.carNumberContainer.getChildAt(1)
            } else if (id == ViewIds.OrderOffers) {
                this.offersContainer = child as ViewGroup
                findOrderDetails(this.offersContainer)
            } else if (id == ViewIds.OrderWait) {
                this.waitContainer = child as ViewGroup
                findWaitViews(this.waitContainer)
            } else if (child is ViewGroup) {
                findOrderDetails(child)
            }
        }
    }

    /**
     * Searches the buttons pane. The price container is stored and then scanned again with this
     * method, which is how priceDown, price and priceUp inside it are found.
     */
    fun findOrderActions(buttonsPane: ViewGroup?) {
        for (i in buttonsPane!!.childCount - 1 downTo 0) {
            val child = buttonsPane.getChildAt(i)
            val id = child!!.getId()
            if (id == ViewIds.OrderClose) {
                this.closeButton = child as TextView
            } else if (id == ViewIds.OrderCancel) {
                this.cancelButton = child as TextView
            } else if (id == ViewIds.OrderChat) {
                // chatView, chatText and chatCount come from the one OrderChat view; the text and
                // count are found by id at any depth inside it.
                this.chatView = child
                this.chatText = child.findViewById<TextView>(ViewIds.OrderChatText)
                this.chatCount = child.findViewById<TextView>(ViewIds.OrderChatCount)
            } else if (id == ViewIds.OrderCall) {
                this.callView = child
                this.callProgress = child.findViewById<View>(ViewIds.OrderCallProgress)
                this.callProgressDark = child.findViewById<View>(ViewIds.OrderCallProgressDark)
                this.callPhone = child.findViewById<View>(ViewIds.OrderCallPhone)
                this.callCount = child.findViewById<TextView>(ViewIds.OrderCallCount)
            } else if (id == ViewIds.OrderPriceContainer) {
                this.priceContainer = child
                findOrderActions(child as ViewGroup)
            } else if (id == ViewIds.OrderPriceDown) {
                this.priceDown = child
                // The price-down icon is taken as the first child of the price-down group.
                this.priceDownIcon = (child as ViewGroup).getChildAt(0)
            } else if (id == ViewIds.OrderPrice) {
                this.price = child as TextView
            } else if (id == ViewIds.OrderPriceUp) {
                this.priceUp = child
            } else if (child is ViewGroup) {
                findOrderActions(child)
            }
        }
    }

    /**
     * Searches the wait container. The status container and the ImGoingOut layout are stored and
     * then scanned with this method, which finds the two ImGoingOut texts inside the latter.
     */
    fun findWaitViews(parent: ViewGroup?) {
         for(i in parent!!.childCount-1 downTo 0){
            val child = parent.getChildAt(i)
            val id = child!!.getId()
            if (id == ViewIds.OrderWaitStatusContainer) {
                this.waitStatusContainer = child as LinearLayout
                findWaitViews(this.waitStatusContainer)
            } else if (id == ViewIds.OrderPrepaidWait) {
                this.prepaidWait = child as TextView
            } else if (id == ViewIds.OrderWaitStatus) {
                this.waitStatus = child as TextView
            } else if (id == ViewIds.OrderWaitTimer) {
                this.waitTimer = child as TextView
            } else if (id == ViewIds.ImGoingOut) {
                // Cast to LinearLayout but kept in a View field, so it is cast back to ViewGroup
                // for the recursive scan.
                this.imGoingOut = child as LinearLayout
                findWaitViews(this.imGoingOut as ViewGroup?)
            } else if (id == ViewIds.ImGoingOutText1) {
                this.imGoingOutText1 = child as TextView
            } else if (id == ViewIds.ImGoingOutText2) {
                this.imGoingOutText2 = child as TextView
            } else if (id == ViewIds.OrderPayForWaitArrived) {
                this.payForWaitArrivedButton = child as Button
            } else if (child is ViewGroup) {
                findWaitViews(child)
            }
        }
    }

    /**
     * Searches the review container. Several matched groups (scroll content, review order,
     * paid/to-pay container, positive container) are stored and then scanned with this method.
     */
    fun findReviewViews(parent: ViewGroup?) {
        for(i in parent!!.childCount-1 downTo 0){
            val child = parent.getChildAt(i)
            val id = child!!.getId()
            if (id == ViewIds.ReviewScroll) {
                val scroll = child as XScrollView
                this.reviewScroll = scroll
                // orderReviewShadow is lateinit and read here, so the ReviewShadow view has to be
                // met first: with the backward walk it must be a later sibling of ReviewScroll in
                // the same parent, otherwise this line throws.
                scroll.setIndicator(this.orderReviewShadow)
                this.reviewContent = scroll.getChildAt(0) as ViewGroup
                findReviewViews(this.reviewContent)
            } else if (id == ViewIds.ReviewShadow) {
                this.orderReviewShadow = child
            } else if (id == ViewIds.ReviewOrder) {
                this.reviewOrder = child as LinearLayout
                findReviewViews(this.reviewOrder)
            } else if (id == ViewIds.ReviewHeader) {
                this.reviewHeader = child as TextView
            } else if (id == ViewIds.ReviewDateTime) {
                this.reviewDateTime = child as TextView
            } else if (id == ViewIds.ReviewAddress1) {
                // Every ReviewAddress1 match is appended, and addressIndex becomes the match's
                // position plus one within its parent. Because the walk goes backwards, matches at
                // positions 5 and 3 give addressTexts [view at 5, view at 3] and addressIndex 4.
                addressTexts.add(child as TextView)
                this.addressIndex = i + 1
            } else if (id == ViewIds.ReviewCar) {
                this.reviewCar = child as TextView
            } else if (id == ViewIds.OrderDetailing) {
                this.detailingButton = child as Button
            } else if (id == ViewIds.OrderDetailingSpace) {
                this.detailingSpace = child
            } else if (id == ViewIds.ReviewPaidToPay) {
                this.paidToPayContainer = child
                findReviewViews(this.paidToPayContainer as ViewGroup?)
            } else if (id == ViewIds.ReviewPaid) {
                this.reviewPaid = child as TextView
            } else if (id == ViewIds.ReviewToPay) {
                this.reviewToPay = child as TextView
            } else if (id == ViewIds.OrderReviewNegativeDetails) {
                this.negativeDetails = child as ViewGroup
            } else if (id == ViewIds.PositiveContainer) {
                this.positiveContainer = child as ViewGroup
                findReviewViews(this.positiveContainer)
            } else if (id == ViewIds.PositiveReasons) {
                this.positiveReasons = child as XTabLayout
            } else if (id == ViewIds.PositiveShadowLeft) {
                this.positiveShadowLeft = child
            } else if (id == ViewIds.PositiveShadowRight) {
                this.positiveShadowRight = child
            } else if (id == ViewIds.PositiveSpace) {
                this.positiveSpace = child
            } else if (id == ViewIds.OrderReviewButton) {
                this.reviewButtonContainer = child as ViewGroup
                // The review button is the first child of its container.
                this.reviewButton = this.reviewButtonContainer.getChildAt(0) as Button
            } else if (id == ViewIds.OrderReviewAnon) {
                this.anonCheckBox = child as CheckBox
            } else if (id == ViewIds.OrderReviewComment) {
                val commentGroup = child as ViewGroup
                // Positional: child 0 of the comment group is the EditText and child 1 the icon.
                this.commentEdit = commentGroup.getChildAt(0) as EditText
                this.commentIcon = commentGroup.getChildAt(1) as ImageView
            } else if (id == ViewIds.OrderReviewStars) {
                this.starsContainer = child as ViewGroup
                // The stars container's children 0 to 4 must all be ReviewStar views; they fill
                // stars in ascending child order.
                this.stars = arrayOf<ReviewStar>(
                    starsContainer.getChildAt(0) as ReviewStar,
                    starsContainer.getChildAt(1) as ReviewStar,
                    starsContainer.getChildAt(2) as ReviewStar,
                    starsContainer.getChildAt(3) as ReviewStar,
                    starsContainer.getChildAt(4) as ReviewStar
                )
            } else if (child is ViewGroup) {
                findReviewViews(child)
            }
        }
    }

    lateinit var closeButton: TextView
    lateinit var cancelButton: TextView
    var chatView: View? = null
    lateinit var chatText: TextView

    lateinit var callView: View
    lateinit var chatCount: TextView
    lateinit var callProgress: View

    lateinit var callProgressDark: View
    lateinit var callPhone: View
    lateinit var callCount: TextView
    lateinit var priceContainer: View
    lateinit var priceDown: View
    lateinit var priceDownIcon: View
    lateinit var price: TextView
    lateinit var priceUp: View
    lateinit var image: ImageView
    lateinit var imageContainer: ViewGroup
    lateinit var shareContainer: ViewGroup

    lateinit var radarContainer: ViewGroup
    lateinit var radarImage: ImageView
    lateinit var radarTextContainer: ViewGroup
    lateinit var radarTitle: TextView
    lateinit var radarSubtitle: TextView
    lateinit var radarFooter: TextView
    var statusExtra: View? = null

    lateinit var reviewContainer: ViewGroup
    lateinit var reviewScroll: ScrollView
    lateinit var orderReviewShadow: View
    lateinit var reviewContent: ViewGroup
    lateinit var reviewOrder: LinearLayout
    lateinit var reviewHeader: TextView
    lateinit var reviewDateTime: TextView
    /**
     * Filled only by findReviewViews; declared with its initializer above the init block so it
     * already exists when the scan appends to it.
     */
    val addressTexts: ArrayList<TextView?> = ArrayList<TextView?>()
    var addressIndex: Int = 0
    lateinit var reviewCar: TextView
    lateinit var detailingButton: Button
    lateinit var detailingSpace : View
    lateinit var paidToPayContainer: View
    lateinit var reviewPaid: TextView
    lateinit var reviewToPay: TextView
    lateinit var negativeDetails: ViewGroup
    lateinit var positiveContainer: ViewGroup
    lateinit var positiveReasons: XTabLayout
    lateinit var positiveShadowLeft: View
    lateinit var positiveShadowRight: View
    lateinit var positiveSpace: View
    lateinit var reviewButtonContainer: ViewGroup
    lateinit var reviewButton: Button
    lateinit var anonCheckBox: CheckBox
    lateinit var commentEdit: EditText
    lateinit var commentIcon: View
    lateinit var starsContainer: ViewGroup
    lateinit var stars: Array<ReviewStar>

    /**
     * Kept after every property: Kotlin runs property initializers and init blocks in textual
     * order, so if moved higher, the scan would append to a null addressTexts, and the later null
     * initializers of chatView and statusExtra and the zero for addressIndex would wipe what the
     * scan found.
     */
    init {
        findOrderViews(panel.orderPane)
    }
}
