/*
 * Pointer-input handler that builds a PointerSelectionScope from its constructor values for every
 * gesture and runs that scope's pointer loop inside awaitEachGesture.
 */
package app.ui3

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.platform.SoftwareKeyboardController
import app.common.StableArray

internal class PointerSelectionGesture(
    private val allowsSelection: Boolean,
    private val itemCount: Int,
    private val keyboardController: SoftwareKeyboardController?,
    private val indexState: MutableIntState,
    private val items: StableArray<*>,
    private val onSelected: (String) -> Unit,
) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(p1: PointerInputScope) = p1.handleGestures()
    suspend fun PointerInputScope.handleGestures() {
        awaitEachGesture {
            // The scope gets the MutableIntState itself rather than its current value, so a later
            // change to indexState is seen on the next pointer event.
            with(
                PointerSelectionScope(
                    allowsSelection,
                    itemCount,
                    keyboardController,
                    indexState,
                    items,
                    onSelected,
                )
            ) {
                handlePointers()
            }
        }
    }
}
