package app.ui3

import androidx.compose.foundation.lazy.LazyListState

private suspend fun scrollToItemAction(
    listState: LazyListState,
    initialIndex: Int,
    scrollOffset: Int,
    onComplete: (LazyListState, Boolean) -> Unit,
) {
    listState.k(initialIndex, scrollOffset)
    // Runs only if listState.k returns normally; it always reports true.
    onComplete(listState, true)
}
