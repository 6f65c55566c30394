/*
 * Holds a width and a height, both in Dp.
 */
package com.github.calritro.composescreen.utils

import androidx.compose.ui.unit.Dp

data class ScreenSize(val width: Dp, val height: Dp)
