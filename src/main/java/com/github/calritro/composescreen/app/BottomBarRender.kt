package com.github.calritro.composescreen.app

import androidx.compose.runtime.Composable

import com.github.calritro.composescreen.base.contract.ViewState
import com.github.calritro.composescreen.base.navigation.Navigator
import com.github.calritro.composescreen.base.screen.IRootScreen
import com.github.calritro.composescreen.base.screen.rootScreen.RootScreen
import com.github.calritro.composescreen.compose.UIAnimatedVisibility

@Composable
fun BottomBarRender() {
    // No current screen means no bar. A current screen that isn't an IRootScreen fails this cast.
    val roootScreen = Navigator.state.current.value as IRootScreen? ?: return
    // Only RootScreen hides its bar on loading or error. Other root screens always show theirs.
    val show: Boolean = when (roootScreen) {
        is RootScreen<*, *, *, *> -> {
            val vs = roootScreen.viewModel.viewState.value as ViewState<*>
            vs.errorScreen == null && !vs.isLoading
        }

        else -> true

    }
    // No bottom bar while the root screen is loading or showing an error
    if (!show) return
    UIAnimatedVisibility {
        roootScreen.BottomBarView()
    }

}
