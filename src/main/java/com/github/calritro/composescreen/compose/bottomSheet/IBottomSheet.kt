/*
 * A sheet that can be shown, plus the shared list of open sheets that RenderNotifications draws in
 * order.
 */
package com.github.calritro.composescreen.compose.bottomSheet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf

interface IBottomSheet {
    @Composable
    fun ShowBottomSheet()
    fun show()
    companion object {
        // Snapshot state list, so RenderNotifications recomposes when a sheet is shown or dismissed.
        val stack = mutableStateListOf<IBottomSheet>()
    }
}
