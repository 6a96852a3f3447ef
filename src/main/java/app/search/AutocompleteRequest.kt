/*
 * Requests address completions for the typed text and applies them to the map controller's address
 * search UI. The query string is built once in the constructor by buildAutocompleteQuery.
 * fetchResponse then rewrites each returned address (street, text, note), and onResponse runs
 * afterwards with that same array. onResponse compacts the results and checks that the activity,
 * pending submission, order mode and search step still match. It then either fills the list,
 * schedules a delayed retry through mainHandler, or resubmits the search for the step that is
 * current now. Retry state lives on the controller in selectedPriceIndex, selectedPointIndex and
 * currentAddress.
 */
package app.search

import activities.MainActivity
import android.location.Location
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import app.flow.AppState
import app.flow.DeviceConstants
import app.model.Address
import app.ui.AddressSearchController
import app.ui.AppUtils
import app.ui.DeferredActionRunnable
import app.ui.ViewLayoutUtils
import app.ui2.MainHandlerHolder
import app.ui2.toNote
import java.util.regex.Matcher
import java.util.regex.Pattern
import app.search.PaymentUtils.appendLocales as appendCommonParams
import app.search.PaymentUtils.appendLocations

/**
 * Fetches address completions for the search input field.
 *
 * @property sequence      Search step the request was made for; compared with the current step.
 * @property selectedIndex Index of the order point being edited.
 * @property cityName      Written to each result's street when it has at least four characters.
 * @property text          The text typed.
 */
class AutocompleteRequest(
    client: TokenAwareClient,
    private val sequence: Int,
    private val selectedIndex: Int,
    private val cityName: String,
    private val text: String,
    localCount: Int,
    city: Int,
    location: Location?
) : ApiCall(
    client,
    Array<Address>::class.java,
    "autocomplete",
    buildAutocompleteQuery(text, localCount, city, location)
) {
    /**
     * Sets the inherited request flag to 1 for every autocomplete call, before the first fetch.
     */
    init {
        requestFlags = 1
    }

    /**
     * Receives the array that fetchResponse post-processed and updates the controller's fields and
     * views from it.
     */
    override fun onResponse(result: Any?, callback: RequestState) {
        val addressResponse = result as Array<Address?>?

        val select = AppState.mainActivity
        // Nothing happens when there is no main activity or no map controller, and the
        // controller's flags are left as they are in that case.
        if (select != null) {
            val mainActivity = select as MainActivity
            val n = sequence
            val o = selectedIndex
            val r = text
            val j = mainActivity.mapController
            if (j != null) {
                // Move non-null results to the front and drop the nulls
                val s: Array<Address?>?
                if (addressResponse != null) {
                    // Stable in-place compaction: each non-null item is swapped down to slot
                    // count, so surviving items keep their order. Example [A, null, B]: A stays at
                    // 0 (count 1), null is skipped, B swaps with slot 1, giving [A, B, null] and
                    // count 2. The response array itself is modified.
                    val length = addressResponse.size
                    var count = 0
                    for (i in 0 until length) {
                        val item = addressResponse[i]
                        if (item != null) {
                            if (count < i) {
                                addressResponse[i] = addressResponse[count]
                                addressResponse[count] = item
                            }
                            count++
                        }
                    }
                    // s is null, not empty, when nothing survives; otherwise it is the array
                    // itself or a copy cut to count, so [A, B, null] becomes [A, B].
                    s = if (count == 0) {
                        null
                    } else if (count != length) {
                        addressResponse.copyOf(count)
                    } else {
                        addressResponse
                    }
                } else {
                    s = null
                }
                val a = j.activity
                // These two flags are cleared before the guards below, so a response dropped for a
                // destroyed activity, a withdrawn submission or a negative index still ends the
                // wait.
                j.addressEntered = false
                j.awaitingResult = false
                if (a.isDestroyed) return
                if (!j.addressSubmitted) return
                if (o < 0) return
                val orderInfo = j.currentOrder
                // Applies only while the current order's mode equals the edited point index
                // captured at request time; otherwise the response is ignored.
                if (orderInfo != null && orderInfo.mode == o) {
                    val addressInput = j.addressInput
                    val addressText = addressInput.text
                    val urlMatcher = DeviceConstants.getUrlMatcher()
                    urlMatcher.reset(addressText)
                    val addressText2: String = if (urlMatcher.find()) {
                        urlMatcher.replaceAll("")
                    } else {
                        addressText.toString()
                    }
                    val addressText3 = AddressNormalizer.normalizeAddress(addressText2, true)
                    val addressText4 = addressText3.uppercase()
                    val addressText5 = addressText4.replace('\u0401', '\u0415').replace('\u042a', '\u042c')
                    val k = AddressSearchController.getCurrentStep()
                    // n is the step the request was built for and k the step now; only a matching
                    // step takes the branches below, and a stale one goes to the last else.
                    if (n == k) {
                        val addressSubmittedText = s
                        if (!r.isEmpty()) {
                            // Non-empty query
                            val f2 = AppState.getFavoriteAddresses()
                            // flag is true whenever show-all is on; otherwise it is true only when
                            // the normalized text is non-empty and present in the favorite
                            // addresses. It later chooses setMatchMode over setQuery.
                            val flag = if (!AppState.getShowAllAddresses()) {
                                if (addressText3.isNotEmpty()) {
                                    f2 != null && f2.isNotEmpty() && f2.contains(addressText3)
                                } else false
                            } else true

                            // A field that normalizes to nothing ends the submission and resets
                            // the adapter's source id without touching the list.
                            if (addressText3.isEmpty()) {
                                // Empty normalized address
                                j.addressSubmitted = false
                                j.awaitingResult = false
                                val listAdapter = j.addressListAdapter
                                listAdapter?.sourceId = 0
                            } else if (addressSubmittedText == null) {
                                // No results
                                val step: Int
                                // Counts consecutive no-result responses for the same text and
                                // step. Example: three null responses for the same text give 1, 2,
                                // 3, and the third reaches the limit of 3, so retrying stops. A
                                // different text or step restarts at 1 and records them.
                                if (r == j.currentAddress && n == j.selectedPointIndex) {
                                    step = j.selectedPriceIndex + 1
                                    j.selectedPriceIndex = step
                                } else {
                                    j.selectedPriceIndex = 1
                                    j.selectedPointIndex = n
                                    j.currentAddress = r
                                    step = 1
                                }
                                val orderList = j.orderList
                                val listAdapter = j.addressListAdapter
                                // Without an adapter the list is created empty, using the street
                                // of point o when the order has that point, and a retry is
                                // scheduled only below the limit.
                                if (listAdapter == null) {
                                    val pt = j.currentOrder
                                    val pts = pt?.points
                                    val point = if (pts != null) pts.getOrNull(o) else null
                                    val street = point?.street
                                    j.updateList(orderList, street, addressText2, addressText5, null, Address.EMPTY_ARRAY, false, false, 0, 1, o)
                                    // At the limit the divider is hidden and the clear button
                                    // shown. Otherwise it is the reverse, and a
                                    // DeferredActionRunnable of kind 0 runs on the main thread one
                                    // second later.
                                    if (step >= 3) {
                                        // Stop retrying
                                        j.addressSubmitted = false
                                        ViewLayoutUtils.setVisibilityIfChanged(View.INVISIBLE, j.divider)
                                        ViewLayoutUtils.setVisibilityIfChanged(View.VISIBLE, j.clearButton)
                                    } else {
                                        ViewLayoutUtils.setVisibilityIfChanged(View.VISIBLE, j.divider)
                                        ViewLayoutUtils.setVisibilityIfChanged(View.INVISIBLE, j.clearButton)
                                        j.awaitingResult = true
                                        val runnable = DeferredActionRunnable(j, n, o, addressInput, 0)
                                        mainHandler().postDelayed(runnable, 1000L)
                                    }
                                } else {
                                    val prefix = listAdapter.prefix
                                    // With an adapter, retrying also requires an empty adapter
                                    // prefix; a non-empty prefix ends the submission at once.
                                    if (prefix.isNullOrEmpty() && step < 3) {
                                        ViewLayoutUtils.setVisibilityIfChanged(View.VISIBLE, j.divider)
                                        ViewLayoutUtils.setVisibilityIfChanged(View.INVISIBLE, j.clearButton)
                                        j.awaitingResult = true
                                        val runnable = DeferredActionRunnable(j, n, o, addressInput, 1)
                                        mainHandler().postDelayed(runnable, 1000L)
                                    } else {
                                        j.addressSubmitted = false
                                        ViewLayoutUtils.setVisibilityIfChanged(View.INVISIBLE, j.divider)
                                        ViewLayoutUtils.setVisibilityIfChanged(View.VISIBLE, j.clearButton)
                                    }
                                    val count = listAdapter.getCount()
                                    // setMatchMode is used when flag is set, or when the adapter
                                    // already has items, a negative matchMode and a first item
                                    // that is not the typed item; any other case refreshes the
                                    // query text.
                                    if (flag || (count > 0 && listAdapter.matchMode < 0 && !listAdapter.isTypedItem(listAdapter.firstItem()))) {
                                        listAdapter.setMatchMode(flag)
                                    } else {
                                        listAdapter.setQuery(addressText2, false)
                                    }
                                }
                            } else if (!addressSubmittedText.isEmpty()) {
                                // Server returned matches
                                j.addressSubmitted = false
                                ViewLayoutUtils.setVisibilityIfChanged(View.INVISIBLE, j.divider)
                                ViewLayoutUtils.setVisibilityIfChanged(View.VISIBLE, j.clearButton)
                                // trimNeighbors filters the results against point o of the order;
                                // a null return leaves the list as it is.
                                val trimmed = ViewLayoutUtils.trimNeighbors(o, addressSubmittedText, orderInfo)
                                if (trimmed != null) {
                                    j.updateList(j.orderList, null, addressText2, addressText5, null, trimmed, false, true, n, 0, o)
                                }
                            } else {
                                // Server returned an empty list
                                j.addressSubmitted = false
                                ViewLayoutUtils.setVisibilityIfChanged(View.INVISIBLE, j.divider)
                                ViewLayoutUtils.setVisibilityIfChanged(View.VISIBLE, j.clearButton)
                                val orderList = j.orderList
                                val listAdapter = j.addressListAdapter
                                if (listAdapter == null) {
                                    val pt = j.currentOrder
                                    val pts = pt?.points
                                    val point = if (pts != null) pts.getOrNull(o) else null
                                    val street = point?.street
                                    j.updateList(orderList, street, addressText2, addressText5, null, Address.EMPTY_ARRAY, false, false, 0, 1, o)
                                    addressInput.isSelected = true
                                } else {
                                    // The input is marked selected only when the adapter's source
                                    // id was 0 before it is reset to 0 here.
                                    val sourceId = listAdapter.sourceId
                                    if (sourceId == 0) {
                                        addressInput.isSelected = true
                                    }
                                    listAdapter.sourceId = 0
                                    val count = listAdapter.getCount()
                                    if (flag || (count > 0 && listAdapter.matchMode < 0 && !listAdapter.isTypedItem(listAdapter.firstItem()))) {
                                        listAdapter.setMatchMode(flag)
                                    } else {
                                        listAdapter.setQuery(addressText2, false)
                                    }
                                }
                            }
                        } else {
                            // Empty query
                            j.addressSubmitted = false
                            ViewLayoutUtils.setVisibilityIfChanged(View.INVISIBLE, j.divider)
                            ViewLayoutUtils.setVisibilityIfChanged(View.VISIBLE, j.clearButton)
                            if (addressSubmittedText != null && !addressSubmittedText.isEmpty()) {
                                val trimmed = ViewLayoutUtils.trimNeighbors(o, addressSubmittedText, orderInfo)
                                if (trimmed != null) {
                                    j.updateList(j.orderList, null, null, null, null, trimmed, false, true, n, 0, o)
                                }
                            } else if (j.addressListAdapter == null) {
                                val orderList = j.orderList
                                val pt = j.currentOrder
                                val pts = pt?.points
                                val point = if (pts != null) pts.getOrNull(o) else null
                                val street = point?.street
                                j.updateList(orderList, street, null, null, null, Address.EMPTY_ARRAY, false, false, 0, 0, o)
                            }
                        }
                    } else {
                        // Response for another step
                        val k3 = j.addressListAdapter
                        val coordInputVisible = k3?.prefix?.let { it.isNotEmpty() } ?: false
                        if (!j.coordinateMode && !coordInputVisible) {
                            if (s == null) {
                                j.awaitingResult = true
                                val runnable = DeferredActionRunnable(j, k, o, addressInput, 2)
                                mainHandler().postDelayed(runnable, 1000L)
                            } else {
                                j.awaitingResult = false
                                j.submitAddressSearch(k, o, addressInput)
                            }
                        }
                        // Show the results of this request
                        if (s != null && !s.isEmpty() && !addressText3.isEmpty()) {
                            j.updateList(j.orderList, null, addressText2, addressText5, null, s, true, true, n, 1, o)
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs the base fetch and rewrites the returned addresses in place before onResponse sees
     * them; the Pair, with the array in its second slot, is returned as is.
     */
    override suspend fun fetchResponse(): Any? {
        val payload = super.fetchResponse() as Pair<*, *>

        val addresses = payload.second as Array<Address?>?
        if (addresses != null) {
            val n = addresses.size
            // cityName replaces the street only when it has at least four characters: a
            // three-character name leaves each street as returned, while a four-character one
            // overwrites all of them.
            val cityOrNull: String? = if (cityName.length < 4) null else cityName
            val pattern = DeviceConstants.lazyNameMatcher
            var matcher: Matcher? = null

            if (n > 0 && addresses != null) {
                for (li in 0 until n) {
                    val address = addresses[li] ?: continue
                    if (cityOrNull != null) {
                        address.street = cityOrNull
                    }
                    var text = address.text
                    // Items without text still received the street above but skip text cleaning
                    // and note building.
                    if (text.isNullOrEmpty()) continue
                    // One Matcher from the lazily created pattern is reused across items through
                    // reset, rather than a new one per address.
                    matcher = if (matcher != null) {
                        matcher.reset(text)
                        matcher
                    } else {
                        (pattern.value as Pattern).matcher(text)
                    }
                    // When the pattern matches, all matches are removed from the stored text, and
                    // the stripped text is what gets normalized.
                    if (matcher!!.find()) {
                        val inline = matcher.replaceAll("")
                        address.text = inline
                        text = inline
                    }
                    val normalized = AddressNormalizer.normalizeAddress(text, true)
                    address.note = toNote(normalized)
                }
            }
        }

        return payload
    }
}

/**
 * Builds the query in the shared PaymentUtils builder, which is cleared first and copied out by
 * toString. It runs inside the constructor's super call, before the request object exists.
 */
private fun buildAutocompleteQuery(query: String, localCount: Int, city: Int, location: Location?): String {
    val b = PaymentUtils.queryBuilder
    b.setLength(0)
    b.append("query=")
    val queryLen = query.length
    if (queryLen > 0) {
        // Texts over 140 characters are cut to 140 and only then stripped of URL matches; shorter
        // texts are encoded as typed. Example: a 200-character text sends its first 140
        // characters. An empty text sends query= with no value.
        val truncated: String = if (query.length > 140) {
            val cut = query.substring(0, 140)
            val urlMatcher = DeviceConstants.getUrlMatcher()
            urlMatcher.reset(cut)
            if (urlMatcher.find()) {
                urlMatcher.replaceAll("")
            } else {
                cut
            }
        } else {
            query
        }

        b.append(Uri.encode(truncated))
    }
    // local_count is always sent; city 0 omits the city parameter, and a null location omits the
    // location parameters.
    b.append("&local_count=")
    b.append(localCount)
    if (city != 0) {
        b.append("&city=")
        b.append(city)
    }
    appendCommonParams(b)
    if (location != null) {
        appendLocations(b, location, null, null)
    }
    return b.toString()
}

/**
 * Returns a cached Handler bound to the main looper, creating it at most once under the holder's
 * lock. The unlocked check serves the common case. The second check inside the lock stops two
 * threads that both missed from each creating and storing a handler.
 */
internal fun mainHandler(): Handler {
    val main = Looper.getMainLooper()
    MainHandlerHolder.handler?.let { if (it.looper === main) return it }
    return synchronized(MainHandlerHolder.lock) {
        MainHandlerHolder.handler?.let { if (it.looper === main) return it }
        Handler(main).also { MainHandlerHolder.handler = it }
    }
}
