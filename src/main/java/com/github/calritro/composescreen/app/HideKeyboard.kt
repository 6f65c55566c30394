/*
 * Shared keyboard controller and focus manager let hideKeyboard dismiss the keyboard and clear
 * focus from non-composable code.
 */
package com.github.calritro.composescreen.app

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

// Set by RenderScreenContent from the composition.
var keyboardController: SoftwareKeyboardController? = null
var focusManager: FocusManager? = null

/**
 * Either reference left null is skipped.
 */
fun hideKeyboard() {
    keyboardController?.hide()
    focusManager?.clearFocus()
}
