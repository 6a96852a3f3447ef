/*
 * Builds the status2 poll query from global state (selected city, current order versions,
 * location, battery, push registration and a UDP push counter) and applies the response to
 * AppState and stored preferences. Each instance takes a number from Tracker.sampleCounter when
 * created, and onResponse acts only while that number is still the latest. Older replies only
 * reach the final flushPending call. The push token put in the query is remembered per instance
 * and marked as acknowledged after a non-null response, as long as it still equals
 * Tracker.deviceId. fetchResponse passes the returned status list to PaymentUtils.mergeOrders.
 */
package app.search

import android.content.Context
import android.content.SharedPreferences
import android.location.Location
import android.net.Uri
import app.flow.AppState
import app.model.CityResponse
import service.ClientService

/**
 * orderVersion, epVersion and epToVersion reach the query only when orderId is non-empty.
 */
class StatusRequest(
    val tracker: Tracker,
    context: Context,
    orderId: String?,
    orderVersion: Long,
    epVersion: Long,
    epToVersion: Long,
) : CellRequest(
    tracker,
    CityResponse::class.java,
    "status2",
    kotlin.run {
        val builder = PaymentUtils.queryBuilder
        builder.setLength(0)
        val shortCity = AppState.selectedCity
        if (shortCity != null) {
            val cityId = shortCity.id
            // A city id of 0 is not sent.
            if (cityId != 0) builder.append("city=").append(cityId)
        }
        if (orderId != null && orderId.isNotEmpty()) {
            // The ampersand is added only when something precedes it. With no city, the query
            // starts directly with order_id=.
            if (builder.isNotEmpty()) builder.append('&')
            builder.append("order_id=").append(Uri.encode(orderId))
                .append("&order_ver=").append(orderVersion)
                .append("&ep_ver=").append(epVersion)
                .append("&ep_to_ver=").append(epToVersion)
        }
        PaymentUtils.appendLocation(builder, context)
        PaymentUtils.appendLocationProviders(builder)
        val batteryLevel = AppState.batteryLevel
        /**
         * A negative level is left out, while 0 is sent.
         */
        if (batteryLevel >= 0) {
            if (builder.isNotEmpty()) builder.append('&')
            builder.append("battery=").append(batteryLevel)
        }
        val pushToken = Tracker.deviceId
        // Identity comparison: the token is sent until this exact instance has been acknowledged
        if (pushToken != null && pushToken.isNotEmpty() && pushToken !== Tracker.lastPathValue) {
            if (builder.isNotEmpty()) builder.append('&')
            builder.append("pushtoken=").append(pushToken)
            // Transport is gcm when Tracker.attempts is 0 and hpk otherwise.
            builder.append("&pushtransport=").append(if (Tracker.attempts == 0) "gcm" else "hpk")
        } else {
            // pushstatus is sent only when no push token goes out in this query.
            val hashKey = Tracker.hashKey
            if (hashKey != null && hashKey.isNotEmpty()) {
                if (builder.isNotEmpty()) builder.append('&')
                builder.append("pushstatus=").append(hashKey)
            }
        }
        val counter = Tracker.counter
        /**
         * The counter is sent only when positive.
         */
        if (counter > 0) {
            if (builder.isNotEmpty()) builder.append('&')
            builder.append("udp_push=").append(counter)
        }
        PaymentUtils.appendWifi(builder, context)
        builder.toString()
    },
    1,
) {
    // Pre-incrementing the shared counter gives this request the newest number. Creating another
    // StatusRequest raises the counter again, which makes this one stale.
    val requestNumber: Int = ++Tracker.sampleCounter
    // Captured at creation and passed to setSyncState on both outcomes.
    val generation: Int = Tracker.generation
    val pushToken: String?
    val location: Location?

    init {
        val token = Tracker.deviceId
        // Mirrors the query's condition, so only a token that was put in the query can later be
        // stored as acknowledged.
        pushToken = if (token == null || token.length <= 0 || token === Tracker.lastPathValue) null else token
        // Location at creation time; stored as lastSentLocation only after a non-null response.
        location = AppState.getLastGpsLocation(true)
        requestFlags = 1
    }

    override fun onResponse(o: Any?, com: RequestState) {
        val cityResponse = o as CityResponse?
        val currentCounter = Tracker.sampleCounter
        val requestNumber = this.requestNumber
        val tracker = tracker
        // Replies whose number is no longer the latest skip all state changes.
        if (requestNumber == currentCounter) {
            Tracker.started = false
            val generation = this.generation
            if (cityResponse == null) {
                // A null response marks the sync for this generation with true and, if serviceRef
                // yields a service and a driver order exists, reports that order through
                // onStatusChanged.
                AppState.setSyncState(generation, true)
                val serviceRef = AppState.serviceRef
                if (serviceRef != null) {
                    val service = serviceRef.get() as ClientService?
                    if (service != null) {
                        val driverOrder = AppState.getDriverOrder(service)
                        if (driverOrder != null) service.onStatusChanged(driverOrder)
                    }
                }
            } else {
                val pushToken = this.pushToken
                // The stored instance is the one the query compares by identity, so the same token
                // is not sent again.
                if (pushToken != null && pushToken.isNotEmpty() && pushToken == Tracker.deviceId) {
                    Tracker.lastPathValue = pushToken
                }
                Tracker.lastSentLocation = location
                val statuses = cityResponse.status
                if (statuses != null) {
                    // hasCampaign is reset before statuses are applied.
                    Tracker.hasCampaign = false
                    val appContext = tracker.appContext
                    val application = AppState.application
                    val editor: SharedPreferences.Editor = PreferenceStore.edit2(appContext)
                    val result: Int
                    val savedAmount = cityResponse.savedAmount
                    val bonusAmount = cityResponse.bonusAmount
                    // Changed amounts are persisted under asaved and abonus, and the editor is
                    // applied whatever applyStatuses returns. Without a change, the editor is
                    // applied only when the result has bit 1 set.
                    if (savedAmount != AppState.savedAmount || bonusAmount != AppState.bonusAmount) {
                        AppState.savedAmount = savedAmount
                        AppState.bonusAmount = bonusAmount
                        editor.putLong("asaved", savedAmount)
                        editor.putLong("abonus", bonusAmount)
                        result = AppState.applyStatuses(appContext, editor, statuses)
                        editor.apply()
                    } else {
                        result = AppState.applyStatuses(appContext, editor, statuses)
                        if (result and 1 != 0) editor.apply()
                    }
                    AppState.storeCityResponse(cityResponse)
                    // Result bit 2 triggers the pending checks, and only while a pending order
                    // exists.
                    val needsChecks = result and 2 != 0
                    if (AppState.getPendingOrder() != null && needsChecks) PaymentUtils.runPendingChecks(appContext)
                } else {
                    val appContext = tracker.appContext
                    val application = AppState.application
                    val savedAmount = cityResponse.savedAmount
                    val bonusAmount = cityResponse.bonusAmount
                    if (savedAmount != AppState.savedAmount || bonusAmount != AppState.bonusAmount) {
                        val editor = PreferenceStore.edit2(appContext)
                        AppState.savedAmount = savedAmount
                        AppState.bonusAmount = bonusAmount
                        editor.putLong("asaved", savedAmount)
                        editor.putLong("abonus", bonusAmount)
                        editor.apply()
                    }
                    AppState.storeCityResponse(cityResponse)
                }
                // Takes the 256 bit of the response flags.
                AppState.cityFlagSet = cityResponse.flags and 256 != 0
                AppState.setSyncState(generation, false)
            }
        }
        // Runs for every reply, stale or not, and after a null response as well.
        tracker.flushPending(false)
    }

    override suspend fun fetchResponse(): Any? {
        // The result of appendCellSuffix is treated as a pair whose second item is the parsed
        // body; order statuses are merged only when that body is non-null.
        val response = CellRequest.appendCellSuffix(this) as Pair<*, *>
        val b = response.second as CityResponse?
        if (b != null) PaymentUtils.mergeOrders(b.status)
        return response
    }
}
