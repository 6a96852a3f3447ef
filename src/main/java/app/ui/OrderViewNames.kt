/*
 * Gives the order panel its own names for the views that OrderViewBinder finds, and for two
 * OrderPanel groups. Each name is a read-only extension property that reads the field on its right
 * at every access. Nothing is cached, so a view the binder replaces shows up at the next read.
 * Most of them pass on whatever the field holds. orderProgress and orderChat instead assert that
 * their field is non-null.
 */
package app.ui

import android.view.View
import android.widget.TextView

// The order panel reads the views that OrderViewBinder finds under these names.

val OrderViewBinder.showLocationToDriver get() = locationContainer
/**
 * The switch and its title are separate fields from locationContainer, which showLocationToDriver
 * returns, so a caller that changes the whole row's visibility needs only that container.
 */
val OrderViewBinder.showLocationToDriverSwitch get() = locationSwitch
val OrderViewBinder.showLocationToDriverTitle get() = locationLabel
val OrderViewBinder.orderTitle get() = title
val OrderViewBinder.orderDivider get() = divider
val OrderViewBinder.orderCommentPane get() = commentRow
val OrderViewBinder.orderComment get() = commentText
val OrderViewBinder.orderAddPrices get() = addPricesText
val OrderViewBinder.orderEntrancePane get() = entranceRow
val OrderViewBinder.orderEntrance get() = entranceSpinner
val OrderViewBinder.orderPriceDivider get() = priceDivider
val OrderViewBinder.orderBonusLabel get() = bonusLabel
val OrderViewBinder.orderBonus get() = bonusText
val OrderViewBinder.orderAssignedPriceLabel get() = assignedPriceLabel
val OrderViewBinder.orderAssignedPrice get() = assignedPrice
val OrderViewBinder.orderTipLabel get() = tipLabel
val OrderViewBinder.orderTipText get() = tipText
val OrderViewBinder.orderStatusContainer get() = statusContainer
val OrderViewBinder.orderStatus get() = statusGroup
val OrderViewBinder.orderStatusText get() = statusText
/**
 * The !! turns an unset statusExtra into a NullPointerException here, at the read, while the
 * properties around it hand any null on to the caller.
 */
val OrderViewBinder.orderProgress: View get() = statusExtra!!
val OrderViewBinder.orderCarPane get() = carPane
val OrderViewBinder.prepayment get() = prepaymentButton
val OrderViewBinder.orderPayForWait get() = payForWaitButton
val OrderViewBinder.orderDriverLabel get() = driverLabel
val OrderViewBinder.orderDriver get() = driver
val OrderViewBinder.orderCarName get() = car
val OrderViewBinder.orderCarColorName get() = carColorName
val OrderViewBinder.orderCarNumber get() = carNumberContainer
val OrderViewBinder.orderCarNumberDigits get() = carNumber
/**
 * Go by the field on the right rather than the name on the left: orderCarColor reads
 * carNumberSuffix, while the colour's name comes from orderCarColorName, which reads carColorName.
 */
val OrderViewBinder.orderCarColor get() = carNumberSuffix
val OrderViewBinder.orderOffers get() = offersContainer
val OrderViewBinder.orderWait get() = waitContainer
val OrderViewBinder.orderWaitStatusContainer get() = waitStatusContainer
val OrderViewBinder.orderPrepaidWait get() = prepaidWait
val OrderViewBinder.orderWaitStatus get() = waitStatus
val OrderViewBinder.orderWaitTimer get() = waitTimer
val OrderViewBinder.orderImGoingOut get() = imGoingOut
val OrderViewBinder.orderImGoingOutText1 get() = imGoingOutText1
val OrderViewBinder.orderImGoingOutText2 get() = imGoingOutText2
val OrderViewBinder.orderPayForWaitArrived get() = payForWaitArrivedButton
/**
 * orderOffersTop and orderOffersBottom read the date and time texts, not views inside orderOffers
 * (offersContainer).
 */
val OrderViewBinder.orderOffersTop get() = orderDateText
val OrderViewBinder.orderOffersBottom get() = orderTimeText
val OrderViewBinder.reviewPaidToPay get() = paidToPayContainer
val OrderViewBinder.orderReview get() = reviewContainer
val OrderViewBinder.orderReviewScroll get() = reviewScroll
val OrderViewBinder.orderReviewContent get() = reviewContent
val OrderViewBinder.orderReviewDetails get() = reviewOrder
/**
 * reviewTitle reads the binder's reviewDateTime field.
 */
val OrderViewBinder.reviewTitle get() = reviewDateTime
val OrderViewBinder.reviewAddressIndex get() = addressIndex
val OrderViewBinder.orderDetailing get() = detailingButton
val OrderViewBinder.orderDetailingSpace get() = detailingSpace
val OrderViewBinder.orderReviewNegativeDetails get() = negativeDetails
val OrderViewBinder.orderReviewPositiveContainer get() = positiveContainer
val OrderViewBinder.orderReviewPositive get() = positiveReasons
val OrderViewBinder.orderReviewShadowLeft get() = positiveShadowLeft
val OrderViewBinder.orderReviewShadowRight get() = positiveShadowRight
val OrderViewBinder.orderReviewPositiveSpace get() = positiveSpace
val OrderViewBinder.orderReviewButton get() = reviewButtonContainer
val OrderViewBinder.orderReviewOKButton get() = reviewButton
val OrderViewBinder.orderReviewAnon get() = anonCheckBox
val OrderViewBinder.orderReviewComment get() = commentEdit
val OrderViewBinder.orderReviewMic get() = commentIcon
val OrderViewBinder.orderReviewStars get() = starsContainer
val OrderViewBinder.orderReviewStarArray get() = stars
val OrderViewBinder.orderCancel get() = cancelButton
val OrderViewBinder.orderClose get() = closeButton
val OrderViewBinder.orderChatText get() = chatText
val OrderViewBinder.orderChatCount get() = chatCount
val OrderViewBinder.orderCall get() = callView
val OrderViewBinder.orderCallProgress get() = callProgress
val OrderViewBinder.orderCallProgressDark get() = callProgressDark
val OrderViewBinder.orderCallPhone get() = callPhone
val OrderViewBinder.orderCallCount get() = callCount
val OrderViewBinder.orderPriceContainer get() = priceContainer
val OrderViewBinder.orderPriceDown get() = priceDown
val OrderViewBinder.orderPriceDownArrow get() = priceDownIcon
val OrderViewBinder.orderPrice get() = price
val OrderViewBinder.orderPriceUp get() = priceUp
val OrderViewBinder.radar get() = radarImage
val OrderViewBinder.mapTimer get() = radarTextContainer
val OrderViewBinder.mapTimerLong get() = radarTitle
val OrderViewBinder.mapTimerShort get() = radarSubtitle
val OrderViewBinder.mapTimerPad get() = radarFooter
val OrderViewBinder.orderShare get() = shareContainer
val OrderViewBinder.orderShareImage get() = image
val OrderViewBinder.orderShareContainerImage get() = imageContainer
/**
 * Asserted non-null like orderProgress, and typed as plain View, so callers see only View's
 * members whatever chatView's own type is.
 */
val OrderViewBinder.orderChat: View get() = chatView!!

/**
 * The cast only relabels the element type, so a non-TextView element fails later, where a caller
 * uses it as a TextView, not at this read. The list returned is the binder's own object, so
 * changes through it show in addressTexts.
 */
@Suppress("UNCHECKED_CAST")
val OrderViewBinder.reviewAddresses: ArrayList<TextView> get() = addressTexts as ArrayList<TextView>

// OrderViewBinder looks for the buttons and the radar in these groups of the panel.
val OrderPanel.orderButtonsPane get() = orderButtons
/**
 * Unlike the properties above, these two read OrderPanel fields. OrderViewBinder searches inside
 * them, so they need to hold their groups by the time it looks its views up.
 */
val OrderPanel.mapFrame get() = mapBottom
