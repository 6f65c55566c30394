package com.github.calritro.composescreen.app

import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import com.github.calritro.composescreen.compose.bottomSheet.IBottomSheet
import com.github.calritro.composescreen.compose.dialog.base.IBaseDialog

@Composable
fun RenderNotifications() {
    IBaseDialog.stack.forEach { dialog -> key(dialog) { dialog.ShowDialog() } }
    IBottomSheet.stack.forEach { sheet -> key(sheet) { sheet.ShowBottomSheet() } }
    notificationContent()
}
