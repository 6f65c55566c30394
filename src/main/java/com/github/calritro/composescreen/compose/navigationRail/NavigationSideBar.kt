/*
 * Draws a navigation rail beside the content, but only on non-Compact window widths and only while
 * the navigator's current screen implements IShowNavigationSideBar. Show measures the window,
 * publishes its width class to WindowSizeBus, and decides visibility. UIContentSideBar then reads
 * the current screen's header and action lists and turns them into clickable items that call each
 * item's onIconClicked. The header selection sits in companion state shared by every instance,
 * while action selection is remembered inside the composition.
 */
package com.github.calritro.composescreen.compose.navigationRail

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationRail
import androidx.compose.material3.NavigationRailItem
import androidx.compose.material3.Text
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import org.jetbrains.compose.resources.painterResource

import com.github.calritro.composescreen.base.handler.IShowNavigationSideBar
import com.github.calritro.composescreen.base.navigation.Navigator
import com.github.calritro.composescreen.base.screen.IRootScreen
import com.github.calritro.composescreen.extension.themeClickable
import com.github.calritro.composescreen.utils.ApplicationConfig
import com.github.calritro.composescreen.utils.WindowSizeBus

class NavigationSideBar(
    val startScreen: IRootScreen
) {
    companion object {
        // Selected header item, shared by all side bar instances
        var selectedItemIndex by mutableIntStateOf(0)
    }

    @Composable
    fun Show() {
        val windowSizeClass = calculateWindowSizeClass()

        // Keyed on the size class, so this runs on first composition and again on each class
        // change, whether or not the rail ends up visible.
        LaunchedEffect(windowSizeClass) {
            WindowSizeBus.windowSizeClass.value = windowSizeClass.widthSizeClass
        }

        // Medium and Expanded widths show the rail; only Compact hides it.
        val showNavigationRail = windowSizeClass.widthSizeClass != WindowWidthSizeClass.Compact

        if (showNavigationRail) {
            // Starts false, so the first frame after the rail becomes eligible draws nothing until
            // the effect below has run; rememberSaveable keeps the value across configuration
            // changes.
            var show by rememberSaveable { mutableStateOf(false) }
            // Reading the state here makes Show recompose when the screen changes, which gives the
            // effect below a new key.
            val current = Navigator.state.current.value

            // Re-evaluate whenever the current screen changes
            LaunchedEffect(current) {
                show = Navigator.state.current.value is IShowNavigationSideBar
            }

            if (show) {
                UIContentSideBar()
            }
        }
    }

    @Composable
    fun UIContentSideBar() {
        val screen = Navigator.state.current.value

        // This check also smart-casts screen so the header and action lists can be read.
        // Nothing is drawn if the current screen lacks IShowNavigationSideBar.
        if (screen !is IShowNavigationSideBar) return

        // Colors come from the shared application config, not from MaterialTheme, so the container
        // and content follow that config.
        val colorText = ApplicationConfig.config.color.onBackground
        val background = ApplicationConfig.config.color.background

        NavigationRail(
            modifier = Modifier
                .background(
                    ApplicationConfig.config.color.inverseOnSurface,
                    MaterialTheme.shapes.medium
                )
                .clip(MaterialTheme.shapes.medium)
                .padding(16.dp),
            containerColor = background,
            contentColor = colorText,
            header = {
                screen.headerIconsSideBar().forEachIndexed { headerIndex, actionSideBarItem ->

                    Image(
                        painter = painterResource(
                            if (selectedItemIndex == headerIndex) actionSideBarItem.selectedIcon
                            else actionSideBarItem.unselectedIcon
                        ),
                        contentDescription = null,
                        modifier = Modifier
                            .clip(MaterialTheme.shapes.large)
                            .themeClickable {
                                // The shared index is set before the callback runs. For example,
                                // clicking the third header icon sets it to 2, which swaps that
                                // icon to its selectedIcon in every rail instance.
                                selectedItemIndex = headerIndex
                                actionSideBarItem.onIconClicked()
                            }
                            .height(56.dp)
                    )
                    Text(
                        text = actionSideBarItem.title
                    )
                }
            }
        ) {
            // This index is not tied to a particular screen and starts at 0, so the first action
            // is highlighted by default. If a later screen lists fewer actions than the stored
            // index, no action shows as selected.
            var selectedItemIndexActionSideBar by rememberSaveable { mutableIntStateOf(0) }

            // With fillMaxHeight and Alignment.Bottom the actions stack at the bottom of the rail,
            // 12dp apart. verticalScroll lets a list taller than the rail scroll.
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(
                    space = 12.dp,
                    alignment = Alignment.Bottom
                ),
                horizontalAlignment = Alignment.Start,
            ) {
                screen.actionIconsSideBar().forEachIndexed { actionIndex, actionSideBarItem ->
                    val selected = selectedItemIndexActionSideBar == actionIndex
                    // The same selection test drives both the rail item's highlight and the icon
                    // variant shown by NavigationIcon.
                    NavigationRailItem(
                        selected = selected,
                        onClick = {
                            selectedItemIndexActionSideBar = actionIndex
                            actionSideBarItem.onIconClicked()
                        },
                        icon = {
                            NavigationIcon(
                                actionSideBarItem = actionSideBarItem,
                                selected = selectedItemIndexActionSideBar == actionIndex
                            )
                        },
                        label = {
                            Text(
                                text = actionSideBarItem.title
                            )
                        },
                    )
                }
            }
        }
    }
}
