/*
 * Base for screens whose body is the list from getItemsList, with each item drawn by ItemUI in a
 * lazy column or a lazy grid. The list and grid states are held in fields and read through
 * firstVisibleItem. That saves the scroll position when the content leaves composition and drives
 * the header fade. The wrapper draws content first, then above it the sticky header when it
 * applies and the fading header, whose alpha follows the scroll.
 */
package com.github.calritro.composescreen.base.screen.baseLazy

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.github.calritro.composescreen.base.BaseViewModel
import com.github.calritro.composescreen.base.contract.ViewEvent
import com.github.calritro.composescreen.base.contract.ViewSideEffect
import com.github.calritro.composescreen.base.contract.ViewState
import com.github.calritro.composescreen.base.screen.baseLazy.compsoe.ContentScreen
import com.github.calritro.composescreen.base.screen.baseLazy.utils.RunIfShowSticky
import com.github.calritro.composescreen.base.screen.rootScreen.RootScreen
import com.github.calritro.composescreen.compose.UIStickyHeader

/**
 * A screen whose content is a lazy column, or a lazy grid with [isVerticalGrid].
 */
abstract class BaseScreenLazyList<
    State : ViewState<Event>,
    Event : ViewEvent,
    Effect : ViewSideEffect,
    VM : BaseViewModel<Event, State, Effect>,
> : RootScreen<State, Event, Effect, VM>() {

    // First visible item when the screen last left composition; the list reopens there.
    var scrollPositionListScreen: Int = 0
    /**
     * Only the state matching isVerticalGrid is read, and while that state is null,
     * firstVisibleItem returns null.
     */
    var lazyListState: LazyListState? = null
    var lazyGridState: LazyGridState? = null

    // The item count that loadMoreEvent was last called for.
    internal var loadMoreItemCount: Int = -1

    open val isVerticalGrid: Boolean = false
    open val verticalGridMinSize: Dp = 120.dp

    abstract fun getItemsList(state: State): List<Any>

    @Composable
    abstract fun ItemUI(state: State, index: Int, item: Any)

    @Composable
    open fun EmptyListUI(state: State) {}

    @Composable
    open fun FooterUI(state: State) {}

    /**
     * The load-more item calls this at most once for each item count, as tracked by
     * loadMoreItemCount.
     */
    open fun loadMoreEvent() {}

    @Composable
    override fun ScreenContent(state: State) {
        DisposableEffect(Unit) {
            onDispose {
                // If no matching state is set, the last saved position is kept instead of being
                // reset to 0.
                scrollPositionListScreen = firstVisibleItem()?.first ?: scrollPositionListScreen
            }
        }
        ContentScreen(state)
    }

    @Composable
    fun ScrollAwareFadingHeaderWrappeUI(content: @Composable () -> Unit) {
        Box {
            content()
            Column {
                // The label is needed because inside Column, this would be the ColumnScope, not
                // the screen.
                RunIfShowSticky(this@BaseScreenLazyList) {
                    UIStickyHeader(this@BaseScreenLazyList) { ComposeStickyView(it) }
                }
                FadingHeaderByScroll {
                    // Before any list state exists, the header counts as unscrolled and stays
                    // fully opaque.
                    val (index, offset) = firstVisibleItem() ?: (0 to 0)
                    // Past the first item, the header is scrolled away in full.
                    if (index > 0) Int.MAX_VALUE else offset
                }
            }
        }
    }

    // Index and pixel offset of the first visible item of the list or grid in use.
    private fun firstVisibleItem(): Pair<Int, Int>? =
        if (isVerticalGrid) lazyGridState?.let { it.firstVisibleItemIndex to it.firstVisibleItemScrollOffset }
        else lazyListState?.let { it.firstVisibleItemIndex to it.firstVisibleItemScrollOffset }
}
