package app.order

import activities.MainActivity
import android.content.DialogInterface
import android.view.View
import app.flow.AppState
import app.ui.AppUtils
import app.ui.OrderPanel

/**
 * Shows the shadow at each end of a scrolling row of review reasons only while the row can
 * scroll further that way.
 */
class TabShadowUpdater(val row: View, val shadowLeft: View, val shadowRight: View) :
    View.OnScrollChangeListener, View.OnLayoutChangeListener {

    fun update() {
        AppUtils.setVisibilityIfChanged(if (row.canScrollHorizontally(-1)) View.VISIBLE else View.INVISIBLE, shadowLeft)
        AppUtils.setVisibilityIfChanged(if (row.canScrollHorizontally(1)) View.VISIBLE else View.INVISIBLE, shadowRight)
    }

    override fun onScrollChange(v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) = update()

    override fun onLayoutChange(
        v: View?, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) = update()
}

/** The menu of a shared ride: its rows are actions (0 shares the ride, the others close it). */
class MenuItemsListener(val activity: MainActivity, val actions: IntArray) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        activity.dismissCurrentDialog()
        val action = if (which >= 0 && which < actions.size) actions[which] else -1
        if (action == 0) {
            activity.shareOrder()
        } else {
            activity.scheduleRefresh()
        }
    }
}

/** A tap on a review star of the order panel: the stars up to it are chosen. */
class StarClickListener(val panel: OrderPanel) : View.OnClickListener {
    override fun onClick(view: View?) {
        val order = AppState.currentOrder(panel.activity) ?: return
        if (view != null) {
            panel.selectStar(order, view, panel.countSelectedStars(), false)
        }
    }
}

/** The entrance chosen in an order's entrance spinner, kept by the main screen per order. */
class EntranceChoice(val entrance: String?)

/** The state of the order that the panel shows; the panel keeps it while the order stays. */
class OrderState

/** The details of the order that the panel shows; the panel keeps them while the order stays. */
class OrderInfo
