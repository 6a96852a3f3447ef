package activities

import app.model.Order
import app.model.Receipt2
import app.search.ReceiptRequest

// The names under which DetailsActivity reads an order and its receipt.

/** The order's price: a receipt is loaded for it, and loaded again when it changes. */
val Order.updatedAt: Long
    get() = amount

/** The price that the shown receipt was loaded for. */
val Receipt2.updatedAt: Long
    get() = amount

/** The id of the order that the receipt is of. */
val Receipt2.id: String?
    get() = orderId

/** Sends the receipt request. */
fun ReceiptRequest.start() = execute()
