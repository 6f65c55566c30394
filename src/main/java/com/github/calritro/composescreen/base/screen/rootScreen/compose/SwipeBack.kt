/*
 * Wraps content in SwipeToGoBackWrapper only when the host implements IActiveSwipeBackHandler;
 * otherwise the content is composed directly.
 */
package com.github.calritro.composescreen.base.screen.rootScreen.compose

import androidx.compose.runtime.Composable

import com.github.calritro.composescreen.base.handler.IActiveSwipeBackHandler

import unnamed.SwipeToGoBackWrapper

@Composable
fun WithSwipeBackIfNeeded(
    host: Any,
    content: @Composable () -> Unit
) {
    // Host is typed Any, so this runtime check alone picks the path.
    if (host is IActiveSwipeBackHandler) {
        SwipeToGoBackWrapper {
            content()
        }
    } else content()
}
