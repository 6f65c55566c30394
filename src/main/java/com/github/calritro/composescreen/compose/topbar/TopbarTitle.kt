/*
 * Renders the top app bar for whichever screen the navigator currently holds, taking the title,
 * navigation icon and action icons from that screen. The bar's shadow elevation animates between 0
 * and 6 dp following TopBar.isLifted, but drops to zero while the screen reports that a sticky
 * header is showing. In dark theme a divider is also drawn under the bar when it is lifted and no
 * sticky header shows. Text titles are drawn by a marquee text limited to the screen width, and
 * composable titles are rendered as given.
 */
package com.github.calritro.composescreen.compose.topbar

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import com.github.calritro.composescreen.app.screenSize
import com.github.calritro.composescreen.base.navigation.Navigator
import com.github.calritro.composescreen.base.screen.IRootScreen
import com.github.calritro.composescreen.base.screen.baseLazy.utils.RunIfShowStickyBoolean
import com.github.calritro.composescreen.compose.UIAnimatedVisibility
import com.github.calritro.composescreen.compose.UISmartMarqueeText
import com.github.calritro.composescreen.compose.component.UISpacer
import com.github.calritro.composescreen.compose.component.clickableIcon.ClickableIcon
import com.github.calritro.composescreen.compose.component.clickableIcon.IClickableIconModel
import com.github.calritro.composescreen.utils.ApplicationConfig

@Composable
public fun ShowTitle() {

    // With no current screen the function returns before composing anything, so no bar appears at
    // all.
    val screen: IRootScreen = Navigator.state.current.value ?: return

    // Starts false, so the animated elevation is used until RunIfShowStickyBoolean reports a
    // sticky header.
    var isShowStickyHeader by remember { mutableStateOf(false) }
    // Targets 6 dp while lifted and 0 dp otherwise, so toggling isLifted eases the shadow in or
    // out rather than jumping.
    val elevation = animateDpAsState(if (TopBar.isLifted.value) 6.dp else 0.dp,label = "appbar-elevation")
    // The callback writes the remembered flag, and each change triggers recomposition of the
    // Surface and the divider condition.
    screen.RunIfShowStickyBoolean { isShowStickyHeader = it }

    UIAnimatedVisibility {
        // A showing sticky header overrides the animation: even when lifted at 6 dp the shadow is
        // 0 dp.
        Surface(shadowElevation = if (isShowStickyHeader) 0.dp else elevation.value) {
            Column {
                TopAppBar(
                    title = {
                        when (val title = screen.titleTopBar()) {
                            is UITopBar.Compose -> {
                                // The screen supplies the whole title content, and no typography
                                // from this bar is applied to it.
                                title.compose()
                            }

                            is UITopBar.Text -> {
                                // The marquee measures against the full screen width, not the
                                // width left beside the navigation and action icons.
                                UISmartMarqueeText(
                                    text = title.text,
                                    containerWidth = screenSize.value.width,
                                    fontStyle = MaterialTheme.typography.titleMedium,
                                    alignment = Alignment.CenterStart
                                )
                            }
                        }
                    },
                    navigationIcon = { screen.NavigationIcon() },
                    actions = {
                        screen.actionIconsTopBar().forEach { icon ->
                            when (icon) {
                                is IClickableIconModel.ClickableIconModel -> {
                                    // Resource-based icon variant, forwarding the model's fields
                                    // unchanged.
                                    ClickableIcon(
                                        iconId = icon.iconId,
                                        title = icon.title,
                                        doesButtonHaveBorder = icon.doesButtonHaveBorder,
                                        badgeCount = icon.badgeCount,
                                        tint = icon.tint,
                                        onIconPressed = icon.onIconPressed
                                    )
                                }

                                is IClickableIconModel.ClickableIconVectorModel -> {
                                    // Vector variant: the model's iconId is passed as the
                                    // iconVector argument.
                                    ClickableIcon(
                                        iconVector = icon.iconId,
                                        title = icon.title,
                                        doesButtonHaveBorder = icon.doesButtonHaveBorder,
                                        badgeCount = icon.badgeCount,
                                        tint = icon.tint,
                                        onIconPressed = icon.onIconPressed
                                    )
                                }
                            }
                        }

                        val lastActionIcon = screen.actionIconsTopBar().lastOrNull()
                        when (lastActionIcon) {
                            is IClickableIconModel.ClickableIconModel -> if (lastActionIcon.title != null && lastActionIcon.doesButtonHaveBorder) {
                                // A trailing spacer is added only when the last action has both a
                                // title and a border, so an untitled or borderless last icon gets
                                // none.
                                UISpacer()
                            }

                            is IClickableIconModel.ClickableIconVectorModel -> if (lastActionIcon.title != null && lastActionIcon.doesButtonHaveBorder) {
                                // Same trailing-spacer rule as the resource variant.
                                UISpacer()
                            }

                            // An empty action list adds nothing after the icons.
                            null -> {}
                        }
                    },
                    colors = TopAppBarDefaults.topAppBarColors(
                        containerColor = ApplicationConfig.config.color.background,
                        scrolledContainerColor = ApplicationConfig.config.color.background,
                    )
                )
                // The divider needs all three conditions: dark theme, no sticky header, and the
                // bar lifted.
                if (ApplicationConfig.config.isDarkTheme && !isShowStickyHeader && TopBar.isLifted.value) HorizontalDivider()
            }
        }
    }
}
