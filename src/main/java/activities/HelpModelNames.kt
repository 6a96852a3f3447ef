package activities

import app.model.TextLimit
import app.model.Topic

// The names under which HelpActivity reads the help topics and their questions.

/** A question's key and the answer typed, as help_send_message's query takes them (ActionRequest). */
typealias FieldValue = Pair<String, String>

/** A topic's id. */
val Topic.id: String?
    get() = itemId

/** A topic's title. */
val Topic.title: String?
    get() = name

/** A question's key: its id, which the answer is sent under. */
val TextLimit.key: String?
    get() = itemId

/** A question's label. */
val TextLimit.text: String?
    get() = name

/** A question's flags: bit 1 required, bit 2 no text watcher, bit 4 phone input. */
val TextLimit.xFlags: Long
    get() = flags
