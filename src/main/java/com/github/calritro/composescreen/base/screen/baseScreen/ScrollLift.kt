package com.github.calritro.composescreen.base.screen.baseScreen

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.snapshotFlow
import com.github.calritro.composescreen.compose.topbar.TopBar
import kotlinx.coroutines.flow.distinctUntilChanged

// Lifts the top bar while the content is scrolled away from the top.
internal suspend fun BaseScreen<*, *, *, *>.collectScrollLift(scrollState: ScrollState) {
    // Only the at-top versus scrolled boolean is emitted, so the flag is written when the offset
    // crosses 0, not on every pixel.
    snapshotFlow { scrollState.value > 0 }
        .distinctUntilChanged()
        .collect { TopBar.isLifted.value = it }
}
