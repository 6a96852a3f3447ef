/*
 * Builds and sends an order-placement request, then updates the main screen from the service
 * answer. The companion's buildQuery assembles the URL query in a shared builder before the
 * superclass is constructed. fetchResponse runs the call through CellRequest.appendCellSuffix and
 * merges any returned status. onResponse and onFailure both route into handleResponse. On a -4
 * answer, with a key pair present and needsSignature set, handleResponse hands off to
 * CardSecurityCheckTask, passing this object as the KeyPairCallback whose signRequest and
 * retryWithKey it implements. Every path that does not hand off ends with
 * repository.trySend(null).
 */
package app.search

import activities.BaseActivity
import activities.MainActivity
import android.content.Context
import android.location.Location
import android.net.Uri
import app.App
import app.flow.AlertParams
import app.flow.AppState
import app.model.ListBaseResponse
import app.model.RequestState
import app.model.Signature3
import app.resources2.StringResources
import app.ui.DialogClickListener
import app.ui.MainDialogClickListener
import app.ui.TextStyles
import app.ui2.BufferState
import app.ui2.TextNormalizer
import app.search.AddressNormalizer as AddressUtils
import app.ui2.GrammaticalCase
import app.ui2.Listener
import app.ui2.RideType
import java.security.KeyPair
import java.security.Signature

/**
 * Request that places an order.
 */
class OrderRequest2(
    val repository: Tracker,
    val screenId: Int,
    val request: RequestState,
    context: Context,
    val cityId: Int,
    val location: Location?,
    val bonusAmount: Long,
    val paymentData: TextNormalizer?,
    val keyPair: KeyPair?,
    val needsSignature: Boolean) :
        CellRequest(
                repository,
                ListBaseResponse::class.java,
                "order",
                buildQuery(request, cityId, location, bonusAmount, paymentData, context)),
        KeyPairCallback {

    private companion object {
        /**
         * Build the query of an order request.
         *
         * @param request order info.
         * @param cityId ID of the city, or 0.
         * @param location current location, if known.
         * @param bonusAmount amount of bonuses to spend.
         * @param paymentData data appended together with the order settings.
         * @param context context.
         * @return URL query string.
         */
        private fun buildQuery(
                request: RequestState,
                cityId: Int,
                location: Location?,
                bonusAmount: Long,
                paymentData: TextNormalizer?,
                context: Context
        ): String {
            // The builder is the shared PaymentUtils.queryBuilder, so it is emptied first;
            // toString at the end returns an independent String, so later reuse of the builder
            // does not alter a query already built.
            val builder = PaymentUtils.queryBuilder
            builder.setLength(0)
            // Order settings go first; every later parameter starts with '&', so it must follow
            // them.
            request.settings.appendQuery(builder, 1, paymentData)
            val publicInfo = request.publicInfo
            if (publicInfo != null) {
                var itemId = publicInfo.itemId
                // An empty item ID counts as absent, so no empty driver parameter is sent.
                if (itemId != null && itemId.length <= 0)
                    itemId = null
                if (itemId != null) {
                    builder.append("&driver=").append(Uri.encode(itemId))
                }
            }
            run {
                // Without a cookieStore the whole payment block is skipped.
                val cookieStore = request.cookieStore ?: return@run
                val id = cookieStore.id
                val isGooglePay = id == 4
                val isCorporate = !isGooglePay && id == 5
                // A payment method is written only for IDs 4, 5, 1, 8 and 7, or when statusCode is
                // 1. For example, ID 3 with statusCode 2 leaves this block and appends nothing.
                if (!isGooglePay && !isCorporate && id != 1 && id != 8 && id != 7
                    && cookieStore.statusCode != 1) {
                    return@run
                }
                val data = cookieStore.details
                val itemId = data?.itemId
                val hasId = itemId != null && itemId.length > 0
                // ID 4 needs a non-empty details item ID to write anything, while the other
                // accepted IDs write payment_method even without one. ID 4 with null details
                // therefore adds no payment_method.
                if (hasId || !isGooglePay) {
                    builder.append("&payment_method=")
                    builder.append(cookieStore.lazyValue.value)
                    if (isGooglePay) {
                        // "%3A" is a URL-encoded colon; it joins the method value to the encoded
                        // item ID, with ":1" added when request.loading is set.
                        builder.append("%3A").append(Uri.encode(itemId))
                        if (request.loading) {
                            builder.append("%3A").append('1')
                        }
                    } else if (isCorporate && hasId) {
                        builder.append("%3A").append(Uri.encode(itemId))
                    }
                }
            }
            // Only a positive bonus amount is sent; prepayment is always sent, as 1 or 0.
            if (bonusAmount > 0L) builder.append("&bonus_amount=").append(bonusAmount)
            builder.append("&prepayment=").append(if (request.completed) 1 else 0)
            val registrationId = request.sessionId
            if (registrationId != null) {
                builder.append("&nonce=")
                // A non-null but empty sessionId still sends "&nonce=" with an empty value.
                if (registrationId.length > 0)
                    builder.append(Uri.encode(registrationId))
            }
            // Location and city are appended only when known (a non-null location, a non-zero
            // cityId); locales and Wi-Fi data are always appended.
            if (location != null) PaymentUtils.appendLocations(builder, location, null, null)
            if (cityId != 0) builder.append("&city=").append(cityId)
            PaymentUtils.appendLocales(builder)
            PaymentUtils.appendWifi(builder, context)
            return builder.toString()
        }
    }

    /**
     * The flags argument is ignored. A response that is neither null nor a ListBaseResponse throws
     * ClassCastException here.
     */
    override fun onResponse(response: Any?, flags: app.search.RequestState) {
        handleResponse(response as ListBaseResponse?)
    }

    /**
     * Rebuilds the same order with the new key, taking the context from repository.appContext. It
     * passes needsSignature = false, so a second -4 answer does not start another security check.
     */
    override fun retryWithKey(keyPair: KeyPair) {
        OrderRequest2(repository, screenId, request, repository.appContext, cityId,
                location, bonusAmount, paymentData, keyPair, false).execute()
    }

    /**
     * A failure may carry a null response. It then skips the nonce cleanup and all dialogs; only
     * the flags, progress and trySend are handled.
     */
    override fun onFailure(response: Any?) {
        handleResponse(response as ListBaseResponse?)
    }

    /**
     * Signs value from offset with SHA256withRSA and returns null when there is no key pair. On
     * success, data holds the Signature3 JSON and enabled is true. With no private key, or if
     * signing throws (a bad offset included), only visible is set.
     */
    override fun signRequest(offset: Int, value: String): BufferState? {
        val pair = this.keyPair ?: return null
        val result = BufferState()
        val privateKey = pair.private
        if (privateKey != null) {
            try {
                val signature = Signature.getInstance("SHA256withRSA")
                signature.initSign(privateKey)
                val data = value.substring(offset).toByteArray(Charsets.UTF_8)
                signature.update(data)
                val signedData = signature.sign()
                val signature3 = Signature3(signedData)
                val json = App.gson.toJson(signature3).toByteArray(Charsets.UTF_8)
                result.data = json
                result.enabled = true
                return result
            } catch (exc: Throwable) {
                AppState.logError(exc)
            }
        }
        result.visible = true
        return result
    }

    override suspend fun fetchResponse(): Any? {
        // Throws ClassCastException if the result is not a Pair. The second element is the parsed
        // response, whose status is merged before the whole pair is returned.
        val task = CellRequest.appendCellSuffix(this) as Pair<*, *>
        (task.second as ListBaseResponse?)?.let { PaymentUtils.mergeOrders(it.status) }
        return task
    }

    /**
     * Handle response to create-order request.
     *
     * @param response  parsed results.
     */
    fun handleResponse(response: ListBaseResponse?) {
        // With no main activity, only the nonce cleanup and the final trySend run.
        val activity = AppState.getMainActivity()
        val repository = this.repository
        val item = this.request
        if (response != null) {
            val sessionId = item.sessionId
            if (sessionId != null) {
                //drop the cached entry of the same nonce
                val storage = Tracker.integrityState
                // The cache is cleared only when its payload equals this request's nonce, so an
                // entry for another nonce is kept.
                if (storage != null && sessionId == storage.payload)
                    Tracker.integrityState = null
            }
            // The hand-off needs a visible activity. When paused, a -4 answer falls through to
            // normal handling and reaches showNoCardDialog below.
            if (response.success == -4 && activity != null &&
                    !(activity as BaseActivity).paused) {
                val keyPair = this.keyPair
                if (keyPair != null && needsSignature) {
                    // The flags are set the same way as on the normal path, so Tracker ends in the
                    // same state whichever route is taken.
                    Tracker.lockPhase = false
                    Tracker.hasCampaign = true
                    CardSecurityCheckTask(repository, keyPair, this, response).execute()
                    return
                }
            }
        }
        if (activity != null) {
            Tracker.lockPhase = false
            Tracker.hasCampaign = true
            val mainActivity = activity as MainActivity
            val mode = TextStyles.sizeMode
            // The result reaches the UI only if this request's screenId equals
            // TextStyles.sizeMode, the activity is not destroyed and a request is still pending.
            // Otherwise only the flags change and trySend runs.
            if (screenId == mode && !mainActivity.destroyed && mainActivity.pendingRequest != null) {
                run {
                    // A null response becomes status 0 but skips both the success block and the
                    // dialog block. Only lastMarkTime and the progress reset apply.
                    val status = response?.success ?: 0
                    if (response != null && status > 0) {
                        //get location if available
                        val location = AppState.getLastGpsLocation(false)
                        val cityId = AppState.selectedCity?.id ?: 0
                        val sources = item.settings
                        val pricingData = sources.pricing?.tariffs
                        val bonuses = sources.points

                        //without a selected city use the one at the current location
                        if (cityId == 0 && location != null) {
                            // When no match is found for the coordinates, city 0 is posted.
                            val targetVoid = AddressUtils.getVoidForCoordinates(
                                location.latitude, location.longitude)
                            AddressUtils.postCoordinateItems(targetVoid?.id ?: 0, mainActivity,
                                bonuses, AppState.tariffs, pricingData)
                        } else {
                            AddressUtils.postCoordinateItems(cityId, mainActivity, bonuses,
                                AppState.tariffs, pricingData)
                        }

                        //message of the service response, else the one kept in the request
                        var message = response.message
                        // A blank service message falls back to item.token; if both are blank, no
                        // dialog is shown.
                        if (message == null || message.length <= 0) {
                            message = item.token
                            if (message == null || message.length <= 0) message = null
                        }
                        if (message != null) {
                            //show service message
                            val resources4 = AlertParams()
                            resources4.message = message
                            resources4.positiveText = mainActivity.getString(
                                StringResources.Understood)
                            mainActivity.showDialog(resources4)
                        }
                        // The token is cleared after success so a later response cannot show it
                        // again.
                        item.token = null
                        val orders = response.status
                        // Without a status list, pendingRequest stays set and the screen is not
                        // reset.
                        if (orders != null) {
                            mainActivity.pendingRequest = null
                            AppState.applyOrders(mainActivity, orders)

                            if (!mainActivity.paused) mainActivity.resetTimer()

                            val bottomPanel = mainActivity.bottomPanel
                            if (bottomPanel != null) mainActivity.bindIdleState(bottomPanel)

                            val controller = mainActivity.mapController
                            controller?.resetOrder()
                        }
                        // Success skips lastMarkTime and the error dialogs, but setProgress(0)
                        // still runs.
                        return@run
                    }
                    mainActivity.lastMarkTime = AppState.lastMarkTime
                    val resources = mainActivity.resources
                    if (response != null) {
                        mainActivity.dismissIfVisible()
                        mainActivity.pendingRequest = null
                        var message = response.message
                        // -4 shows the no-card dialog. -3 shows a price confirmation only when
                        // pageIndex > 0 and a map exists; setting pageIndex to -1 first means a
                        // repeated -3 for the same request fails that check.
                        when (status) {
                            -4 -> {
                                mainActivity.showNoCardDialog(item)
                            }
                            -3 -> {
                                if (item.pageIndex > 0 &&
                                        mainActivity.mapController != null) {
                                    item.pageIndex = -1
                                    mainActivity.showPriceConfirmation(item)
                                }
                            }
                            else -> {
                                // With no service message, the text comes from CanNotMakeFmt,
                                // filled with the service-type name in the accusative case.
                                if (message == null || message.length == 0) {
                                    val error = Listener.getCaseName(
                                            GrammaticalCase.ACCUSATIVE, item.settings.serviceType(),
                                            RideType.SHARED_RIDE)
                                    message = Listener.formatResource(resources,
                                            StringResources.CanNotMakeFmt,
                                            resources.getString(error))
                                }
                                val resources2 = AlertParams()
                                resources2.message = message
                                // Buttons by status: -1 gives Support (listener code 12) plus
                                // Cancel; 0 gives Repeat, which resends the same request (code 3),
                                // plus Cancel; any other value, such as -2, gives only Cancel.
                                when (status) {
                                    -1 -> {
                                        resources2.positiveText =
                                            resources.getString(StringResources.SupportService)
                                        resources2.positiveListener = DialogClickListener(mainActivity, 12)
                                        resources2.neutralText =
                                            resources.getString(StringResources.Cancel)
                                    }
                                    0 -> {
                                        resources2.positiveText =
                                            resources.getString(StringResources.Repeat)
                                        //repeat with the same request
                                        resources2.positiveListener =
                                            MainDialogClickListener(mainActivity, item, 3)
                                        resources2.neutralText =
                                            resources.getString(StringResources.Cancel)
                                    }
                                    else -> {
                                        resources2.positiveText =
                                                resources.getString(
                                                        StringResources.Cancel)
                                    }
                                }
                                mainActivity.showDialog(resources2)
                            }
                        }
                    }
                }
                // Progress is cleared after every result that reached the UI, whether it succeeded
                // or failed.
                mainActivity.setProgress(0)
            }
        }

        //finish current request
        repository.trySend(null)
    }
}
