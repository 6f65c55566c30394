/*
 * Checks pull-to-refresh. A downward swipe over the list reaches refreshEvent only on a screen
 * that implements IRefreshableScreen, and the indeterminate indicator then follows that screen's
 * isRefreshing state.
 */
package com.github.calritro.composescreen

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.semantics.ProgressBarRangeInfo.Companion.Indeterminate
import androidx.compose.ui.test.*
import com.github.calritro.composescreen.base.handler.IRefreshableScreen
import kotlin.test.*

private fun ComposeUiTest.pull() {
    // The swipe starts 5 px below the list's top edge so it begins inside the node, and it ends at
    // the bottom edge for the longest possible pull.
    l().performTouchInput { swipeDown(top + 5, bottom) }
    waitForIdle()
}
private fun ComposeUiTest.spin() = onNode(hasProgressBarRangeInfo(Indeterminate), true)
private fun ComposeUiTest.l() = hasScrollToIndexAction().let { waitUntilExactlyOneExists(it); onNode(it) }

class RefreshTest {
    class R : TestListScreen("R", TestState(items = listOf("a"))), IRefreshableScreen {
        override val isRefreshing = mutableStateOf(false)
        var n = 0
        /**
         * refreshEvent sets isRefreshing itself, so the indicator stays up until the test sets the
         * flag back to false.
         */
        override fun refreshEvent() { n++; isRefreshing.value = true }
    }

    @Test
    fun pullCallsRefreshEventAndShowsIndicatorWhileRefreshing() { val s = R(); runApp({ s }) {
        pull()
        assertEquals(1, s.n)
        spin().assertExists()
        s.isRefreshing.value = false
        waitForIdle()
        spin().assertDoesNotExist()
    } }

    @Test
    fun nonRefreshableScreenIgnoresThePull() = runApp({ TestListScreen(initial = TestState(items = listOf("a"))) }) {
        pull()
        spin().assertDoesNotExist()
    }
}
