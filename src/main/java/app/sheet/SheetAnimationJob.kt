package app.sheet

import androidx.compose.material.ModalBottomSheetState

internal suspend inline fun SheetAnimationJob(expand: Boolean, state: ModalBottomSheetState) {
    // Expanding targets HalfExpanded when the sheet has that state, else Expanded: show() does so.
    if (expand) {
        state.show()
    } else {
        state.hide()
    }
}
