/*
 * Sends one of two requests, chosen by constructor, and handles the response by mode. Mode 0 sends
 * order_connect for a URL through TokenAwareClient and merges the returned order list in
 * fetchResponse. Its onResponse then updates the main activity's orders, progress and messages, or
 * offers a retry dialog. Mode 1 sends pay_result with a query and body built from a Receipt
 * through a Tracker, and forwards the response to both the main and the history activity. The
 * query builders share PaymentUtils.queryBuilder.
 */
package app.search

import activities.MainActivity
import android.net.Uri
import android.os.Parcelable
import app.flow.AlertParams
import app.flow.AppState
import app.flow.DeviceConstants
import app.model.CardCvv
import app.model.HistoryResponse2
import app.model.ListBaseResponse
import app.model.Receipt
import app.resources2.StringResources
import app.ui.MultiActionClickListener
import app.ui.PaymentBaseActivity

/**
 * Request with two modes: 0 sends `order_connect` for a URL, 1 sends `pay_result` for a receipt.
 *
 * @property mode        0 for `order_connect`, 1 for `pay_result`.
 * @property requestCode Request code checked by or passed to the activity.
 * @property payload     The Uri (mode 0) or the Receipt (mode 1).
 */
class OrderRequest : ApiCall {
    private val mode: Int
    private val requestCode: Int
    private val payload: Parcelable

    // ── Mode 0 constructor ────────────────────────────────────────────────────

    constructor(client: TokenAwareClient, requestCode: Int, url: Uri) : super(
        client,
        ListBaseResponse::class.java,
        "order_connect",
        orderConnectQuery(url),
        2
    ) {
        // Both constructors set mode, requestCode and payload, so each later branch can cast
        // payload to the type that matches its mode.
        mode = 0
        this.requestCode  = requestCode
        this.payload = url
    }

    // ── Mode 1 constructor ────────────────────────────────────────────────────

    constructor(tracker: Tracker, requestCode: Int, n: Receipt) : super(
        tracker,
        HistoryResponse2::class.java,
        "pay_result",
        payQuery(n),
        payBody(n),
        0
    ) {
        mode = 1
        this.requestCode  = requestCode
        this.payload = n
    }

    // =========================================================================
    // handleResponse — mode dispatcher
    // =========================================================================

    override fun onResponse(result: Any?, callback: RequestState) {
        when (mode) {
            0 -> run {
                val payBaseResponse = result as ListBaseResponse?

                val a3 = AppState.mainActivity
                if (a3 != null) {
                    val activity = payload as Uri
                    val uri2 = a3 as MainActivity
                    // Mode 0 acts only when the main activity exists and requestCode equals
                    // MainActivity.createCountD; any other code leaves the response unused.
                    if (requestCode == MainActivity.createCountD) {
                        // These steps run before the response is inspected, so the
                        // order-in-progress state is cleared even when the request failed.
                        AppState.setOrderFlag(1L)
                        if (uri2.bottomPanel != null) {
                            uri2.canShowRidePanel()
                        }
                        uri2.dismissIfVisible()
                        AppState.setOrderInProgress(false)

                        // A null response shows a dialog whose positive button gets a
                        // MultiActionClickListener with action 9, carrying the original Uri.
                        if (payBaseResponse == null) {
                            val resources = uri2.getResources()
                            val action = AlertParams()
                            action.message = (resources.getString(StringResources.ConnectionError))
                            action.positiveText = (resources.getString(StringResources.Repeat))
                            action.neutralText = (resources.getString(StringResources.Cancel))
                            action.positiveListener = (MultiActionClickListener(9, uri2, activity))
                            uri2.showDialog(action)
                        } else {
                            val list = payBaseResponse.status
                            // A null order list clears the activity's orders; otherwise the list
                            // is applied and the progress is reset to 0.
                            if (list == null) {
                                uri2.clearOrderList()
                            } else {
                                AppState.applyOrders(uri2, list)
                                uri2.setProgress(0)
                            }

                            val message = payBaseResponse.message
                            // A non-empty server message takes precedence. Without one, success
                            // picks the outcome: below 0 shows the invalid string, 0 shows the
                            // failed string, and above 0 schedules a refresh.
                            if (message == null || message.isEmpty()) {
                                val status = payBaseResponse.success
                                if (status < 0) {
                                    StringResources.OrderConnectInvalid.let { uri2.showStringRes(it) }
                                } else if (status == 0) {
                                    StringResources.OrderConnectFailed.let { uri2.showStringRes(it) }
                                } else {
                                    uri2.scheduleRefresh()
                                }
                            } else {
                                uri2.addTextMessage(message)
                            }
                        }
                    }
                }
            }
            else -> {
                // Mode 1 forwards the same response, request code and Receipt to each of the main
                // and history activities that exist; a null response is passed on as is.
                val r = result as HistoryResponse2?

                val activity = AppState.mainActivity
                if (activity != null) {
                    val mainActivity = activity as PaymentBaseActivity
                    mainActivity.onPaymentStatusUpdate(requestCode, payload!! as Receipt, r, callback)
                }

                val k = AppState.getHistoryActivity()
                if (k != null) {
                    val historyActivity = k as PaymentBaseActivity
                    historyActivity.onPaymentStatusUpdate(requestCode, payload!! as Receipt, r, callback)
                }
            }
        }
    }

    // =========================================================================
    // fetch — mode 0 post-processes the returned list, mode 1 uses the base
    // =========================================================================

    override suspend fun fetchResponse(): Any? {
        // Mode 0 merges the returned order list during the fetch, before onResponse runs, and
        // returns the Pair unchanged. Mode 1 returns the base result as it is.
        return when (mode) {
            0 -> {
                val response = super.fetchResponse() as Pair<*, *>

                val payBaseResponse = response.second as ListBaseResponse?
                if (payBaseResponse != null) {
                    payBaseResponse.status?.let { orderList ->
                        PaymentUtils.mergeOrders(orderList)
                    }
                }
                response
            }
            else -> super.fetchResponse()
        }
    }
}

// =============================================================================
// Query and body builders
// =============================================================================

// ── Mode 0 helper ─────────────────────────────────────────────────────────────
private fun orderConnectQuery(urls: Uri): String {
    // Each builder clears the shared PaymentUtils.queryBuilder first and returns a copy through
    // toString, so no text carries over between requests.
    val sb4 = PaymentUtils.queryBuilder
    sb4.setLength(0)
    sb4.append("url=")
    sb4.append(Uri.encode(urls.toString()))
    PaymentUtils.appendPaymentMethod(sb4)
    return sb4.toString()
}

// ── Mode 1 helpers ────────────────────────────────────────────────────────────
private fun payQuery(n: Receipt?): String {
    val sb4 = PaymentUtils.queryBuilder
    sb4.setLength(0)
    sb4.append("order_id=")
    // A null Receipt throws here. endTime is sent as amount and is also passed with count to
    // appendTipOrType. email is sent empty when extra is null or empty.
    sb4.append(Uri.encode(n!!.title))
    sb4.append("&provider=")
    sb4.append(Uri.encode(n.subtitle))
    sb4.append("&merchant=")
    sb4.append(Uri.encode(n.code))
    sb4.append("&amount=")
    sb4.append(n.endTime)
    PaymentUtils.appendTipOrType(sb4, n.endTime, n.count)
    sb4.append("&tag=")
    sb4.append(n.label)
    sb4.append("&email=")
    val extra = n.extra
    if (extra != null && !extra.isEmpty()) {
        sb4.append(Uri.encode(extra))
    }
    PaymentUtils.appendOfferId(n.owner, sb4)
    return sb4.toString()
}

/**
 * Card receipts send a CardCvv built from tag, and other receipts send data. Either falls back to
 * DeviceConstants.emptyBytes when its value is null, and a null Receipt throws.
 */
private fun payBody(n: Receipt?): Any {
    return if (n!!.subtitle == "card") {
        val i2 = n.tag
        if (i2 != null) {
            CardCvv(i2)
        } else {
            DeviceConstants.emptyBytes
        }
    } else {
        val cardVar = n.data
        cardVar ?: DeviceConstants.emptyBytes
    }
}
