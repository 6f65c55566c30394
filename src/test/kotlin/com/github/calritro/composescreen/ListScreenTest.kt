/*
 * Exercises the lazy list screen: the order of header, items and footer, the top bar lifting while
 * scrolled, and one load-more call per item count. It also covers the scroll position kept across
 * showing another screen and going back, the empty view, a grid layout, and extra bottom space
 * when a FAB is present.
 */
package com.github.calritro.composescreen

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.semantics.SemanticsActions.ScrollBy
import androidx.compose.ui.test.*
import androidx.compose.ui.unit.*
import com.github.calritro.composescreen.base.navigation.Navigator
import com.github.calritro.composescreen.compose.fab.FabIconModel
import com.github.calritro.composescreen.compose.topbar.TopBar
import kotlin.test.*
private fun ComposeUiTest.l() = hasScrollToIndexAction().let { waitUntilExactlyOneExists(it); onNode(it) }
/**
 * Scrolls down by 100 000 px, far past any list here, so the list ends at its last item.
 */
private fun ComposeUiTest.end() { l().performSemanticsAction(ScrollBy) { it(0f, 1e5f) }; waitForIdle() }
private fun ComposeUiTest.b(t: String) = onNodeWithText(t, useUnmergedTree = true).getBoundsInRoot()

class ListScreenTest {
    // A list of n items named i1 to in that counts load-more calls and can show a titled FAB.
    class L(n: Int, val fab: Boolean = false, override val isVerticalGrid: Boolean = false) :
        TestListScreen("L", TestState(items = (1..n).map { "i$it" })) {
        var loads = 0
        override fun loadMoreEvent() { loads++ }
        override fun iconFab() = if (fab) FabIconModel(title = "Add") {} else null
        @Composable override fun FooterUI(state: TestState) { Text("Foot") }
        @Composable override fun EmptyListUI(state: TestState) { Text("Empty") }
    }

    @Test
    fun listShowsHeaderItemsFooterLiftsAndLoadsMore() { val s = L(50); runApp({ s }, 400) {
        waitForIdle()
        assertTrue(b("L header").bottom <= b("i1").top && b("i1").bottom <= b("i2").top)
        l().performScrollToIndex(5); waitForIdle()
        assertTrue(TopBar.isLifted.value)
        l().performScrollToIndex(0); waitForIdle()
        assertFalse(TopBar.isLifted.value)
        assertEquals(0, s.loads)
        end()
        assertTrue(b("i50").bottom <= b("Foot").top)
        assertEquals(1, s.loads)
    } }

    @Test
    fun loadMoreOncePerCountAndPositionKeptOverShowAndBack() { val s = L(200); runApp({ s }, 400) {
        // Reaching the end twice without new items must load only once.
        waitForIdle(); end(); l().performScrollToIndex(0); end()
        assertEquals(1, s.loads)
        s.viewModel.setEvent(TestEvent.Update { copy(items = items + "new") })
        end()
        assertEquals(2, s.loads)
        l().performScrollToIndex(30)
        L(200).show(); waitForIdle()
        // The newly shown list starts at its top.
        assertEquals(l().getBoundsInRoot().top, b("L header").top)
        l().performScrollToIndex(60)
        Navigator.back(); waitForIdle()
        // Back must restore the first list's scroll: the list scrolled to index 30 shows i29 at
        // its top again.
        assertEquals(l().getBoundsInRoot().top, b("i29").top)
    } }

    @Test
    fun emptyListGridAndFabSpace() {
        runApp({ L(0) }, 400) { waitForIdle(); onNodeWithText("Empty", true).assertExists() }
        runApp({ L(300, isVerticalGrid = true) }, 400) {
            waitForIdle()
            // i1 and i2 share a row at least 120 dp apart, and i4 starts a lower row.
            assertTrue(b("i1").top == b("i2").top && b("i2").left - b("i1").left >= 120.dp && b("i4").top > b("i1").top)
            l().performScrollToIndex(60); waitForIdle()
            assertTrue(TopBar.isLifted.value)
        }
        val g = mutableListOf<Dp>()
        for (f in listOf(false, true)) runApp({ L(50, f) }, 400) {
            end()
            // Records the gap between the list bottom and the footer bottom, without and with a
            // FAB; the FAB run must leave more.
            g += l().getBoundsInRoot().bottom - b("Foot").bottom
        }
        assertTrue(g[1] > g[0], "$g")
    }
}
