/*
 * Suspends while the bottom sheet state animates to hidden.
 */
package app.ui3

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

@OptIn(ExperimentalMaterial3Api::class)
private suspend fun sheetStateAction(sheetState: SheetState) {
    sheetState.hide()
}
