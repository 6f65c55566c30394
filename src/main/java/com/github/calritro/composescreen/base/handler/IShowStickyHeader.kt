/*
 * A screen with a sticky header. RunIfShowSticky decides through ApplyStickyVisibilityBySize
 * whether ComposeStickyView is drawn.
 */
package com.github.calritro.composescreen.base.handler

import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

interface IShowStickyHeader {
    // Null shows the sticky header at every width class.
    val stickyForSizeScreen: WindowWidthSizeClass?

    @Composable
    fun ComposeStickyView(modifier: Modifier)
}
