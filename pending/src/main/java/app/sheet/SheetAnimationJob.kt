package app.sheet

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue

internal suspend inline fun SheetAnimationJob(expand: Boolean, state: ModalBottomSheetState) {
    // Expanding targets HalfExpanded or Expanded, chosen by state.d().
    if (expand) {
        state.b(if (state.d()) ModalBottomSheetValue.HalfExpanded else ModalBottomSheetValue.Expanded)
    } else {
        state.e()
    }
}
