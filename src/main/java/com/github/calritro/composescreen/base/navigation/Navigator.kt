/*
 * Holds the single app-wide navigation state. The current screen is Compose state, so readers
 * recompose when it changes, and a plain list serves as the back stack. show replaces the current
 * screen and pushes the old one only when asked.
 */
package com.github.calritro.composescreen.base.navigation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.github.calritro.composescreen.base.screen.IRootScreen

object Navigator {

    class NavigatorState {
        val current: MutableState<IRootScreen?> = mutableStateOf(null)
        val backStack: MutableList<IRootScreen> = mutableListOf()
    }

    val state = NavigatorState()

    /**
     * keepCurrent pushes the current screen on the back stack; false drops it.
     */
    fun show(screen: IRootScreen, keepCurrent: Boolean) {
        val current = state.current.value
        if (keepCurrent && current != null) state.backStack.add(current)
        state.current.value = screen
    }

    /**
     * Returns false, and changes nothing, when the back stack is empty.
     */
    fun back(): Boolean {
        // Example: with the stack [A, B], back makes B current and leaves [A].
        state.current.value = state.backStack.removeLastOrNull() ?: return false
        return true
    }
}
