/*
 * Renders an extended floating action button from a FabIconModel, with an optional white bold
 * title and a tinted icon; clicks go straight to the model's onFabPressed callback.
 */
package com.github.calritro.composescreen.compose.fab

import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import com.github.calritro.composescreen.compose.component.UIIcon

/**
 * A standard [ExtendedFloatingActionButton] to display a FAB in world composable
 * @param fabIconModel the model to display
 * */
@Composable
fun ExtendedFab(fabIconModel: FabIconModel) {
    // The title slot emits nothing when title is null, leaving an icon-only button; the container
    // uses the theme primary colour.
    ExtendedFloatingActionButton(
        text = {
            fabIconModel.title?.let {
                Text(
                    text = it,
                    color = Color.White,
                    fontWeight = FontWeight.ExtraBold,
                )
            }
        },
        icon = {
            if (fabIconModel.iconResource != null) {
                // A non-null iconResource wins, so iconVector is drawn only when iconResource is
                // null; with both null the icon slot stays empty.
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
        },
        onClick = fabIconModel.onFabPressed,
        containerColor = MaterialTheme.colorScheme.primary
    )
}
