/*
 * TopBar draws the title via ShowTitle and owns one global lifted flag shared by every screen;
 * UITopBar tells whether a title is plain text or composable content.
 */
package com.github.calritro.composescreen.compose.topbar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class TopBar {
    @Composable
    fun Show() {
        ShowTitle()
    }

    companion object {
        // True while the current screen's content is scrolled away from the top.
        val isLifted: MutableState<Boolean> = mutableStateOf(false)
    }
}

sealed class UITopBar {
    data class Text(val text: String) : UITopBar()
    data class Compose(val compose: @Composable () -> Unit) : UITopBar()
}
