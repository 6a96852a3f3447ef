package app.ui

import app.model.ContactRef
import app.model.Order
import app.model.TextLimit
import app.model.Topic

// The history list (HistoryAdapter) reads its orders, their payments and their help topics under
// these names; each stands in the model under the name on the right.

/** The order's id, which the history's actions (delete, call, help) work on. */
val Order.activity: String? get() = id

/** The order's price. */
val Order.price: Long get() = amount

/** The payment methods that the order may be paid with, which its pay row offers. */
val Order.paymentExtras: Array<String>? get() = paymentMethods

/** The help topics that the order offers. */
val app.model.TariffInfo.helpTopics: Array<Topic>? get() = help

/** A payment's method name, such as "card". */
val ContactRef.method: String? get() = type

/** A payment's state or account: "WAITING" while it is processed, else the card or account it uses. */
val ContactRef.status: String? get() = value

/** A help topic's code. */
val Topic.code: String? get() = itemId

/** The questions of a help topic, which answer it in HelpActivity. */
val Topic.answers: Array<TextLimit>? get() = questions

/** What was paid of the order already (its prepayment); the history shows the rest to pay. */
val Order.paid: Long get() = prepaymentAmount

/** Dials a ride's phone from the history. */
fun activities.HistoryActivity.dialPhone(phone: String, order: Order) = startCall(phone, order)

/** Opens the chat with the support service (the "MANAGER" room). */
fun activities.HistoryActivity.contactSupport() {
    val intent = android.content.Intent(this, activities.ChatActivity::class.java)
    intent.putExtra("id", "MANAGER")
    startActivitySafely(intent)
}
