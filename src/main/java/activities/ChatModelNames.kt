package activities

import app.flow.TimedList
import app.model.Order
import app.model.RecordEntry
import app.model.StatusMessage
import app.ui.ChatAdapter

// The names under which ChatActivity reads the chat model's fields.

/** A record's id. */
val RecordEntry.id: Long
    get() = recordId

/**
 * The long that ChatActivity keeps as a room's lastRef: the record's time, which the room list
 * shows as the room's date. A deletion record (flag 8) names with it the message it removes.
 */
val RecordEntry.ref: Long
    get() = timestamp

/** The elapsedRealtime after which a chat's kept history may be dropped. */
var TimedList.expiresAt: Long
    get() = timestamp
    set(value) {
        timestamp = value
    }

/** An order's chat title. */
val Order.name: String?
    get() = title

// A room's summary, as the room list shows it: the last message's id, text, flags and time;
// maxMessageId is the id up to which the room is read (the list shows it bold while last > read).
var StatusMessage.lastMessageId: Long
    get() = last
    set(value) {
        last = value
    }
var StatusMessage.lastText: String?
    get() = message
    set(value) {
        message = value
    }
var StatusMessage.lastFlags: Int
    get() = messageFlags
    set(value) {
        messageFlags = value
    }
var StatusMessage.lastRef: Long
    get() = timestamp
    set(value) {
        timestamp = value
    }
var StatusMessage.cachedPreview: CharSequence?
    get() = displayText
    set(value) {
        displayText = value
    }
var StatusMessage.maxMessageId: Long
    get() = read
    set(value) {
        read = value
    }

// What the chat adapter's notifyDataSetChanged refreshes: the status flags of the chat, the
// manager chat's order text and the status text. updateFooter compares them before and after.
val ChatAdapter.stateCount: Int
    get() = statusFlags
val ChatAdapter.lastKey: String?
    get() = orderText
val ChatAdapter.lastText: String?
    get() = statusText
