/*
 * Adapts one chat's records to a ListView. The list holds a header row, the message rows, trailing
 * extra items, an optional make-order button or status line, and a footer. Manager-chat state
 * (order text, status flags and status text) is read from AppState in init and read again in
 * notifyDataSetChanged. getCount and getItemViewType work out the row layout from that state, and
 * getView binds each row. Because getCount, getItemViewType and getView all read these fields,
 * notifyDataSetChanged must refresh them before the superclass tells the list to redraw.
 */
package app.ui

import activities.BaseActivity
import android.text.TextUtils
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.App
import app.ui6.ComposeUtils
import app.flow.AppState
import app.flow.DeviceConstants
import app.model.StatusMessage as ChatStatus
import app.model.DriverOrder
import app.model.RecordEntry
import app.model.UniqueItem
import app.resources2.DrawableIds
import app.resources2.LayoutIds
import app.resources2.StringResources
import app.resources2.ViewIds
import app.search.ChatCallback
import app.ui2.DateFormatter
import app.ui2.LinkFilterHolder
import app.ui2.TimedValue
import app.ui2.TypefaceUtils
import java.util.regex.Pattern
import kotlin.math.abs

/**
 * Each message row's view type records its direction, whether it continues a group, and whether it
 * has a name or an action button, so getView can choose the layout from the type alone.
 * ArrayAdapter's own item storage is never used; count and items come from messages and
 * extraItems.
 */
class ChatAdapter(
    @JvmField
    val activity: BaseActivity,
    val chatMode: String,
    messages: ArrayList<RecordEntry?>?,
    var extraItems: List<Any?>,
    val isNightMode: Boolean,
    @JvmField
    val callback: ChatCallback
) : ArrayAdapter<Any>(activity, 0) {

    var loading = false
    /**
     * Fallback label for a message's action button, used only when the record has no button text;
     * NONE thread safety means it must be read only on the UI thread.
     */
    val defaultButtonText = lazy(LazyThreadSafetyMode.NONE, ResourceProvider(activity, 9))
    /**
     * Replaced on every notifyDataSetChanged; a non-null order suppresses the unconditional extra
     * row in getCount.
     */
    var makeOrderState: DriverOrder? = AppState.findDriverOrder(activity)
    var canMakeOrder: Boolean = AppState.canMakeOrder(activity)
    /**
     * Only ever set to a non-null list: from the constructor, or later by a single load in
     * notifyDataSetChanged.
     */
    var messages: List<RecordEntry?>? = null
    val isManager: Boolean
    /**
     * Label for the make-order button; when non-empty it wins over the status text and marks the
     * button selected.
     */
    @JvmField
    var orderText: String? = null
    /**
     * Bit field from the matching chat status: any of the low three bits (mask 7) can force the
     * extra row, bit 4 selects the make-order button, and bit 8 gives the status line its
     * background.
     */
    var statusFlags = 0
    var statusText: String? = null
    /** Set once an incoming message (flag bit 1 clear) is seen; ChatActivity then shows its footer. */
    var hasIncoming = false
    /**
     * Taken once from the activity and reused for every inflation in getView.
     */
    val inflater: LayoutInflater

    init {
        if (messages != null) {
            this.messages = messages
        }
        // Only the manager chat gets order text, status and link detection; every other mode keeps
        // isManager false and leaves the status fields at 0 and null.
        if ("MANAGER" == chatMode) {
            isManager = true
            // On devices before Android 10, when the first permission entry has no grant time,
            // only the order text is set and the status stays empty.
            if (DeviceConstants.isBeforeAndroid10 && App.permissions[0].grantedAt <= 0L) {
                if (AppState.lastOrderTime == 0L && AppState.pendingOrders > 0) {
                    orderText = null
                } else {
                    orderText = AppState.managerOrderText
                }
            } else {
                val chatStatuses = AppState.chatStatuses
                if (chatStatuses != null) {
                    // Scans from the end, so if several statuses share this chat's id, the last
                    // one in the list wins.
                    for (index in chatStatuses.size - 1 downTo 0) {
                        val chatStatus = chatStatuses[index] as ChatStatus
                        if (chatStatus.chatId == chatMode) {
                            statusFlags = chatStatus.status
                            statusText = chatStatus.statusText
                            break
                        }
                    }
                }
            }
        } else {
            isManager = false
        }
        inflater = activity.layoutInflater
    }

    /**
     * Positions 0 and 1 both map to index 0, and each later position p maps to p - 1. An index
     * past the messages continues into extraItems, and anything beyond both returns null. Example
     * with 3 messages and 2 extras: position 4 gives index 3, which is extra 0; position 6 gives
     * index 5, extra 2, which is out of range and returns null.
     */
    override fun getItem(position: Int): RecordEntry? {
        var index = position
        if (index > 0) {
            --index
        }
        if (index >= 0) {
            val msgs = messages
            val size: Int
            if (msgs == null) {
                size = 0
            } else {
                size = msgs.size
                if (index < size) {
                    return msgs[index]
                }
            }
            val extraIndex = index - size
            val extrasList = extraItems
            if (extraIndex < extrasList.size) {
                return extrasList[extraIndex] as RecordEntry?
            }
        }
        return null
    }

    override fun areAllItemsEnabled(): Boolean {
        return false
    }

    override fun getCount(): Int {
        var size = extraItems.size
        val msgs = messages
        if (msgs != null) {
            size += msgs.size
        }
        // When none of the low three status bits are set, or an order exists, or one can be made,
        // the extra row is counted only if status text is non-empty or the order text button
        // applies. Otherwise it is always counted.
        if (statusFlags and 7 == 0 || makeOrderState != null || canMakeOrder) {
            if (!statusText.isNullOrEmpty() ||
                (!orderText.isNullOrEmpty() && !canMakeOrder && AppState.selectedCity != null)
            ) {
                size++
            }
        } else {
            size++
        }
        // Adds the header and footer only when there is at least one row, so an empty chat reports
        // 0. Example: 3 messages, no extras and no extra row give 3 + 2 = 5.
        return if (size > 0) size + 2 else size
    }

    /**
     * View types: 0 header, 1 footer, 11 make-order button, 12 status line,
     * all others are message rows (6..9 are extra items shown faded).
     */
    override fun getItemViewType(position: Int): Int {
        if (position <= 0) {
            return 0
        }
        // An empty message list is handled as null, so its positions fall through to the extras
        // branch with size 0.
        var msgs = messages
        val size: Int
        if (msgs != null) {
            size = msgs.size
            if (size <= 0) {
                msgs = null
            }
        } else {
            size = 0
        }
        if (msgs != null && position <= size) {
            // A null record is laid out as the first outgoing row.
            val currentMessage = msgs[position - 1] ?: return 4

            val isOutgoing = currentMessage.flags and 1 != 0
            val messageName = currentMessage.name
            val noMessageName = messageName.isNullOrEmpty()
            val uri = currentMessage.uri
            // The action-button layouts are used only on Android O and newer, and only for the one
            // notification-settings URI.
            val hasUri = DeviceConstants.isAtLeastO && !uri.isNullOrEmpty() &&
                    uri == "app:///enable_notifications"

            // A row continues the previous one when both point the same way, their timestamps
            // differ by less than 300, and their names match, with two empty names counting as a
            // match. Example: incoming rows at 1000 and 1200 with the same name give type 3 for
            // the second; at 1000 and 1300 the second starts a new group.
            if (position > 1) {
                val previous = msgs[position - 2]
                if (previous != null && (previous.flags and 1 != 0) == isOutgoing &&
                    abs(currentMessage.timestamp - previous.timestamp) < 300L
                ) {
                    val previousName = previous.name
                    val sameName = if (noMessageName) {
                        previousName.isNullOrEmpty()
                    } else {
                        messageName == previousName
                    }
                    if (sameName) {
                        return if (isOutgoing) 5 else if (hasUri) 13 else 3
                    }
                }
            }
            if (isOutgoing) {
                return 4
            }
            return if (hasUri) {
                if (noMessageName) 14 else 15
            } else if (noMessageName) 2 else 10
        }
        val extrasList = extraItems
        // Offset 1 is the first extra item, extrasCount + 1 is the slot for the optional button or
        // status row, and anything past that is the footer.
        val offset = position - size
        val extrasCount = extrasList.size
        if (offset > extrasCount) {
            if (offset == extrasCount + 1) {
                val flags = statusFlags
                val hasText = !orderText.isNullOrEmpty()
                // Same rule getCount uses to decide on the extra row, checked again here to pick
                // which row it is. When neither rule applies, the slot is drawn as a footer.
                if ((hasText || (flags and 7 != 0 && makeOrderState == null)) &&
                    !canMakeOrder && AppState.selectedCity != null
                ) {
                    return 11
                }
                if (!statusText.isNullOrEmpty()) {
                    return 12
                }
            }
            return 1
        }

        var extraName: CharSequence? = (extrasList[offset - 1] as UniqueItem).name
        if (extraName == null || extraName.length <= 0) {
            extraName = null
        }

        var previousExtraMessage: RecordEntry? = null
        // The first extra can only continue a group after an outgoing last message; later extras
        // compare with the extra item just before them.
        if (offset < 2) {
            if (msgs != null) {
                val lastMessage = msgs[size - 1]
                if (lastMessage != null && lastMessage.flags and 1 != 0) {
                    previousExtraMessage = lastMessage
                }
            }
        } else {
            previousExtraMessage = extrasList[offset - 2] as RecordEntry?
        }

        if (previousExtraMessage != null) {
            val previousExtraName = previousExtraMessage.name
            val isContinuation = if (extraName == null) {
                previousExtraName.isNullOrEmpty()
            } else {
                extraName == previousExtraName
            }
            if (isContinuation) {
                // The last extra item takes the progress layouts (6 and 7); earlier extras take
                // the ordinary outgoing layouts (8 and 9).
                return if (offset != extrasCount) 9 else 7
            }
        }
        return if (offset == extrasCount) 6 else 8
    }

    override fun getView(
        position: Int,
        convertView: View?,
        parent: ViewGroup?
    ): View? {
        var newView: View? = convertView
        val viewType = getItemViewType(position)
        when (viewType) {
            0 -> {
                // Headers and footers are matched by view id, since one recycled view may have
                // come from another kind of row.
                if (convertView == null || convertView.id != ViewIds.Header) {
                    newView = inflater.inflate(LayoutIds.messages_header, parent, false)
                }
            }
            1 -> {
                if (convertView == null || convertView.id != ViewIds.Footer) {
                    newView = inflater.inflate(LayoutIds.messages_footer, parent, false)
                }
            }
            11 -> {
                var buttonStatusFlags = statusFlags
                val containerView: ViewGroup? =
                    if (convertView is ViewGroup && convertView.id == ViewIds.ChatMakeOrderContainer) convertView else null
                // When a matching container is recycled it is returned as is, and its button keeps
                // the click listener set at inflation.
                newView = containerView
                // With none of the low three bits set, the flags are treated as 1, so bit 4 is
                // clear and the button is not selected.
                if (buttonStatusFlags and 7 == 0) {
                    buttonStatusFlags = 1
                }
                val orderText = orderText
                val button: Button
                if (containerView == null) {
                    val inflated = inflater.inflate(LayoutIds.chat_make_order_item, parent, false) as ViewGroup
                    newView = inflated
                    button = inflated.getChildAt(0) as Button
                    TypefaceUtils.setMedium(button)
                    button.setOnClickListener(ChatCallback2(this, 1))
                } else {
                    button = containerView.getChildAt(0) as Button
                }

                val isSelected: Boolean
                if (!orderText.isNullOrEmpty()) {
                    // The tag stores the label last applied, either a string or a string resource
                    // id, so an unchanged label is not set again.
                    if (orderText != button.tag) {
                        button.text = orderText
                        button.tag = orderText
                    }
                    isSelected = true
                } else {
                    isSelected = buttonStatusFlags and 4 != 0
                    val statusText = statusText
                    if (statusText.isNullOrEmpty()) {
                        val stringRes =
                            if (isSelected && AppState.bonusAmount > 0L && AppState.bonusAccountId > 0L) useBonusesType else createRideType
                        if (stringRes != button.tag) {
                            button.setText(stringRes)
                            button.tag = stringRes
                        }
                    } else if (!statusText.contentEquals(button.text)) {
                        button.text = statusText
                        // Clears the tag so a later resource label no longer matches a stale id
                        // and gets applied.
                        button.setTag(null)
                    }
                }
                button.setSelected(isSelected)
            }
            12 -> {
                val text = statusText
                val statusView: TextView
                if (convertView != null && convertView.id == ViewIds.Status) {
                    statusView = (convertView as ViewGroup).getChildAt(0) as TextView
                } else {
                    val inflated = inflater.inflate(LayoutIds.chat_status_item, parent, false)
                    newView = inflated
                    statusView = (inflated as ViewGroup).getChildAt(0) as TextView
                    TypefaceUtils.setRegular(statusView)
                }
                if (!text.isNullOrEmpty()) {
                    val flags = statusFlags
                    ViewUtils.setVisibilityIfChanged(View.VISIBLE, statusView)
                    if (!text.contentEquals(statusView.text)) {
                        statusView.text = text
                    }
                    // Bit 8 of the flags decides the background; the night drawable is picked once
                    // per row, at the moment the background is added.
                    if (flags and 8 == 0) {
                        if (statusView.background != null) {
                            statusView.setBackground(null)
                        }
                    } else if (statusView.background == null) {
                        statusView.setBackgroundResource(
                            if (isNightMode) DrawableIds.chat_status_night else DrawableIds.chat_status
                        )
                    }
                } else {
                    ViewUtils.setVisibilityIfChanged(View.GONE, statusView)
                }
            }
            else -> {
                val hasActionButton = viewType == 13 || viewType == 14 || viewType == 15
                // Types 6 to 9 are extra items, whose message text is drawn at half opacity.
                val isFollowUpWithPrefix = viewType == 6 || viewType == 7 || viewType == 8 || viewType == 9

                val dateText: TextView
                var yearText: TextView?
                val nicknameText: TextView?
                val messageText: TextView
                val actionButton: TextView?
                val viewHolder: ViewHolder

                // The list recycles views within one view type, so a recycled LinearLayout already
                // has the right layout. Only the holder may be missing, and then it is built from
                // view lookups.
                if (convertView is LinearLayout) {
                    val tag = convertView.tag
                    if (tag is ViewHolder) {
                        viewHolder = tag
                        dateText = viewHolder.primaryText
                        yearText = viewHolder.detailText
                        nicknameText = viewHolder.secondaryText
                        messageText = viewHolder.tertiaryText
                        actionButton = viewHolder.actionButton
                    } else {
                        dateText = convertView.findViewById(ViewIds.Date)
                        yearText = convertView.findViewById(ViewIds.Year)
                        nicknameText = convertView.findViewById(ViewIds.Nickname)
                        messageText = convertView.findViewById(ViewIds.Message)
                        val button: Button? = if (hasActionButton) {
                            val actionContainer = convertView.findViewById<View>(ViewIds.ChatMakeOrderContainer)!!
                            (actionContainer as ViewGroup).getChildAt(0) as Button
                        } else {
                            null
                        }
                        viewHolder = ViewHolder(dateText, nicknameText, messageText, button)
                        viewHolder.detailText = yearText
                        convertView.setTag(viewHolder)
                        actionButton = button
                    }
                } else {
                    val layoutRes = when (viewType) {
                        3 -> LayoutIds.message_in
                        4 -> LayoutIds.message_out_first
                        5 -> LayoutIds.message_out
                        6 -> LayoutIds.message_out_progress_first
                        7 -> LayoutIds.message_out_progress
                        8 -> LayoutIds.message_out_first
                        9 -> LayoutIds.message_out
                        10 -> LayoutIds.message_in_first_nickname
                        13 -> LayoutIds.message_in_action
                        14 -> LayoutIds.message_in_first_action
                        15 -> LayoutIds.message_in_first_nickname_action
                        else -> LayoutIds.message_in_first
                    }
                    // A new row never has a year label at first; one is created later, and only if
                    // a formatted time spans two lines.
                    val inflated = inflater.inflate(layoutRes, parent, false)
                    newView = inflated

                    dateText = inflated.findViewById(ViewIds.Date)
                    nicknameText = inflated.findViewById(ViewIds.Nickname)
                    messageText = inflated.findViewById(ViewIds.Message)
                    val button: Button? = if (hasActionButton) {
                        val actionContainer = inflated.findViewById<View>(ViewIds.ChatMakeOrderContainer)!!
                        (actionContainer as ViewGroup).getChildAt(0) as Button
                    } else {
                        null
                    }
                    viewHolder = ViewHolder(dateText, nicknameText, messageText, button)
                    inflated.setTag(viewHolder)

                    TypefaceUtils.setRegularAll(dateText, messageText)
                    TypefaceUtils.setBold(nicknameText)
                    if (button != null) {
                        TypefaceUtils.setMedium(button)
                        button.setOnClickListener(ChatCallback2(this, 0))
                    }
                    actionButton = button
                    yearText = null
                }

                messageText.alpha = if (isFollowUpWithPrefix) 0.5f else 1.0f

                val item = getItem(position)
                // A null record blanks the row. The time becomes an invisible "00:00", so the row
                // keeps its layout space, and the cache tag is cleared.
                if (item == null) {
                    if (nicknameText != null) {
                        ViewUtils.setVisibilityIfChanged(View.GONE, nicknameText)
                    }
                    if (!"00:00".contentEquals(dateText.text)) {
                        dateText.text = "00:00"
                        dateText.setTag(null)
                    }
                    if (yearText != null) {
                        if (yearText.length() > 0) yearText.text = ""
                        ViewUtils.setVisibilityIfChanged(View.GONE, yearText)
                    }
                    ViewUtils.setVisibilityIfChanged(View.INVISIBLE, dateText)
                    if (messageText.length() > 0) {
                        messageText.text = ""
                        messageText.requestLayout()
                    }
                } else {
                    // isLastNoTimestamp: show the time on this row; isLast: pad the time on the left
                    val isLast: Boolean
                    val isLastNoTimestamp: Boolean
                    val timestamp = item.timestamp

                    if (timestamp != 0L) {
                        // Position count - 2 is the last row before the footer, so it always shows
                        // its time. Outgoing and extra types there also pad the time on the left.
                        if (position == count - 2) {
                            isLast = viewType in 4..9
                            isLastNoTimestamp = true
                        } else if (viewType == 4 || viewType == 5) {
                            // An outgoing row shows its time only when the next row is not a type
                            // 5 continuation with a timestamp, so the time appears once, on the
                            // last row of the group.
                            val next = if (getItemViewType(position + 1) == 5) getItem(position + 1) else null
                            isLastNoTimestamp = next == null || next.timestamp == 0L
                            isLast = true
                        } else if (viewType in 6..9) {
                            isLastNoTimestamp = false
                            isLast = true
                        } else {
                            // Incoming rows check only a following type 3 continuation; when
                            // anything else follows, they show their time.
                            val next = if (getItemViewType(position + 1) == 3) getItem(position + 1) else null
                            isLastNoTimestamp = next == null || next.timestamp == 0L
                            isLast = false
                        }
                    } else {
                        isLastNoTimestamp = false
                        isLast = false
                    }

                    if (isLastNoTimestamp) {
                        val serverTime = AppState.toServerTime(timestamp)
                        val timeData = dateText.tag as? TimedValue
                        val currentYear = DateFormatter.relativeDayBucket(serverTime)

                        // The tag caches the server time and day bucket last drawn. A stored time
                        // within 1000 of the new one, with the same bucket, skips formatting and
                        // only syncs the year label's visibility.
                        if (timeData != null && abs(timeData.timestamp - serverTime) <= 1000L && timeData.count == currentYear) {
                            if (yearText != null) {
                                ViewUtils.setVisibilityIfChanged(if (yearText.length() > 0) View.VISIBLE else View.GONE, yearText)
                            }
                        } else {
                            val timeText = ViewUtils.sharedBuilder.also {
                                DateFormatter.appendDateTimeMode(activity, serverTime, true, currentYear)
                            }

                            // Pads to five characters with figure spaces (U+2007, as wide as a
                            // digit), so short times line up. Example: "9:05" gets one space, at
                            // the start for rows padded on the left and at the end otherwise.
                            var length = timeText.length
                            while (length < 5) {
                                if (isLast) {
                                    timeText.insert(0, 0x2007.toChar())
                                } else {
                                    timeText.append(0x2007.toChar())
                                }
                                length++
                            }

                            // Text after the first newline goes to a separate year label; a
                            // newline at index 0 is not split off.
                            val newlineIndex = timeText.indexOf("\n")
                            if (newlineIndex > 0) {
                                if (yearText == null) {
                                    try {
                                        val parentView = dateText.parent as ViewGroup
                                        // Wraps the date label in a year container that takes the
                                        // label's old index in the parent, then moves the label's
                                        // horizontal margins onto the container, so the time stays
                                        // in place.
                                        val yearContainer = inflater.inflate(LayoutIds._message_year, parentView, false) as ViewGroup
                                        yearText = yearContainer.getChildAt(0) as TextView
                                        TypefaceUtils.setRegular(yearText)

                                        val index = parentView.indexOfChild(dateText)
                                        parentView.removeView(dateText)
                                        yearContainer.addView(dateText, 0)
                                        parentView.addView(yearContainer, index)

                                        val horizontalMargin = dateText.layoutParams as ViewGroup.MarginLayoutParams
                                        val leftMargin = horizontalMargin.leftMargin
                                        val rightMargin = horizontalMargin.rightMargin
                                        if (leftMargin != 0 || rightMargin != 0) {
                                            horizontalMargin.leftMargin = 0
                                            horizontalMargin.rightMargin = 0
                                            val container = yearContainer.layoutParams as ViewGroup.MarginLayoutParams
                                            container.leftMargin = leftMargin
                                            container.rightMargin = rightMargin
                                        }
                                        // Stored in the holder so later binds of this recycled row
                                        // reuse the container instead of wrapping again.
                                        viewHolder.detailText = yearText
                                    } catch (e: Throwable) {
                                        // When wrapping fails, the error is logged and the year
                                        // part is shown on neither label, because yearText stays
                                        // null.
                                        AppState.logError(e)
                                        if (yearText != null) {
                                            ViewUtils.setVisibilityIfChanged(View.GONE, yearText)
                                            yearText = null
                                        }
                                    }
                                }

                                if (yearText != null) {
                                    yearText.text = timeText.substring(newlineIndex + 1)
                                    // Cuts the builder at the newline, so only the time part goes
                                    // to the date label.
                                    timeText.setLength(newlineIndex)
                                    ViewUtils.setVisibilityIfChanged(View.VISIBLE, yearText)
                                }
                            } else if (yearText != null) {
                                if (yearText.length() > 0) yearText.text = ""
                                ViewUtils.setVisibilityIfChanged(View.GONE, yearText)
                            }

                            // The shared builder is copied with toString, so reusing it for the
                            // next row does not change this label.
                            dateText.text = timeText.toString()
                            // Updates the cache in place when a tag exists, which avoids an
                            // allocation on each rebind.
                            if (timeData == null) {
                                dateText.tag = TimedValue(currentYear, serverTime)
                            } else {
                                timeData.timestamp = serverTime
                                timeData.count = currentYear
                            }
                        }

                        ViewUtils.setVisibilityIfChanged(View.VISIBLE, dateText)
                    } else {
                        // A hidden time uses the same invisible "00:00" placeholder, and its tag
                        // is cleared so the next visible bind formats again.
                        if (!"00:00".contentEquals(dateText.text)) {
                            dateText.text = "00:00"
                            dateText.setTag(null)
                        }
                        if (yearText != null) {
                            if (yearText.length() > 0) yearText.text = ""
                            ViewUtils.setVisibilityIfChanged(View.GONE, yearText)
                        }
                        ViewUtils.setVisibilityIfChanged(View.INVISIBLE, dateText)
                    }

                    val text = item.text
                    var messageContent: CharSequence = if (text == null) "" else text

                    if (nicknameText != null) {
                        val name = item.name
                        if (name.isNullOrEmpty()) {
                            ViewUtils.setVisibilityIfChanged(View.GONE, nicknameText)
                        } else {
                            ViewUtils.setVisibilityIfChanged(View.VISIBLE, nicknameText)
                            if (!name.contentEquals(nicknameText.text)) {
                                nicknameText.text = name
                                nicknameText.requestLayout()
                            }
                        }
                    }

                    if (actionButton != null) {
                        val button = item.button
                        val buttonText = if (button.isNullOrEmpty()) defaultButtonText.value as String else button
                        if (!buttonText.contentEquals(actionButton.text)) {
                            actionButton.text = buttonText
                        }
                    }

                    // Compares the record's raw text with the text the view shows; only on a
                    // difference are emoji processing, linking and relayout done.
                    if (!TextUtils.equals(messageContent, messageText.text)) {
                        if (AppState.emojiInitialized) {
                            // Emoji processing runs only after emoji support is ready, and the
                            // result is cached on the record, so later binds reuse it.
                            val displayText = item.displayText
                            if (displayText == null) {
                                messageContent = ComposeUtils.processEmoji(messageContent)
                                item.displayText = messageContent
                            } else {
                                messageContent = displayText
                            }
                        }
                        messageText.text = messageContent

                        // Manager chats make email addresses, web links and phone numbers
                        // clickable, with mailto: and tel: schemes for the first and last. A
                        // NullPointerException here is dropped without logging, while any other
                        // failure is logged; either way the text is still set.
                        if (isManager) {
                            try {
                                Linkify.addLinks(messageText, LinkFilterHolder.emailPattern.value as Pattern, "mailto:")
                                Linkify.addLinks(messageText, LinkFilterHolder.webPattern.value as Pattern, null)
                                Linkify.addLinks(
                                    messageText,
                                    LinkFilterHolder.phonePattern.value as Pattern,
                                    "tel:",
                                    LinkFilterHolder.acceptAll,
                                    Linkify.sPhoneNumberTransformFilter
                                )
                            } catch (ignored: NullPointerException) {
                            } catch (e: Throwable) {
                                AppState.logError(e)
                            }
                        }
                        messageText.requestLayout()
                    }
                }
            }
        }
        return newView
    }

    override fun getViewTypeCount(): Int {
        // Must cover every type returned by getItemViewType, which ranges from 0 to 15.
        return 16
    }

    override fun isEnabled(position: Int): Boolean {
        // No row can be selected or clicked as a whole; only the buttons inside a row respond.
        return false
    }

    override fun notifyDataSetChanged() {
        val activity = activity
        // Order state is read again on each refresh, before the count and view types are
        // recomputed.
        makeOrderState = AppState.findDriverOrder(activity)
        canMakeOrder = AppState.canMakeOrder(activity)
        // Messages load from AppState at most until a non-null list arrives; after that the same
        // list object is kept and never reloaded here.
        if (messages == null) {
            val list = AppState.loadMessages(chatMode)
            if (list != null) {
                messages = list
            }
        }

        // Recomputes the manager state like init, except that each branch now also clears what the
        // other branch sets. The permission branch resets flags and status text to 0 and null, and
        // the status branch clears orderText.
        if (isManager) {
            var newStatusFlags = 0
            var newStatusText: String? = null

            if (DeviceConstants.isBeforeAndroid10 && App.permissions[0].grantedAt <= 0L) {
                if (AppState.lastOrderTime == 0L && AppState.pendingOrders > 0) {
                    orderText = null
                } else {
                    orderText = AppState.managerOrderText
                }
            } else {
                val chatStatuses = AppState.chatStatuses
                if (chatStatuses != null) {
                    for (index in chatStatuses.size - 1 downTo 0) {
                        val chatStatus = chatStatuses[index] as ChatStatus
                        if (chatMode == chatStatus.chatId) {
                            newStatusFlags = chatStatus.status
                            newStatusText = chatStatus.statusText
                            break
                        }
                    }
                }
                orderText = null
            }

            statusFlags = newStatusFlags
            statusText = newStatusText
        }

        // Called last, so the list reads the updated fields when it queries count, types and views
        // again.
        super.notifyDataSetChanged()
    }

    companion object {
        /**
         * String resource ids for the make-order button labels; getView also stores them in the
         * button tag and compares against them there.
         */
        @JvmField
        val createRideType: Int = StringResources.CreateRide

        @JvmField
        val useBonusesType: Int = StringResources.UseBonuses
    }
}
