/*
 * Draws the list screen at full size, as a lazy vertical grid or a lazy column chosen by
 * isVerticalGrid. Both are given the same state.
 */
package com.github.calritro.composescreen.base.screen.baseLazy.compsoe

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.github.calritro.composescreen.base.contract.ViewEvent
import com.github.calritro.composescreen.base.contract.ViewState
import com.github.calritro.composescreen.base.screen.baseLazy.BaseScreenLazyList

@Composable
internal fun <State : ViewState<Event>, Event : ViewEvent> BaseScreenLazyList<State, *, *, *>.CompactUI(state: State) {
    if (isVerticalGrid) {
        UILazyVerticalGrid(state, Modifier.fillMaxSize())
    } else {
        UILazyColumn(state, Modifier.fillMaxSize())
    }
}
