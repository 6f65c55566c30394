package com.github.calritro.composescreen.app

fun hideKeyboard() {
    // Either step is skipped while its reference is null.
    keyboardController?.hide()
    focusManager?.clearFocus()
}
