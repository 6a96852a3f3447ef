package app.ui3

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

private suspend fun scrollToItemAction(
    listState: LazyListState,
    initialIndex: Int,
    scrollOffset: Int,
    onComplete: (LazyListState, Boolean) -> Unit,
) {
    listState.scrollToItem(initialIndex, scrollOffset)
    // Runs only if scrollToItem returns normally; it always reports true.
    onComplete(listState, true)
}

/** The scroll above as the coroutine that ScrollToItemAction2 launches. */
internal class ScrollToItemAction(
    private val listState: LazyListState,
    private val initialIndex: Int,
    private val scrollOffset: Int,
    private val onComplete: (LazyListState, Boolean) -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) = scrollToItemAction(listState, initialIndex, scrollOffset, onComplete)
}
