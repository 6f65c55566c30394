/*
 * BarScreen passes a given title, action icon list and fab straight to the top bar. The tests read
 * back the layout, the semantics roles and the click order. Every click appends a letter to a
 * local string, so a single final comparison proves both which actions ran and in what order.
 * Showing a plain TestScreen afterwards checks that the bar is rebuilt from the new screen.
 */
package com.github.calritro.composescreen

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.semantics.*
import androidx.compose.ui.test.*
import androidx.compose.ui.unit.dp
import com.github.calritro.composescreen.compose.component.clickableIcon.IClickableIconModel
import com.github.calritro.composescreen.compose.component.clickableIcon.IClickableIconModel.*
import com.github.calritro.composescreen.compose.fab.FabIconModel
import com.github.calritro.composescreen.compose.topbar.UITopBar
import kotlin.test.*

val noText = SemanticsMatcher.keyNotDefined(SemanticsProperties.Text)
/**
 * Combined with noText, this matcher picks out buttons that carry an icon and no title.
 */
val isButton = SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)
val vec = ImageVector.Builder("v", 24.dp, 24.dp, 24f, 24f).build()
val icon = testDrawable("test_icon")

class BarScreen(val t: UITopBar, val a: List<IClickableIconModel>, val f: FabIconModel?) : TestScreen("Bar") {
    override fun titleTopBar() = t
    override fun actionIconsTopBar() = a
    override fun iconFab() = f
    @Composable
    override fun NavigationIcon() { Text("Nav") }
}

class TopBarTest {
    @Test
    fun topBarShowsOneLineMarqueeTitleNavActionAndFab() {
        var n = ""
        val l = "Long title ".repeat(6)
        runApp({ BarScreen(UITopBar.Text(l), listOf(ClickableIconModel(icon, "Save", true) { n += "s" }), FabIconModel(icon, title = "Add") { n += "f" }) }, 400) {
            // The navigation icon must end at or before the left edge of the title.
            assertTrue(onNodeWithText("Nav").getBoundsInRoot().right <= onNodeWithText(l).getBoundsInRoot().left)
            assertTrue(layoutOf(l).size.width > onRoot().fetchSemanticsNode().size.width) // unbounded: marquee
            onNodeWithText("Bar bottom").assertIsDisplayed()
            onNodeWithText("Save").performClick()
            onNodeWithText("Add", useUnmergedTree = true).assertIsDisplayed().performClick()
            // "sf" shows the Save action ran once, then the fab.
            assertEquals("sf", n)
        }
    }

    @Test
    fun actionFormsBadgesComposedTitleAndPlainOrNoFab() {
        var n = ""
        // m builds drawable-icon models and w builds vector-icon models. Each takes a title t, a
        // flag b and an optional count k, and on click appends c to n.
        fun m(c: String, t: String?, b: Boolean = false, k: Int? = null) = ClickableIconModel(icon, t, b, k) { n += c }
        fun w(c: String, t: String?, b: Boolean = false, k: Int? = null) = ClickableIconVectorModel(vec, t, b, k) { n += c }
        // A and D set the flag, so they get the button role; B and E do not. The untitled c and f
        // still count as buttons.
        val a = listOf(m("a", "A", true, 2), m("b", "B"), m("c", null, k = 0), w("d", "D", true), w("e", "E"), w("f", null, k = 3))
        runApp({ BarScreen(UITopBar.Compose { Text("Composed") }, a, FabIconModel(icon) { n += "g" }) }) {
            onNodeWithText("Composed").assertIsDisplayed()
            // Clicks go to A and then D, adding "ad".
            listOf("A", "D").forEach { onNodeWithText(it).assert(isButton).performClick() }
            listOf("B", "E").forEach { onNodeWithText(it).assert(!isButton).performClick() }
            // The three untitled buttons are c, f and the untitled fab, so clicking them in order
            // adds "cfg".
            val i = onAllNodes(isButton and noText).assertCountEquals(3)
            (0..2).forEach { i[it].performClick() }
            // The third of these buttons, the fab, must be 56 dp wide.
            i[2].assertWidthIsEqualTo(56.dp)
            // Counts 2 and 3 show as badge text, while the zero count on c shows no badge.
            onNodeWithText("2").assertIsDisplayed()
            onNodeWithText("3").assertIsDisplayed()
            onNodeWithText("0").assertDoesNotExist()
            // The seven clicks trace to "ad", then "be", then "cfg".
            assertEquals("adbecfg", n)
            // A TestScreen with no title shows "Start" in the bar and none of the previous action
            // buttons.
            TestScreen().show()
            onNodeWithText("Start").assertIsDisplayed()
            onAllNodes(isButton).assertCountEquals(0)
        }
    }
}
