/*
 * Helpers for a BaseScreenLazyList's lazy column or grid: indexed item rendering for each layout
 * and a trailing item that asks for more. A lazy layout composes that item only when it reaches
 * it. LoadMoreOnce then records the item count on the screen before calling loadMoreEvent, so
 * later compositions at the same count do nothing.
 */
package com.github.calritro.composescreen.base.screen.baseLazy.extension

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.github.calritro.composescreen.base.screen.baseLazy.BaseScreenLazyList

fun <T> LazyListScope.renderItemsIndexed(items: List<T>, itemContent: @Composable LazyItemScope.(index: Int, item: T) -> Unit) {
    itemsIndexed(items) { index, item -> itemContent(index, item) }
}

fun <T> LazyGridScope.renderItemsIndexed(items: List<T>, itemContent: @Composable LazyGridItemScope.(index: Int, item: T) -> Unit) {
    itemsIndexed(items) { index, item -> itemContent(index, item) }
}

/**
 * A last item that, once the list scrolls it into view, asks the screen for more items.
 */
fun LazyListScope.renderLoadMore(items: List<Any>, listState: LazyListState, screen: BaseScreenLazyList<*, *, *, *>) {
    // An empty list gets no load-more item, so an empty result never asks for more.
    if (items.isNotEmpty()) item { LoadMoreOnce(items.size, screen) }
}

fun LazyGridScope.renderLoadMore(items: List<Any>, gridState: LazyGridState, screen: BaseScreenLazyList<*, *, *, *>) {
    // Spans every column, so the item sits on a row of its own after the last item.
    if (items.isNotEmpty()) item(span = { GridItemSpan(maxLineSpan) }) { LoadMoreOnce(items.size, screen) }
}

// Calls loadMoreEvent once for each item count, however often the end comes into view.
@Composable
private fun LoadMoreOnce(itemCount: Int, screen: BaseScreenLazyList<*, *, *, *>) {
    LaunchedEffect(itemCount) {
        // Example: loadMoreItemCount starts at -1, so at 20 items the first showing calls
        // loadMoreEvent. Scrolling away and back at 20 items does not call it. Once 40 items
        // arrive, it fires again.
        if (screen.loadMoreItemCount != itemCount) {
            screen.loadMoreItemCount = itemCount
            screen.loadMoreEvent()
        }
    }
}
