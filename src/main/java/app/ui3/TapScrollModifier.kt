/*
 * Installs the list's tap-and-swipe tracking on a pointer input scope when enabled. It runs
 * tapScrollHandler once per gesture, with one deadline holder and touch slop shared by all
 * gestures.
 */
package app.ui3

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.jvm.internal.Ref

suspend fun PointerInputScope.tapScrollModifier(
    enabled: Boolean,
    listState: LazyListState,
    indexState: State<Int>,
    scrollState: MutableIntState,
) {
    // When disabled, the function returns at once and no gestures are tracked.
    if (enabled) {
        val tapState = Ref.LongRef()
        val touchSlop = viewConfiguration.touchSlop

        // Repeats until the pointerInput coroutine is cancelled, waiting for every pointer to lift
        // between gestures.
        awaitEachGesture {
            tapScrollHandler(tapState, touchSlop, listState, indexState, scrollState)
        }
    }
}

/** The gesture handling above as the block that CityScreenKt.CityScreen hands to pointerInput. */
class TapScrollModifier(
    private val enabled: Boolean,
    private val listState: LazyListState,
    private val indexState: State<Int>,
    private val scrollState: MutableIntState,
) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(p1: PointerInputScope) = p1.tapScrollModifier(enabled, listState, indexState, scrollState)
}
