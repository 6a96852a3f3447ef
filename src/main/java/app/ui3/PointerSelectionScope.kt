/*
 * Maps vertical touch positions onto rows of string items: each pressed, unconsumed pointer picks
 * the row under it and reports that item through onSelected, and then the software keyboard is
 * hidden.
 */
package app.ui3

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.platform.SoftwareKeyboardController
import app.common.StableArray

internal class PointerSelectionScope(
    private val allowsSelection: Boolean,
    private val itemCount: Int,
    private val keyboardController: SoftwareKeyboardController?,
    private val indexState: MutableIntState,
    private val items: StableArray<*>,
    private val onSelected: (String) -> Unit,
) {
    suspend fun AwaitPointerEventScope.handlePointers() {
        while (true) {
            val pointerEvent = awaitPointerEvent()
            // When allowsSelection is true, events are read but ignored.
            if (allowsSelection) {
                continue
            } else {
                // The value of indexState serves as the height of one row, so totalHeight spans
                // all rows.
                val totalHeight = indexState.intValue * itemCount
                val lastIndex = itemCount - 1

                for (change in pointerEvent.changes) {
                    if (change.isConsumed || !change.pressed) {
                        continue
                    }

                    // Example: with a row height of 40 and 5 items, totalHeight is 200; y=130
                    // gives row 3, while y=250 is clamped to 200, giving 5, which passes the range
                    // check and is then clamped to the last index, 4.
                    val offsetY = change.position.y.toInt().coerceAtLeast(0).coerceAtMost(totalHeight)
                    val touchedIndex = offsetY / indexState.intValue
                    if (touchedIndex !in 0..itemCount) {
                        continue
                    }

                    onSelected(items.items[touchedIndex.coerceAtMost(lastIndex)] as String)
                }

                keyboardController?.let(SoftwareKeyboardController::hide)
            }
        }
    }
}
