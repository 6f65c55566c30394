/*
 * Base for screens drawn as one scrolling column. Each composition of ScreenContent remembers a
 * scroll state, stores it in mainScrollState and starts collectScrollLift with it. The fading
 * header reads that state's pixel offset and uses 0 while none is stored.
 */
package com.github.calritro.composescreen.base.screen.baseScreen

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.github.calritro.composescreen.base.BaseViewModel
import com.github.calritro.composescreen.base.contract.ViewEvent
import com.github.calritro.composescreen.base.contract.ViewSideEffect
import com.github.calritro.composescreen.base.contract.ViewState
import com.github.calritro.composescreen.base.screen.baseScreen.compose.ContentScreen
import com.github.calritro.composescreen.base.screen.rootScreen.RootScreen

/**
 * A screen whose content scrolls as one column.
 */
abstract class BaseScreen<
    State : ViewState<Event>,
    Event : ViewEvent,
    Effect : ViewSideEffect,
    VM : BaseViewModel<Event, State, Effect>,
> : RootScreen<State, Event, Effect, VM>() {

    var mainScrollState: ScrollState? = null

    @Composable
    override fun ScreenContent(state: State) {
        val scrollState = rememberScrollState()
        mainScrollState = scrollState
        // Keyed on the scroll state, so the collector restarts only when the remembered state is
        // replaced.
        LaunchedEffect(scrollState) { collectScrollLift(scrollState) }
        ContentScreen()
    }

    @Composable
    fun ScrollAwareFadingHeaderPreservingSpace() {
        // Example: 60 px scrolled under a 120 px header gives alpha 0.5.
        FadingHeaderByScroll { mainScrollState?.value ?: 0 }
    }
}
