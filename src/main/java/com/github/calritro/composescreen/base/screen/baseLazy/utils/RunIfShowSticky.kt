/*
 * Decides whether a screen's sticky header is drawn. RunIfShowStickyBoolean reports false at once
 * for a screen that is not an IShowStickyHeader and leaves other screens to
 * ApplyStickyVisibilityBySize. RunIfShowSticky keeps the last report in remembered state and draws
 * the block only while it is true.
 */
package com.github.calritro.composescreen.base.screen.baseLazy.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.dp
import com.github.calritro.composescreen.base.handler.IShowStickyHeader
import com.github.calritro.composescreen.base.screen.IRootScreen
import com.github.calritro.composescreen.base.screen.rootScreen.compose.ApplyStickyVisibilityBySize

/**
 * Runs [block] only while the screen is an IShowStickyHeader whose sticky header shows at the
 * current width class. A hidden header reserves no height.
 */
@Composable
fun RunIfShowSticky(screen: IRootScreen, block: @Composable IShowStickyHeader.() -> Unit) {
    var show by remember(screen) { mutableStateOf(false) }
    screen.RunIfShowStickyBoolean {
        show = it
        if (!it) screen.stickyHeaderHeight.value = 0.dp
    }
    // The cast holds because show becomes true only through the branch taken for an
    // IShowStickyHeader.
    if (show) (screen as IShowStickyHeader).block()
}

@Composable
fun IRootScreen.RunIfShowStickyBoolean(onResult: (Boolean) -> Unit) {
    // Keyed on the screen, so a new screen gets its own size rule.
    key(this) {
        val sticky = this as? IShowStickyHeader
        if (sticky == null) {
            // LaunchedEffect(Unit) reports once when this screen enters composition, not on every
            // recomposition.
            LaunchedEffect(Unit) { onResult(false) }
        } else {
            ApplyStickyVisibilityBySize(sticky, onResult)
        }
    }
}
