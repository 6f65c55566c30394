/*
 * Draws the overlays: every open dialog, then every bottom sheet, each in stack order, then the
 * toast notifications. key gives each dialog and sheet its own composition state, so removing one
 * from a stack keeps the state of the others.
 */
package com.github.calritro.composescreen.app

import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import com.github.calritro.composescreen.compose.bottomSheet.IBottomSheet
import com.github.calritro.composescreen.compose.dialog.base.IBaseDialog
import com.github.calritro.composescreen.compose.toast.UIToastNotification

/**
 * Content that shows the toast notification overlay.
 */
internal val notificationContent: @Composable () -> Unit = { UIToastNotification() }

@Composable
fun RenderNotifications() {
    IBaseDialog.stack.forEach { dialog -> key(dialog) { dialog.ShowDialog() } }
    IBottomSheet.stack.forEach { sheet -> key(sheet) { sheet.ShowBottomSheet() } }
    notificationContent()
}
