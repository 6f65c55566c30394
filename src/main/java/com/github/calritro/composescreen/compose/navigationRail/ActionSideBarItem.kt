/*
 * Pairs a titled side-bar action with a selected icon, an unselected icon and a click callback,
 * and draws whichever icon the selected flag picks.
 */
package com.github.calritro.composescreen.compose.navigationRail

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource

data class ActionSideBarItem(
    val title: String,
    val selectedIcon: DrawableResource,
    val unselectedIcon: DrawableResource,
    val onIconClicked: () -> Unit,
)

@Composable
fun NavigationIcon(actionSideBarItem: ActionSideBarItem, selected: Boolean) {
    /**
     * A null description gives the image no text in semantics.
     */
    Image(
        painter = painterResource(if (selected) actionSideBarItem.selectedIcon else actionSideBarItem.unselectedIcon),
        contentDescription = null,
    )
}
