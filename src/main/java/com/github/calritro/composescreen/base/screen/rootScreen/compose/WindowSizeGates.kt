package com.github.calritro.composescreen.base.screen.rootScreen.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember

import com.github.calritro.composescreen.base.handler.IShowStickyHeader
import com.github.calritro.composescreen.utils.WindowSizeBus

/**
 * Reacts to window-size changes and toggles sticky header visibility for the given screen.
 * If [stickyForSizeScreen] is null, the sticky header is always visible.
 */
@Composable
fun ApplyStickyVisibilityBySize(
    screen: IShowStickyHeader,
    onVisibilityChange: (Boolean) -> Unit
) {
    // Read once per composition, so later changes to stickyForSizeScreen are not picked up.
    val rule = remember { screen.stickyForSizeScreen }
    val current by WindowSizeBus.windowSizeClass
        .collectAsState()
    // Runs on first composition and again on each size-class change, so the callback gets an
    // initial value.
    LaunchedEffect(current) {
        // A null rule always shows; otherwise only an exact size-class match shows.
        val show = rule == null || current == rule
        onVisibilityChange(show)
    }
}
