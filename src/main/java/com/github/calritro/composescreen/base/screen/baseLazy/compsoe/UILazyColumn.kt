package com.github.calritro.composescreen.base.screen.baseLazy.compsoe

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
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

@Composable
internal fun <State : ViewState<Event>, Event : ViewEvent>
        BaseScreenLazyList<State, *, *, *>.UILazyColumn(
    state: State,
    modifier: Modifier = Modifier,
) {
    // The saved scroll position only seeds the state on first composition. Storing it in
    // lazyListState lets the screen's other members share the same list state.
    val listState = rememberLazyListState(scrollPositionListScreen)
    lazyListState = listState

    // Lift the top bar as soon as the list has scrolled past its first pixel
    LaunchedEffect(listState) {
        // distinctUntilChanged writes to TopBar only when the flag flips, not on every scroll
        // frame.
        // A zero-height leading spacer is skipped, so the list then starts at index 1.
        snapshotFlow { listState.firstVisibleItemIndex > (if (stickyHeaderHeight.value + heightAwareFaideHeader.value > 0.dp) 0 else 1) || listState.firstVisibleItemScrollOffset > 1 }
            .distinctUntilChanged()
            .collect { TopBar.isLifted.value = it }
    }
    LazyColumn(
        modifier = modifier,
        state = listState
    ) {
        // This leading item reserves room for the sticky header and the fade header, so content
        // starts below them.
        item {
            Spacer(Modifier.height(stickyHeaderHeight.value))
            Spacer(Modifier.height(heightAwareFaideHeader.value))
        }
        item {
            ComposeView(state = state)
        }
        val items = this@UILazyColumn.getItemsList(state)
        // An empty list gets one placeholder row. Load-more and the footer are still added after
        // it.
        if (items.isEmpty()) {
            item {
                EmptyListUI(state = state)
            }
        } else {
            renderItemsIndexed(items) { index, item ->
                ItemUI(state = state, index = index, item = item)
            }
        }
        renderLoadMore(items, listState, this@UILazyColumn)
        item {
            FooterUI(state = state)
        }
        // Trailing space grows from 50 to 150 when a FAB icon is present.
        item {
            UISpacer(
                if (iconFab() != null) {
                    150
                } else {
                    50
                }
            )
        }
    }
}
