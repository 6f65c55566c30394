/*
 * ToastCreator keeps one app-wide toast slot in snapshot state, and showToast fills it, waits,
 * then clears it. UIToastNotification recomposes on every change and draws the slot's message at
 * the bottom centre. showToast must run in a coroutine, and it suspends its caller for the full
 * three seconds.
 */
package com.github.calritro.composescreen.compose.toast

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay

data class ToastMessageModel(val message: String)

object ToastCreator {
    internal val current = mutableStateOf<ToastMessageModel?>(null)

    /**
     * Shows the message for a few seconds, then hides it, unless a newer one took its place.
     */
    suspend fun showToast(message: ToastMessageModel) {
        current.value = message
        delay(3_000L)
        // Identity, not equality, decides. If A is shown and then B, A's wake-up finds B and
        // leaves it in place, and an equal but separate message shown later is not cut short.
        if (current.value === message) current.value = null
    }
}

@Composable
fun UIToastNotification() {
    val toast = ToastCreator.current.value ?: return
    Box(modifier = Modifier.fillMaxSize().padding(32.dp), contentAlignment = Alignment.BottomCenter) {
        Surface(
            shape = MaterialTheme.shapes.medium,
            color = MaterialTheme.colorScheme.inverseSurface,
            contentColor = MaterialTheme.colorScheme.inverseOnSurface,
        ) {
            Text(text = toast.message, modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp))
        }
    }
}
