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
    // When disabled, returns at once and installs no gesture handling at all.
    if (enabled) {
        // Kept outside the gesture loop so each new down restamps it.
        val tapState = Ref.LongRef()
        val touchSlop = viewConfiguration.touchSlop

        awaitEachGesture {
            tapScrollHandler(tapState, touchSlop, listState, indexState, scrollState)
        }
    }
}
