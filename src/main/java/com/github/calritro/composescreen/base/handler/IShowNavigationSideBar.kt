/*
 * A screen that supplies the side bar's header icons and action icons as two separate lists.
 */
package com.github.calritro.composescreen.base.handler

import com.github.calritro.composescreen.compose.navigationRail.ActionSideBarItem

interface IShowNavigationSideBar {
    fun headerIconsSideBar(): List<ActionSideBarItem>
    fun actionIconsSideBar(): List<ActionSideBarItem>
}
