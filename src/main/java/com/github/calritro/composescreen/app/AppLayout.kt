/*
 * Measures the space this layout is given and publishes it in a shared screenSize state.
 */
package com.github.calritro.composescreen.app

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.github.calritro.composescreen.utils.ScreenSize

/**
 * Stays zero by zero until the first layout's effect runs.
 */
val screenSize = mutableStateOf(ScreenSize(0.dp, 0.dp))

@Composable
fun AppLayout(
    modifier: Modifier,
    content: @Composable () -> Unit,
) {
    BoxWithConstraints(modifier = modifier) {
        // Keyed on both bounds, so screenSize changes only when the width or height changes.
        LaunchedEffect(key1 = maxWidth, key2 = maxHeight) {
            screenSize.value = ScreenSize(maxWidth, maxHeight)
        }
        content()
    }
}
