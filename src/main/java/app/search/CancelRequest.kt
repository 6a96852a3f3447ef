/*
 * Sends a cancel request for one order and applies the reply to the main screen and to the owning
 * tracker. The constructor builds the query once, with the order id, order version and optional
 * mode. fetchResponse runs the call and merges any returned order statuses into shared state
 * before returning. onResponse then updates MainActivity only if that screen still shows the same
 * request and order, and always tells the owner whether the call failed or succeeded.
 */
package app.search

import activities.MainActivity
import android.net.Uri
import app.flow.AlertParams
import app.flow.AppState
import app.model.ListBaseResponse
import app.resources2.StringResources
import app.ui5.SelectionClickListener

// Request for cancelling an order.
class CancelRequest(
        owner: TokenAwareClient,
        val screenId: Int,
        val orderId: String,
        orderVer: Long,
        val mode: String, val flags: Int) : ApiCall(owner, ListBaseResponse::class.java, "cancel2", buildCancelQuery(orderId, orderVer, mode), 1) {

    /**
     * Set in init from the constructor's client, so that onResponse can reach appContext, trySend
     * and tryStart.
     */
    val owner: Tracker

    override fun onResponse(response: Any?, tracker: RequestState) {
        val resp = response as ListBaseResponse?

        val screen = AppState.getMainScreen()
        if (screen != null) {
            val activity = screen as MainActivity
            val order = AppState.getCurrentOrder(activity)

            // With no current order there is nothing to match against, so the cancel state is
            // cleared and a refresh is scheduled whatever the reply was.
            if (order == null) {
                activity.cancelMode = 0
                activity.hideProgress()

                activity.scheduleRefresh()
            } else if (!activity.destroyed) {
                // A reply whose screenId differs from the activity's current cancel state, or
                // whose orderId is not the current order's, is stale and leaves the screen
                // untouched.
                if (screenId == MainActivity.cancelMessageState) {
                    if (orderId == order.id) {
                        activity.cancelMode = 0
                        activity.hideProgress()

                        // A null response means the call failed, so the row is redrawn and an
                        // alert is shown whose Repeat button builds a new selection with the same
                        // order, mode and flags.
                        if (resp == null) {
                            activity.bottomPanel?.let {
                                activity.refreshRow(it)
                            }

                            val alertParams = AlertParams()
                            val resources = activity.resources

                            alertParams.message = resources.getString(StringResources.ConnectionError)
                            alertParams.positiveText = resources.getString(StringResources.Repeat)
                            alertParams.neutralText = resources.getString(StringResources.Close)
                            alertParams.positiveListener = SelectionClickListener(
                                    activity, orderId, mode, flags)

                            activity.showAlert(alertParams)
                        } else {
                            val orders = resp.status
                            // A reply without a status list only resyncs the panel and the list,
                            // while a reply with one replaces the orders and resets the progress.
                            if (orders == null) {
                                activity.bottomPanel?.let {
                                    activity.syncRefreshState(it)
                                }

                                activity.refreshList()
                            } else {
                                AppState.updateOrders(activity, orders)

                                if (!activity.paused) {
                                    activity.resetTimer()
                                }

                                activity.setProgress(0)
                            }

                            activity.scheduleRefresh()
                        }
                    }
                }
            }
        }

        // Runs even when no screen is showing: a failure goes to trySend and a success to
        // tryStart, each given the current order.
        val order = AppState.getCurrentOrder(owner.appContext)
        if (resp == null) {
            owner.trySend(order)
        } else {
            owner.tryStart(order)
        }
    }

    override suspend fun fetchResponse(): Any? {
        val response = ApiCall.perform(this@CancelRequest)
        // perform returns a pair whose second item is the parsed body, or null when the call
        // failed.
        val resp = (response as Pair<*, *>).second as ListBaseResponse?

        if (resp != null) {
            PaymentUtils.mergeOrders(resp.status)
        }

        return response
    }

    init {
        this.owner = owner
    }

    companion object {
        // Builds the query for cancelling an order; an empty mode is left out.
        private fun buildCancelQuery(orderId: String, orderVer: Long, mode: String): String {
            val sb = PaymentUtils.queryBuilder
            // The builder is shared, so it is cleared before reuse. For orderId "a b", orderVer 7
            // and an empty mode, this yields "id=a%20b&order_ver=7" before the location part is
            // added.
            sb.setLength(0)

            sb.append("id=")
            sb.append(Uri.encode(orderId))

            sb.append("&order_ver=")
            sb.append(orderVer)

            if (mode.isNotEmpty()) {
                sb.append("&mode=")
                sb.append(mode)
            }

            PaymentUtils.appendLocation(sb, null)

            return sb.toString()
        }
    }
}
