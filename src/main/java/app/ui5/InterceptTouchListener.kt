/*
 * Starts a drag on a row when a touch goes down, unless the first route point is only the notepad
 * address. On a down event it records the y position, highlights the touched view's parent and
 * starts the drag on the layout. It also asks the layout's parent not to intercept later events.
 * It always returns false, so the touch still reaches other handlers.
 */
package app.ui5

import android.view.MotionEvent
import android.view.View
import app.search.PaymentCallbacks
import app.ui.AddressSearchController
import app.ui2.DragHighlighter
import util.InterceptLinearLayout

/** Listener that intercepts touches for drag handling. */
internal class InterceptTouchListener(
    private val host: PaymentCallbacks,
    private val layout: InterceptLinearLayout,
    private val dragHelper: DragHighlighter,
) : View.OnTouchListener {
    private var lastY: Float = 0f

    override fun onTouch(view: View, event: MotionEvent?): Boolean {
        val parent = view.parent as View
        // Action 0 is MotionEvent.ACTION_DOWN; other actions do nothing here.
        if (event != null && event.action == 0) {
            // check if notepad address already set
            val ctrl = host as AddressSearchController
            val order = ctrl.priceList
            val notepad = order.resolveTariff()
            if (notepad != null) {
                val notepadAddr = notepad.notepadAddress
                // This check applies only when bit 1 of the tariff flags is set and the tariff has
                // a notepad address.
                if ((notepad.flags and 1) != 0 && notepadAddr != null && notepadAddr.length != 0) {
                    val firstPoint = order.points[0]
                    if (firstPoint != null) {
                        val pointName = firstPoint.itemId
                        if ((pointName == null || pointName.length == 0) && firstPoint.name == notepadAddr) {
                            // the first point is just the notepad address: no drag
                            return false
                        }
                    }
                }
            }

            lastY = event.y
            dragHelper.highlight(parent)
            dragHelper.startDrag(layout, parent, lastY)
            var lp = layout.parent
            if (lp != null) lp.requestDisallowInterceptTouchEvent(true)
        }
        return false
    }
}
