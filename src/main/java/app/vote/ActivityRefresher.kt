/*
 * Turns Compose list scroll changes into presenter updates through two suspend collectors. Each
 * collector runs until its coroutine is cancelled.
 */
package app.vote

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Observes the list's scroll state and forwards changes to [VotePresenter].
 */
internal class ActivityRefresher(
    private val listState: LazyListState,
    private val viewModel: VotePresenter
) {
    suspend fun watchListEnd() {
        snapshotFlow {
            // With no visible items the index falls back to 0. An empty voteItems makes the bound
            // -1, so this counts as the end.
            val lastVisible = listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0
            lastVisible >= viewModel.voteItems.size - 1
        }
            .distinctUntilChanged()
            .collect { reachedEnd -> if (reachedEnd) viewModel.loadNextPage() }
    }

    suspend fun watchScrollPosition() {
        snapshotFlow { listState.firstVisibleItemIndex }
            .collect { index -> viewModel.selectedIndex = index }
    }
}
