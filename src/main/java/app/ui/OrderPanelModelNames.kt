package app.ui

import android.view.View
import app.flow.AppState
import app.model.DriverOrder
import app.model.ImageItem
import app.model.Order
import app.model.PaidWaitTime
import app.model.ServiceOption
import app.ui2.CompanionType
import app.ui2.GrammaticalCase
import app.ui2.Listener
import util.MinHeightDrawFrameLayout

// The order panel reads the driver order's fields under these names; each stands in the model under
// the name on the right, which its JSON and its other readers use.

/** The phone to call the driver on; null until the server gives it. */
val Order.driverPhone: String? get() = phone

/** The times of the driver's calls, oldest first. */
val DriverOrder.driverCalls: LongArray? get() = callDriver

/** The driver's time of arrival in minutes; negative while unknown. */
val DriverOrder.arrivalMinutes: Int get() = driverEta

/** The note on the free waiting time. */
val DriverOrder.freeWaitNote: String? get() = freeWait

/** The header of the review pane. */
val DriverOrder.reviewHeader: String? get() = header

/** The ids of the positive and the negative review reasons that the order allows; null allows all. */
val DriverOrder.positiveReasons: Array<String>? get() = positive

val DriverOrder.negativeReasons: Array<String>? get() = negative

/** The paid waiting times that the order offers. */
val Order.waitOptions: Array<PaidWaitTime>? get() = paidWaitTimes

/** The order's payment method (its type) and the account or card it uses (its value). */
val Order.paymentType: String? get() = payment?.type

val Order.paymentToken: String? get() = payment?.value

/** An extra price option's short name and the titles of its values. */
val ServiceOption.shortName: String? get() = orderName

val ServiceOption.valueTitles: Array<String>? get() = names

/** A positive review reason's icon: its image while not selected. */
val ImageItem.icon: String? get() = image

/** The map frame's height below which it fills instead of drawing its children. */
var MinHeightDrawFrameLayout.minDrawHeight: Int
    get() = minHeight
    set(value) {
        minHeight = value
    }

/** The views that the map frame shows while it does not draw its children. */
val MinHeightDrawFrameLayout.mShowWhenNotDrawing: MutableSet<View>
    get() = `getMShowWhenNotDrawing$Second_ClientAndroid_5_5_366__cs0_globalRelease`()

/** The companion word for an order, by the order's type (the default type when it has none). */
fun Listener.getDriverCompanionResByOrder(case: GrammaticalCase, order: Order?, role: CompanionType, word: Boolean = false): Int =
    getDriverCompanionRes(case, order?.type ?: AppState.defaultOrderType, role, false, word)

// The order timer (DispatchTask2) reads the driver order, the formatter and the order panel's wait
// views under these names.

/** The payment methods that the order allows for paying the wait. */
val Order.driverOptions: Array<String>? get() = paymentMethods

/** The card kinds that paying the wait may use: the order's allowed methods too. */
val Order.cardCodes: Array<String>? get() = paymentMethods

/** The order's chosen payment (its method and the account or card it uses). */
val Order.contact: app.model.ContactRef? get() = payment

/** A payment's method name, such as "card". */
val app.model.ContactRef.methodCode: String? get() = type

/** Formats seconds as h:mm:ss or m:ss into [timeBuffer]. */
fun Listener.formatTime(seconds: Long) = formatDuration(seconds)

val Listener.timeBuffer: StringBuilder get() = timeBuilder

val OrderPanel.mapTimerPane get() = mapTimer

val OrderPanel.waitPane get() = orderWait

val OrderPanel.waitTimer get() = orderWaitTimer

val OrderPanel.waitStatusContainer get() = orderWaitStatusContainer

val OrderPanel.prepaidWaitText get() = orderPrepaidWait

val OrderPanel.waitStatus get() = orderWaitStatus

val OrderPanel.goingOutPane get() = orderImGoingOut

val OrderPanel.payForWaitArrivedButton get() = orderPayForWaitArrived

val OrderPanel.payForWaitButton get() = orderPayForWait

// The wait pane's texts and backgrounds, as the order timer names them.
val OrderPanel.Companion.statusFreeWait get() = FREE_WAIT

val OrderPanel.Companion.statusPrepaidWait get() = PREPAID_WAIT

val OrderPanel.Companion.statusExtendedWait get() = EXTENDED_WAIT

val OrderPanel.Companion.statusPaidWait get() = PAID_WAIT

val OrderPanel.Companion.statusExtendWait get() = EXTEND_WAIT

val OrderPanel.Companion.statusPayForWait get() = PAY_FOR_WAIT

val OrderPanel.Companion.backgroundFreeWait get() = FREE_WAIT_BACKGROUND

val OrderPanel.Companion.backgroundFreeWaitEnding get() = FREE_WAIT_ENDING_BACKGROUND

val OrderPanel.Companion.backgroundPaidWait get() = PAID_WAIT_BACKGROUND
