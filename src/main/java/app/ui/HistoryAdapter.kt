/*
 * Binds an array of TariffInfo entries into order history rows and handles clicks on their
 * controls. getView inflates or recycles a row, keeps an ItemViewHolder in its tag, and fills it
 * in steps: the title, then the first address, the last non-null address and the addresses between
 * them, then the contact badge, the repeat panels, and finally the amount still to pay with its
 * payment row. Extra address rows and the to-pay line are added to the row's root view at most
 * once and later only shown or hidden, with the insertion indexes kept in the holder. Icon, footer
 * and left panel clicks go to the shared ClickListener, while the separator reports to onClick,
 * which maps the clicked view back to a list position and acts on its view id.
 */
package app.ui

import activities.ChatActivity
import activities.HelpActivity
import activities.HistoryActivity
import android.content.Intent
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.AbsListView
import android.widget.BaseAdapter
import android.widget.TextView
import app.flow.AlertParams
import app.flow.AppState
import app.model.Coordinates
import app.model.TariffInfo
import app.resources2.LayoutIds
import app.resources2.DrawableIds
import app.resources2.StringResources
import app.resources2.ViewIds
import app.search.ApiRequest
import app.search.PaymentMethod
import app.search.PaymentMethodUtils
import app.search.PaymentUtils
import app.search.TokenAwareClient
import app.ui2.ClickListener
import app.ui2.ClickListeners
import app.ui2.GrammaticalCase
import app.ui2.IntHolder
import app.ui2.Listener
import app.ui2.PhraseMode
import app.ui2.TypefaceUtils
import java.util.ArrayList

/**
 * Acts both as the list adapter and as the click listener for the separator view of every row.
 */
class HistoryAdapter : BaseAdapter, View.OnClickListener {
    val activity: HistoryActivity
    val clickListener: ClickListener
    val inflater: LayoutInflater
    /**
     * Can be replaced from outside through the plain Java field; getView and onClick read
     * this.items again on every call, so they index whatever array is current.
     */
    @JvmField
    var items: Array<TariffInfo>
    /**
     * True only for the exact string "SHARED_ACCOUNT"; null or any other type gives false. When
     * true, rows never show the icon view, even for entries that have an order id.
     */
    val sharedAccount: Boolean

    constructor(activity: HistoryActivity, items: Array<TariffInfo>, accountType: String?) {
        // Built once and attached to the icon, footer and left panel of every inflated row, so all
        // rows share one listener instance.
        this.clickListener = ClickListeners.create(ActionHandler(this, 2))
        this.activity = activity
        this.inflater = activity.layoutInflater
        this.items = items
        this.sharedAccount = "SHARED_ACCOUNT" == accountType
    }

    override fun getCount(): Int {
        return items.size
    }

    /**
     * Returns null for an out-of-range position instead of throwing, matching the bounds check
     * used in getView and onClick.
     */
    override fun getItem(i: Int): Any? {
        val items = this.items
        return if (i >= 0 && i < items.size) items[i] else null
    }

    /**
     * The position itself serves as the id, so ids are stable only as long as the items array
     * stays the same.
     */
    override fun getItemId(i: Int): Long {
        return i.toLong()
    }

    /**
     * Binding is incremental: text, images and visibility are written only when they differ, and
     * extra child views are added to a row once and then reused by later binds of the same view.
     */
    override fun getView(i: Int, view: View?, group: ViewGroup?): View {
        val recycled = view as? ViewGroup
        val activity = this.activity
        val clickListener = this.clickListener
        val inflater = this.inflater
        val itemView: ViewGroup
        val holder: ItemViewHolder
        val iconView: View
        val rootView: ViewGroup
        val footerView: View
        val separatorView: View
        val leftPanel: View
        // Only set for freshly inflated rows; recycled rows pick the inflater up lazily.
        var rowInflater: LayoutInflater?
        if (recycled == null) {
            // Listeners are attached only here, at inflation; recycled rows keep the ones they
            // were given, so the binding code below never sets listeners again.
            itemView = inflater.inflate(LayoutIds.history_item, group, false) as ViewGroup
            holder = ItemViewHolder(itemView)
            itemView.tag = holder
            iconView = holder.iconView
            // Clips the icon to the shape of its outline, such as a rounded background.
            iconView.clipToOutline = true
            iconView.setOnClickListener(clickListener)
            footerView = holder.footerView
            footerView.setOnClickListener(clickListener)
            separatorView = holder.separatorView
            separatorView.setOnClickListener(this)
            leftPanel = holder.leftPanel
            leftPanel.setOnClickListener(clickListener)
            rootView = holder.rootView
            rowInflater = inflater
        } else {
            itemView = recycled
            val tag = itemView.tag
            // A recycled view with no holder in its tag gets a new one, stored so later binds can
            // reuse it.
            holder = if (tag is ItemViewHolder) tag else ItemViewHolder(itemView).also { itemView.tag = it }
            rootView = holder.rootView
            iconView = holder.iconView
            footerView = holder.footerView
            separatorView = holder.separatorView
            leftPanel = holder.leftPanel
            rowInflater = null
        }

        val items = this.items
        val item: TariffInfo? = if (i >= 0 && i < items.size) items[i] else null
        var addressHolders = holder.items
        val actionView = holder.actionView
        val paymentRow = holder.menuButton
        val titleView = holder.titleView
        val divider = holder.divider
        // An out-of-range position blanks the row: the title is cleared, the icon is set to
        // INVISIBLE (4) so its space stays reserved, the title padding is reset, and every other
        // part is set to GONE (8).
        if (item == null) {
            if (titleView.length() > 0) {
                titleView.text = ""
            }

            ViewUtils.setVisibilityIfChanged(4, iconView)
            if (titleView.paddingRight > 0) {
                titleView.setPadding(titleView.paddingLeft, titleView.paddingTop, 0, titleView.paddingBottom)
            }

            ViewUtils.setVisibilityIfChanged(8, divider)
            ViewUtils.setVisibilityIfChanged(8, divider)
            if (addressHolders != null) {
                // Extra address rows are only hidden, never removed, so they can be reused when
                // the view is recycled.
                for (k in addressHolders.size - 1 downTo 0) {
                    ViewUtils.setVisibilityIfChanged(8, addressHolders[k].root)
                }
            }

            if (actionView != null) {
                ViewUtils.setVisibilityIfChanged(8, actionView)
            }

            if (paymentRow != null) {
                ViewUtils.setVisibilityIfChanged(8, paymentRow.root)
                val label = paymentRow.label
                if (label != null) {
                    ViewUtils.setVisibilityIfChanged(8, label)
                }
            }

            ViewUtils.setVisibilityIfChanged(8, footerView)
            ViewUtils.setVisibilityIfChanged(8, separatorView)
            ViewUtils.setVisibilityIfChanged(8, leftPanel)
        } else {
            val title: String? = item.title
            if (!title.isNullOrEmpty()) {
                if (!title.contentEquals(titleView.text)) {
                    titleView.text = title
                }
            } else {
                if (titleView.length() > 0) {
                    titleView.text = ""
                }
            }

            val flags: Int = item.flags
            val allAddresses = item.addresses
            // An empty address array is treated like a missing one, so the later lookup of
            // addresses[0] only runs when there is at least one entry.
            val length: Int = allAddresses?.size ?: 0
            val addresses = if (length > 0) allAddresses else null
            // Number of extra address rows already built for this view during earlier binds.
            val size: Int = addressHolders?.size ?: 0

            ViewUtils.setVisibilityIfChanged(0, divider)

            // The first entry may itself be null even when the array is not empty; that case is
            // handled like having no first address.
            val first: Coordinates? = if (addresses != null) addresses[0] else null
            val subtitleView = holder.subtitleView
            val detailView = holder.detailView
            var shownCount: Int
            if (first == null) {
                if (subtitleView.length() > 0) {
                    subtitleView.text = ""
                }

                ViewUtils.setVisibilityIfChanged(8, detailView)
                shownCount = 0
            } else {
                val name: String? = first.name
                if (!name.isNullOrEmpty()) {
                    if (!name.contentEquals(subtitleView.text)) {
                        subtitleView.text = name
                    }
                } else {
                    if (subtitleView.length() > 0) {
                        subtitleView.text = ""
                    }
                }

                val detail: String? = first.comment
                // With a comment present, the name is cut at the end and the comment is shown
                // below it; without one, the name is cut in the middle and the detail view is
                // hidden.
                val ellipsize: TextUtils.TruncateAt
                if (!detail.isNullOrEmpty()) {
                    ellipsize = TextUtils.TruncateAt.END
                    if (!detail.contentEquals(detailView.text)) {
                        detailView.text = detail
                    }

                    ViewUtils.setVisibilityIfChanged(0, detailView)
                } else {
                    ellipsize = TextUtils.TruncateAt.MIDDLE
                    ViewUtils.setVisibilityIfChanged(8, detailView)
                }

                subtitleView.ellipsize = ellipsize
                // Counts the addresses bound to the fixed views; the last address adds one more
                // below.
                shownCount = 1
            }

            // The last non-null address goes into the fixed bottom row, the ones in between into extra rows.
            var last = length - 1
            val middleCount: Int
            if (addresses != null) {
                // Scans backward from the end, skipping null entries, and never reaches index 0,
                // which is the first address. Example: with five addresses and index 4 null, last
                // stops at 3, index 3 fills the bottom row, and indexes 1 and 2 become extra rows.
                while (last >= 1) {
                    val address: Coordinates? = addresses[last]
                    if (address == null) {
                        last--
                        continue
                    }

                    val name: String? = address.name
                    val timeView = holder.timeView
                    if (!name.isNullOrEmpty()) {
                        if (!name.contentEquals(timeView.text)) {
                            timeView.text = name
                        }
                    } else {
                        if (timeView.length() > 0) {
                            timeView.text = ""
                        }
                    }

                    val detail: String? = address.comment
                    val dateView = holder.dateView
                    val ellipsize: TextUtils.TruncateAt
                    if (!detail.isNullOrEmpty()) {
                        ellipsize = TextUtils.TruncateAt.END
                        if (!detail.contentEquals(dateView.text)) {
                            dateView.text = detail
                        }

                        ViewUtils.setVisibilityIfChanged(0, dateView)
                    } else {
                        ellipsize = TextUtils.TruncateAt.MIDDLE
                        ViewUtils.setVisibilityIfChanged(8, dateView)
                    }

                    timeView.ellipsize = ellipsize
                    ViewUtils.setVisibilityIfChanged(0, divider)
                    shownCount++
                    break
                }

                // last below 1 means no non-null address exists after the first one, so the
                // divider and all extra rows are left out.
                if (last < 1) {
                    ViewUtils.setVisibilityIfChanged(8, divider)
                    middleCount = 0
                } else {
                    // holder.rowHeight is used as the child index in rootView where new address
                    // rows are inserted, and addedCount keeps successive new rows in address
                    // order.
                    val rowHeight = holder.rowHeight
                    var addedCount = 0
                    var count = 0
                    for (k in 1 until last) {
                        // Null middle entries are skipped without using up a row, so count can end
                        // up lower than last - 1.
                        val address: Coordinates = addresses[k] ?: continue

                        // The list of extra rows is created lazily on the first middle address and
                        // stored in the holder for later binds.
                        val holders = addressHolders ?: ArrayList<ItemViewHolder3>().also { holder.items = it }
                        addressHolders = holders

                        val row: ItemViewHolder3
                        val rowView: View
                        // Existing rows are reused first; a new row is inflated only once all of
                        // the first `size` rows are taken.
                        if (count < size) {
                            row = holders[count]
                            rowView = row.root
                        } else {
                            if (rowInflater == null) {
                                rowInflater = inflater
                            }

                            rowView = rowInflater.inflate(LayoutIds._history_item_address, itemView, false)
                            row = ItemViewHolder3(rowView)
                            holders.add(row)
                            // Example: with rowHeight 3 and two new rows, they are inserted at
                            // indexes 3 and 4, directly below one another.
                            rootView.addView(rowView, rowHeight + addedCount)
                            addedCount++
                        }

                        ViewUtils.setVisibilityIfChanged(0, rowView)
                        val name: String? = address.name
                        val rowTitle: TextView = row.titleView
                        if (!name.isNullOrEmpty()) {
                            if (!name.contentEquals(rowTitle.text)) {
                                rowTitle.text = name
                            }
                        } else {
                            if (rowTitle.length() > 0) {
                                rowTitle.text = ""
                            }
                        }

                        val detail: String? = address.comment
                        val rowSubtitle: TextView = row.subtitleView
                        val ellipsize: TextUtils.TruncateAt
                        if (!detail.isNullOrEmpty()) {
                            ellipsize = TextUtils.TruncateAt.END
                            if (!detail.contentEquals(rowSubtitle.text)) {
                                rowSubtitle.text = detail
                            }

                            ViewUtils.setVisibilityIfChanged(0, rowSubtitle)
                        } else {
                            ellipsize = TextUtils.TruncateAt.MIDDLE
                            ViewUtils.setVisibilityIfChanged(8, rowSubtitle)
                        }

                        rowTitle.ellipsize = ellipsize
                        count++
                    }

                    // Both insertion indexes move past the new rows, so the next new address row
                    // goes after them and the to-pay line, inserted at selectedIndex, stays below
                    // all address rows.
                    if (addedCount > 0) {
                        holder.rowHeight += addedCount
                        holder.selectedIndex += addedCount
                    }
                    middleCount = count
                }
            } else {
                middleCount = 0
            }

            if (addressHolders != null) {
                // Hides rows left over from an earlier bind. Example: a view that had 3 extra rows
                // and now needs 1 keeps rows 1 and 2 but sets them to GONE.
                for (k in middleCount until size) {
                    ViewUtils.setVisibilityIfChanged(8, addressHolders[k].root)
                }
            }

            // item.activity serves as the order id; an empty string is treated the same as null.
            var orderId: String? = item.activity
            if (orderId == null || orderId.length <= 0) {
                orderId = null
            }

            val checkView = holder.checkView
            // Without an order id there is no icon, no help check mark and no separator, and the
            // title padding is reset.
            if (orderId == null) {
                ViewUtils.setVisibilityIfChanged(4, iconView)
                if (titleView.paddingRight > 0) {
                    titleView.setPadding(titleView.paddingLeft, titleView.paddingTop, 0, titleView.paddingBottom)
                }

                ViewUtils.setVisibilityIfChanged(8, checkView)
                ViewUtils.setVisibilityIfChanged(8, separatorView)
            } else {
                if (sharedAccount) {
                    ViewUtils.setVisibilityIfChanged(4, iconView)
                    if (titleView.paddingRight > 0) {
                        titleView.setPadding(titleView.paddingLeft, titleView.paddingTop, 0, titleView.paddingBottom)
                    }
                } else {
                    ViewUtils.setVisibilityIfChanged(0, iconView)
                    // The title gets right padding equal to the icon's minimum width, so the title
                    // text leaves room for the icon.
                    val minimumWidth: Int = iconView.minimumWidth
                    if (titleView.paddingRight != minimumWidth) {
                        titleView.setPadding(titleView.paddingLeft, titleView.paddingTop, minimumWidth, titleView.paddingBottom)
                    }
                }

                // The check mark and the separator appear only when the entry has at least one
                // help topic.
                val topics = item.helpTopics
                if (topics != null && topics.size != 0) {
                    ViewUtils.setVisibilityIfChanged(0, checkView)
                    ViewUtils.setVisibilityIfChanged(0, separatorView)
                } else {
                    ViewUtils.setVisibilityIfChanged(8, checkView)
                    ViewUtils.setVisibilityIfChanged(8, separatorView)
                }
            }

            val phone: String? = item.phone
            val chatFlag = flags and 1
            // If a phone string is present, the badge depends on it being non-empty; only a null
            // phone falls back to whether an order id exists. Bit 1 of flags adds chat. Example:
            // phone null, order id set, bit clear gives PHONE_ICON; phone "" with the bit set
            // gives CHAT_ICON; phone "" with the bit clear gives no badge and no footer.
            val status: Int? = if (if (phone != null) phone.length > 0 else orderId != null) {
                if (chatFlag == 0) PHONE_ICON else PHONE_CHAT_ICON
            } else if (chatFlag == 0) {
                null
            } else {
                CHAT_ICON
            }

            val badgeView = holder.badgeView
            if (status == null) {
                ViewUtils.setVisibilityIfChanged(8, badgeView)
                ViewUtils.setVisibilityIfChanged(8, footerView)
            } else {
                ViewUtils.setVisibilityIfChanged(0, badgeView)
                ViewUtils.setVisibilityIfChanged(0, footerView)
                val imageView = holder.avatarView
                // status is always one of the companion's boxed constants, so a reference
                // comparison with the tag detects an unchanged icon and skips setImageResource.
                if (imageView.tag !== status) {
                    imageView.setImageResource(status)
                    imageView.tag = status
                }

                // The result is used as a string resource id. An IntHolder in the tag remembers
                // the last id, so getString and setText run only when it changes.
                val string = Listener.getDriverCompanionResByProfile(GrammaticalCase.NOMINATIVE, item, PhraseMode.COMPANION, true)
                val tv = holder.statusView
                val tag = tv.tag
                val h = if (tag is IntHolder) tag else null
                if (h == null || h.value != string) {
                    if (h == null) {
                        tv.tag = IntHolder(string)
                    } else {
                        h.value = string
                        tv.tag = h
                    }

                    tv.text = activity.resources.getString(string)
                }
            }

            val repeatFlag = flags and 2
            val rightPanel = holder.rightPanel
            // The repeat panels need bit 2 of flags, at least one bound address, at most five
            // addresses counted in total, and no current order. Example: shownCount 2 with
            // middleCount 4 gives 6, so the panels are hidden.
            if (repeatFlag != 0 && shownCount > 0 && shownCount + middleCount <= 5 && AppState.currentOrder(activity) == null) {
                ViewUtils.setVisibilityIfChanged(0, rightPanel)
                ViewUtils.setVisibilityIfChanged(0, leftPanel)
            } else {
                ViewUtils.setVisibilityIfChanged(8, rightPanel)
                ViewUtils.setVisibilityIfChanged(8, leftPanel)
            }

            // A negative paid amount counts as zero. Example: price 500 and paid 200 give 300 due;
            // price 500 and paid -1 give 500.
            val due = item.price - Math.max(0L, item.paid)
            if (orderId != null && due > 0L) {
                val pricePaid = item.payment
                val host: PaymentBaseActivity = activity
                var waiting = false
                var method: PaymentMethod? = null
                var methodName: String? = null
                var option: app.model.PaymentMethod? = null
                var paymentId: String? = null
                // The payment shown is chosen in this order: a pending card payment for this
                // order, then a pending card authorization for it, then the method and status
                // stored on the item itself.
                if (pricePaid != null) {
                    val pendingPay = host.pendingCardPay
                    if (pendingPay == null || orderId != pendingPay.orderId) {
                        val pendingAuth = host.pendingCardAuth
                        if (pendingAuth != null && orderId == pendingAuth.orderId) {
                            paymentId = pendingAuth.paymentId
                            method = PaymentMethodUtils.requirePaymentMethod(4, paymentId)
                            option = AppState.findPaymentOption(4, paymentId)
                            methodName = method.name
                        } else {
                            methodName = pricePaid.method
                            if (methodName != null && methodName.length != 0) {
                                paymentId = pricePaid.status
                                if (paymentId != null && paymentId.length != 0) {
                                    // A WAITING status only marks the row as waiting; no method is
                                    // looked up for it.
                                    if ("WAITING" == paymentId) {
                                        waiting = true
                                    } else {
                                        val code = PaymentMethodUtils.getMethodCode(methodName)
                                        if (code != 0) {
                                            method = PaymentMethodUtils.findPaymentMethod(code, paymentId)
                                            if (method != null) {
                                                if (method.statusCode != 0) {
                                                    option = AppState.findPaymentOption(code, paymentId)
                                                } else {
                                                    // A method found with status code 0 starts the
                                                    // pending checks and is then dropped, so this bind
                                                    // hides the payment views.
                                                    PaymentUtils.runPendingChecks(host)
                                                    method = null
                                                }
                                            }
                                        }
                                    }
                                }
                            } else {
                                paymentId = null
                            }
                        }
                    } else {
                        val type = pendingPay.type
                        paymentId = pendingPay.paymentId
                        method = PaymentMethodUtils.requirePaymentMethod(type, paymentId)
                        methodName = method.name
                        if (paymentId != null) {
                            option = AppState.findPaymentOption(type, paymentId)
                        }
                    }
                }

                // The to-pay line and the payment row are shown only when the row is waiting or a
                // method was resolved; otherwise execution falls through to hide them.
                if (waiting || method != null) {
                    val toPay: TextView
                    if (actionView == null) {
                        // Created once per row view and inserted at selectedIndex, which is then
                        // advanced so later inserts land after it.
                        toPay = (rowInflater ?: inflater).inflate(LayoutIds._history_item_to_pay, itemView, false) as TextView
                        TypefaceUtils.setRegular(toPay)
                        val index = holder.selectedIndex
                        rootView.addView(toPay, index)
                        holder.selectedIndex = index + 1
                        holder.actionView = toPay
                    } else {
                        ViewUtils.setVisibilityIfChanged(0, actionView)
                        toPay = actionView
                    }

                    val tag = toPay.tag
                    // The tag stores the due amount as a Long, so the text is rebuilt only when
                    // the amount changes.
                    if (tag !is Long || tag != due) {
                        val text = ViewUtils.sharedBuilder
                        Listener.formatMoneyInto(text, due, AppState.currency, AppState.currencyDigits)
                        val resources = toPay.resources
                        // Each insert goes to position 0, so the final text reads PriceToPay, then
                        // clnSpace, then the formatted amount.
                        text.insert(0, resources.getString(StringResources.clnSpace))
                        text.insert(0, resources.getString(StringResources.PriceToPay))
                        toPay.text = text.toString()
                        toPay.tag = due
                    }

                    // bindPaymentRow may create a new payment row; it is kept in holder.menuButton
                    // so the next bind reuses it.
                    val row = host.bindPaymentRow(waiting, method, methodName, paymentId, option, orderId, 0, rootView, holder, paymentRow,
                            clickListener, item.paymentExtras, null, null, false, true, false, false, item)
                    if (row != null && row !== paymentRow) {
                        holder.menuButton = row
                    }

                    // Returning here skips the code below, which would otherwise hide the to-pay
                    // line and the payment row.
                    return itemView
                }
            }

            // Reached when there is no order id, nothing is due, or no payment could be resolved.
            if (actionView != null) {
                ViewUtils.setVisibilityIfChanged(8, actionView)
            }

            if (paymentRow != null) {
                ViewUtils.setVisibilityIfChanged(8, paymentRow.root)
                val label = paymentRow.label
                if (label != null) {
                    ViewUtils.setVisibilityIfChanged(8, label)
                }
            }
        }

        return itemView
    }

    /**
     * Handles clicks on the separator and any other view given this adapter as its listener,
     * dispatching on the view id.
     */
    override fun onClick(view: View?) {
        if (view == null) {
            return
        }

        // Walk up to the list row to find the clicked position.
        var child: View = view
        var parent: ViewParent? = view.parent
        var position = -1
        // Climbs parent by parent until it reaches an AbsListView, then finds the child under it.
        // Example: firstVisiblePosition 10 and child index 2 give position 12. If no AbsListView
        // is found or the child is not among its children, position stays -1 and the click is
        // ignored.
        walk@ while (parent is View) {
            if (parent !is AbsListView) {
                child = parent
                parent = child.parent
                continue
            }

            for (k in parent.childCount - 1 downTo 0) {
                if (child === parent.getChildAt(k)) {
                    position = parent.firstVisiblePosition + k
                    break@walk
                }
            }
            break
        }

        if (position >= 0) {
            val items = this.items
            val item: TariffInfo? = if (position >= 0 && position < items.size) items[position] else null

            if (item != null) {
                val id = view.id
                val activity = this.activity
                // Deleting needs an order id and asks for confirmation first; the positive button
                // carries that order id.
                if (id == ViewIds.Delete) {
                    val orderId = item.activity
                    if (!orderId.isNullOrEmpty()) {
                        val resources = activity.resources
                        val params = AlertParams()
                        params.message = resources.getString(StringResources.DeleteThisOrderQst)
                        params.positiveText = resources.getString(StringResources.Delete)
                        params.neutralText = resources.getString(StringResources.Back)
                        params.positiveListener = MultiActionClickListener(7, activity, orderId)
                        activity.showAlert(params)
                    }
                } else if (id == ViewIds.DriverComm) {
                    // With an order id: a null phone either requests the phone or, with the chat
                    // bit set, opens the action menu; an empty phone opens the chat only if the
                    // chat bit is set; a non-empty phone without chat sends a request and dials,
                    // and with chat it opens the action menu with the phone. Without an order id,
                    // only a non-empty phone is dialed.
                    val orderId = item.activity
                    val phone: String? = item.phone
                    if (!orderId.isNullOrEmpty()) {
                        val chat = item.flags and 1

                        if (phone == null) {
                            if (chat == 0) {
                                activity.requestPhone(orderId)
                            } else {
                                activity.showActionMenu(orderId, null, true, item)
                            }
                        } else if (phone.length == 0) {
                            if (chat != 0) {
                                val intent = Intent(activity, ChatActivity::class.java)
                                intent.putExtra("id", orderId)
                                activity.startActivitySafely(intent)
                            }
                        } else if (chat == 0) {
                            val client = TokenAwareClient(activity)
                            ApiRequest(client, 3, orderId, phone).execute()
                            activity.dialPhone(phone, item)
                        } else {
                            activity.showActionMenu(orderId, phone, false, item)
                        }
                    } else {
                        if (phone != null && phone.length != 0) {
                            activity.dialPhone(phone, item)
                        }
                    }
                } else if (id == ViewIds.Help) {
                    val orderId = item.activity
                    if (!orderId.isNullOrEmpty()) {
                        val topics = item.helpTopics
                        if (topics != null) {
                            // A single topic that has a code but no answers goes straight to
                            // support; every other non-empty topic list opens HelpActivity with
                            // request code 1.
                            if (topics.size > 0) {
                                val topic = if (topics.size == 1) topics[0] else null

                                if (topic != null) {
                                    val code: String? = topic.code
                                    if (code != null && code.length != 0) {
                                        val answers = topic.answers
                                        if (answers == null || answers.size == 0) {
                                            activity.contactSupport()
                                            return
                                        }
                                    }
                                }

                                val intent = Intent(activity, HelpActivity::class.java)
                                intent.putExtra("title", item.title)
                                intent.putExtra("id", item.activity)
                                intent.putExtra("help", item.helpTopics as Array<out Parcelable>?)
                                activity.startActivityForResultSafely(1, intent)
                            }
                        }
                    }
                } else if (id == ViewIds.Repeat) {
                    // Hands the clicked item back to the caller with RESULT_OK (-1) and closes the
                    // history screen.
                    val intent = Intent()
                    intent.putExtra("item", item)
                    activity.setResult(-1, intent)
                    activity.finish()
                } else if (id == ViewIds.Pay) {
                    // If the stored method name resolves to a known method, the order is paid
                    // directly with that method's id; otherwise the method dialog opens, the same
                    // as for Select.
                    val pricePaid = item.payment
                    if (pricePaid != null) {
                        var methodName: String? = pricePaid.method
                        var method: PaymentMethod? = null
                        if (methodName != null) {
                            if (methodName.length <= 0) {
                                methodName = null
                            }

                            if (methodName != null) {
                                method = PaymentMethodUtils.findPaymentMethodByName(methodName, pricePaid.status)
                            }
                        }

                        if (method != null) {
                            activity.payOrderByType(item, method.id)
                            return
                        }
                    }

                    activity.showPaymentMethodDialog(item, null, 0L, 0, null)
                } else if (id == ViewIds.Select) {
                    activity.showPaymentMethodDialog(item, null, 0L, 0, null)
                }
            }
        }
    }

    /**
     * The icon ids are boxed once here, so getView can compare the image view's tag with them by
     * reference.
     */
    companion object {
        @JvmField
        val PHONE_ICON: Int? = DrawableIds.phone

        @JvmField
        val CHAT_ICON: Int? = DrawableIds.chat

        @JvmField
        val PHONE_CHAT_ICON: Int? = DrawableIds.phone_chat
    }
}
