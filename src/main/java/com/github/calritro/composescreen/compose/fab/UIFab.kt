/*
 * Reads the current screen from Navigator's shared state on every recomposition, so the FAB
 * follows screen changes.
 */
package com.github.calritro.composescreen.compose.fab

import androidx.compose.runtime.Composable
import com.github.calritro.composescreen.base.navigation.Navigator

/**
 * The current screen's FAB: extended when it has a title, none when iconFab() is null.
 */
@Composable
fun UIFab() {
    // Returns early when there is no current screen and also when the screen gives no model.
    val fabIconModel = Navigator.state.current.value?.iconFab() ?: return
    if (fabIconModel.title != null) ExtendedFab(fabIconModel) else SimpleFab(fabIconModel)
}
