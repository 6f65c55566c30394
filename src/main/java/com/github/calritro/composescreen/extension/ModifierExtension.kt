/*
 * Clickable shorthands: one drops the press indication entirely, and the other keeps the default
 * indication and can be disabled.
 */
package com.github.calritro.composescreen.extension

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier

fun Modifier.noRippleClickable(onClick: () -> Unit): Modifier =
    clickable(interactionSource = null, indication = null, onClick = onClick)

fun Modifier.themeClickable(enable: Boolean = true, action: () -> Unit): Modifier =
    clickable(enabled = enable, onClick = action)
