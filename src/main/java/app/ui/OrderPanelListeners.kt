package app.ui

import activities.ChatActivity
import android.app.Activity
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.widget.CompoundButton
import app.flow.AppState
import util.ReviewStar

/**
 * Click actions of the order panel: kind 1 flips the switch of the row (showing the location to
 * the driver), 2 opens the chat of the current ride and clears its unread count.
 */
class ViewAction(val kind: Int, val activity: Activity, val target: View) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            1 -> (target as CompoundButton).toggle()
            else -> {
                val order = AppState.getDriverOrder(activity) ?: return
                AppUtils.setVisibilityIfChanged(View.GONE, target)
                val intent = Intent(activity, ChatActivity::class.java)
                intent.putExtra("id", order.id)
                (activity as activities.BaseActivity).startActivitySafely(intent)
            }
        }
    }
}

/** Keeps the panel's scroll gestures from the map and sheet around it while a finger is down. */
class ScrollTouchListener : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val action = event.actionMasked
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            view.parent?.requestDisallowInterceptTouchEvent(true)
        }
        return false
    }
}

/** The order panel's name for the row of stars that a review star passes its press on to. */
var ReviewStar.stars: Array<ReviewStar>?
    get() = siblings
    set(value) {
        siblings = value
    }

/** The review dialog's name for a star's row of stars. */
var ReviewStar.reviewStars: Array<ReviewStar>?
    get() = siblings
    set(value) {
        siblings = value
    }
