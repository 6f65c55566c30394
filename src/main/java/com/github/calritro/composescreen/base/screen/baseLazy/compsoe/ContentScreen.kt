/*
 * Renders the lazy-list screen's body inside a refreshable wrapper and a fading header, holds it
 * back briefly, then picks a layout from the width class published by WindowSizeBus. Compact and
 * Medium widths show CompactUI directly, while Expanded wraps the same CompactUI in ExpandedUI.
 */
package com.github.calritro.composescreen.base.screen.baseLazy.compsoe

import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

import com.github.calritro.composescreen.base.contract.ViewEvent
import com.github.calritro.composescreen.base.contract.ViewState
import com.github.calritro.composescreen.base.screen.baseLazy.BaseScreenLazyList
import com.github.calritro.composescreen.compose.UIRefreshableContent
import com.github.calritro.composescreen.utils.WindowSizeBus

import kotlinx.coroutines.delay

@Composable
internal fun <S : ViewState<E>, E : ViewEvent> BaseScreenLazyList<S, *, *, *>.ContentScreen(state: S) {
    UIRefreshableContent {
        ScrollAwareFadingHeaderWrappeUI {
            // Remembered so it survives recomposition; it starts false, so the first pass draws
            // only the wrappers.
            var showItem by remember { mutableStateOf(false) }

            // Defer showing the content by roughly one frame
            LaunchedEffect(Unit) {
                // The Unit key runs this once per entry into composition; leaving and re-entering
                // restarts the wait.
                delay(16L)
                showItem = true
            }

            if (showItem) {
                // Collecting here recomposes only this branch on a new width class, without
                // re-running the delay.
                val stateSize = WindowSizeBus.windowSizeClass.collectAsState()
                // There is no else branch, so any other width value renders nothing.
                when (stateSize.value) {
                    WindowWidthSizeClass.Compact -> {
                        CompactUI(state)
                    }

                    WindowWidthSizeClass.Medium -> {
                        CompactUI(state)
                    }

                    WindowWidthSizeClass.Expanded -> {
                        ExpandedUI {
                            CompactUI(state)
                        }
                    }
                }

            }

        }
    }
}
