/*
 * Sends one of several server calls, chosen by requestType, and routes each reply to whichever
 * screen is still waiting for it. Each constructor builds its query string in
 * PaymentUtils.queryBuilder and passes ApiCall the endpoint name, the response class and a type
 * code; the private constructor takes these from a RequestSpec. fetchResponse performs the call.
 * onResponse then casts the result to that type's model and updates AppState and the live
 * activity. Replies are applied only while requestId still equals the counter the target activity
 * keeps, so late replies to older requests are dropped.
 */
package app.search

import activities.ChatActivity
import activities.HelpActivity
import activities.HistoryActivity
import activities.MainActivity
import activities.SharedAccountActivity
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.View
import app.flow.AlertParams
import app.flow.AppState
import app.flow.DeviceConstants
import app.model.BaseResponse
import app.model.Destination
import app.model.FeedbackItem
import app.model.HistoryResponse
import app.model.ImplementsGroup
import app.model.ItemRef
import app.model.ListBaseResponse
import app.model.StatusInfoResponse
import app.model.StatusResponseData
import app.model.MediaAttachmentDeleteResponse
import app.model.TariffInfo
import app.model.TopicsResponse
import app.ui.AppUtils
import app.ui.BaseOrderActivity
import app.ui.DialogClickListener
import app.ui.DispatchTask
import app.ui.HistoryDialogClickListener
import app.ui2.CommonUtils
import app.ui2.MainHandlerHolder
import app.resources2.StringResources
import app.ui6.ComposeUtils
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@Suppress("UNCHECKED_CAST")
class ApiRequest2 : ApiCall {
    /**
     * Selects the query the constructor builds and the branch taken in fetchResponse and
     * onResponse; it holds one of the REQUEST_ constants.
     */
    val requestType: Int
    /**
     * Compared in onResponse with a counter on the screen, such as MainActivity.speedStepFactor or
     * HistoryActivity.defaultState; on a mismatch the screen update is skipped.
     */
    val requestId: Int
    /**
     * The order, account or phone value the request was made for. It is kept so the reply can be
     * matched to the current order or account type and passed on to handlers.
     */
    val argument: String?

    constructor(client: TokenAwareClient, requestId: Int, code: String?, deviceId: Long, uuid: String?, amount: Long)
            : super(client, ListBaseResponse::class.java, "accept_offer2", acceptOfferQuery(code, deviceId, uuid, amount), 2) {
        // Accept-offer call: code becomes argument, which onResponse later compares with the id of
        // the order shown on the main screen.
        requestType = REQUEST_ACCEPT_OFFER
        this.requestId = requestId
        argument = code
    }

    /**
     * Generic constructor. spenderId is both the request type and the key requestSpec uses to pick
     * endpoint, response class, query and type code. For example, 7 gives order_disconnect with
     * StatusResponseData and type 1, and any value not listed there falls through to ad_delete.
     */
    constructor(presenter: Tracker, requestId: Int, code: String?, spenderId: Int)
            : this(presenter, requestId, code, spenderId, requestSpec(code, spenderId))

    /**
     * A Kotlin secondary constructor cannot run statements before its super call, so the spec is
     * computed in the delegating call and unpacked here.
     */
    private constructor(presenter: Tracker, requestId: Int, value: String?, spenderId: Int, spec: RequestSpec)
            : super(presenter, spec.responseClass, spec.method, spec.params, spec.type) {
        this.requestType = spenderId
        this.requestId = requestId
        this.argument = value
    }

    /**
     * Password-methods lookup. number is sent as the phone and kept as argument for the
     * ImplementsGroup that onResponse builds.
     */
    constructor(requestId: Int, presenter: Tracker, number: String?)
            : super(presenter, Array<FeedbackItem>::class.java, "get_password_methods",
            passwordMethodsQuery(number, presenter), 1) {
        this.requestType = REQUEST_PASSWORD_METHODS
        this.requestId = requestId
        this.argument = number
    }

    /**
     * Password request. Unlike the other constructors it passes no type code to ApiCall.
     */
    constructor(presenter: Tracker, userId: String?, requestId: Int, handler: String?)
            : super(presenter, Destination::class.java, "get_password2",
            passwordQuery(userId, handler, presenter)) {
        this.requestType = REQUEST_PASSWORD
        this.requestId = requestId
        this.argument = userId
    }

    /**
     * History list. type is kept as argument so onResponse can tell a SHARED_ACCOUNT list from the
     * main history and match it to HistoryActivity.accountType.
     */
    constructor(client: TokenAwareClient, requestId: Int, type: String?, id: String?)
            : super(client, Array<TariffInfo>::class.java, "history_list",
            historyListQuery(type, id), 1) {
        this.requestType = REQUEST_HISTORY_LIST
        this.requestId = requestId
        this.argument = type
    }

    /**
     * Only accept-offer does extra work here. After the call, a non-null response has its status
     * list merged through PaymentUtils.mergeOrders, and the raw result is then returned unchanged
     * for onResponse. Every other type returns ApiCall.perform directly.
     */
    override suspend fun fetchResponse(): Any? {
        when (requestType) {
            REQUEST_ACCEPT_OFFER -> {
                val result = ApiCall.perform(this)
                // The second element of the pair from perform is the parsed body; when it is null
                // the merge is skipped.
                val payload = result.second as ListBaseResponse?
                payload?.let { PaymentUtils.mergeOrders(it.status) }
                return result
            }
            else -> return ApiCall.perform(this)
        }
    }

    /**
     * Runs once the call ends. result is the parsed body or null, and state tells whether the call
     * finished. Each branch casts result to the class its constructor registered, then updates
     * AppState and any live activity. Types 9 to 11, and any type not listed here, go to
     * handleSharedAccountResult.
     */
    override fun onResponse(result: Any?, state: RequestState) {
        when (requestType) {
            REQUEST_PASSWORD -> {
                val destination = result as Destination?
                val value = ItemRef(destination, argument, requestId)
                // The destination, paired with argument and requestId, is handed to ConfigEmitter
                // inside a GlobalScope coroutine, so onResponse returns without waiting for it.
                GlobalScope.launch { ConfigEmitter(value, state) }
            }

            REQUEST_PASSWORD_METHODS -> {
                val items = result as Array<FeedbackItem>?
                val flow = PaymentUtils.valueFlowLazy.value
                val value = ImplementsGroup(items, argument, requestId)
                // The lazily created flow is resolved here on the calling thread, then passed with
                // the group to SessionEmitter in a new coroutine.
                GlobalScope.launch { SessionEmitter(flow, value, state) }
            }

            REQUEST_HISTORY_LIST -> {
                // Set when state is not done. It decides between the retry dialog and the plain
                // error message below.
                var needsRetry = false
                val payload = result as Array<TariffInfo>?
                if (requestId == Tracker.requestSequence) {
                    Tracker.historyLoading = false
                }
                if (state.done) {
                    // A shared-account list is not written into the main history; it reaches only
                    // the screen, through sharedEntries.
                    if ("SHARED_ACCOUNT" != argument) {
                        AppState.updateHistory(payload)
                    }
                } else {
                    needsRetry = true
                    // A failure stamps historyTime with the current uptime clock instead of
                    // changing the history.
                    AppState.historyTime = SystemClock.elapsedRealtime()
                }
                val historyActivity = AppState.historyActivity
                if (historyActivity != null) {
                    val activity = historyActivity as HistoryActivity
                    // Example: with argument SHARED_ACCOUNT, accountType SHARED_ACCOUNT and a done
                    // state, sharedEntries is set. The same request failing gives the Repeat/Back
                    // dialog, whose listeners use codes 0 and 1.
                    if (argument != null && argument == activity.accountType) {
                        if (needsRetry) {
                            val params = AlertParams()
                            val resources = activity.resources
                            params.message = resources.getString(StringResources.ConnectionError)
                            params.neutralText = resources.getString(StringResources.Back)
                            params.positiveText = resources.getString(StringResources.Repeat)
                            params.positiveListener = HistoryDialogClickListener(activity, 0)
                            params.neutralListener = HistoryDialogClickListener(activity, 1)
                            activity.showDialog(params)
                        } else {
                            activity.sharedEntries = payload
                        }
                    } else if (needsRetry) {
                        CommonUtils.launchIntTask(activity, StringResources.ConnectionError, true)
                    }
                    // The timestamp and redraw run whether or not the reply matched the screen's
                    // type, so the screen follows AppState.
                    activity.setPendingTimestamp(AppState.historyTimestamp)
                    activity.updateViews()
                }
            }

            REQUEST_ACCEPT_OFFER -> {
                val response = result as ListBaseResponse?
                var message: String? = null
                val mainActivityRef = AppState.mainActivity
                if (mainActivityRef != null) {
                    val activity = mainActivityRef as MainActivity
                    val order = AppState.currentOrder(activity)
                    // Three guards apply: the reply must be for the order shown now, the activity
                    // must not be destroyed, and requestId must equal
                    // MainActivity.speedStepFactor. Otherwise the reply is dropped, though
                    // fetchResponse has already merged its status.
                    if (order != null && argument == order.id && !activity.destroyed) {
                        if (requestId == MainActivity.speedStepFactor) {
                            // cancelMode is reset and any dialog is dismissed before the outcome
                            // is checked, so both paths below start from the same state.
                            activity.cancelMode = 0
                            activity.dismissIfVisible()
                            activity.scheduleRefresh()
                            // With no response, the bottom panel is redrawn and a connection error
                            // is shown.
                            if (response == null) {
                                val panel = activity.bottomPanel
                                if (panel != null) {
                                    activity.refreshRow(panel)
                                    activity.bindTripDetails(panel)
                                }
                                CommonUtils.launchIntTask(activity, StringResources.ConnectionError, false)
                            } else {
                                val drivers = response.status
                                // A response without a driver status list shows the loaded state.
                                // With a list, the drivers are applied and the timer restarts
                                // unless the activity is paused.
                                if (drivers == null) {
                                    val panel = activity.bottomPanel
                                    if (panel != null) {
                                        activity.syncRefreshState(panel)
                                        activity.bindTripDetails(panel)
                                    }
                                    activity.showLoadedState()
                                } else {
                                    AppState.applyDrivers(activity, drivers)
                                    if (!activity.paused) {
                                        activity.resetTimer()
                                    }
                                    activity.setProgressStep(0)
                                }
                                // A non-empty server message is shown on top of either outcome; an
                                // empty string counts as no message.
                                message = response.message
                                if (message != null && !message.isEmpty()) {
                                    CommonUtils.launchStringTask(activity, message, false)
                                }
                            }
                        }
                    }
                }
            }

            REQUEST_AD_DELETE -> {
                // The deletion result goes to both the ad screen and the ad edit screen when they
                // exist. Each receives requestId and argument so it can match the reply itself.
                val delBaseResponse = result as MediaAttachmentDeleteResponse?
                val deleteActivity = AppState.adActivity
                if (deleteActivity != null) {
                    (deleteActivity as BaseOrderActivity).onDeleteResult(requestId, argument, delBaseResponse)
                }
                val deleteEditActivity = AppState.adEditActivity
                if (deleteEditActivity != null) {
                    (deleteEditActivity as BaseOrderActivity).onDeleteResult(requestId, argument, delBaseResponse)
                }
            }

            REQUEST_HISTORY_DELETE -> {
                var responseText: String? = null
                val historyResponse = result as HistoryResponse?
                if (historyResponse == null) {
                    AppState.historyTime = SystemClock.elapsedRealtime()
                } else {
                    AppState.updateHistory(historyResponse.history)
                }
                val listActivity = AppState.historyActivity
                if (listActivity != null) {
                    val activity = listActivity as HistoryActivity
                    // The screen changes only for the delete it is waiting on, which
                    // HistoryActivity.defaultState tracks; deletingOrderId is cleared first.
                    if (requestId == HistoryActivity.defaultState) {
                        activity.deletingOrderId = null
                        activity.setPendingTimestamp(AppState.historyTimestamp)
                        activity.updateViews()
                        activity.dismissIfVisible()
                        if (historyResponse == null) {
                            activity.showStringRes(StringResources.ConnectionError)
                        } else {
                            responseText = historyResponse.message
                            if (responseText != null && !responseText.isEmpty()) {
                                activity.addTextMessage(responseText)
                            }
                        }
                    }
                }
            }

            REQUEST_TOPICS -> {
                var resultTitle: String? = null
                val response = result as TopicsResponse?
                val helpRef = AppState.helpActivity
                if (helpRef != null) {
                    val helpInstanceId = argument
                    val activity = helpRef as HelpActivity
                    // Cleared for any reply, whether or not it matches the request.
                    activity.loadingHelp = false
                    // The steps below run only for the request that matches
                    // HelpActivity.loadCounter.
                    if (requestId == HelpActivity.loadCounter) {
                        val holder = activity.viewHolder
                        if (response == null) {
                            val now = SystemClock.elapsedRealtime()
                            // pendingCounter2 holds the earliest uptime at which the next error
                            // may be shown, and each error shown pushes it 5000 ms on. Example: an
                            // error at 20000 shows and sets 25000, an error at 22000 is silent,
                            // and one at 25000 shows again. Nothing is shown while
                            // AppState.timeLeft is 0 or less.
                            if (now >= HelpActivity.pendingCounter2 && AppState.timeLeft > 0L) {
                                HelpActivity.pendingCounter2 = now + 5000
                                CommonUtils.launchIntTask(activity, StringResources.ConnectionError, false)
                            }
                            // A retry is always scheduled: after 10000 ms when state is pending,
                            // else after 1000 ms, as DispatchTask code 7 carrying the same
                            // argument.
                            val retryDelay = if (state.pending) 10000L else 1000L
                            val dispatchTask = DispatchTask(7, activity, helpInstanceId)
                            val mainLooper = Looper.getMainLooper()
                            // Reuse the cached main-thread handler; create it under the lock when missing or bound to another looper
                            var mainHandler = MainHandlerHolder.handler
                            if (mainHandler == null || mainHandler.looper != mainLooper) {
                                synchronized(MainHandlerHolder.lock) {
                                    mainHandler = MainHandlerHolder.handler
                                    // Checked again inside the lock, because another thread may
                                    // have stored a handler between the first check and taking the
                                    // lock.
                                    if (mainHandler == null || mainHandler!!.looper != mainLooper) {
                                        mainHandler = Handler(mainLooper)
                                        MainHandlerHolder.handler = mainHandler
                                    }
                                }
                            }
                            // The block above leaves a non-null handler bound to the main looper
                            // here.
                            mainHandler!!.postDelayed(dispatchTask, retryDelay)
                            val dialogView = holder?.loadingView
                            // 4 is View.INVISIBLE: a hidden loading view is shown again while the
                            // retry waits, and a GONE view is left alone.
                            if (dialogView != null && dialogView.visibility == 4) {
                                AppUtils.setVisibilityIfChanged(View.VISIBLE, dialogView)
                            }
                        } else {
                            if (holder != null) {
                                AppUtils.setVisibilityIfChanged(View.GONE, holder.loadingView)
                            }
                            var items = response.topics
                            // Null or empty topics close the help screen.
                            if (items == null || items.isEmpty()) {
                                activity.finish()
                            } else {
                                // success decides the route: 0 or less closes the screen, 2 opens
                                // the manager chat instead, and any other positive value shows the
                                // topics.
                                val showManager = response.success
                                if (showManager <= 0) {
                                    activity.finish()
                                    return
                                } else if (showManager == 2) {
                                    // If the chat cannot be started, the error is logged and the
                                    // help screen still closes.
                                    try {
                                        val intent = Intent(activity, ChatActivity::class.java)
                                        intent.putExtra("id", "MANAGER")
                                        activity.startActivity(intent)
                                        ComposeUtils.overrideTransition(activity, true)
                                        activity.finish()
                                        return
                                    } catch (t: Throwable) {
                                        AppState.logError(t)
                                        activity.finish()
                                        return
                                    }
                                }
                                activity.helpItems = items
                                var title = response.title
                                // A non-empty title replaces the stored helpTitle; otherwise the
                                // title from an earlier load is reused.
                                if (title != null && !title.isEmpty()) {
                                    resultTitle = title
                                    activity.helpTitle = resultTitle
                                } else {
                                    resultTitle = activity.helpTitle
                                }
                                activity.showItems(items, resultTitle)
                            }
                        }
                    }
                }
            }

            REQUEST_DISCONNECT -> {
                val disconnectData = result as StatusResponseData?
                val disconnectActivity = AppState.mainActivity
                if (disconnectActivity != null) {
                    val activity = disconnectActivity as MainActivity
                    val disconnectOrder = AppState.currentOrder(activity)
                    // Same pattern as accept-offer: the reply must be for the current order and
                    // for the request tracked by MainActivity.activeStepIndex.
                    if (disconnectOrder != null && argument == disconnectOrder.id) {
                        if (requestId == MainActivity.activeStepIndex) {
                            activity.dismissIfVisible()
                            activity.dialogShowing = false
                            // On a null reply, the dialog's Repeat button is wired to
                            // DialogClickListener code 26.
                            if (disconnectData == null) {
                                val resources = activity.resources
                                val params = AlertParams()
                                params.message = resources.getString(StringResources.ConnectionError)
                                params.positiveText = resources.getString(StringResources.Repeat)
                                params.neutralText = resources.getString(StringResources.Cancel)
                                params.positiveListener = DialogClickListener(activity, 26)
                                activity.showDialog(params)
                            } else {
                                val bottomOrder = AppState.currentOrder(activity)
                                // Flag bit 16 on the order sets timeLeft to 1 and shows the loaded
                                // state. For example, flags 19 has that bit and flags 3 does not.
                                if (bottomOrder != null && (bottomOrder.flags and 16) != 0) {
                                    AppState.timeLeft = 1L
                                    activity.showLoadedState()
                                }
                                val drivers = disconnectData.status
                                if (drivers == null) {
                                    activity.showLoadedState()
                                } else {
                                    AppState.applyDrivers(activity, drivers)
                                }
                                val messageText = disconnectData.message
                                // An empty message is treated as none; only then is a refresh
                                // scheduled instead of a text message.
                                val finalMessage = if (messageText != null && !messageText.isEmpty()) messageText else null
                                if (finalMessage != null) {
                                    activity.addTextMessage(finalMessage)
                                } else {
                                    activity.scheduleRefresh()
                                }
                            }
                            // Reset after any matched reply, success or failure.
                            activity.retryAt = 0L
                        }
                    }
                }
            }

            REQUEST_HISTORY_PHONE -> {
                // The reply is a plain string. Null means failure, empty shows the
                // PhoneRequestIsSent text, and anything else is shown as the message.
                val phoneResult = result as String?
                val expectedId = requestId
                val phoneOrderId = argument
                val contactActivity = AppState.mainActivity
                if (contactActivity != null) {
                    val activity = contactActivity as MainActivity
                    val currentOrder = AppState.currentOrder(activity)
                    // The main screen and the history screen are checked separately, each against
                    // its own counter, so one reply may update both.
                    if (currentOrder != null && phoneOrderId == currentOrder.id && !activity.destroyed && expectedId == MainActivity.retryCount) {
                        val phoneSet = activity.iconLazy.value as java.util.HashSet<String?>
                        // The order id is removed from the string set held by iconLazy before the
                        // panel is redrawn.
                        phoneSet.remove(phoneOrderId)
                        val contactPanel = activity.bottomPanel
                        contactPanel?.let { activity.bindTripDetails(it) }
                        if (phoneResult == null) {
                            activity.showStringRes(StringResources.ConnectionError)
                        } else if (phoneResult.isEmpty()) {
                            activity.showStringRes(StringResources.PhoneRequestIsSent)
                        } else {
                            activity.addTextMessage(phoneResult)
                        }
                    }
                }
                val phoneHistoryActivity = AppState.historyActivity
                if (phoneHistoryActivity != null) {
                    val activity = phoneHistoryActivity as HistoryActivity
                    if (expectedId == HistoryActivity.requestCounter2) {
                        activity.requestingPhone = null
                        activity.dismissIfVisible()
                        if (phoneResult == null) {
                            activity.showStringRes(StringResources.ConnectionError)
                        } else if (phoneResult.isEmpty()) {
                            activity.showStringRes(StringResources.PhoneRequestIsSent)
                        } else {
                            activity.addTextMessage(phoneResult)
                        }
                    }
                }
            }

            else -> handleSharedAccountResult(result as StatusInfoResponse?)
        }
    }

    /**
     * Shared by the create, delete and quit types. Nothing happens without a shared-account host,
     * or when requestId no longer equals SharedAccountActivity.requestCounter3. The branches
     * differ only in the error-dialog code (2, 3 or 6), where accountId goes in its arguments, and
     * the fallback error string. A server message always takes precedence; the fallback shows only
     * when there is no message and success is 0 or less.
     */
    fun handleSharedAccountResult(response: StatusInfoResponse?) {
        val accountRef = AppState.sharedAccountHost ?: return
        val accountId = argument
        val activity = accountRef as SharedAccountActivity
        if (requestId != SharedAccountActivity.requestCounter3) return

        when (requestType) {
            REQUEST_SHARED_ACCOUNT_CREATE -> {
                if (response == null) {
                    activity.showErrorDialog(2, null, null, accountId, false)
                    return
                }
                val successVal = response.success
                val message = response.message
                if (message != null && !message.isEmpty()) {
                    activity.addTextMessage(message)
                } else if (successVal <= 0) {
                    activity.showStringRes(StringResources.ErrorAccountCreate)
                }
                val dialogState = response.dialog
                // AppState.sharedAccount is overwritten even with null. A null dialog triggers a
                // refresh through a new TokenAwareClient; otherwise timeLeft is set to 1 and the
                // dialog state is rendered.
                AppState.sharedAccount = dialogState
                if (dialogState == null) {
                    TokenAwareClient(activity).refreshSharedAccount(null)
                } else {
                    AppState.timeLeft = 1L
                    activity.showLoadedState()
                    activity.renderState(dialogState)
                }
            }

            REQUEST_SHARED_ACCOUNT_DELETE -> {
                if (response == null) {
                    activity.showErrorDialog(3, accountId, null, null, false)
                    return
                }
                val successVal = response.success
                val message = response.message
                if (message != null && !message.isEmpty()) {
                    activity.addTextMessage(message)
                } else if (successVal <= 0) {
                    activity.showStringRes(StringResources.ErrorAccountClose)
                }
                val dialogState = response.dialog
                AppState.sharedAccount = dialogState
                if (dialogState == null) {
                    TokenAwareClient(activity).refreshSharedAccount(null)
                } else {
                    AppState.timeLeft = 1L
                    activity.showLoadedState()
                    activity.renderState(dialogState)
                }
            }

            else -> {
                // Covers REQUEST_SHARED_ACCOUNT_QUIT and any other type routed here.
                if (response == null) {
                    activity.showErrorDialog(6, accountId, null, null, false)
                    return
                }
                val successVal = response.success
                val message = response.message
                if (message != null && !message.isEmpty()) {
                    activity.addTextMessage(message)
                } else if (successVal <= 0) {
                    activity.showStringRes(StringResources.ErrorAccountQuit)
                }
                val dialogState = response.dialog
                AppState.sharedAccount = dialogState
                if (dialogState == null) {
                    TokenAwareClient(activity).refreshSharedAccount(null)
                } else {
                    AppState.timeLeft = 1L
                    activity.showLoadedState()
                    activity.renderState(dialogState)
                }
            }
        }
    }

    /**
     * Holds the four arguments the private constructor forwards to ApiCall: response class,
     * endpoint name, query string and type code.
     */
    private class RequestSpec(
        val responseClass: Class<*>,
        val method: String,
        val params: String,
        val type: Int
    )

    companion object {
        /**
         * Request type codes, stored in requestType; the same value is passed as spenderId to the
         * generic constructor.
         */
        const val REQUEST_TOPICS = 4
        const val REQUEST_HISTORY_DELETE = 5
        const val REQUEST_HISTORY_LIST = 6
        const val REQUEST_DISCONNECT = 7
        const val REQUEST_HISTORY_PHONE = 8
        const val REQUEST_SHARED_ACCOUNT_CREATE = 9
        const val REQUEST_SHARED_ACCOUNT_DELETE = 10
        const val REQUEST_SHARED_ACCOUNT_QUIT = 11
        const val REQUEST_ACCEPT_OFFER = 0
        const val REQUEST_PASSWORD_METHODS = 2
        const val REQUEST_PASSWORD = 3
        const val REQUEST_AD_DELETE = 1

        /**
         * Every query reuses PaymentUtils.queryBuilder: it is cleared first and copied out with
         * toString before returning. The second argument is written as order_ver and the third as
         * id. For example, ("a b", 3, "x", 100) gives
         * "order_id=a%20b&order_ver=3&id=x&amount=100".
         */
        private fun acceptOfferQuery(code: String?, uuid: Long, sign: String?, amount: Long): String {
            val sb = PaymentUtils.queryBuilder
            sb.setLength(0)
            sb.append("order_id=").append(Uri.encode(code)).append("&order_ver=")
                    .append(uuid).append("&id=").append(Uri.encode(sign)).append("&amount=").append(amount)
            return sb.toString()
        }

        /**
         * The phone is appended as given, and the device uuid comes from AppState for the
         * tracker's app context.
         */
        private fun passwordMethodsQuery(number: String?, presenter: Tracker): String {
            val sb = PaymentUtils.queryBuilder
            sb.setLength(0)
            sb.append("phone=").append(number).append("&uuid=").append(AppState.getUuid(presenter.appContext))
            return sb.toString()
        }

        private fun passwordQuery(userId: String?, handler: String?, presenter: Tracker): String {
            val sb = PaymentUtils.queryBuilder
            sb.setLength(0)
            sb.append("phone=")
            sb.append(userId)
            sb.append("&method=")
            // A null or empty method still leaves the key; for example, ("123", null) gives
            // phone=123&method=&uuid= followed by the uuid.
            if (!handler.isNullOrEmpty()) {
                sb.append(Uri.encode(handler))
            }
            sb.append("&uuid=").append(AppState.getUuid(presenter.appContext))
            return sb.toString()
        }

        /**
         * Both keys are always present, and only id is URI-encoded; for example, (null, "a b")
         * gives type=&id=a%20b.
         */
        private fun historyListQuery(type: String?, id: String?): String {
            val sb = PaymentUtils.queryBuilder
            sb.setLength(0)
            sb.append("type=")
            if (!type.isNullOrEmpty()) {
                sb.append(type)
            }
            sb.append("&id=")
            if (!id.isNullOrEmpty()) {
                sb.append(Uri.encode(id))
            }
            return sb.toString()
        }

        /**
         * Maps a request type to its endpoint, response class, query and type code. Every branch
         * except disconnect and topics builds its query in the shared builder.
         */
        private fun requestSpec(code: String?, spenderId: Int): RequestSpec {
            when (spenderId) {
                REQUEST_HISTORY_DELETE -> { // 5
                    val sb = PaymentUtils.queryBuilder
                    sb.setLength(0)
                    sb.append("id=").append(Uri.encode(code))
                    return RequestSpec(HistoryResponse::class.java, "history_delete", sb.toString(), 1)
                }
                REQUEST_DISCONNECT -> { // 7
                    return RequestSpec(StatusResponseData::class.java, "order_disconnect",
                            PaymentUtils.buildIdQuery(code), 1)
                }
                REQUEST_HISTORY_PHONE -> { // 8
                    val sb = PaymentUtils.queryBuilder
                    sb.setLength(0)
                    sb.append("id=")
                    sb.append(Uri.encode(code))
                    // PaymentUtils appends location data after the id; this is the only spec here
                    // with type code 2.
                    PaymentUtils.appendLocation(sb, null)
                    return RequestSpec(String::class.java, "request_phone", sb.toString(), 2)
                }
                REQUEST_SHARED_ACCOUNT_CREATE -> { // 9
                    val sb = PaymentUtils.queryBuilder
                    sb.setLength(0)
                    sb.append("name=")
                    if (!code.isNullOrEmpty()) {
                        // When the matcher finds a match, every match is removed from code before
                        // encoding; otherwise code is used as is. A null or empty code sends name=
                        // with no value.
                        val cleaned = DeviceConstants.getUrlMatcher().run {
                            reset(code)
                            if (find()) replaceAll("") else code
                        }
                        sb.append(Uri.encode(cleaned))
                    }
                    return RequestSpec(StatusInfoResponse::class.java, "shared_account_create", sb.toString(), 1)
                }
                REQUEST_SHARED_ACCOUNT_DELETE -> { // 10
                    val sb = PaymentUtils.queryBuilder
                    sb.setLength(0)
                    sb.append("id=")
                    if (!code.isNullOrEmpty()) {
                        sb.append(Uri.encode(code))
                    }
                    return RequestSpec(StatusInfoResponse::class.java, "shared_account_delete", sb.toString(), 1)
                }
                REQUEST_SHARED_ACCOUNT_QUIT -> { // 11
                    val sb = PaymentUtils.queryBuilder
                    sb.setLength(0)
                    sb.append("id=")
                    if (!code.isNullOrEmpty()) {
                        sb.append(Uri.encode(code))
                    }
                    return RequestSpec(StatusInfoResponse::class.java, "shared_account_quit", sb.toString(), 1)
                }
                REQUEST_TOPICS -> { // 4
                    return RequestSpec(TopicsResponse::class.java, "help_topics",
                            PaymentUtils.buildOrderIdQuery(code), 1)
                }
                else -> {
                    // Any type not listed above, REQUEST_AD_DELETE included, builds the ad_delete
                    // request.
                    val sb = PaymentUtils.queryBuilder
                    sb.setLength(0)
                    sb.append("id=").append(Uri.encode(code))
                    return RequestSpec(MediaAttachmentDeleteResponse::class.java, "ad_delete", sb.toString(), 1)
                }
            }
        }
    }
}
