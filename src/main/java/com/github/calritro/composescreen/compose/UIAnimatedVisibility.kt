/*
 * Reads the current screen's visibility flag from Navigator and fades content in or out with it.
 * With no current screen, it draws nothing.
 */
package com.github.calritro.composescreen.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import com.github.calritro.composescreen.base.navigation.Navigator

/**
 * Fades the content in once the current screen is visible.
 */
@Composable
fun UIAnimatedVisibility(content: @Composable () -> Unit) {
    val screen = Navigator.state.current.value ?: return
    AnimatedVisibility(visible = screen.isVisibleAnimation().value, enter = fadeIn(), exit = fadeOut()) {
        content()
    }
}
