/*
 * Marker types for a screen's events and side effects, plus the state shape RootScreen reads:
 * loading first, then error, then content.
 */
package com.github.calritro.composescreen.base.contract

import com.github.calritro.composescreen.compose.errorScreen.ErrorScreenMessageModel

interface ViewEvent

interface ViewSideEffect

interface ViewState<Event : ViewEvent> {
    // While set, the screen shows this message instead of its content.
    val errorScreen: ErrorScreenMessageModel<Event>?
    // While true, the screen shows a progress indicator instead of its content.
    val isLoading: Boolean
}
