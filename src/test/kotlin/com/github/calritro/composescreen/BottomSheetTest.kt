/*
 * Drives bottom sheets inside a running app. A view-model sheet must show its state, redraw on
 * events, forward effects to its handler, host a toast and fire its dismiss callback once. Outside
 * taps must respect the cancel flag, and a simple sheet must show and dismiss once.
 */
package com.github.calritro.composescreen

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.test.*
import com.github.calritro.composescreen.compose.bottomSheet.*
import com.github.calritro.composescreen.compose.toast.*
import kotlinx.coroutines.launch
import kotlin.test.*

class StateSheet : BaseBottomSheet<TestState, TestEvent, TestEffect, TestViewModel>() {
    override val viewModel = TestViewModel(TestState())
    override val handler = TestHandler()
    @Composable override fun ComposeView(state: TestState) { Text("Sheet ${state.count}") }
}

class SimpleSheet : BaseSimpleBottomSheet() { @Composable override fun ComposeView() { Text("Simple") } }

@OptIn(ExperimentalTestApi::class)
class BottomSheetTest {
    @Test
    fun sheetShowsViewModelStateRedrawsOnEventsPassesEffectsAndDismissesOnce() = runApp({ TestScreen() }) {
        var n = 0
        val s = StateSheet()
        // onDismissRequest returns the sheet itself, so show() can be chained.
        s.onDismissRequest { n++ }.show()
        // show() must have started the view model exactly once.
        assertEquals(1, s.viewModel.initCalls)
        textInDialog("Sheet 0").assertIsDisplayed()
        s.onEventSent(TestEvent.Update { copy(count = 1) })
        textInDialog("Sheet 1").assertIsDisplayed()
        s.onEventSent(TestEvent.Effect("e"))
        waitUntil { s.handler.effects == listOf(TestEffect("e")) }
        // The toast is launched from the sheet's own scope and must appear exactly once, inside
        // the dialog window.
        s.launch { ToastCreator.showToast(ToastMessageModel("Hi")) }
        waitUntilExactlyOneExists(hasText("Hi") and hasAnyAncestor(isDialog()))
        // Dismissing twice must still run the callback only once, checked after the UI settles.
        s.dismiss(); s.dismiss()
        waitUntil { n > 0 }
        waitForIdle()
        onNode(isDialog()).assertDoesNotExist()
        assertEquals(1, n)
    }

    @Test
    fun outsideTapClosesSheetUnlessNotCancelable() = runApp({ TestScreen() }) {
        var n = 0
        StateSheet().setCanceledOnTouchOutside(false).show()
        tapOutsideDialog()
        textInDialog("Sheet 0").assertIsDisplayed()
        // The uncancelable sheet cannot be closed by tapping, so the stack is cleared directly
        // before the next case.
        IBottomSheet.stack.clear()
        StateSheet().onDismissRequest { n++ }.show()
        textInDialog("Sheet 0").performClick()
        textInDialog("Sheet 0").assertIsDisplayed()
        tapOutsideDialog()
        onNode(isDialog()).assertDoesNotExist()
        waitUntil { n == 1 }
    }

    @Test
    fun simpleSheetShowsItsViewAndDismissesOnce() = runApp({ TestScreen() }) {
        var n = 0
        val s = SimpleSheet()
        s.onDismissRequest { n++ }.show()
        textInDialog("Simple").assertIsDisplayed()
        s.dismiss(); s.dismiss()
        waitUntil { n > 0 }
        waitForIdle()
        onNode(isDialog()).assertDoesNotExist()
        assertEquals(1, n)
    }
}
