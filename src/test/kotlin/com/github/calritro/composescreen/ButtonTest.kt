/*
 * Composes the four button variants in one column, clicks each by its title and hands the click
 * log to a check. Enabled buttons must log in order, keep the title clear of both icons and draw
 * it opaque. Disabled ones must ignore clicks, stay on one line and dim the title.
 */
package com.github.calritro.composescreen

import androidx.compose.foundation.layout.*
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.*
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.dp
import com.github.calritro.composescreen.compose.component.*
import kotlin.test.*

fun ComposeUiTest.layoutOf(t: String) = mutableListOf<TextLayoutResult>().also { r ->
    onNodeWithText(t, useUnmergedTree = true).performSemanticsAction(SemanticsActions.GetTextLayoutResult) { it(r) }
}[0]

@OptIn(ExperimentalTestApi::class)
class ButtonTest {
    val t = listOf("Border drawable", "Border vector", "Text drawable", "Text vector")

    fun buttons(on: Boolean, block: ComposeUiTest.(List<String>) -> Unit) = runDesktopComposeUiTest(400, 400) {
        val l = mutableListOf<String>()
        setContent {
            // Disabled runs use an 80 dp column, so the one-line assertion must hold even in a
            // narrow space.
            Column(Modifier.width(if (on) 400.dp else 80.dp)) {
                UIBorderButton(t[0], leftIconPainter = icon, rightIconPainter = icon, enabled = on) { l += t[0] }
                UIBorderButtonVector(t[1], leftIconVector = vec, rightIconVector = vec, enabled = on) { l += t[1] }
                UITextButton(t[2], on, leftIcon = icon, rightIcon = icon) { l += t[2] }
                UITextButtonVector(t[3], on, leftIconVector = vec, rightIconVector = vec) { l += t[3] }
            }
        }
        t.forEach { onNodeWithText(it).performClick() }
        block(l)
    }

    @Test
    fun buttonsShowTitleBetweenIconsAndClick() = buttons(true) { l ->
        assertEquals(t, l)
        t.forEach {
            // Merged bounds cover the whole button and unmerged bounds only the text, so more than
            // 20 dp on each side leaves room for the icons.
            val b = onNodeWithText(it).getBoundsInRoot()
            val x = onNodeWithText(it, useUnmergedTree = true).getBoundsInRoot()
            assertTrue(x.left - b.left > 20.dp && b.right - x.right > 20.dp, it)
            assertEquals(1f, layoutOf(it).layoutInput.style.color.alpha)
        }
    }

    @Test
    fun disabledButtonsIgnoreClicksAndDimOneLineTitle() = buttons(false) { l ->
        assertEquals(listOf(), l)
        t.forEach {
            onNodeWithText(it).assertIsNotEnabled()
            assertEquals(1, layoutOf(it).lineCount, it)
            // Any alpha below 1 counts as dimmed.
            assertTrue(layoutOf(it).layoutInput.style.color.alpha < 1f, it)
        }
    }
}
