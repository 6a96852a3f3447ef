/*
 * Builds one of four API calls (price calculation, city check, account deletion or order sharing)
 * and records which one in type, so onResponse and fetchResponse branch on it. Each query-building
 * constructor fills the shared PaymentUtils.queryBuilder and converts it to a string before super
 * receives it, so two of these constructors must not run at the same time. A price response
 * updates the live MainActivity's map controller only when action equals
 * MainActivity.createCountA; any other price response just resets the controller's load counters.
 * City-check and account-delete results are forwarded through coroutines on GlobalScope. Share
 * results open a chooser for the returned link and then call trySend or tryStart on the tracker.
 */
package app.search

import activities.BaseActivity
import activities.MainActivity
import android.content.Context
import android.content.Intent
import android.location.Location
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import app.flow.AlertParams
import app.flow.AppState
import app.model.CheckCityResponse
import app.model.CheckCityResult
import app.model.DataPayload
import app.model.PriceInfo
import app.model.RouteRequest
import app.resources2.StringResources
import app.ui.DialogClickListener
import app.ui.ViewLayoutUtils
import common.CharMapper
import app.ui2.MainHandlerHolder
import app.ui3.UiCity
import app.ui5.DeferredCallback
import app.ui5.RouteOverlayController
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ServerRequest : ApiCall {
    /**
     * Typed as Tracker, but three of the four constructors pass a TokenAwareClient here; the share
     * branch later uses its appContext, trySend and tryStart.
     */
    val tracker: Tracker
    /**
     * Caller-supplied number: the price branch changes the route only when it equals
     * MainActivity.createCountA, and the share branch shows UI only when it equals createCountE.
     */
    val action: Int
    /**
     * Branch selector set once by each constructor: 0 account_delete, 1 calculate, 2 check_city, 3
     * order_share.
     */
    val type: Int

    /**
     * Price request for a route. The query carries the route, the payment method, bonus_amount
     * when positive, location data when a location is given, city when cityId is non-zero, locales
     * and Wi-Fi data. For example, bonusAmount 0 and cityId 0 leave out both bonus_amount and
     * city.
     */
    constructor(tracker: TokenAwareClient, action: Int, route: RouteRequest, context: Context,
                cityId: Int, location: Location?, bonusAmount: Long) : super(tracker,
        PriceInfo::class.java, "calculate", kotlin.run {
            // queryBuilder is shared by every request, so it is emptied first and turned into a
            // string before the constructor returns.
            val builder = PaymentUtils.queryBuilder; builder.setLength(0)
            route.appendQuery(builder, 2, null)
            PaymentUtils.appendPaymentMethod(builder)
            // A zero or negative bonus is not sent at all.
            if (bonusAmount > 0L) builder.append("&bonus_amount=").append(bonusAmount)
            if (location != null) PaymentUtils.appendLocations(builder, location, null, null)
            if (cityId != 0) builder.append("&city=").append(cityId)
            PaymentUtils.appendLocales(builder)
            PaymentUtils.appendWifi(builder, context)
            builder.toString()
        }, 1) {
        this.tracker = tracker
        this.type = 1
        this.action = action
        // Only this constructor sets requestFlags; the other three leave it unchanged.
        this.requestFlags = 1
    }

    /**
     * City check. The query carries the URL-encoded name, the ids of cities already found, locales
     * and the tracker's location. With cities holding ids 7 and 12, it gets &found=7,12; a null or
     * empty list adds no found parameter.
     */
    constructor(tracker: TokenAwareClient, cityName: String, cities: ArrayList<UiCity>?, action: Int) : super(tracker,
        CheckCityResponse::class.java, "check_city", kotlin.run {
            val builder = PaymentUtils.queryBuilder; builder.setLength(0)
            builder.append("city_name=").append(Uri.encode(cityName))
            cities?.let {
                var first = true
                for (city in it) {
                    // The first id is preceded by &found= and each later id by a comma, so the
                    // list has no leading or trailing separator.
                    if (first) { first = false; builder.append("&found=") } else builder.append(',')
                    builder.append(city.city.id)
                }
            }
            PaymentUtils.appendLocales(builder)
            PaymentUtils.appendLocation(builder, tracker.appContext)
            builder.toString()
        }, 1) {
        this.tracker = tracker
        this.type = 2
        this.action = action
    }

    /**
     * Account deletion sends an empty query and does not touch queryBuilder.
     */
    constructor(tracker: Tracker, action: Int) : super(tracker, Any::class.java, "account_delete", "", 1) {
        this.tracker = tracker
        this.type = 0
        this.action = action
    }

    /**
     * Share request whose query comes from buildIdQuery(id); it uses the four-argument super and
     * leaves requestFlags unchanged.
     */
    constructor(action: Int, tracker: TokenAwareClient, id: String) : super(tracker, DataPayload::class.java, "order_share", PaymentUtils.buildIdQuery(id)) {
        this.tracker = tracker
        this.type = 3
        this.action = action
    }

    /**
     * Receives the parsed body o, which may be null, and its RequestState com. It dispatches on
     * type, and every branch returns on its own.
     */
    override fun onResponse(o: Any?, com: RequestState) {
        when (type) {
            0 -> {
                // Emission runs in a GlobalScope coroutine, so onResponse returns before emitFlow
                // finishes.
                GlobalScope.launch { emitFlow(com, this@ServerRequest) }
                return
            }
            1 -> {
                val priceInfo = o as PriceInfo?
                AppState.priceReady = com.done && priceInfo != null
                val host = AppState.getMainActivity()
                if (host != null) {
                    // The failure path below inspects this inherited requestState, not com.
                    val state = requestState
                    val mainActivity = host as MainActivity
                    if (!mainActivity.destroyed) {
                        val controller = mainActivity.mapController
                        if (controller != null) {
                            // Responses whose action no longer equals createCountA skip all route
                            // work and go to the final else branch, which only clears counters.
                            val isCurrent = action == MainActivity.createCountA
                            val hostActivity = controller.activity
                            if (isCurrent) {
                                controller.activeRequests = 0
                                // loadStep is read and then cleared. Zero means nothing is waiting
                                // for a price, so the response is ignored apart from the counter
                                // reset. Later, step 2 leads to order confirmation and step 3 to a
                                // sheet update.
                                val step = controller.loadStep
                                if (step != 0) {
                                    controller.loadStep = 0
                                    val route = controller.getPriceList()
                                    if (priceInfo != null) {
                                        route.pricing = priceInfo
                                        // Marks the route as priced from this response; zoneId
                                        // takes the response's tzOffset.
                                        route.calcType = "remote"
                                        route.zoneId = priceInfo.tzOffset
                                        val ownerActivity = hostActivity as MainActivity
                                        // With the active layout showing, the points go to the
                                        // route overlay; otherwise the route is applied as a ride
                                        // order.
                                        if (ownerActivity.isActiveLayout()) {
                                            val details = route.details
                                            val mapHost = ownerActivity.drawerListener
                                            if (mapHost != null) (mapHost as RouteOverlayController).setRoutePoints(details, route)
                                        } else {
                                            ownerActivity.applyRideOrder(route)
                                        }
                                        val tariff = route.tariff
                                        val orderType = CharMapper.findMatchingEntry(priceInfo, tariff)
                                        var quoteDetail = priceInfo.findPriceById(tariff)
                                        // -1 stands for "no price for the selected tariff" and
                                        // drives the failure binding further down.
                                        var amount: Long = if (quoteDetail != null) quoteDetail.amount else -1L
                                        // Fall back to the default tariff's price when the selected one has none
                                        if (amount < 0L && !tariff.isNullOrEmpty() && orderType != null
                                            && (orderType.flags and 32) != 0 && CharMapper.findMatchingEntry(priceInfo, null) != null) {
                                            val fallback = priceInfo.findPriceById(null)
                                            if (fallback != null) {
                                                val fallbackAmount = fallback.amount
                                                if (fallbackAmount >= 0L) {
                                                    // Status text is cleared only when the fallback
                                                    // price is actually used.
                                                    controller.postStatusText(null)
                                                    amount = fallbackAmount
                                                    quoteDetail = fallback
                                                }
                                            }
                                        }
                                        val points = route.points
                                        // Set when any non-null point sits at exactly 0.0, 0.0;
                                        // null points are skipped. Such a route is bound as
                                        // incomplete, and its amount is never cleared in the
                                        // zero-price branch.
                                        var hasEmptyPoint = false
                                        for (point in points) {
                                            if (point != null && point.lat == 0.0 && point.lon == 0.0) { hasEmptyPoint = true; break }
                                        }
                                        controller.setPriceText(controller.descriptionView, orderType?.orderPriceLabel, priceInfo.length)
                                        val quote = quoteDetail
                                        // Leaving the clamp block early keeps route.amount as it
                                        // is. Otherwise a positive quote may be raised by the
                                        // window limits and stored as route.amount.
                                        run clamp@{
                                            if (amount > 0L) {
                                                if (controller.bonusText.text.isNotEmpty()) {
                                                    // With bonus text shown but no quote detail, the
                                                    // existing amount is kept.
                                                    if (quote == null) return@clamp
                                                    val currentAmount = route.amount
                                                    if (currentAmount > 0L) {
                                                        val quoted = quote.amount
                                                        // Example: minAmount 0 and quote 500 give floor 500.
                                                        // A hardMinAmount of 300 lies in 1 until 500, so
                                                        // floor drops to 300; a hardMinAmount of 600 leaves
                                                        // floor at 500.
                                                        var floor = quote.minAmount
                                                        if (floor <= 0L) floor = quoted
                                                        val hardMin = quote.hardMinAmount
                                                        if (hardMin in 1L until floor) floor = hardMin
                                                        val end = route.endTimestamp
                                                        // The current amount is kept when it reaches floor,
                                                        // when floor minus it is at most startTimestamp, and
                                                        // when a time check passes. With endTimestamp 0, the
                                                        // quote must equal route.expiry, which holds the
                                                        // amount stored by the previous response. Otherwise
                                                        // the quote must not exceed endTimestamp, or the
                                                        // activity must have a pending request.
                                                        if (currentAmount >= floor
                                                            && (if (end == 0L) quoted == route.expiry
                                                                else quoted <= end || (controller.activity as MainActivity).pendingRequest != null)
                                                            && floor - currentAmount <= route.startTimestamp) return@clamp
                                                    }
                                                }
                                                val limit = AppState.windowLimit
                                                // The window adjustment runs only when windowLimit
                                                // is positive and the entry is absent or lacks the
                                                // 64 bit.
                                                if (limit > 0L && (orderType == null || (orderType.flags and 64) == 0)) {
                                                    val min = Math.min(AppState.bonusAmount, AppState.windowEnd)
                                                    if (min > 0L) {
                                                        // amount takes the clampLong result only when that
                                                        // result is larger, so this step never lowers the
                                                        // price.
                                                        val clamped = ViewLayoutUtils.clampLong(amount, min, limit)
                                                        if (amount < clamped) amount = clamped
                                                    }
                                                }
                                                route.amount = amount
                                            } else if (!hasEmptyPoint && route.expiry > 0L) {
                                                route.amount = 0L
                                                ownerActivity.savedTimestamp()
                                            }
                                        }
                                        if (amount < 0L) {
                                            // A missing price binds the route in a failure state
                                            // and sets expiry to -1, so the next comparison
                                            // against expiry cannot match a real quote.
                                            controller.bindState(route, true, false)
                                            route.expiry = -1L
                                        } else {
                                            val selectedCity = AppState.selectedCity
                                            val lastGpsLocation = AppState.getLastGpsLocation(false)
                                            // The city id is 0 when no city is selected. The last
                                            // GPS fix is passed only when no city is selected or
                                            // the fix is near the selected city.
                                            controller.updateRouteForLocation(route, route.points[0],
                                                selectedCity?.id ?: 0,
                                                lastGpsLocation?.takeIf { loc -> selectedCity == null || AppState.isNearCity(loc, selectedCity) })
                                            controller.bindState(route, !hasEmptyPoint, false)
                                            // Storing the amount in expiry is what the
                                            // keep-current-amount check above compares against on
                                            // the next response.
                                            route.expiry = amount
                                        }
                                        val confirmStep = step == 2
                                        // For step 2 or 3, a positive amount with the activity not
                                        // paused either confirms the order (step 2) or updates the
                                        // sheet (step 3). Any other case only schedules a refresh.
                                        // The dialog is dismissed in every case, and only the
                                        // confirm path skips the refresh.
                                        if (confirmStep || step == 3) {
                                            val refresh: Boolean
                                            if (amount > 0L && !(hostActivity as BaseActivity).paused) {
                                                if (confirmStep) { controller.confirmOrder(route, null); refresh = false }
                                                else { controller.updateSheetState(false); refresh = true }
                                            } else refresh = true
                                            ownerActivity.dismissIfVisible()
                                            if (refresh) {
                                                ownerActivity.scheduleRefresh()
                                            }
                                        }
                                    } else {
                                        // No price was returned, so the status of every entry in
                                        // the route's previous pricing is reset to 0.
                                        val pricing = route.pricing
                                        if (pricing != null) {
                                            pricing.prices?.let { prices ->
                                                for (priceEntry in prices) priceEntry?.status = 0
                                            }
                                        }
                                        if (state == null) {
                                            route.fetchNetworkStatus(hostActivity, null)
                                        } else {
                                            // The first matching case sets the label: changed,
                                            // then pending, then a positive retryCount. For
                                            // example, retryCount 3 with neither flag set gives
                                            // "3"; with nothing set, the network status is fetched
                                            // instead.
                                            when {
                                                state.changed -> route.calcType = "out-of-memory"
                                                state.pending -> route.calcType = "server-fault"
                                                state.retryCount > 0 -> route.calcType = state.retryCount.toString()
                                                else -> route.fetchNetworkStatus(hostActivity, state)
                                            }
                                        }
                                        controller.bindState(route, false, false)
                                        // bonusTimerActive ensures only one delayed retry is
                                        // queued while the activity is not paused. The callback
                                        // receives the step so it can resume the same stage.
                                        if (!(hostActivity as BaseActivity).paused && !controller.bonusTimerActive) {
                                            controller.bonusTimerActive = true
                                            val callback = (controller.adapterLazy.value as DeferredCallback).apply { pendingValue = step }
                                            // Retry delay is retryDelayMs bounded to 1000..10000
                                            // ms; for example, 500 becomes 1000 and 30000 becomes
                                            // 10000.
                                            val min = Math.min(10000L, Math.max(1000L, AppState.retryDelayMs))
                                            val mainLooper = Looper.getMainLooper()
                                            (MainHandlerHolder.handler?.takeIf { it.looper == mainLooper }
                                                ?: synchronized(MainHandlerHolder.lock) {
                                                    MainHandlerHolder.handler?.takeIf { h -> h.looper == mainLooper }
                                                        ?: Handler(mainLooper).also { h -> MainHandlerHolder.handler = h }
                                                }).postDelayed(callback, min)
                                        }
                                    }
                                    // Runs after both priced and failed responses whenever a step
                                    // was pending.
                                    controller.renderOrder(false)
                                }
                            } else {
                                // A superseded response clears loadStep. If requests were counted,
                                // the count is zeroed first and the old value is passed to
                                // refreshOrderState.
                                controller.loadStep = 0
                                val pending = controller.activeRequests
                                if (pending != 0) { controller.activeRequests = 0; controller.refreshOrderState(2, pending) }
                            }
                        }
                    }
                }
                return
            }
            2 -> {
                val checkCity = o as CheckCityResponse?
                GlobalScope.launch {
                    // The city result, including a null response, is paired with com and emitted
                    // in a GlobalScope coroutine so onResponse does not suspend.
                    PaymentUtils.getSecondCharFlow().emit(ResultPair(CheckCityResult(action, checkCity), com))
                }
                return
            }
            else -> {
                val payload = o as DataPayload?
                val activity = AppState.getMainActivity()
                if (activity != null) {
                    val mainActivity = activity as MainActivity
                    // The share UI runs only while a driver order exists and action equals
                    // createCountE.
                    if (AppState.getDriverOrder(mainActivity) != null) {
                        if (action == MainActivity.createCountE) {
                            mainActivity.dismissIfVisible()
                            mainActivity.loadingInProgress = false
                            // A null payload shows a retry dialog whose positive button uses
                            // listener code 27, and resendAllowedAt is reset to 0.
                            if (payload == null) {
                                val title = mainActivity.resources.getString(StringResources.ErrorTryAgainReboot)
                                val positive = mainActivity.resources.getString(StringResources.Retry)
                                val neutral = mainActivity.resources.getString(StringResources.Cancel)
                                val dc = DialogClickListener(mainActivity, 27)
                                val ts = AlertParams().apply {
                                    message = title
                                    positiveText = positive
                                    neutralText = neutral
                                    positiveListener = dc
                                }
                                mainActivity.showDialog(ts)
                                mainActivity.resendAllowedAt = 0L
                            } else {
                                val data = payload.data
                                if (data != null) {
                                    // An empty link is treated like a missing one: an error
                                    // message is shown and resendAllowedAt is reset.
                                    val link = data.takeIf { it.isNotEmpty() }
                                    if (link != null) {
                                        val si = Intent("android.intent.action.SEND").apply {
                                            putExtra("android.intent.extra.TEXT", link)
                                            addCategory("android.intent.category.DEFAULT")
                                            setType("text/plain")
                                        }
                                        // A started chooser sets resendAllowedAt to one second
                                        // after now on the elapsed-realtime clock; a failed start
                                        // shows an error and resets it to 0.
                                        if (mainActivity.startActivitySafely(Intent.createChooser(si, link)))
                                            mainActivity.resendAllowedAt = SystemClock.elapsedRealtime() + 1000
                                        else { mainActivity.showStringRes(StringResources.ErrorTryAgainLater); mainActivity.resendAllowedAt = 0L }
                                    } else { mainActivity.showStringRes(StringResources.ErrorTryAgainLater); mainActivity.resendAllowedAt = 0L }
                                } else { mainActivity.showStringRes(StringResources.ErrorTryAgainLater); mainActivity.resendAllowedAt = 0L }
                            }
                        }
                    }
                }
                // Runs whether or not any UI was shown: a null payload leads to trySend, any
                // payload to tryStart, each with the driver order from the tracker's context,
                // which may be null.
                val tracker = tracker
                val u = AppState.getDriverOrder(tracker.appContext)
                if (payload == null) tracker.trySend(u) else tracker.tryStart(u)
                return
            }
        }
    }


    /**
     * Every type goes through ApiCall.perform. Price responses additionally have each non-null
     * tariff marked selected before the pair is returned.
     */
    override suspend fun fetchResponse(): Any? {
        if (type != 1) {
            return ApiCall.perform(this)
        }
        val response = ApiCall.perform(this)
        val b = response.second as PriceInfo?
        if (b != null) {
            b.tariffs?.let { tariffs ->
                for (v in tariffs) if (v != null) v.selected = true
            }
        }
        return response
    }
}
