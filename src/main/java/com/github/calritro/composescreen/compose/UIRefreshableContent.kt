/*
 * Wraps a root screen's content in a full-size container. Screens implementing IRefreshableScreen
 * get a pull-to-refresh box with a top-centered indicator; all others get a plain Box. Both paths
 * share one BoxWithConstraints lambda, which records the screen's first measured size into
 * screenSize before drawing the content.
 */
package com.github.calritro.composescreen.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.github.calritro.composescreen.base.handler.IRefreshableScreen
import com.github.calritro.composescreen.base.screen.rootScreen.RootScreen
import com.github.calritro.composescreen.utils.ScreenSize

@Composable
internal fun RootScreen<*, *, *, *>.UIRefreshableContent(
    content: @Composable BoxWithConstraintsScope.() -> Unit
) {
    // The safe cast yields null for screens without IRefreshableScreen, and that null selects the
    // plain Box branch below.
    val refreshableScreen = this as? IRefreshableScreen
    val pullToRefreshState = rememberPullToRefreshState()

    val scope: @Composable BoxScope.() -> Unit = {
        BoxWithConstraints {
            // Store the first measured size of the screen
            LaunchedEffect(maxWidth, maxHeight) {
                // A zero height marks screenSize as unset, so only the first measurement is
                // stored. Later size changes, such as a rotation, re-run the effect but leave the
                // stored value unchanged.
                if (screenSize.value.height == 0.dp) {
                    screenSize.value = ScreenSize(maxWidth, maxHeight)
                }
            }
            content()
        }
    }

    if (refreshableScreen != null) {
        // The view state is read here during composition. onRefresh ignores pulls while an
        // errorScreen is set, so refreshEvent runs only when no error is shown.
        val viewState = viewModel.viewState.value
        PullToRefreshBox(
            isRefreshing = refreshableScreen.isRefreshing.value,
            onRefresh = {
                if (viewState.errorScreen == null)
                    refreshableScreen.refreshEvent()
            },
            modifier = Modifier.fillMaxSize(),
            state = pullToRefreshState,
            indicator = {
                PullToRefreshDefaults.Indicator(
                    state = pullToRefreshState,
                    isRefreshing = refreshableScreen.isRefreshing.value,
                    modifier = Modifier.align(alignment = Alignment.TopCenter),
                    containerColor = MaterialTheme.colorScheme.primaryContainer,
                )
            },
            content = scope
        )
    } else {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart,
            content = scope
        )
    }
}
