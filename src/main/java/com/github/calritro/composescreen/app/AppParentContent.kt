/*
 * Wraps screen content in a full-size surface in the configured background colour, inset so it
 * avoids the on-screen keyboard, the status bar and the navigation bar.
 */
package com.github.calritro.composescreen.app

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.github.calritro.composescreen.utils.ApplicationConfig

@Composable
fun AppParentContent(content: @Composable () -> Unit) {
    // Keyboard padding sits on the outermost layer, so the whole surface shrinks while the
    // keyboard is open.
    Surface(
        modifier = Modifier
            .imePadding()
            .fillMaxSize(),
        color = ApplicationConfig.config.color.background
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
        ) {
            // Nested inside the status-bar box, so top and bottom system-bar insets both apply to
            // the content.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .navigationBarsPadding()
            ) {
                content()
            }
        }
    }
}
