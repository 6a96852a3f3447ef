package app.search

import app.model.Address
import app.model.ContactRef
import app.model.Coordinates
import app.model.DriverOrder
import app.model.FlaggedAmount
import app.model.Order
import app.model.RouteRequest
import android.content.res.Resources
import app.model.OrderType
import app.ui2.GrammaticalCase
import app.ui2.Listener
import app.ui2.RideType
import common.CharMapper

// Model fields and members under the names that the app.search files read them by.

val DriverOrder.orderStatus: Int
    get() = status

/** The order's price: its amount. */
val DriverOrder.price: Long
    get() = amount

/** The route's points as the server sends them, or as route decodes to. */
var DriverOrder.routePoints: Array<DoubleArray?>?
    get() = points
    set(value) {
        points = value
    }

val Order.contact: ContactRef?
    get() = payment

/** The card or merchant id; "WAITING" while the payment waits. */
val ContactRef.status: String?
    get() = value

/** An offer's id, as the order query sends it. */
val FlaggedAmount.id: String?
    get() = itemId

val Coordinates.latitude: Double
    get() = lat

val Coordinates.longitude: Double
    get() = lon

fun RouteRequest.appendTo(query: StringBuilder, destinationIndex: Int, formatter: CharMapper?) =
    appendQuery(query, destinationIndex, formatter)

/** A reply as the transport keeps it: its state and its body. */
typealias ErrorResponse = ImageHolder

var ImageHolder.body: ByteArray?
    get() = data
    set(value) {
        data = value
    }

/** The order type that the route's tariff names. */
fun RouteRequest.serviceType(): OrderType? = resolveTariff()

/** The string resource naming the ride in the case given (Listener.getOrderRideResByOrder). */
fun Listener.getCaseName(case: GrammaticalCase, orderType: OrderType?, rideType: RideType): Int =
    getOrderRideResByOrder(case, orderType, rideType)

fun Listener.formatResource(resources: Resources, resId: Int, vararg args: Any?): String =
    getFormattedString(resources, resId, *args)

/** An address's display text, as the autocomplete answers clean it: its name. */
var Address.text: String?
    get() = name
    set(value) {
        name = value
    }

/** ReceiptRequest's hold-back time for the receipt's error toast: DetailsActivity.lastRequestTime. */
var activities.DetailsActivity.Companion.lastOrderId: Long
    get() = activities.DetailsActivity.lastRequestTime
    set(value) {
        activities.DetailsActivity.lastRequestTime = value
    }
