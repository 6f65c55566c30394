/*
 * Tests a tall screen whose sticky view is set for the Medium width class, with a red fading
 * header tagged F and 3000 dp of content. At width 700 the title, sticky view, header and content
 * stack in that order. A swipe up lifts the top bar and hides the header, and scrolling back to
 * the top undoes both. At 1024 and 400 the screen goes through ExpandedUI only when expanded, and
 * the sticky view never appears.
 */
package com.github.calritro.composescreen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.*
import androidx.compose.material3.Text
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass.Companion.Medium
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.*
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.SemanticsActions.ScrollBy
import androidx.compose.ui.test.*
import androidx.compose.ui.unit.dp
import com.github.calritro.composescreen.base.handler.IShowStickyHeader
import com.github.calritro.composescreen.compose.topbar.TopBar
import kotlin.test.*
private fun ComposeUiTest.b(t: String) = onNodeWithText(t, useUnmergedTree = true).getBoundsInRoot()
private fun ComposeUiTest.f() = onNodeWithTag("F", true)
/**
 * Reads the pixel at (2, 2) of the header image, so true means the header is still drawn red and
 * not faded out.
 */
private fun ComposeUiTest.red() = f().captureToImage().toPixelMap()[2, 2] == Color.Red

private fun ComposeUiTest.up() { onNode(hasScrollAction()).performTouchInput { swipeUp(centerY) }; waitForIdle() }
/**
 * Compares two root pixels 5 px left of the right edge, at y 64 and y 120, and reports true when
 * they differ.
 */
private fun ComposeUiTest.shadow(w: Int) = onRoot().captureToImage().toPixelMap().let { it[w - 5, 64] != it[w - 5, 120] }

class ScrollingScreenTest {
    class Tall : TestScreen("T"), IShowStickyHeader {
        override val stickyForSizeScreen = Medium
        @Composable override fun ComposeStickyView(modifier: Modifier) { Text("S", modifier) }
        @Composable override fun FadingHeader() { Box(Modifier.size(40.dp).background(Color.Red).testTag("F")) }
        @Composable override fun ComposeView(state: TestState) { Text("C", Modifier.height(3000.dp)) }
        @Composable override fun ExpandedUI(listDetailUI: @Composable () -> Unit) { Text("E"); listDetailUI() }
    }

    @Test
    fun scrollLiftsTopBarAndFadesHeaderOverContent() = runApp({ Tall() }, 700) {
        val f = f().getBoundsInRoot()
        // Bounds give the order title, then sticky view, then header, then content, with no
        // overlap.
        assertTrue(b("T").bottom <= b("S").top && b("S").bottom <= f.top && f.bottom <= b("C").top)
        assertTrue(red())
        up()
        assertTrue(TopBar.isLifted.value)
        // After one swipe the header is no longer red, and at width 700 the two sampled pixels
        // match.
        assertFalse(red() || shadow(700))
        // Scrolling by -100000 px overshoots any offset, so the list returns to its top.
        onNode(hasScrollAction()).performSemanticsAction(ScrollBy) { it(0f, -1e5f) }
        waitForIdle()
        assertFalse(TopBar.isLifted.value)
        assertTrue(red())
    }

    @Test
    fun expandedGoesThroughExpandedUIAndStickyOnlyAtItsWidthClass() {
        // Width 1024 falls in the Expanded class, so "E" must exist. Width 400 falls in Compact,
        // where it must not. Neither is Medium, so "S" never appears.
        for ((w, e) in listOf(1024 to true, 400 to false)) runApp({ Tall() }, w) {
            onNodeWithText("E", true).run { if (e) assertExists() else assertDoesNotExist() }
            onNodeWithText("S", true).assertDoesNotExist()
            // With no sticky view, the header's bottom edge meets the content's top edge exactly.
            assertEquals(f().getBoundsInRoot().bottom, b("C").top)
            up()
            // Unlike at width 700, after the swipe the two sampled pixels differ at both widths.
            assertTrue(shadow(w))
        }
    }
}
