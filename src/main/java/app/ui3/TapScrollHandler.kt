/*
 * Follows one pointer from its first down until it is released, it leaves, or a second pointer
 * appears. On a release within 500 ms that moved at least touchSlop toward an end the list cannot
 * scroll past, it sets scrollState to 1. While the pointer is down, any change of indexState sets
 * scrollState to 0.
 */
package app.ui3

import android.os.SystemClock
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import kotlin.jvm.internal.Ref
import kotlin.math.abs

suspend fun AwaitPointerEventScope.tapScrollHandler(
    tapState: Ref.LongRef,
    touchSlop: Float,
    listState: LazyListState,
    indexState: State<Int>,
    scrollState: MutableIntState
) {
    val down = awaitFirstDown(requireUnconsumed = false)
    val originalIndex = indexState.value
    // Release deadline for this gesture; the caller's holder is overwritten on every new down.
    tapState.element = SystemClock.elapsedRealtime() + 500
    val pointerId = down.id
    val initialPosition = down.position.y

    var event = awaitPointerEvent()

    while (true) {
        val changes = event.changes
        // Different ids in the last two changes mean more than one pointer, which ends tracking.
        if (changes.size > 1) {
            val last = changes[changes.size - 1]
            val prev = changes[changes.size - 2]
            if (last.id != prev.id) {
                break
            }
        }
        val change = changes.firstOrNull { it.id == pointerId }
        if (change == null) break
        if (!change.pressed) {
            if (SystemClock.elapsedRealtime() > tapState.element) {
                break
            } else {
                val y = change.position.y
                val up = y < initialPosition
                // E.g. moving from y 400 to 380 with touchSlop 24 covers 20 px, below the slop, so
                // nothing is set.
                if (abs(initialPosition - y) >= touchSlop) {
                    // A quick swipe against the end of the list that cannot scroll further
                    if ((up && !listState.canScrollForward) || (!up && !listState.canScrollBackward)) {
                        scrollState.intValue = 1
                    }
                }
                break
            }
        }
        if (originalIndex != indexState.value) {
            scrollState.intValue = 0
        }
        event = awaitPointerEvent()
    }
}
