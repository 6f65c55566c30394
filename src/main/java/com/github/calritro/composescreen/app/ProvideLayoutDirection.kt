/*
 * Makes every composable inside content read its layout direction from ApplicationConfig.config
 * instead of the inherited value.
 */
package com.github.calritro.composescreen.app

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalLayoutDirection
import com.github.calritro.composescreen.utils.ApplicationConfig

@Composable
fun ProvideLayoutDirection(content: @Composable () -> Unit) {
    CompositionLocalProvider(LocalLayoutDirection provides ApplicationConfig.config.layoutDirection, content = content)
}
