/*
 * Issues one of two requests, chosen by the constructor: a receipt fetch (flag 0) or a price
 * update (flag 1). fetchResponse performs the call and, only for price updates, merges the
 * returned order statuses into shared state. onResponse branches on the flag. The receipt branch
 * updates DetailsActivity and then notifies the owner. The price branch settles the pending entry
 * in MainActivity's payment cache and refreshes the list. Each branch first checks that its screen
 * still matches the screenId captured at construction.
 */
package app.search

import activities.DetailsActivity
import activities.MainActivity
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import app.flow.AppState
import app.model.Receipt2
import app.model.StatusResponseData
import app.resources2.StringResources
import app.ui2.MainHandlerHolder
import app.ui2.Toasts
import app.ui.DeferredDetailsTask
import app.ui5.ValueState

// Request for an order's receipt or for setting an order's price.
class ReceiptRequest : ApiCall {
    val owner: Tracker
    val screenId: Int
    val orderId: String
    val amount: Long
    val flag: Int  /* Flag: 0 - receipt, 1 - set order price. */

    /**
     * Price-update form: expects a StatusResponseData and builds the query from the order id,
     * version and amount.
     */
    constructor(owner: Tracker, screenId: Int, orderId: String, orderVer: Long, amount: Long) : super(owner, StatusResponseData::class.java, "set_price2", ReceiptRequest.buildPriceQuery(orderId, orderVer, amount), 4) {
        this.flag = 1
        this.owner = owner
        this.screenId = screenId
        this.orderId = orderId
        this.amount = amount
    }

    /**
     * Receipt form: expects a Receipt2, and amount holds the price that the shown receipt must
     * still match.
     */
    constructor(owner: TokenAwareClient, screenId: Int, orderId: String, amount: Long) : super(owner, Receipt2::class.java, "receipt", PaymentUtils.buildOrderIdQuery(orderId), 1) {
        this.flag = 0
        this.owner = owner
        this.screenId = screenId
        this.orderId = orderId
        this.amount = amount
    }

    override fun onResponse(response: Any?, tracker: RequestState) {
        if (flag == 0) {
            val resp = response as Receipt2?
            val screen = AppState.getDetailsScreen()
            if (screen != null) {
                val activity = screen as DetailsActivity
                // A screenId that no longer equals the activity's counter marks a stale reply, so
                // the details screen is left alone.
                if (screenId == DetailsActivity.requestCounter) {
                    val now = SystemClock.elapsedRealtime()
                    val order = AppState.getCurrentOrder(activity)
                    if (order != null && orderId == order.id) {
                        when (order.status) {
                            // Only these order statuses are handled. For any other status the
                            // screen, including its loading flag, stays as it is.
                            1, 2, 3, 4, 8 -> {
                                activity.loading = false
                                // The receipt is shown only if the order's price still equals the
                                // amount requested. It is stamped with the order id and amount
                                // first.
                                if (resp != null && order.price == amount) {
                                    resp.orderId = orderId
                                    resp.amount = amount

                                    activity.showReceipt(resp)
                                } else {
                                    // DetailsActivity.lastOrderId works here as a time gate that
                                    // limits error toasts to one per 5 s. For example, a failure
                                    // at 10000 ms sets the gate to 15000, so a failure at 12000 ms
                                    // shows no toast. No toast appears while sessionStart is 0.
                                    if (resp == null && now >= DetailsActivity.lastOrderId && AppState.sessionStart > 0L) {
                                        DetailsActivity.lastOrderId = now + 5000

                                        Toasts.show(activity, StringResources.ConnectionError, false)
                                    }

                                    // Both a price mismatch and a failure reload the details after
                                    // a 1 s delay.
                                    val task = DeferredDetailsTask(activity, 0)

                                    // Reuses the shared main-thread handler, creating it if needed.
                                    val mainLooper = Looper.getMainLooper()
                                    var handler = MainHandlerHolder.handler
                                    // Checked once without the lock and again inside it, so that
                                    // concurrent callers end up sharing a single Handler bound to
                                    // the main looper.
                                    if (handler == null || handler.looper != mainLooper) {
                                        handler = synchronized(MainHandlerHolder.lock) {
                                            var current = MainHandlerHolder.handler
                                            if (current == null || current.looper != mainLooper) {
                                                current = Handler(mainLooper)
                                                MainHandlerHolder.handler = current
                                            }
                                            current
                                        }
                                    }
                                    handler.postDelayed(task, 1000L)
                                }
                            }
                        }
                    } else {
                        // If the current order is gone or is a different one, the details screen
                        // is closed.
                        activity.finish()
                    }
                }
            }

            val order = AppState.getCurrentOrder(owner.appContext)
            if (resp == null) {
                owner.trySend(order)
            } else {
                owner.tryStart(order)
            }

            return
        }

        val resp = response as StatusResponseData?
        val screen = AppState.getMainScreen()
        if (screen != null) {
            val activity = screen as MainActivity
            // The reply is ignored unless createCountH still equals this request's screenId and
            // the activity is alive.
            if (screenId == MainActivity.createCountH && !activity.destroyed) {
                val m = activity.getPaymentCache()
                val status = m[orderId]

                if (status != null) {
                    var request: ValueState? = null
                    // The cached entry is used only when no cancel is in progress and the current
                    // order is this one with status -1. Otherwise the entry is dropped.
                    if (activity.cancelMode == 0) {
                        val curOrder = AppState.getCurrentOrder(activity)
                        if (curOrder != null && orderId == curOrder.id && curOrder.status == -1) {
                            request = status
                        }
                    }
                    if (request != null) {
                        request.enabled = false
                        // The entry is disabled in every case, but it is removed and acted on only
                        // if its amount equals this request's amount.
                        if (request.amount == amount) {
                            m.remove(orderId)

                            if (resp == null) {
                                activity.bottomPanel?.let {
                                    activity.refreshRow(it)
                                }

                                Toasts.show(activity, StringResources.ConnectionError, false)
                            } else {
                                val msg = resp.message
                                if (msg != null && msg.isNotEmpty()) {
                                    Toasts.showText(activity, msg, false)
                                }

                                val orders = resp.status
                                if (orders != null) {
                                    AppState.updateOrders(activity, orders)

                                    if (!activity.paused) {
                                        activity.resetTimer()
                                    }

                                    activity.setProgress(0)

                                    // Returns before refreshList, because updating the orders
                                    // already refreshes the state.
                                    return
                                }

                                activity.bottomPanel?.let {
                                    activity.syncRefreshState(it)
                                }
                            }
                        }
                    } else {
                        m.remove(orderId)
                    }
                } else {
                    m.remove(orderId)
                }

                activity.refreshList()
            }
        }
    }

    override suspend fun fetchResponse(): Any? {
        val response = ApiCall.perform(this@ReceiptRequest)

        // Receipt replies carry no order statuses, so only price replies are merged.
        if (flag == 1) {
            val resp = (response as Pair<*, *>).second as StatusResponseData?

            if (resp != null) {
                PaymentUtils.mergeOrders(resp.status)
            }
        }

        return response
    }

    companion object {
        /**
         * For example, orderId "42", orderVer 3 and amount 1500 give
         * "id=42&order_ver=3&amount=1500". No location part is added.
         */
        private fun buildPriceQuery(orderId: String, orderVer: Long, amount: Long): String {
            val sb = PaymentUtils.queryBuilder
            sb.setLength(0)

            sb.append("id=")
            sb.append(Uri.encode(orderId))

            sb.append("&order_ver=")
            sb.append(orderVer)

            sb.append("&amount=")
            sb.append(amount)

            return sb.toString()
        }
    }
}
