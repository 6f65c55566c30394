/*
 * Renders a screen's state as a lazy grid with adaptive columns. Rows run in order: full-width
 * header spacers, the screen's own content, the items or an empty view, a load-more step, a footer
 * and bottom padding. The grid state starts at the screen's saved item index and is stored back on
 * the screen. A coroutine watches that state to set TopBar.isLifted.
 */
package com.github.calritro.composescreen.base.screen.baseLazy.compsoe

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.github.calritro.composescreen.base.contract.ViewEvent
import com.github.calritro.composescreen.base.contract.ViewState
import com.github.calritro.composescreen.base.screen.baseLazy.BaseScreenLazyList
import com.github.calritro.composescreen.base.screen.baseLazy.extension.renderItemsIndexed
import com.github.calritro.composescreen.base.screen.baseLazy.extension.renderLoadMore
import com.github.calritro.composescreen.compose.component.UISpacer
import com.github.calritro.composescreen.compose.topbar.TopBar
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * The receiver supplies every height, the minimum column size and each content slot, so it is only
 * usable on a BaseScreenLazyList.
 */
@Composable
fun <State : ViewState<Event>, Event : ViewEvent> BaseScreenLazyList<State, *, *, *>.UILazyVerticalGrid(
    state: State,
    modifier: Modifier = Modifier,
) {
    // Only the item index is restored; the scroll offset always restarts at 0.
    val listState = rememberLazyGridState(
        initialFirstVisibleItemIndex = scrollPositionListScreen,
        initialFirstVisibleItemScrollOffset = 0,
    )
    // Stored on the screen, so its members read the same grid state.
    lazyGridState = listState

    // Lifts the top bar once the list has scrolled away from the top.
    LaunchedEffect(listState) {
        // The offset is measured within the first visible item only. distinctUntilChanged writes
        // the flag only when it flips.
        // A zero-height leading spacer is skipped, so the list then starts at index 1.
        snapshotFlow { listState.firstVisibleItemIndex > (if (stickyHeaderHeight.value + heightAwareFaideHeader.value > 0.dp) 0 else 1) || listState.firstVisibleItemScrollOffset > 1 }
            .distinctUntilChanged()
            .collect { lifted ->
                TopBar.isLifted.value = lifted
            }
    }

    LazyVerticalGrid(
        columns = GridCells.Adaptive(verticalGridMinSize),
        state = listState,
        modifier = modifier,
    ) {
        // Both spacers sit in one full-width item, so the header area is always index 0. The lift
        // check skips that index when its height is zero.
        item(span = { GridItemSpan(this.maxLineSpan) }) {
            Spacer(Modifier.height(stickyHeaderHeight.value))
            Spacer(Modifier.height(heightAwareFaideHeader.value))
        }
        item(span = { GridItemSpan(this.maxLineSpan) }) {
            ComposeView(state)
        }

        val itemList = getItemsList(state)
        if (itemList.isEmpty()) {
            // This item sets no span, so it fills one adaptive cell rather than the whole row.
            item {
                EmptyListUI(state)
            }
        } else {
            renderItemsIndexed(
                items = itemList,
            ) { index, it ->
                ItemUI(state, index, it)
            }
        }
        renderLoadMore(itemList, listState, this@UILazyVerticalGrid)

        item(span = { GridItemSpan(this.maxLineSpan) }) {
            FooterUI(state)
        }
        item(span = { GridItemSpan(this.maxLineSpan) }) {
            // The bottom space is 150 when iconFab() returns a value, else 50.
            UISpacer(if (iconFab() != null) 150 else 50)
        }
    }
}
