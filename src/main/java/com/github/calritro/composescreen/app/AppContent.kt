/*
 * Composes the app body by placing the start screen's content and notifications inside the parent
 * content, and asks Navigator to show the start screen when nothing is current.
 */
package com.github.calritro.composescreen.app

import androidx.compose.runtime.Composable
import com.github.calritro.composescreen.base.navigation.Navigator
import com.github.calritro.composescreen.base.screen.IRootScreen

@Composable
fun AppContent(startScreen: IRootScreen) {

    AppParentContent {
        RenderScreenContent(screen = startScreen)
        RenderNotifications()
    }

    // Show the start screen when nothing is shown yet.
    if (Navigator.state.current.value == null) {
        startScreen.show(keepCurrent = false)
    }

}
