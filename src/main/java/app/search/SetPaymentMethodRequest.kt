/*
 * Sends a "set_payment_method" request built from one order's id, version, provider, merchant and
 * payment type, then reports the outcome to whichever of the main activity, history activity and
 * payment sheet AppState currently holds. fetchResponse runs the call through ApiCall and merges
 * the returned order status into PaymentUtils. A signed response with a negative success code can
 * be handed to CardSecurityCheckTask instead of being reported. retryWithKey sends the same
 * request again with a new key pair and needsKeyPair set to false, so the retried request never
 * starts another security check.
 */
package app.search

import android.net.Uri
import app.flow.AppState
import app.model.HistoryResponse2
import java.security.KeyPair

internal class SetPaymentMethodRequest(
    client: Tracker,
    private val orderNumber: Int,
    private val orderId: String?,
    private val orderVersion: Long,
    private val providerType: Int,
    private val merchantId: String?,
    keyPair: KeyPair?,
    private val needsKeyPair: Boolean,
    private val silent: Boolean,
    private val paymentType: String?
) : RsaSignedRequest(
    client,
    keyPair,
    HistoryResponse2::class.java,
    "set_payment_method",
    buildPaymentQuery(orderId, orderVersion, providerType, merchantId, paymentType)
) {


    /**
     * Builds a copy of this request with the given key pair; clearing needsKeyPair means that
     * copy's onResponse skips the CardSecurityCheckTask branch.
     */
    override fun retryWithKey(keyPair: KeyPair) {
        SetPaymentMethodRequest(
            client = api,
            orderNumber,
            orderId,
            orderVersion,
            providerType,
            merchantId,
            keyPair,
            needsKeyPair = false,
            silent,
            paymentType
        ).execute()
    }

    /**
     * Reports with mode 2 and a null request state to the two activities only; the payment sheet
     * is not told here.
     */
    override fun onFailure(response: Any?) {
        val requestedVersion = (response as HistoryResponse2?)
        val mainActivity = AppState.getMainActivity()
        if (mainActivity != null) {
            mainActivity.onPayResult(
                orderNumber,
                orderId,
                providerType,
                merchantId,
                requestedVersion,
                null,
                2,
                silent,
                paymentType
            )
        }
        val historyActivity = AppState.getHistoryActivity()
        if (historyActivity != null) {
            historyActivity.onPayResult(
                orderNumber,
                orderId,
                providerType,
                merchantId,
                requestedVersion,
                null,
                2,
                silent,
                paymentType
            )
        }
    }

    override fun onResponse(resultValue: Any?, requestState: RequestState) {
        val historyResponse2 = (resultValue as HistoryResponse2?)
        val mainActivity = AppState.getMainActivity()
        val historyActivity = AppState.getHistoryActivity()
        val paymentSheet = AppState.getPaymentSheet()
        // With no listener present, nothing happens, including the shared-account step below.
        if (mainActivity != null || historyActivity != null || paymentSheet != null) {
            val actualFailed = this.signFailed
            val rsaKeyPair = this.keyPair
            // A failed signature or a null response becomes -1, so both fall into the
            // negative-success cases below.
            val success = if (!actualFailed && historyResponse2 != null) {
                historyResponse2.success
            } else {
                -1
            }
            // Example: signature ok, success -3, needsKeyPair true and a key pair present, so
            // CardSecurityCheckTask receives this request and its response, and no listener hears
            // anything yet.
            if (!actualFailed && historyResponse2 != null && success < 0 && needsKeyPair && rsaKeyPair != null) {
                CardSecurityCheckTask(api, rsaKeyPair, this, historyResponse2).execute()
                return
            }
            // Mode 1 means the signature failed, 2 a negative success code, 0 otherwise; a null
            // response with a good signature gives success -1 and so mode 2.
            val mode = when {
                actualFailed -> 1
                success < 0 -> 2
                else -> 0
            }
            if (mainActivity != null) {
                mainActivity.onPayResult(
                    orderNumber,
                    orderId,
                    providerType,
                    merchantId,
                    historyResponse2,
                    requestState,
                    mode,
                    silent,
                    paymentType
                )
            }
            if (historyActivity != null) {
                (historyActivity).onPayResult(
                    orderNumber,
                    orderId,
                    providerType,
                    merchantId,
                    historyResponse2,
                    requestState,
                    mode,
                    silent,
                    paymentType
                )
            }
            if (paymentSheet != null) {
                (paymentSheet).onPayResult(
                    orderNumber,
                    orderId,
                    providerType,
                    merchantId,
                    historyResponse2,
                    requestState,
                    mode,
                    silent,
                    paymentType
                )
            }
            // Runs only after the listeners have been notified, and only when at least one of them
            // existed.
            if ("SHARED_ACCOUNT" == paymentType) {
                AppState.sharedAccountMode = 1L
                api.trySend(AppState.loadSharedAccount(api.appContext))
            }
        }
    }

    /**
     * Returns ApiCall's pair unchanged; the only side effect is merging the response status into
     * PaymentUtils.
     */
    override suspend fun fetchResponse(): Pair<*, *> {
        val result = ApiCall.perform(this)
        val historyResponse2 = result.second as HistoryResponse2?
        if (historyResponse2 != null) {
            PaymentUtils.mergeOrders(historyResponse2.status)
        }
        return result
    }
}

/**
 * Reuses PaymentUtils.queryBuilder and clears it first; toString returns a separate String.
 * Example: orderId "a b", version 7, a provider that maps to null, and a null merchant and type
 * give "id=a%20b&order_ver=7".
 */
private fun buildPaymentQuery(
    orderId: String?,
    orderVersion: Long,
    providerType: Int,
    merchantId: String?,
    paymentType: String?
): String {
    val sharedBuilder = PaymentUtils.queryBuilder
    sharedBuilder.setLength(0)
    sharedBuilder.append("id=")
    sharedBuilder.append(Uri.encode(orderId))
    sharedBuilder.append("&order_ver=")
    sharedBuilder.append(orderVersion)
    // The provider parameter is left out whenever methodToString returns null.
    val methodName = PaymentMethodUtils.methodToString(providerType)
    if (methodName != null) {
        sharedBuilder.append("&provider=")
        sharedBuilder.append(methodName)
    }
    if (merchantId != null) {
        sharedBuilder.append("&merchant=")
        sharedBuilder.append(Uri.encode(merchantId))
    }
    if (paymentType != null) {
        sharedBuilder.append("&type=")
        sharedBuilder.append(paymentType)
    }
    return sharedBuilder.toString()
}
