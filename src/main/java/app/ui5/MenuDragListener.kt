/*
 * Makes the touched view's parent draggable after a long press. onLongClick decides whether a drag
 * may start; if so, it highlights that parent and stops the enclosing layout's parent from
 * intercepting touches. onTouch records where the finger went down, starts the drag on movement
 * once the long press was accepted, and resets on release or cancel. The two callbacks share the
 * longPressed, scrolledDuringDrag and dragStartY fields, so one instance tracks one gesture at a
 * time.
 */
package app.ui5

import android.view.MotionEvent
import android.view.View
import app.ui.AddressSearchController
import app.search.PaymentCallbacks
import app.ui2.DragHighlighter
import util.InterceptLinearLayout

class MenuDragListener(
        val host: PaymentCallbacks,
        val interceptLayout: InterceptLinearLayout,
        val dragController: DragHighlighter) : View.OnLongClickListener, View.OnTouchListener {

    var longPressed = false
    var scrolledDuringDrag = false
    var dragStartY = 0f

    override fun onLongClick(v: View): Boolean {
        // The host must really be an AddressSearchController; any other PaymentCallbacks
        // implementation throws ClassCastException here.
        val priceList = (host as AddressSearchController).getPriceList()
        val tariff = priceList.resolveTariff()
        if (tariff != null) {
            val notepad = tariff.notepadAddress
            // The drag is refused, by returning false so the long click is not consumed, when all
            // of these hold: bit 0 of the tariff flags is set, the notepad address is non-empty,
            // and the first order point has no item id and is named exactly that address.
            if ((tariff.flags and 1) != 0 && notepad != null && notepad.isNotEmpty()) {
                val firstOrderPoint = priceList.points[0]
                if (firstOrderPoint != null) {
                    val itemId = firstOrderPoint.itemId
                    if ((itemId == null || itemId.isEmpty()) && firstOrderPoint.name == notepad) return false
                }
            }
        }
        longPressed = true
        val view = v.parent as View
        dragController.highlight(view)
        val parent = interceptLayout.parent
        // Keeps the scrolling container above from taking over the gesture while the drag runs.
        parent?.requestDisallowInterceptTouchEvent(true)
        return true
    }

    override fun onTouch(v: View, event: MotionEvent?): Boolean {
        val view = v.parent as View
        // A null event leaves action null, so none of the branches below match and no state
        // changes.
        val action = event?.action
        if (event != null && action == MotionEvent.ACTION_DOWN) dragStartY = event.y
        else {
            val controller = dragController
            val layout = interceptLayout
            when {
                action != null && action == MotionEvent.ACTION_MOVE -> {
                    scrolledDuringDrag = true
                    // startDrag is called on every move event while the long press holds, always
                    // with the original down position.
                    if (longPressed) controller.startDrag(layout, view, dragStartY)
                }
                action != null && action == MotionEvent.ACTION_CANCEL || action != null && action == MotionEvent.ACTION_UP -> {
                    // A release or cancel without movement resets the highlight; after movement,
                    // only the flag is cleared for the next gesture.
                    if (!scrolledDuringDrag) controller.reset(view, layout)
                    else scrolledDuringDrag = false
                    longPressed = false
                }
            }
        }
        // Returning false leaves each event to the view's own handling, which is what still
        // detects the long click.
        return false
    }
}
