/*
 * Drives a counting test screen through its view model. A click event changes state, and an effect
 * reaches the handler exactly once even after the screen is left and shown again. A loading or
 * error state replaces both the content and the bottom bar, and the error's retry event brings
 * them back.
 */
package com.github.calritro.composescreen

import androidx.compose.foundation.clickable
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.test.*
import com.github.calritro.composescreen.compose.errorScreen.ErrorScreenMessageModel
import kotlin.test.Test
import kotlin.test.assertEquals

@OptIn(ExperimentalTestApi::class)
class ScreenStateTest {
    private class CountScreen(initial: TestState = TestState()) : TestScreen("S", initial) {
        @Composable
        override fun ComposeView(state: TestState) {
            // Each click sends an Update whose lambda copies the state with count + 1, so the text
            // goes from "n 0" to "n 1".
            Text("n ${state.count}", Modifier.clickable { viewModel.setEvent(TestEvent.Update { copy(count = count + 1) }) })
        }
    }

    @Test
    fun eventsChangeStateAndEffectsReachHandlerOnce() {
        val s = CountScreen()
        runApp({ s }) {
            assertEquals(1, s.viewModel.initCalls)
            onNodeWithText("n 0").performClick()
            onNodeWithText("n 1").assertIsDisplayed()
            // runOnIdle sends the event on the UI thread once composition is idle, and the
            // following waitForIdle lets the effect be delivered before navigation starts.
            runOnIdle { s.viewModel.setEvent(TestEvent.Effect("e")) }
            waitForIdle()
            runOnIdle { TestScreen("B").show() }
            waitForIdle()
            runOnIdle { s.show() }
            waitForIdle()
            // Showing B and then s again runs init a second time, so 1 becomes 2. The effect sent
            // before leaving is still recorded only once.
            assertEquals(2, s.viewModel.initCalls)
            assertEquals(listOf(TestEffect("e")), s.handler.effects)
        }
    }

    @Test
    fun loadingAndErrorReplaceContentAndBottomBarAndRetry() {
        val s = CountScreen(TestState(isLoading = true))
        runApp({ s }) {
            onNode(hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate)).assertIsDisplayed()
            onNodeWithText("n 0").assertDoesNotExist()
            onNodeWithText("S bottom").assertDoesNotExist()
            // The error model carries this retry event. Clicking "Oops" sends it, and because
            // isLoading is already false, clearing errorScreen restores the content and the bottom
            // bar.
            val retry = TestEvent.Update { copy(errorScreen = null) }
            runOnIdle { s.viewModel.setEvent(TestEvent.Update { copy(isLoading = false, errorScreen = ErrorScreenMessageModel("Oops", retry)) }) }
            onNodeWithText("n 0").assertDoesNotExist()
            onNodeWithText("S bottom").assertDoesNotExist()
            onNodeWithText("Oops").performClick()
            onNodeWithText("n 0").assertIsDisplayed()
            onNodeWithText("S bottom").assertIsDisplayed()
        }
    }
}
