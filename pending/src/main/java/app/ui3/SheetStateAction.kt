package app.ui3

import androidx.compose.material3.SheetState

private suspend fun sheetStateAction(sheetState: SheetState) {
    sheetState.a()
}
