/*
 * Builds a screen's content inside a refreshable container by choosing the body layout from the
 * current window width class and then laying the header stack over it. The width class is
 * collected as state, so a resize or rotation recomposes and swaps the layout. The headers are
 * composed after the body in the same Box, so they draw above it from the top-start corner.
 */
package com.github.calritro.composescreen.base.screen.baseScreen.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.github.calritro.composescreen.base.screen.baseLazy.utils.RunIfShowSticky
import com.github.calritro.composescreen.base.screen.baseScreen.BaseScreen
import com.github.calritro.composescreen.compose.UIRefreshableContent
import com.github.calritro.composescreen.compose.UIStickyHeader
import com.github.calritro.composescreen.utils.WindowSizeBus

@Composable
fun BaseScreen<*, *, *, *>.ContentScreen() {
    UIRefreshableContent {

        Box(
            modifier = Modifier,
            contentAlignment = Alignment.TopStart
        ) {

            // Compact and Medium share the single-pane layout. Only Expanded switches, and it
            // reuses CompactUI as the list pane inside ExpandedUI.
            when (WindowSizeBus.windowSizeClass.collectAsState().value) {
                WindowWidthSizeClass.Compact -> {
                    CompactUI()
                }

                WindowWidthSizeClass.Medium -> {
                    CompactUI()
                }

                WindowWidthSizeClass.Expanded -> {
                    this@ContentScreen.ExpandedUI(
                        listDetailUI = {
                            CompactUI()
                        }
                    )
                }
            }

            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Column order stacks the sticky header above the fading header.
                this@ContentScreen.StickyHeader()
                this@ContentScreen.ScrollAwareFadingHeaderPreservingSpace()
            }
        }
    }
}

@Composable
private fun BaseScreen<*, *, *, *>.StickyHeader() {
    // Whether the sticky header appears is left to RunIfShowSticky, which receives this screen.
    RunIfShowSticky(this) {
        // the header belongs to the screen; the sticky view comes from the handler
        UIStickyHeader(this@StickyHeader) {
            ComposeStickyView(it)
        }
    }
}
