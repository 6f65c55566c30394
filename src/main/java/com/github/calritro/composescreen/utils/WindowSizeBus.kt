/*
 * One shared MutableStateFlow starting at Compact; every write replaces the value, and collectors
 * receive only the latest.
 */
package com.github.calritro.composescreen.utils

import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The window's width class, published by NavigationSideBar for the screens to read.
 */
object WindowSizeBus {
    val windowSizeClass = MutableStateFlow(WindowWidthSizeClass.Compact)
}
