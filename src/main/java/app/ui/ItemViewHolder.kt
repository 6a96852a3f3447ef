package app.ui

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

/** An address row of a history item: the order adds rows beyond the first two as needed. */
typealias Item = ItemViewHolder3

/**
 * The views of one order history row, found once by ItemViewBinder, and where the rows that the
 * adapter adds go: extra addresses at rowHeight, the to-pay line at selectedIndex. The order's
 * payment row goes right after the to-pay line.
 */
class ItemViewHolder(group: ViewGroup) : ViewFactory {
    var items: ArrayList<ItemViewHolder3>? = null
    var rowHeight = 0
    var selectedIndex = 0
    private val binder = ItemViewBinder(this, group)

    val rootView: ViewGroup get() = binder.content!!
    val titleView: TextView get() = binder.title!!
    val iconView: ImageView get() = binder.deleteIcon!!
    val divider: View get() = binder.address0!!
    val subtitleView: TextView get() = binder.addressName!!
    val detailView: TextView get() = binder.addressComment!!
    val timeView: TextView get() = binder.address1Name!!
    val dateView: TextView get() = binder.address1Comment!!
    val badgeView: View get() = binder.driverCommSpace!!
    val footerView: View get() = binder.driverComm!!
    val avatarView: ImageView get() = binder.driverCommIcon!!
    val statusView: TextView get() = binder.driverCommText!!
    val checkView: View get() = binder.helpSpace!!
    val separatorView: View get() = binder.help!!
    val rightPanel: View get() = binder.repeatSpace!!
    val leftPanel: View get() = binder.repeat!!

    /** The to-pay line, once added. */
    var actionView: TextView?
        get() = binder.toPay
        set(value) {
            binder.toPay = value
        }

    /** The payment row. */
    var menuButton: PayViews?
        get() = binder.pay
        set(value) {
            binder.pay = value
        }

    override fun getView(i: Int, view: View?, viewGroup: ViewGroup): Int = selectedIndex

    override fun onIndexChanged(i: Int) {
        selectedIndex = i
    }
}
