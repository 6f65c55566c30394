/*
 * Wraps the sticky view in a full-width box and writes the box's height in dp to the screen's
 * stickyHeaderHeight whenever its size changes. The content also gets a full-width modifier.
 */
package com.github.calritro.composescreen.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import com.github.calritro.composescreen.base.screen.IRootScreen

/**
 * The sticky view at full width; its measured height goes into the screen's stickyHeaderHeight.
 */
@Composable
fun UIStickyHeader(screen: IRootScreen, content: @Composable (Modifier) -> Unit) {
    val density = LocalDensity.current
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .onSizeChanged { screen.stickyHeaderHeight.value = with(density) { it.height.toDp() } }
    ) {
        content(Modifier.fillMaxWidth())
    }
}
