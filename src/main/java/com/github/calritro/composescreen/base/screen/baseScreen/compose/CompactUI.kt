/*
 * Lays out the compact screen as one vertically scrolling column: spacers keep the content clear
 * of the header and, when the screen implements IShowStickyHeader, the sticky header, then the
 * view state's content, then bottom padding.
 */
package com.github.calritro.composescreen.base.screen.baseScreen.compose

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.github.calritro.composescreen.base.handler.IShowStickyHeader
import com.github.calritro.composescreen.base.screen.baseScreen.BaseScreen

@Composable
fun BaseScreen<*, *, *, *>.CompactUI() {
    // The column scrolls through mainScrollState, which must be set before this composes, or the
    // non-null assertion throws.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .height(screenSize.value.height)
            .verticalScroll(mainScrollState!!),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(modifier = Modifier.height(heightAwareFaideHeader.value))
        // Only screens implementing IShowStickyHeader reserve this extra height.
        if (this@CompactUI is IShowStickyHeader) {
            Spacer(modifier = Modifier.height(stickyHeaderHeight.value))
        }
        ComposeView(viewModel.viewState.value)
        // spacer sized to the bottom padding
        Spacer(modifier = Modifier.padding(bottom = padding.calculateBottomPadding()))
    }
}
