/*
 * Holds one app-wide Config of colours, dark flag, back action and layout direction, left-to-right
 * by default; reading config before assignment throws UninitializedPropertyAccessException.
 */
package com.github.calritro.composescreen.utils

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.unit.LayoutDirection

object ApplicationConfig {
    // Set by ComposeScreen before anything reads it.
    lateinit var config: Config
}

data class Config(
    val color: ColorScheme,
    val isDarkTheme: Boolean,
    val onBack: () -> Unit,
    val layoutDirection: LayoutDirection = LayoutDirection.Ltr,
)
