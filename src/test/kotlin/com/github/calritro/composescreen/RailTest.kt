/*
 * Checks the navigation side bar. At Medium width, a screen implementing the side-bar interface
 * shows header and action items, marks one per group as selected and moves that mark on click. At
 * Compact width, or without the interface, the content starts at x 0, and each window size must
 * publish its width class.
 */
package com.github.calritro.composescreen

import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass as W
import androidx.compose.ui.graphics.toPixelMap
import androidx.compose.ui.test.*
import androidx.compose.ui.unit.dp
import com.github.calritro.composescreen.base.handler.IShowNavigationSideBar
import com.github.calritro.composescreen.compose.navigationRail.ActionSideBarItem
import com.github.calritro.composescreen.compose.navigationRail.NavigationSideBar
import com.github.calritro.composescreen.utils.WindowSizeBus
import kotlin.test.*

class RailScreen : TestScreen("Rail"), IShowNavigationSideBar {
    val log = mutableListOf<String>()
    // Each item logs its own title when clicked.
    fun i(t: String) = ActionSideBarItem(t, testDrawable("test_icon_selected"), icon) { log += t }
    override fun headerIconsSideBar() = listOf(i("H1"), i("H2"))
    override fun actionIconsSideBar() = listOf(i("A1"), i("A2"))
}

// the selected icon is red
fun SemanticsNodeInteraction.drawsRed() = captureToImage().toPixelMap().run {
    (0 until width * height).any { this[it % width, it / width].run { red > .7f && blue < .3f } }
}

class RailTest {
    val bus get() = WindowSizeBus.windowSizeClass.value

    @Test
    fun railShowsItemsAndSelectsOnClick() {
        // The selected index is shared static state, so it is reset before the app starts.
        NavigationSideBar.selectedItemIndex = 0
        val s = RailScreen()
        runApp({ s }, 700) {
            assertEquals(W.Medium, bus)
            // Header icons are the clickable nodes with no text.
            val h = onAllNodes(hasClickAction() and noText)
            fun sel() = listOf(h[0], h[1], onNodeWithText("A1"), onNodeWithText("A2")).map { it.drawsRed() }
            listOf("H1", "H2", "A1", "A2").forEach { onNodeWithText(it).assertIsDisplayed() }
            // One header and one action start selected; clicking H2 and A2 must move the mark
            // within each group separately.
            assertEquals(listOf(true, false, true, false), sel())
            h[1].performClick()
            onNodeWithText("A2").performClick()
            assertEquals(listOf(false, true, false, true), sel())
            assertEquals(listOf("H2", "A2"), s.log)
        }
    }

    @Test
    fun noRailAtCompactOrWithoutTheInterface() {
        // Starting from Medium proves that the 400 px run writes Compact.
        WindowSizeBus.windowSizeClass.value = W.Medium
        runApp({ RailScreen() }, 400) {
            assertEquals(W.Compact, bus)
            onNodeWithText("Rail content 0").assertLeftPositionInRootIsEqualTo(0.dp)
        }
        runApp({ TestScreen() }) {
            assertEquals(W.Expanded, bus)
            onNodeWithText("Start content 0").assertLeftPositionInRootIsEqualTo(0.dp)
        }
    }
}
