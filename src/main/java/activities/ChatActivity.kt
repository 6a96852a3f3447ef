/*
 * Runs one chat screen. It takes the chat id from saved state or the launching intent, builds a
 * ChatAdapter over cached and pending messages, and polls for new messages on a shared daemon
 * Timer. processMessages folds each incoming queue into a per-chat TimedList history, applies
 * deletions, plays a sound, drops pending sends that come back, and updates the chat summary and
 * the service. updateFooter and finishIfNeeded run after most state changes to refresh the
 * adapter, set the footer action's visibility, and close the screen when its order is gone.
 * Callers run cancelRefresh before scheduleRefresh because scheduleRefresh replaces refreshTask,
 * and touch, scroll and send handlers share lastFocusTime as a 500 ms throttle on keyboard hiding.
 */
package activities

import actionbar.ActionBarIds

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import android.text.InputFilter
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ListView
import android.widget.TextView

import app.App

import com.markupartist.android.widget.ActionBar

import java.util.ArrayList
import java.util.HashMap
import java.util.Timer
import java.util.regex.Pattern

import app.model.RecordEntry
import app.model.StatusMessage
import app.model.UniqueItem

import net.ActiveScreen
import app.search.ApiRequest
import app.search.ChatCallback
import app.search.MessagesLoader
import net.CellUtils
import app.search.TokenAwareClient

import app.resources2.BoolIds
import app.resources2.Dimens
import app.resources2.DrawableIds
import app.resources2.LayoutIds
import app.resources2.StringResources
import app.resources2.StyleIds
import app.resources2.ViewIds

import app.flow.AppState
import app.flow.DeviceConstants
import app.flow.SoundManager
import app.flow.TimedList

import app.ui.ActionItemHandler
import app.ui.BackItem
import app.ui.AdapterListUpdater
import app.ui.AppUtils
import app.ui.ChatAdapter
import ui.ChatInputListener
import app.ui.ChatLayoutWatcher
import ui.ChatPostTask
import app.ui.ChatRunnable
import app.ui.DispatchTask
import app.ui.ObserverAdapter
import ui.TimerTaskHolder
import ui.TypingTimeoutTask
import app.ui.TypingWatcher
import ui.ViewUtils

import app.ui2.GrammaticalCase
import app.ui2.MainHandlerHolder
import app.ui2.CompanionType
import app.ui2.Listener
import app.ui2.TimerState
import app.ui2.TypefaceUtils
import util.UiUtils

class ChatActivity : BaseActivity(), ActiveScreen, ChatCallback, AbsListView.OnScrollListener, View.OnTouchListener, View.OnClickListener {
    override fun isMenuEnabled() = false
    /**
     * The MANAGER id is the support chat. That chat counts as the main screen and is the only one
     * that needs no registration, while every other chat needs a logged-in session.
     */
    override fun isMainScreen(): Boolean = MANAGER == chatId
    override fun isNotRegisterScreen() = MANAGER != chatId

    override fun hasSession() = MANAGER != chatId && AppState.isLoggedIn(this)

    override fun showPermissionDialog(permissions: IntArray?, dialogIndex: Int, force: Boolean, deferred: Boolean): Boolean {
        // A null permissions array counts as the default set. A dialog goes through only in the
        // MANAGER chat, and only for the default set or, on Android 13 and later, for the
        // notification permissions. Every other request returns false and shows nothing.
        if ((permissions ?: App.defaultPermissions) === App.defaultPermissions || (DeviceConstants.isAndroid13OrLater && permissions === AppState.notificationPermissions)) {
            if (MANAGER == chatId) return super.showPermissionDialog(permissions, dialogIndex, force, deferred)
        }
        return false
    }

    override fun onPreLeave() {
        // If a typing indicator is active, the pending typing timeout is removed from the shared
        // handler and stopTyping sends not_typing at once, so typing does not stay shown after the
        // screen is left.
        if (isTyping) {
            val k = typingRunnable.value; MainHandlerHolder.handler?.removeCallbacks(k); stopTyping()
        }
        val i = chatId
        // For order chats the newest message id known here becomes the last read id, but only when
        // it is higher, so the marker never moves back. Example: stored 120 and marker 118 leave
        // 120.
        if (isOrderChat && i != null && i.isNotEmpty()) {
            val max = getReadMarker(i)
            if (max > AppState.lastReadMessageId) AppState.setLastReadMessageId(this, max)
        }
        wasFocusedRecently = false
        setProgressVisible(false)
    }

    override fun onResumed() {
        super.onResumed()
        if (isFinishing) return
        val l = chatId
        // Each resume drains the chat's incoming queue with sinceId 0, so any history passes the
        // lastId check. Pending sends are checked and no sound plays.
        if (l != null && l.isNotEmpty()) processMessages(l, 0L, true, false)
        // pendingReload is set when a permission grant or denial arrived while the activity was
        // destroyed. The notification permission request is made here once and the flag is
        // cleared.
        if (pendingReload) {
            pendingReload = false
            requestPermissionsIfNeeded(AppState.notificationPermissions)
        }
        // The poll is cancelled before it is rescheduled because scheduleRefresh replaces
        // refreshTask. Progress is shown and the first tick runs after 1 ms. finishIfNeeded then
        // closes the screen if its order is gone.
        cancelRefresh()
        scheduleRefresh(withProgress = true)
        finishIfNeeded()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (DeviceConstants.isAndroid13OrLater) {
            // Entry 4 of the shared permission items is read before and after the base handler
            // runs. Only a change from not granted to granted, for a request that contains that
            // entry's permission, goes on.
            val ns = App.permissionItems[4]
            val prev = ns.granted
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            if (!prev && permissions.isNotEmpty() && permissions.contains(ns.permission) && ns.granted) {
                    // When destroyed, the dialog waits for the next resume through pendingReload.
                    // Otherwise the forced, deferred dialog for index 4 is shown at once.
                    if (destroyed) pendingReload = true
                    else {
                        pendingReload = false
                        showPermissionDialog(AppState.notificationPermissions, 4, true, true)
                    }
            }
        } else super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initWindow()
        setContentView(LayoutIds.chat)
    }

    override fun onDestroy() {
        super.onDestroy()
        // This tears down typing the same way onPreLeave does. The chat id, views and adapter are
        // then set to null, so the later callbacks here that null-check them do nothing.
        if (isTyping) {
            val k = typingRunnable.value; MainHandlerHolder.handler?.removeCallbacks(k); stopTyping()
        }
        chatId = null; messageList = null; inputField = null; messageAdapter = null
        val r = rootView; val l = layoutChangeListener
        // The layout watcher added in onPostCreate is removed from the same root view before both
        // references are cleared.
        if (l != null) {
            r?.removeOnLayoutChangeListener(l); layoutChangeListener = null
        }
        if (r != null) rootView = null
    }

    override fun hideKeyboardFor(v: EditText) {
        // For the chat input, a call inside the 500 ms window held in lastFocusTime returns
        // without doing anything, not even the base behaviour. Otherwise the window is renewed,
        // focus is requested on the field, and the base hideKeyboardFor runs.
        if (v === inputField) {
            val now = SystemClock.elapsedRealtime()
            if (now < lastFocusTime) return else {
                lastFocusTime = now + 500L
                try { v.requestFocus() } catch (t: Throwable) { AppState.logError(t) }
            }
        }
        super.hideKeyboardFor(v)
    }

    /**
     * Sets up the action bar in one of two modes. With notif true it adds a close action, shows
     * the app name as the title and puts the chat name in the second title line. Otherwise it
     * removes the extra action, restores the progress view's width and padding, and shows the chat
     * name as the main title. In both modes an order chat with no current order finishes the
     * activity.
     */
    fun updateTitle(bar: ActionBar, isoch: Boolean, notif: Boolean, id: String?, intent: Intent?) {
        val ctx = this
        val ab = bar.actions
        if (notif) {
            // The close action is added only while the bar holds at most one action, so repeated
            // calls from onNewIntent do not stack copies.
            if (bar.actionCount <= 1) {
                val hm = bar.addAction(LayoutIds.action_close, bar.homeAction ?: BackItem(this))
                if (hm != null) {
                    // A ViewGroup result has its first child cast to TextView and made bold. Any
                    // other result is taken out again by removing the last action view, and a
                    // failure there is swallowed.
                    if (hm is ViewGroup) {
                        // requestedOrientation 1 is portrait. There the progress view's minimum
                        // width and right padding are set to zero.
                        if (requestedOrientation == 1) {
                            val act = bar.progress
                            act.minimumWidth = 0; act.setPadding(act.paddingLeft, act.paddingTop, 0, act.paddingBottom)
                        }
                        val x = hm.getChildAt(0)
                        TypefaceUtils.applyBold(x as TextView)
                    } else {
                        val q = bar.actionCount - 1
                        try {
                            ab.removeViewAt(q)
                        } catch (t: Throwable) { }
                    }
                }
            }
            val act = bar.progress
            // The progress view's right padding and minimum width are cleared whenever the right
            // padding is still set, so a bar left in the other mode is brought back into line.
            if (act.paddingRight > 0) {
                act.minimumWidth = 0; act.setPadding(act.paddingLeft, act.paddingTop, 0, act.paddingBottom)
            }
            val res = ctx.resources
            // The app icon is shown only when the screen's smallest width is at least 400 dp,
            // using the night variant in night mode.
            if (res.configuration.smallestScreenWidthDp >= 400) bar.setIcon(if (isNightMode) DrawableIds.icon_actionbar_night else DrawableIds.icon_actionbar)
            bar.setTitle(StringResources.app_name)
            if (isoch) {
                val chat = AppState.getCurrentOrder(ctx)
                if (chat == null) {
                    ctx.finish()
                    return
                }
                // The companion noun is taken in the instrumental case from the current order and
                // formatted into ChatWithFmt.
                val s = Listener.getDriverCompanionResByProfile(GrammaticalCase.INSTRUMENTAL, chat, CompanionType.RIDE_COMPANION)
                bar.setTitle2(Listener.getFormattedString(res, StringResources.ChatWithFmt, res.getString(s)))
            } else if (MANAGER == id) {
                bar.setTitle2(StringResources.SupportService)
            } else {
                // The name is looked up in this order: the intent's title extra, then the last
                // entry in AppState.messageList with this id, then the order with this id, then
                // the generic Chat string. A matching entry with an empty name ends that search
                // and falls through to the next source.
                val s2 = intent?.getStringExtra("title")
                if (s2 != null && s2.isNotEmpty()) {
                    bar.setTitle2(s2)
                    return
                }
                val it = AppState.messageList
                if (it != null) {
                    // The scan runs from the end of the list, so the last entry with this id is
                    // the one used.
                    var i = it.size - 1
                    while (i >= 0) {
                        val j = i - 1
                        val knownUser = it[i]
                        if (id == knownUser.id) {
                            val name = knownUser.title
                            if (name != null && name.isNotEmpty()) {
                                bar.setTitle2(name)
                                return
                            }
                            break
                        }
                        i = j
                    }
                }
                val k = AppState.orders
                if (k != null) {
                    for (po in k) {
                        if (po != null && id == po.id) {
                            val name = po.name
                            if (name != null && name.isNotEmpty()) {
                                bar.setTitle2(name)
                                return
                            }
                            break
                        }
                    }
                }
                bar.setTitle2(StringResources.Chat)
            }
        } else {
            // Leaving push mode removes the action at position 1, which push mode added. A failure
            // is swallowed, since the bar may not hold it.
            if (bar.actionCount > 1) {
                try {
                    ab.removeViewAt(1)
                } catch (t: Throwable) { }
            }
            val act = bar.progress
            // The progress view gets symmetric padding and the standard action item width back,
            // but only when its right padding is gone and its left padding is positive. Example:
            // left 12 px and right 0 become 12 and 12.
            if (act.paddingRight <= 0) {
                val w = act.paddingLeft
                if (w > 0) {
                    act.minimumWidth = ctx.resources.getDimensionPixelSize(Dimens.actionbar_item_width)
                    act.setPadding(w, act.paddingTop, w, act.paddingBottom)
                }
            }
            bar.setIcon(null)
            if (isoch) {
                // In this mode the text with the chat partner becomes the main title rather than
                // the second line.
                val chat = AppState.getCurrentOrder(ctx) ?: run {
                    ctx.finish()
                    return
                }
                val s = Listener.getDriverCompanionResByProfile(GrammaticalCase.INSTRUMENTAL, chat, CompanionType.RIDE_COMPANION)
                val res = ctx.resources
                bar.setTitle(Listener.getFormattedString(res, StringResources.ChatWithFmt, res.getString(s)))
            } else if (MANAGER == id) {
                bar.setTitle(StringResources.SupportService)
            } else {
                val t3 = intent?.getStringExtra("title")
                if (t3 != null && t3.isNotEmpty()) bar.setTitle(t3)
                else {
                    val it = AppState.messageList
                    if (it != null) {
                        var i = it.size - 1
                        while (i >= 0) {
                            val j = i - 1
                            val knownUser = it[i]
                            if (id == knownUser.id) {
                                val name = knownUser.title
                                if (name != null && name.isNotEmpty()) {
                                    bar.setTitle(name)
                                    bar.setTitle2(null)
                                    return
                                }
                                break
                            }
                            i = j
                        }
                    }
                    val k = AppState.orders
                    if (k != null) {
                        for (po in k) {
                            if (po != null && id == po.id) {
                                val name = po.name
                                if (name != null && name.isNotEmpty()) {
                                    bar.setTitle(name)
                                    bar.setTitle2(null)
                                    return
                                }
                                break
                            }
                        }
                    }
                    bar.setTitle(StringResources.Chat)
                }
            }
            // Every path that falls through here clears the second line. The early returns above
            // clear it themselves.
            bar.setTitle2(null)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The chat id and the two markers are saved. The markers are stored only when true, and
        // onPostCreate reads them back by whether the key is present, not by its value.
        super.onSaveInstanceState(outState); outState.putString("id", chatId)
        if (fromPush) outState.putBoolean("from_push", true); if (isOrderChat) outState.putBoolean("order", true)
    }

    /**
     * Decides whether this chat may stay open after a resume or an order change. The support chat
     * only refreshes its footer, and only when it is not an order chat. Any other chat closes when
     * there is no current order (id 0 or below), unless chats without orders are allowed. An order
     * chat stays only while it matches the current order, whose status is non-negative and not 1
     * and whose flags lack 0x2000. A different or missing order shows an OrderCancelled toast
     * before closing. A non-order chat under an active order is left as it is.
     */
    fun finishIfNeeded() {
        val id = chatId
        if (MANAGER == id) {
            if (!isOrderChat) updateFooter(sync = true)
        } else if (AppState.currentOrderId <= 0L) {
            if (!AppState.chatWithoutOrderAllowed) finish()
        } else if (isOrderChat) {
            if (id != null && id.isNotEmpty()) {
                val chat = AppState.getCurrentOrder(this)
                if (chat != null) {
                    val chatEx = if (id == chat.id) chat else null
                    if (chatEx != null) {
                        val state = chatEx.status
                        if (state >= 0 && state != 1 && (chatEx.flags and 0x2000) == 0) {
                            updateFooter(sync = true)
                        } else {
                            finish()
                        }
                        return
                    }
                }
            }
            if (!destroyed) UiUtils.showToast(this, StringResources.OrderCancelled, false)
            finish()
        }
    }

    override fun openChat(orderId: Long, badge: LongArray?, from: String?): Boolean {
        // Opening a different chat closes this one first, and the base class then handles the
        // navigation.
        if (from != chatId) finish()
        return super.openChat(orderId, badge, from)
    }

    override fun updateTitleFor(id: String?, card: Array<out UniqueItem?>?) {
        super.updateTitleFor(id, card); updateFooter(sync = true)
    }

    override fun updateLiveData(ctx: String?, li: MutableList<Any?>?) {
        super.updateLiveData(ctx, li); updateFooter(sync = true)
    }

    override fun isMessageHandled(type: String?, card: Long, flags: String?): Boolean {
        // A message whose type equals this chat id restarts polling at once with progress. It
        // counts as handled even when the base class did not take it.
        return super.isMessageHandled(type, card, flags) || if (type == chatId) {
            cancelRefresh()
            scheduleRefresh(withProgress = true)
            true
        } else false
    }

    /**
     * Refreshes the adapter and the footer action. Before notifyDataSetChanged it notes the
     * adapter's stateCount, lastKey and lastText. A change counts only if stateCount moved to a
     * nonzero value, or if lastKey or lastText became a new non-empty value. With sync true,
     * auto-scroll is updated only on a change and before the footer. With sync false, it is always
     * updated at the end.
     */
    fun updateFooter(sync: Boolean) {
        val adapter = messageAdapter
        if (adapter != null) {
            val b = adapter.stateCount; val schema = adapter.lastKey; val c = adapter.lastText
            adapter.notifyDataSetChanged()
            val b2 = adapter.stateCount
            var changed = true
            if (b2 == 0 || b2 == b) {
                val k2 = adapter.lastKey
                if ((k2 == null || k2.isEmpty()) || k2 == schema) {
                    val o = adapter.lastText
                    if ((o == null || o.isEmpty()) || o == c) changed = false
                }
            }
            if (changed && sync) updateAutoScroll()
            val ctx = chatId
            if (MANAGER == ctx) {
                // In the support chat the footer shows only while restriction bit 8 is clear and
                // the adapter has items.
                val show = (AppState.chatRestrictionFlags and 8) == 0 && adapter.count > 0
                managerFooterView?.let { AppUtils.setVisibilityIfChanged(if (show) View.VISIBLE else View.GONE, it) }
            } else {
                // hasIncoming is cached on the adapter. Once a message whose flags have bit 1
                // clear is found, the list is not scanned again on later calls.
                var hasIncoming = ctx != null && adapter.hasIncoming
                if (ctx != null && !hasIncoming) {
                    val msLists = adapter.messages
                    if (msLists != null) {
                        for (i in 0 until msLists.size) {
                            val mi = msLists[i]
                            if (mi != null && (mi.flags and 1) == 0) {
                                adapter.hasIncoming = true
                                hasIncoming = true
                                break
                            }
                        }
                    }
                }
                if (ctx == null || !hasIncoming) {
                    managerFooterView?.let { AppUtils.setVisibilityIfChanged(View.GONE, it) }
                } else {
                    // '#' chats are group chats; a '%' inside marks a separate group kind
                    val show2 = (AppState.chatRestrictionFlags and (if (ctx[0] == '#') if (ctx.indexOf('%') > 0) 0b1000000 else 32 else 0b10000)) == 0
                    // The restriction bit that hides the footer depends on the id. An id that
                    // starts with '#' and has '%' after its first character uses bit 64, any other
                    // '#' id uses bit 32, and every other id uses bit 16. Example: "#a%b" checks
                    // 64.
                    managerFooterView?.let { AppUtils.setVisibilityIfChanged(if (show2) View.VISIBLE else View.GONE, it) }
                }
            }
            if (!sync) updateAutoScroll()
        }
    }

    /**
     * Returns the newest message id known for a chat. It takes this screen's cachedMessages
     * whenever that is set, whatever id is passed, then the app cache for the id, then the stored
     * maximum id, and 0 if none of these exist.
     */
    fun getReadMarker(text: String): Long {
        val msg = cachedMessages ?: AppState.getCachedMessages(text)
        var eid: Long
        if (msg != null) {
            eid = AppState.getLastMessageId(text, msg)
        } else {
            val aek = AppState.maxMessageIds
            eid = aek?.get(text) ?: 0L
        }
        return eid
    }

    /**
     * Hides the soft keyboard at most once per 500 ms, measured with elapsedRealtime. hideKeyboard
     * and a touch-down reset lastFocusTime to 0, which lets the next call through.
     */
    fun hideKeyboardThrottled(v: EditText) {
        val now = SystemClock.elapsedRealtime()
        if (now >= lastFocusTime) {
            lastFocusTime = now + 500L
            super.hideSoftInput(v)
        }
    }

    override fun setTheme(resid: Int) {
        // The base XTheme is swapped for its chat variant, and every other theme passes through
        // unchanged.
        super.setTheme(if (resid != StyleIds.XTheme) resid else StyleIds.XTheme_Chat)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 2 carries the voice input result. Recognised text replaces the field's
        // content and the cursor moves to the end, while a null result leaves the field untouched.
        if (requestCode == 2) {
            val edit = inputField
            if (edit != null) {
                val s = getVoiceInputResult(resultCode, data)
                if (s != null) {
                    edit.setText(s)
                    edit.setSelection(edit.length())
                }
            }
        } else super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Reads the chat id and the two flags from saved state when there is one, else from the
     * launching intent. A missing or empty id still calls the base onPostCreate before finishing,
     * since Activity requires that super call.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        val sis = savedInstanceState

        var id: String?
        var src: Intent?
        var order: Boolean; var pushflag: Boolean
        if (sis == null) {
            src = intent
            id = src?.getStringExtra("id")
            if (src == null || id == null || id.isEmpty()) {
                super.onPostCreate(null); finish(); return
            } else {
                order = src.hasExtra("order"); pushflag = src.hasExtra("from_push")
            }
        } else {
            id = sis.getString("id", null)
            if (id == null || id.isEmpty()) {
                super.onPostCreate(sis); finish(); return
            } else {
                order = sis.containsKey("order")
                pushflag = sis.containsKey("from_push")
            }
            src = intent
        }
        super.onPostCreate(sis)
        // The hidden action item becomes managerFooterView, whose visibility updateFooter sets.
        // updateTitle runs before chatId is assigned, so it works from the id passed in.
        actionBar?.let { ab ->
            ab.addAction(ActionItemHandler(this, 0))?.let {
                it.visibility = View.GONE
                managerFooterView = it
            }
            updateTitle(ab, order, pushflag, id, src)
        }
        fromPush = pushflag; isOrderChat = order; chatId = id

        val lin2 = findViewById<View>(ViewIds.Container)
        val lin = lin2.findViewById<ViewGroup>(ViewIds.ListContainer)
        val view = lin.findViewById<ListView>(ViewIds.List)
        val infl = layoutInflater
        val extEdit = lin2.findViewById<FrameLayout>(ViewIds.edit_text_container)
        // The emoji-capable input layout is used when that setting is on. Either layout is
        // inserted as the first child of the edit text container.
        val insloid = infl.inflate(if (AppState.emojiKeyboardEnabled) LayoutIds._chat_emojiedittext else LayoutIds._chat_edittext, extEdit, false)
        val edit = insloid as EditText
        extEdit.addView(edit, 0)
        val send = lin2.findViewById<View>(ViewIds.Send)

        rootView = lin2; messageList = view; inputField = edit
        // The input keeps its existing filters and gains a 300-character limit at the end.
        // Example: one existing filter gives an array of two with the limit at index 1.
        val filters = edit.filters
        val length = filters.size
        val newFilters = Array<InputFilter>(length + 1) { if (it < length) filters[it] else InputFilter.LengthFilter(300) }
        filters.copyInto(newFilters)
        newFilters[length] = InputFilter.LengthFilter(300)
        edit.filters = newFilters
        maxLengthTip = extEdit.findViewById<TextView>(ViewIds.max_length_tip)
        send.setOnClickListener(this)

        AppUtils.screenScale = UiUtils.getScreenScale(this)
        ViewUtils.setupButton(send, false)

        // The adapter starts from the cached history and the current pending sends. Later changes
        // to the pending list reach it through the observer, which is bound to this activity's
        // lifecycle.
        val cachedMessages = AppState.getCachedMessages(id)
        val wrap = AppState.getPendingMessages(id)
        val messages = wrap.value
        val adapter = ChatAdapter(this, id, cachedMessages, messages ?: emptyList(), isNightMode, this)
        wrap.observe(this, ObserverAdapter(AdapterListUpdater(adapter, 1)))
        view.adapter = adapter
        // One ChatInputListener serves as key listener, editor action listener and text watcher.
        // TypingWatcher is added first, so it sees each text change before the listener does.
        val inputListener = ChatInputListener(this, 0)
        edit.setOnKeyListener(inputListener)
        edit.setOnEditorActionListener(inputListener)
        edit.addTextChangedListener(TypingWatcher(this, edit, send))
        edit.addTextChangedListener(inputListener)
        TypefaceUtils.applyInputFont(edit)
        messageAdapter = adapter
        this.cachedMessages = cachedMessages

        // When the resource flag asks for it, a DispatchTask for the input is posted 500 ms later
        // on a shared main-looper handler. The handler is created once under
        // MainHandlerHolder.lock, with a second check inside the lock so two threads cannot both
        // create it.
        if (resources.getBoolean(BoolIds.messages_show_soft_keyboard)) {
            val task = DispatchTask(4, edit, this)
            val mainLooper = Looper.getMainLooper()
            val handler = MainHandlerHolder.handler?.takeIf { it.looper === mainLooper }
                ?: synchronized(MainHandlerHolder.lock) {
                    MainHandlerHolder.handler?.takeIf { it.looper === mainLooper }
                        ?: Handler(mainLooper).also { MainHandlerHolder.handler = it }
                }
            handler.postDelayed(task, 500L)
        }

        // ChatLayoutWatcher receives the container's layout changes. It is kept in a field so
        // onDestroy can remove it.
        val y = ChatLayoutWatcher(this, lin2)
        lin2.addOnLayoutChangeListener(y)
        layoutChangeListener = y

        updateAutoScroll()

        view.setOnScrollListener(this)
        view.setOnTouchListener(this)

        TypefaceUtils.applyTitleFont(findViewById<TextView>(ActionBarIds.actionbar_title2))
    }

    /**
     * A new intent replaces the shown chat in place. The intent is stored so later reads see it,
     * and an empty id closes the screen. An order chat whose id differs from the current order
     * shows OrderAlreadyCancelled and closes.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent); this.intent = intent
        val id = intent?.getStringExtra("id")
        if (id == null || id.isEmpty()) {
            finish(); return
        }

        val push = intent.hasExtra("from_push")
        val order = intent.hasExtra("order")

        actionBar?.let { updateTitle(it, order, push, id, intent) }
        fromPush = push; isOrderChat = order

        if (order && AppState.currentOrderId > 0L) {
            val chat = AppState.getCurrentOrder(this)
            if (chat == null || id != chat.id) {
                UiUtils.showToast(this, StringResources.OrderAlreadyCancelled, false)
                finish()
                return
            }
        }

        // A fresh adapter is built for the new id. A ChatPostTask is posted to the shared main
        // handler right after the list takes the adapter.
        this.chatId = id; val list = messageList; val edit = inputField
        val cache = AppState.getCachedMessages(id)
        val wrap = AppState.getPendingMessages(id)
        val messages = wrap.value
        val adapter = ChatAdapter(this, id, cache, messages ?: emptyList(), isNightMode, this)
        wrap.observe(this, ObserverAdapter(AdapterListUpdater(adapter, 0)))

        messageAdapter = adapter; cachedMessages = cache
        list?.let {
            it.adapter = adapter
            val task = ChatPostTask(this, 0)
            val mainLooper = Looper.getMainLooper()
            val handler = MainHandlerHolder.handler?.takeIf { h -> h.looper === mainLooper }
                ?: synchronized(MainHandlerHolder.lock) {
                    MainHandlerHolder.handler?.takeIf { h -> h.looper === mainLooper }
                        ?: Handler(mainLooper).also { h -> MainHandlerHolder.handler = h }
                }
            handler.post(task)
        }

        // The input is cleared with suppressTextWatcher raised, so text watchers can tell this
        // reset apart from typing.
        if (edit != null) {
            suppressTextWatcher = true
            edit.setText("")
            suppressTextWatcher = false
        }
    }

    /**
     * Polling follows the base timer. Rescheduling it restarts the chat poll with progress, and
     * cancelling it also cancels the chat's refresh task.
     */
    override fun rescheduleTimer() {
        super.rescheduleTimer(); scheduleRefresh(withProgress = true)
    }

    override fun cancelTimer() {
        super.cancelTimer(); cancelRefresh()
    }

    override fun isCurrentChat(id: String?) = id == chatId

    /**
     * Every order state change rechecks whether the chat may stay open.
     */
    override fun onOrderStateChanged(state: Int) {
        super.onOrderStateChanged(state)
        finishIfNeeded()
    }

    /**
     * Clears the typing state and, when a chat is open, sends a not_typing request through
     * ApiRequest with code 4.
     */
    fun stopTyping() {
        isTyping = false; lastTypingTime = 0L

        chatId?.let { k ->
            val api = TokenAwareClient(this)
            val dp = ApiRequest(api, 4, k, "not_typing")
            dp.execute()
        }
    }

    /**
     * With a scroll pending, auto-scroll is turned off and typingListener is posted once. The
     * runnable is removed before it is posted, so at most one copy is queued. scrollPosted blocks
     * further posts until refreshChat clears it.
     */
    fun updateAutoScroll() {
        if (hasPendingScroll) {
            autoScrollEnabled = false
            if (!scrollPosted) {
                scrollPosted = true
                val l = typingListener
                UiUtils.removeCallbacks(l)
                UiUtils.post(l)
            }
        } else autoScrollEnabled = true
    }

    override fun onClick(v: View?) {
        if (v != null && v.id == ViewIds.Send) {
            // A selected Send button switches the language instead of sending. The translation
            // locale is used only in the support chat and only when it differs from the app
            // locale. Otherwise the Russian locale with code "ru" is used.
            if (v.isSelected) {
                var targetLocale = AppState.translationLocale
                if (targetLocale == null || chatId != MANAGER || AppState.getAppLocale() == targetLocale) {
                    targetLocale = null
                }

                val code: String
                if (targetLocale == null) {
                    targetLocale = DeviceConstants.russianLocale
                    code = "ru"
                } else code = targetLocale.language

                setLocale(code, targetLocale, 2)
            } else {
                // A plain tap resets the typing time, cancels the pending typing timeout and
                // sends.
                lastTypingTime = 0L
                val k = typingRunnable.value; MainHandlerHolder.handler?.removeCallbacks(k)
                sendMessage()
            }
        }
    }

    /**
     * Sends the input's text. Characters matched by the cleanup pattern are removed. If anything
     * remains, each run of whitespace other than the plain space becomes one space before
     * AppState.sendMessage. Example: "hi\n\nthere" is sent as "hi there". An empty result sends
     * nothing and leaves the field as it is.
     */
    fun sendMessage() {
        val code = chatId
        if (code != null && code.isNotEmpty()) {
            val edit = inputField
            if (edit != null) {
                val a = edit.text
                val cleanup = DeviceConstants.getCleanupMatcher()
                cleanup.reset(a)
                val d = if (cleanup.find()) cleanup.replaceAll("") else a.toString()

                if (d.isNotEmpty()) {
                    // The whitespace matcher is cached in ViewUtils and reset for each text. The
                    // pattern [^\S ]++ possessively matches runs of whitespace that exclude the
                    // space character.
                    val b = ViewUtils.whitespaceMatcher?.reset(d)
                        ?: Pattern.compile("[^\\S ]++", 0).matcher(d).also { ViewUtils.whitespaceMatcher = it }
                    AppState.sendMessage(code, if (b.find()) b.replaceAll(" ") else d)

                    suppressTextWatcher = true
                    edit.setText("")
                    suppressTextWatcher = false

                    CellUtils.onMessageSent(this)
                    updateFooter(false)

                    // keyboardHidden 1 means a hardware keyboard is available. In that case the
                    // soft keyboard is hidden if the message list is shorter than the threshold,
                    // or if the decor view is taller than the root by less than the threshold. The
                    // threshold is 100 dp and is computed once: at density 2.0 it is 200 px.
                    val cr = resources
                    val mad = cr.configuration.keyboardHidden
                    if (mad == 1) {
                        var h = keyboardHeight
                        if (h == 0) {
                            var tmp = 100.0f
                            tmp *= cr.displayMetrics.density
                            keyboardHeight = tmp.toInt()
                            h = tmp.toInt()
                        }

                        val ll = messageList
                        if ((ll != null && ll.height < h) || run {
                            var state = false
                            rootView?.let { lin2 ->
                                window?.peekDecorView()
                                    ?.let { if (it.height - lin2.height < h) state = true }
                            }
                            state
                        }) hideKeyboardThrottled(edit)
                    }
                }
            }
        }
    }

    /**
     * Folds the chat's incoming queue into its history and consumes it. It finds or creates the
     * chat's TimedList in AppState.messageHistories, drops other chats' lists whose expiry has
     * passed, and sets this chat's expiry 43200000 ms (12 hours) ahead. If the newest id in the
     * history is below sinceId, it returns at once and leaves the queue as it is. Otherwise it
     * applies each message in order, clears the queue, updates the footer, chat summary and
     * maximum ids, and messages the service. A missing or empty queue only refreshes the footer
     * with sync.
     */
    fun processMessages(id: String, sinceId: Long, checkPending: Boolean, soundEnabled: Boolean) {
        var playSound = soundEnabled
        val list = AppState.getIncomingMessages(id)
        if (list != null && list.size > 0) {
            var size = list.size
            val key = sentinel
            key.id = id
            val histories = AppState.messageHistories
            val now = SystemClock.elapsedRealtime()
            var history: TimedList? = null
            if (!histories.isEmpty()) {
                val entries = AppState.tempEntries
                // Entries are copied into the shared temp list first, so histories can be changed
                // while they are walked. The temp list is cleared afterwards for reuse.
                for (entry in histories.entries) entries.add(entry)
                var i = entries.size - 1
                while (i >= 0) {
                    val entry = entries[i]
                    val entryKey = entry.key
                    val value = entry.value
                    if (id == entryKey) {
                        history = value
                    } else if (value.expiresAt < now) {
                        histories.remove(entryKey)
                    }
                    i--
                }
                entries.clear()
            }
            if (history == null) {
                history = TimedList()
                histories[id] = history
            }
            history.expiresAt = now + 43200000L
            val historyItems = history.items
            var lastId = AppState.getLastMessageId(id, historyItems)
            if (lastId < sinceId) return
            val pendingData = if (checkPending) AppState.findPendingMessages(id) else null
            // An empty pending list is treated as none, so the text-matching step below is
            // skipped.
            var pending = pendingData?.value as MutableList<UniqueItem>?
            if (pending == null || pending.isEmpty()) pending = null
            var maxIds = AppState.maxMessageIds
            if (maxIds == null) {
                maxIds = HashMap()
                AppState.maxMessageIds = maxIds
            }
            // newMax starts at the stored maximum, or Long.MIN_VALUE when there is none, and only
            // rises through ids named by deletion entries. Example: stored 50 with deletions of 40
            // and 70 stores 70.
            val storedMax = maxIds[id] ?: Long.MIN_VALUE
            // A sound is due only for messages newer than both the last read id and the last
            // notified id.
            val threshold = Math.max(AppState.lastReadMessageId, AppState.lastNotifiedMessageId)
            var newMax = storedMax
            var lastRef = 0L
            var lastText: String? = null
            var lastFlags = 0
            var i2 = 0
            while (i2 < size) {
                val msg = list[i2]
                if (msg != null) {
                    val msgId = msg.id
                    val flags = msg.flags
                    if ((flags and 8) == 0) {
                        val text = msg.text
                        // Only messages with non-empty text join the history. Each message newer
                        // than every earlier one overwrites the preview ref, text and flags, so
                        // the last such message wins.
                        if (text != null && text.length != 0) {
                            historyItems.add(msg)
                            if (msgId > lastId) {
                                lastRef = msg.ref
                                lastText = text
                                lastFlags = flags
                            }
                        }
                        if ((flags and 1) == 0) {
                            // At most one sound plays per call, because playSound drops to false
                            // after the first qualifying message. Without a player, one is created
                            // instead and nothing plays on this pass.
                            if (playSound && msgId > threshold) {
                                val player = AppState.soundPlayer
                                if (player != null) {
                                    player.play(4, false, true)
                                } else {
                                    val appContext: Context = applicationContext ?: application
                                    AppState.soundPlayer = SoundManager(appContext, 150L, 4, true)
                                }
                                playSound = false
                            }
                        } else if (pending != null && text != null && text.length != 0) {
                            // Every pending send whose text equals this message is removed. The
                            // walk runs backwards so removals do not shift unvisited indices, and
                            // the list is then written back to its holder.
                            var i3 = pending.size - 1
                            while (i3 >= 0) {
                                if (text == pending[i3].text) pending.removeAt(i3)
                                i3--
                            }
                            pendingData?.value = pending
                        }
                    } else {
                        // Entries flagged 8 remove the message whose id is in ref
                        val target = msg.ref
                        // The target is searched for first later in this batch. Removing it there
                        // also shrinks size, so the outer loop stops at the new end. Only if it is
                        // absent there is the newest matching history item removed.
                        if (target != 0L) {
                            var i3 = i2 + 1
                            var notFound = true
                            while (i3 < size) {
                                val other = list[i3]
                                if (other != null && other.id == target) {
                                    list.removeAt(i3)
                                    size--
                                    notFound = false
                                    break
                                }
                                i3++
                            }
                            if (notFound) {
                                var i5 = historyItems.size - 1
                                while (i5 >= 0) {
                                    if ((historyItems[i5] as RecordEntry).id == target) {
                                        historyItems.removeAt(i5)
                                        break
                                    }
                                    i5--
                                }
                            }
                            if (target > newMax) newMax = target
                        }
                    }
                    if (msgId > lastId) lastId = msgId
                }
                i2++
            }
            // Only a higher value is stored, so the maximum kept for a chat never falls.
            if (newMax > storedMax) maxIds[id] = newMax
            // The queue is cleared in place, so a later call with nothing new only refreshes the
            // footer.
            list.clear()
            updateFooter(false)
            val summaries = AppState.messageList
            if (summaries != null) {
                // The summary for this chat is found by indexOf with the shared sentinel, whose id
                // was set above. Its preview fields change only when lastId is newer, and the
                // cached preview is then set to null.
                val index = summaries.indexOf(key)
                if (index >= 0) {
                    val summary = summaries[index]
                    if (summary.lastMessageId < lastId) {
                        summary.lastMessageId = lastId
                        summary.lastRef = lastRef
                        summary.lastText = lastText
                        summary.cachedPreview = null
                        summary.lastFlags = lastFlags
                    }
                    if (summary.maxMessageId < lastId) summary.maxMessageId = lastId
                }
            }
            val messenger = serviceMessenger
            if (messenger != null && id.length != 0) {
                val message = Message()
                message.what = 12
                val bundle = Bundle()
                bundle.putString("context_id", id)
                bundle.putLong("message_id", lastId)
                message.data = bundle
                // Message what 12 carries the chat id and the newest id. A failed send is tried
                // once more.
                if (!AppUtils.sendMessage(messenger, message)) AppUtils.sendMessage(messenger, message)
            }
            return
        }
        updateFooter(true)
    }

    /**
     * Schedules the poll on the process-wide daemon Timer, which is created once under
     * TimerState.lock. Order chats use orderChatPollInterval and others use chatPollInterval. With
     * progress the first run comes after 1 ms, otherwise after one full interval. Example: an
     * interval of 5000 without progress runs at 5000, 10000 and so on. Nothing is scheduled
     * without a chat id.
     */
    fun scheduleRefresh(withProgress: Boolean) {
        val id = chatId
        if (id != null && id.isNotEmpty()) {
            if (withProgress) setProgressVisible(true)

            val tick = if (isOrderChat) AppState.orderChatPollInterval else AppState.chatPollInterval
            val task = TimerTaskHolder(this, tick).also { refreshTask = it }
            val period = tick
            val timer = TimerState.timer ?: synchronized(TimerState.lock) {
                TimerState.timer ?: Timer(true).also { TimerState.timer = it }
            }
            timer.schedule(task, if (withProgress) 1L else tick, period)
        }
    }

    /**
     * One tick of the chat's poll: asks for the messages after the last one known here. The
     * answer reaches processMessages through the service.
     */
    fun refreshChat() {
        // scrollPosted is cleared on every tick, which lets updateAutoScroll post again.
        scrollPosted = false
        val id = chatId
        if (!destroyed && id != null && id.isNotEmpty()) {
            MessagesLoader(TokenAwareClient(this), id, getReadMarker(id)).execute()
        }
    }

    /** processMessages, under the name that the message requests call it by. */
    fun loadMessages(id: String, sinceId: Long, checkPending: Boolean, soundEnabled: Boolean) =
        processMessages(id, sinceId, checkPending, soundEnabled)

    /** A send to the order's chat failed: the order's state is asked for again. */
    fun refreshState() = refresh()

    /**
     * Cancels the current poll task and purges the shared timer so the cancelled task leaves its
     * queue. With no task this does nothing.
     */
    fun cancelRefresh() {
        refreshTask?.let {
            refreshTask = null; it.cancel(); TimerState.timer?.purge()
        }
    }

    /**
     * The throttle is reset first, so this hide always goes through.
     */
    override fun hideKeyboard() {
        val edit = inputField
        if (edit != null) {
            lastFocusTime = 0L
            hideKeyboardThrottled(edit)
        }
    }

    /**
     * Scroll state 2 is a fling, which hides the keyboard at once. Coming to rest (state 0) on the
     * last row, with auto-scroll off and no scroll posted, calls hideKeyboardFor on an enabled
     * input. Any other state away from the end clears the recorded touch start.
     */
    override fun onScrollStateChanged(view: AbsListView?, state: Int) {
        if (destroyed) return

        if (state == 2) {
            touchStartY = 0f
            hideKeyboard()
        } else if (view != null && view.lastVisiblePosition == view.count - 1) {
            if (state == 0 && !autoScrollEnabled && !scrollPosted) {
                val edit = inputField ?: return
                if (edit.isEnabled) hideKeyboardFor(edit)
            }
        } else touchStartY = 0f
    }

    /**
     * While the end of the list is not in view, measures how far the child recorded at touch-down
     * has moved. Its child index is its recorded position minus firstVisibleItem: position 20 with
     * first visible 15 gives child 5. If that index is past the visible children, the row above it
     * and its recorded top are used. A move of at least touchSlop hides the keyboard once and
     * clears the recorded position.
     */
    override fun onScroll(view: AbsListView?, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
        if (destroyed) return

        if (view != null && visibleItemCount + firstVisibleItem < totalItemCount) {
            var sy = scrollStartPosition
            if (sy != Int.MIN_VALUE) {
                val count = view.childCount
                var v: View? = null

                var index = firstVisibleIndex - firstVisibleItem
                if (index >= 0) {
                    if (index < count) {
                        v = view.getChildAt(index)
                    } else {
                        sy = scrollStartOffset; index--
                        if (sy != Int.MIN_VALUE && index >= 0 && index < count) v = view.getChildAt(index)
                    }
                }

                if (v != null) {
                    val dy = kotlin.math.abs(v.top - sy)
                    if (dy >= touchSlop.value.toInt()) {
                        scrollStartPosition = Int.MIN_VALUE
                        touchStartY = 0f
                        hideKeyboard()
                    }
                }
            }
        }
    }

    /**
     * ACTION_DOWN (0) resets the throttle and records the touch y, the top and position of the
     * last visible child, and the top of the child above it. ACTION_UP (1) calls hideKeyboardFor
     * when there is a recorded start, an upward drag of at least touchSlop, the list at its end,
     * auto-scroll off and no scroll posted. An up without a recorded start pushes the throttle 500
     * ms ahead instead. ACTION_CANCEL (3) clears the records, and no event is consumed.
     */
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        when (event.action) {
            0 -> {
                lastFocusTime = 0L; touchStartY = event.y

                val ll = messageList
                if (ll != null) {
                    val count = ll.childCount
                    if (count > 0) {
                        val c = ll.getChildAt(count - 1)
                        if (c != null) {
                            scrollStartPosition = c.top
                            firstVisibleIndex = ll.lastVisiblePosition
                            scrollStartOffset = if (count > 1) ll.getChildAt(count - 2)?.top ?: Int.MIN_VALUE else Int.MIN_VALUE
                            return false
                        }
                    }
                }
                scrollStartPosition = Int.MIN_VALUE
            }
            1 -> {
                scrollStartPosition = Int.MIN_VALUE
                val now = SystemClock.elapsedRealtime()
                val startY = touchStartY

                if (startY > 0f) {
                    val dy = (startY - event.y).toInt()
                    if (dy >= touchSlop.value.toInt()) {
                        val ll = messageList
                        if (ll != null) {
                            val count = ll.count
                            if ((count == 0 || ll.lastVisiblePosition == count - 1) && !autoScrollEnabled && !scrollPosted) {
                                val edit = inputField
                                if (edit != null && edit.isEnabled) hideKeyboardFor(edit)
                            }
                        }
                    }

                    touchStartY = 0f
                } else lastFocusTime = now + 500L
            }
            3 -> { scrollStartPosition = Int.MIN_VALUE; touchStartY = 0f }
        }

        return false
    }

    /**
     * Every activity launched from here also hides the keyboard, subject to the 500 ms throttle.
     */
    override fun startActivity(intent: Intent?) {
        super.startActivity(intent)
        val edit = inputField
        if (edit != null) hideKeyboardThrottled(edit)
    }

    override fun isNavigationEnabled() = false

    /**
     * On Android 13 and later a denial leads to a new notification permission request, which waits
     * for the next resume when the activity is destroyed.
     */
    override fun onNotificationsDenied() {
        if (DeviceConstants.isAndroid13OrLater) {
            if (destroyed) pendingReload = true
            else {
                pendingReload = false
                requestPermissionsIfNeeded(AppState.notificationPermissions)
            }
        }
    }

    /**
     * A press on a message from another chat shows that message's notification and returns false.
     * A press in this chat returns true.
     */
    override fun onPressHook(msgId: Long, scope: String?): Boolean {
        val id = chatId
        if (scope != id) {
            AppState.showMessageNotification(this, msgId)
            return false
        } else return true
    }

    companion object {
        /**
         * One StatusMessage is shared by all instances. processMessages overwrites its id on each
         * call before searching the summaries with it.
         */
        @JvmField val sentinel = StatusMessage()
        /** The shared sentinel, under the name the posted tasks read. */
        @JvmField val DEFAULT_STATUS = sentinel

        private const val MANAGER = "MANAGER"
    }

    /**
     * Turned off by updateAutoScroll while a scroll is pending. The scroll and touch handlers read
     * it before hiding the keyboard.
     */
    @JvmField var autoScrollEnabled = true
    @JvmField var wasFocusedRecently = false
    @JvmField var fromPush = false
    @JvmField var isOrderChat = false

    @JvmField var maxLengthTip: TextView? = null

    @JvmField var messageList: ListView? = null
    @JvmField var inputField: EditText? = null

    @JvmField var rootView: View? = null
    @JvmField var managerFooterView: View? = null
    /**
     * The history loaded when the adapter was built. getReadMarker prefers it over the app cache.
     */
    @JvmField var cachedMessages: ArrayList<RecordEntry?>? = null
    @JvmField var layoutChangeListener: ChatLayoutWatcher? = null

    @JvmField var messageAdapter: ChatAdapter? = null
    @JvmField val typingListener = ChatRunnable(this)

    /**
     * The poll task now scheduled, or null when there is none. cancelRefresh cancels it.
     */
    @JvmField var refreshTask: TimerTaskHolder? = null
    /**
     * Created on first access without synchronization. It is removed from the shared handler
     * whenever typing stops or Send is tapped.
     */
    @JvmField val typingRunnable = lazy(LazyThreadSafetyMode.NONE) { TypingTimeoutTask(this) }

    @JvmField var isTyping = false
    @JvmField var suppressTextWatcher = false
    @JvmField var pendingReload = false
    @JvmField var hasPendingScroll = false
    /**
     * Set when typingListener is posted and cleared by refreshChat. It blocks repeat posts and the
     * keyboard hiding at the end of the list.
     */
    @JvmField var scrollPosted = false

    @JvmField var chatId: String? = null

    /**
     * Touch-start records for onScroll: the list position and top of the last visible child, and
     * the top of the child above it. Int.MIN_VALUE means nothing is recorded.
     */
    @JvmField var firstVisibleIndex = 0
    @JvmField var scrollStartOffset = Int.MIN_VALUE
    @JvmField var scrollStartPosition = Int.MIN_VALUE
    @JvmField var touchStartY = 0f

    @JvmField var lastTypingTime = 0L
    /**
     * An elapsedRealtime deadline before which keyboard hiding is skipped. A value of 0 lets the
     * next call through.
     */
    @JvmField var lastFocusTime = 0L

    /**
     * Threshold in pixels for the keyboard check after a send. It stays 0 until it is first
     * computed as 100 dp.
     */
    @JvmField var keyboardHeight = 0

    // Flags that the chat's posted tasks and listeners clear or read: the layout watcher skips
    // auto-scroll while scrollPaused; a finished send and a scroll to the end clear theirs; the
    // enable-notifications link clears notificationsRequested.
    @JvmField var scrollPaused = false
    @JvmField var sendingInProgress = false
    @JvmField var scrollPending = false
    @JvmField var notificationsRequested = false
}
