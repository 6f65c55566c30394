package com.github.calritro.composescreen.app

import androidx.compose.runtime.Composable

import com.github.calritro.composescreen.base.navigation.Navigator
import com.github.calritro.composescreen.base.screen.rootScreen.RootScreen
import com.github.calritro.composescreen.compose.UIAnimatedVisibility

@Composable
fun BottomBarRender() {
    // No current screen means no bar.
    val rootScreen = Navigator.state.current.value ?: return
    // Only RootScreen hides its bar on loading or error. Other root screens always show theirs.
    val show: Boolean = when (rootScreen) {
        is RootScreen<*, *, *, *> -> {
            val vs = rootScreen.viewModel.viewState.value
            vs.errorScreen == null && !vs.isLoading
        }

        else -> true

    }
    // No bottom bar while the root screen is loading or showing an error
    if (!show) return
    UIAnimatedVisibility {
        rootScreen.BottomBarView()
    }

}
