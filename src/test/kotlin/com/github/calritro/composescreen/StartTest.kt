/*
 * Shows a screen titled Home at startup and checks that its title, content at count 0 and bottom
 * bar text are all displayed.
 */
package com.github.calritro.composescreen

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.onNodeWithText
import kotlin.test.Test

class StartTest {
    @Test
    fun composeScreenShowsTheStartScreenTitleContentAndBottomBar() = runApp({ TestScreen("Home") }) {
        onNodeWithText("Home").assertIsDisplayed()
        onNodeWithText("Home content 0").assertIsDisplayed()
        onNodeWithText("Home bottom").assertIsDisplayed()
    }
}
