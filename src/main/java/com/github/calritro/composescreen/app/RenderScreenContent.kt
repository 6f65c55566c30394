/*
 * Lays out the main area: a row with the navigation side bar and then the screen scaffold, all
 * under the configured layout direction. Each composition first stores the current software
 * keyboard controller and focus manager in package variables.
 */
package com.github.calritro.composescreen.app

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import com.github.calritro.composescreen.base.screen.IRootScreen
import com.github.calritro.composescreen.compose.navigationRail.NavigationSideBar

@Composable
fun RenderScreenContent(screen: IRootScreen) {
    keyboardController = LocalSoftwareKeyboardController.current
    focusManager = LocalFocusManager.current
    // remember has no key, so the side bar is built for the first screen passed and kept across
    // recompositions.
    val navigationSideBar = remember { NavigationSideBar(screen) }
    ProvideLayoutDirection {
        AppLayout(modifier = Modifier.fillMaxSize()) {
            Row {
                navigationSideBar.Show()
                ScreenScaffold()
            }
        }
    }
}
