/*
 * Renders a plain floating action button from a FabIconModel, ignoring its title; the body draws
 * one icon tinted to contrast with the primary container.
 */
package com.github.calritro.composescreen.compose.fab

import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import com.github.calritro.composescreen.compose.component.UIIcon

/**
 * A custom composable to display a standard FAB in world composable
 * @param fabIconModel the model to display
 * */
@Composable
fun SimpleFab(fabIconModel: FabIconModel) {
    FloatingActionButton(
        onClick = fabIconModel.onFabPressed,
        containerColor = MaterialTheme.colorScheme.primary
    ) {
        // iconResource takes priority over iconVector; if both are null the button has no content
        // but still calls onFabPressed when clicked.
        if (fabIconModel.iconResource != null) {
            UIIcon(
                icon = fabIconModel.iconResource,
                tint = MaterialTheme.colorScheme.onPrimary
            )
        } else if (fabIconModel.iconVector != null) {
            UIIcon(
                icon = fabIconModel.iconVector,
                tint = MaterialTheme.colorScheme.onPrimary
            )
        }
    }
}
