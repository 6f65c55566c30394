/*
 * Composes a root screen's content, then sets the screen's hasStickyHeader flag according to
 * whether the screen implements IShowStickyHeader.
 */
package com.github.calritro.composescreen.base.screen.rootScreen.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

import com.github.calritro.composescreen.base.handler.IShowStickyHeader
import com.github.calritro.composescreen.base.screen.IRootScreen

@Composable
fun IRootScreen.StickyHeaderHost(
    content: @Composable () -> Unit
) {
    content()

    if (this is IShowStickyHeader) {
        this@StickyHeaderHost.hasStickyHeader.value = true
    } else {
        // Without the interface, the header height is also reset to 0.dp; with it, the height is
        // left as it was.
        this@StickyHeaderHost.hasStickyHeader.value = false
        this@StickyHeaderHost.stickyHeaderHeight.value = 0.dp
    }
}
