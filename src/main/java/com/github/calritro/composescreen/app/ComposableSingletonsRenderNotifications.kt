package com.github.calritro.composescreen.app

import androidx.compose.runtime.Composable
import com.github.calritro.composescreen.compose.toast.UIToastNotification

/**
 * Content that shows the toast notification overlay.
 */
internal val notificationContent: @Composable () -> Unit = { UIToastNotification() }
