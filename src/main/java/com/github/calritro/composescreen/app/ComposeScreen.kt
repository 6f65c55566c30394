/*
 * Stores the config globally, renders the app from the start screen and sends system back presses
 * to config.onBack.
 */
package com.github.calritro.composescreen.app

import androidx.compose.runtime.Composable
import androidx.compose.ui.backhandler.BackHandler
import com.github.calritro.composescreen.base.screen.IRootScreen
import com.github.calritro.composescreen.utils.ApplicationConfig
import com.github.calritro.composescreen.utils.Config

@Composable
fun ComposeScreen(
    startScreen: IRootScreen,
    config: Config
) {
    // Reassigned each time this composable runs, before AppContent is composed.
    ApplicationConfig.config = config

    AppContent(startScreen)
    BackHandler (onBack = config.onBack)
}
