/*
 * The contract the app shell uses for any screen. It covers navigation through show, a body drawn
 * with the scaffold's padding, and an optional top bar, bottom bar, navigation icon, action icons
 * and FAB, each empty or null by default.
 */
package com.github.calritro.composescreen.base.screen

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp
import com.github.calritro.composescreen.compose.component.clickableIcon.IClickableIconModel
import com.github.calritro.composescreen.compose.fab.FabIconModel
import com.github.calritro.composescreen.compose.topbar.UITopBar

interface IRootScreen {
    val hasStickyHeader: MutableState<Boolean>
    val stickyHeaderHeight: MutableState<Dp>

    /**
     * keepCurrent defaults to true, so the screen being left goes on the back stack.
     */
    fun show(keepCurrent: Boolean = true)

    @Composable
    fun ShowScreenFromApp(padding: PaddingValues)

    @Composable
    fun BottomBarView() {}

    fun isVisibleAnimation(): MutableState<Boolean>

    fun titleTopBar(): UITopBar

    @Composable
    fun NavigationIcon() {}

    fun actionIconsTopBar(): List<IClickableIconModel> = emptyList()

    fun iconFab(): FabIconModel? = null
}
