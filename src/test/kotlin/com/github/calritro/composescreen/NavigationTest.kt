/*
 * Checks navigation in a running app: showing a screen and going back through the window's back
 * event, replacing without stacking, and swipe-back only where a screen takes part in it.
 */
package com.github.calritro.composescreen

import androidx.compose.runtime.Composable
import androidx.compose.ui.test.*
import androidx.navigationevent.DirectNavigationEventInput
import androidx.navigationevent.NavigationEventDispatcherOwner
import androidx.navigationevent.compose.LocalNavigationEventDispatcherOwner
import com.github.calritro.composescreen.base.handler.IActiveSwipeBackHandler
import kotlin.test.Test

/**
 * Refilled on every HostScreen composition; back() dereferences it with !!, so a composed
 * HostScreen must have set it.
 */
private var owner: NavigationEventDispatcherOwner? = null

@OptIn(ExperimentalTestApi::class)
class NavigationTest {
    /** Keeps the host's dispatcher owner, to raise its back event as Escape does in a window. */
    private class HostScreen(t: String) : TestScreen(t) {
        @Composable
        override fun ComposeView(state: TestState) {
            super.ComposeView(state)
            owner = LocalNavigationEventDispatcherOwner.current
        }
    }

    private class SwipeScreen(t: String) : TestScreen(t), IActiveSwipeBackHandler

    private fun ComposeUiTest.show(s: TestScreen, keep: Boolean = true) {
        // Navigation runs on the UI thread, and then the new screen's content must be on screen.
        runOnIdle { s.show(keep) }
        onNodeWithText("${s.title} content 0").assertIsDisplayed()
    }

    private fun ComposeUiTest.back() = runOnIdle {
        // Attaches a fresh input to the captured dispatcher and completes a back gesture through
        // it.
        DirectNavigationEventInput().also { owner!!.navigationEventDispatcher.addInput(it) }.backCompleted()
    }

    /**
     * Drags right from x 5 to x 600.
     */
    private fun ComposeUiTest.swipe() = onRoot().performTouchInput { swipeRight(5f, 600f) }

    @Test
    fun showThenHostBackReturns() = runApp({ HostScreen("A") }) {
        show(TestScreen("B"))
        onNodeWithText("B").assertIsDisplayed()
        onNodeWithText("A content 0").assertDoesNotExist()
        back()
        onNodeWithText("A content 0").assertIsDisplayed()
    }

    @Test
    fun replaceDoesNotStackAndBackOnEmptyStackKeepsScreen() = runApp({ HostScreen("A") }) {
        // keep = false replaces A, so back has nothing to return to and B stays.
        show(TestScreen("B"), keep = false)
        back()
        onNodeWithText("B content 0").assertIsDisplayed()
        onNodeWithText("A content 0").assertDoesNotExist()
    }

    @Test
    fun swipeGoesBackOnlyOnSwipeBackScreens() = runApp({ TestScreen("A") }) {
        show(TestScreen("B"))
        swipe()
        onNodeWithText("B content 0").assertIsDisplayed()
        show(SwipeScreen("C"))
        swipe()
        onNodeWithText("B content 0").assertIsDisplayed()
    }
}
