/*
 * Starts the app with a custom config of red background, blue primary and right-to-left direction,
 * then checks what reaches the screen. It covers background pixels, a divider under the lifted top
 * bar only in dark mode, a text field laid out from the right edge, focus cleared by tapping its
 * clickable frame, and the direction and primary colour inside an alert dialog.
 */
package com.github.calritro.composescreen

import androidx.compose.material3.TextField
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toPixelMap
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.*
import androidx.compose.ui.unit.LayoutDirection.Rtl
import com.github.calritro.composescreen.compose.dialog.alertDialog.UIAlertDialog
import com.github.calritro.composescreen.compose.topbar.TopBar
import com.github.calritro.composescreen.utils.Config
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertTrue

@OptIn(ExperimentalTestApi::class)
class ConfigTest {
    private class FieldScreen : TestScreen("F") {
        @Composable
        override fun ComposeView(state: TestState) { TextField("", {}, Modifier.testTag("f")) }
    }

    private fun cfg(dark: Boolean) = Config(lightColorScheme(background = Color.Red, primary = Color.Blue), dark, {}, Rtl)

    private fun lifted(dark: Boolean, check: ComposeUiTest.(Boolean) -> Unit) = runApp({ FieldScreen() }, config = cfg(dark)) {
        // Lifting is set on the UI thread, so the capture below already shows it.
        runOnIdle { TopBar.isLifted.value = true }
        val img = onRoot().captureToImage().toPixelMap()
        assertEquals(Color.Red, img[500, 10])
        assertEquals(Color.Red, img[500, 400])
        // Only background and primary are overridden, so a divider would use the default light
        // scheme's outlineVariant; it is searched for in the top 101 pixel rows at x 500.
        check((0..100).any { img[500, it] == lightColorScheme().outlineVariant })
    }

    @Test
    fun configColoursDarkDividerRtlFrameAndTapClearsFocus() {
        lifted(false) { assertTrue(!it) }
        lifted(true) {
            assertTrue(it)
            // 1024 is runApp's default window width.
            assertEquals(1024f, onNodeWithTag("f").getBoundsInRoot().right.value)
            onNodeWithTag("f").requestFocus().assertIsFocused()
            onNode(hasClickAction() and hasAnyDescendant(hasTestTag("f"))).performSemanticsAction(SemanticsActions.OnClick)
            onNodeWithTag("f").assertIsNotFocused()
        }
    }

    @Test
    fun rtlAndColoursReachDialog() = runApp({ TestScreen() }, config = cfg(false)) {
        runOnIdle { UIAlertDialog(buttonCancelTitle = "No", buttonActionText = "Yes").show() }
        val yes = onNodeWithText("Yes")
        // Under right-to-left the action button sits left of the cancel button.
        assertTrue(yes.getBoundsInRoot().left < onNodeWithText("No").getBoundsInRoot().left)
        assertEquals(Color.Blue, yes.captureToImage().toPixelMap()[8, 20])
    }
}
