/*
 * Checks the dialog layer inside a running app: a simple dialog over a still-composed screen, a
 * toast drawn inside it and a dismiss callback that runs once. It also covers outside taps that
 * honour the cancel flag, the alert dialog's button rules, and the toast's three-second lifetime
 * on the test clock.
 */
package com.github.calritro.composescreen

import androidx.compose.material3.Text
import androidx.compose.runtime.*
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.*
import androidx.compose.ui.test.*
import com.github.calritro.composescreen.compose.dialog.alertDialog.UIAlertDialog
import com.github.calritro.composescreen.compose.dialog.base.*
import com.github.calritro.composescreen.compose.toast.*
import kotlin.test.*

class CardDialog : BaseSimpleDialog() { @Composable override fun ComposeView() { Text("Card") } }

/**
 * Matches a text only below a dialog window, so the same text on the screen behind does not count.
 */
fun ComposeUiTest.textInDialog(t: String) = onNode(hasText(t) and hasAnyAncestor(isDialog()))
/**
 * Clicks 5 px in from the dialog node's top-left corner, a point these tests treat as outside the
 * content.
 */
fun ComposeUiTest.tapOutsideDialog() = onNode(isDialog()).performTouchInput { click(Offset(5f, 5f)) }

@OptIn(ExperimentalTestApi::class)
class DialogTest {
    @Test
    fun simpleDialogShowsOverTheAppWithToastAndDismissRunsActionOnce() = runApp({ TestScreen() }) {
        var n = 0
        val d = CardDialog()
        d.onDismissRequest { n++ }.show()
        textInDialog("Card").assertIsDisplayed()
        onNodeWithText("Start content 0").assertExists()
        d.showToast(ToastMessageModel("Hi"))
        waitUntilExactlyOneExists(hasText("Hi") and hasAnyAncestor(isDialog()))
        d.dismiss(); d.dismiss()
        waitUntil { n > 0 }
        waitForIdle()
        onNode(isDialog()).assertDoesNotExist()
        assertEquals(1, n)
    }

    @Test
    fun outsideTapClosesSimpleDialogUnlessNotCancelable() = runApp({ TestScreen() }) {
        var n = 0
        CardDialog().setCanceledOnTouchOutside(false).show()
        tapOutsideDialog()
        textInDialog("Card").assertIsDisplayed()
        IBaseDialog.stack.clear()
        CardDialog().onDismissRequest { n++ }.show()
        textInDialog("Card").performClick()
        textInDialog("Card").assertIsDisplayed()
        tapOutsideDialog()
        onNode(isDialog()).assertDoesNotExist()
        waitUntil { n == 1 }
    }

    @Test
    fun alertDialogShowsTextsAndButtonsAndFollowsItsRules() = runApp({ TestScreen() }) {
        var acts = 0
        var closedFirst = false
        // The cancel block records whether the dialog was already off the stack when it ran, which
        // proves removal comes first.
        UIAlertDialog("T", "M", "No", { closedFirst = IBaseDialog.stack.isEmpty() }, "Yes", { acts++ },
            buttonActionDismissAfterClick = false, setCanceledOnTouchOutside = false).show()
        textInDialog("T").assertIsDisplayed()
        textInDialog("M").assertIsDisplayed()
        textInDialog("Yes").performClick()
        tapOutsideDialog()
        textInDialog("T").assertIsDisplayed()
        assertEquals(1, acts)
        textInDialog("No").performClick()
        onNode(isDialog()).assertDoesNotExist()
        assertTrue(closedFirst)
        // Counts nodes whose role is Button: one for a lone action, none when no button texts are
        // given.
        val btn = SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)
        UIAlertDialog(message = "M", buttonActionText = "Ok", buttonActionBlock = { acts++ }).show()
        onAllNodes(btn).assertCountEquals(1)
        textInDialog("Ok").performClick()
        onNode(isDialog()).assertDoesNotExist()
        assertEquals(2, acts)
        UIAlertDialog(message = "M").show()
        onAllNodes(btn).assertCountEquals(0)
        tapOutsideDialog()
        onNode(isDialog()).assertDoesNotExist()
    }

    @Test
    fun toastShowsForAFewSecondsThenGoes() = runApp({
        object : TestScreen() {
            @Composable
            override fun ComposeView(state: TestState) { LaunchedEffect(Unit) { ToastCreator.showToast(ToastMessageModel("Hi")) } }
        }
    }) {
        onNodeWithText("Hi").assertIsDisplayed()
        // 2 000 ms is inside the 3 000 ms delay; another 1 100 ms brings the clock to 3 100 ms,
        // past it.
        mainClock.advanceTimeBy(2_000)
        onNodeWithText("Hi").assertIsDisplayed()
        mainClock.advanceTimeBy(1_100)
        onNodeWithText("Hi").assertDoesNotExist()
    }
}
