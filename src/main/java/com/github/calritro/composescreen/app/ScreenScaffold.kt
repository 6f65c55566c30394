package com.github.calritro.composescreen.app

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.github.calritro.composescreen.base.navigation.Navigator
import com.github.calritro.composescreen.base.screen.IRootScreen
import com.github.calritro.composescreen.compose.fab.UIFab
import com.github.calritro.composescreen.compose.topbar.TopBar
import com.github.calritro.composescreen.extension.noRippleClickable
import com.github.calritro.composescreen.utils.ApplicationConfig

/**
 * Root screen Scaffold that applies safe drawing insets.
 *
 * Layout Structure:
 * ```
 * ┌─────────────────────────────┐
 * │           TopBar            │
 * ├─────────────────────────────┤
 * │                             │
 * │     Current Screen          │
 * │  Navigator.state.current    │
 * │   .ShowScreenFromApp()      │
 * │                             │
 * ├─────────────────────────────┤
 * │       BottomBarRender       │
 * └─────────────────────────────┘
 * ```
 *
 * Features:
 * - Top padding taken from the Scaffold content padding
 * - Custom background from ApplicationConfig
 * - Content takes full available space
 * - Tapping the content hides the keyboard
 */
@Composable
fun ScreenScaffold() {
    // Scaffold's content padding includes the safe-drawing insets and the top bar and bottom bar
    // heights.
    Scaffold(
        topBar = { TopBar().Show() },
        bottomBar = { BottomBarRender() },
        floatingActionButton = { UIFab() },
        contentWindowInsets = WindowInsets.safeDrawing,
    ) { padding ->

        Column(
            modifier = Modifier
                .padding(top = padding.calculateTopPadding())
                .fillMaxSize()
                .background(ApplicationConfig.config.color.background)
                .noRippleClickable { hideKeyboard() },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // When no screen is current, the column stays empty.
            Navigator.state.current.value?.apply {
                // Only the top padding is applied to the column, so the full padding is passed on
                // and the screen handles the bottom and side insets itself.
                // Keyed on the screen, so two screens of one class do not share remembered state.
                key(this) { ShowScreenFromApp(padding) }
                // This is set after the screen is composed, on every recomposition, so its
                // visibility animation stays enabled.
                isVisibleAnimation().value = true
            }
        }
    }
}
