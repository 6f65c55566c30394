/*
 * Draws an icon from either a drawable resource or a vector image, with the tint defaulting to the
 * ambient content colour.
 */
package com.github.calritro.composescreen.compose.component

import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource

@Composable
fun UIIcon(icon: DrawableResource, modifier: Modifier = Modifier, tint: Color = LocalContentColor.current) {
    // contentDescription is null, so accessibility services treat the icon as decorative and need
    // a label from the surrounding control.
    Icon(painter = painterResource(icon), contentDescription = null, modifier = modifier, tint = tint)
}

@Composable
fun UIIcon(icon: ImageVector, modifier: Modifier = Modifier, tint: Color = LocalContentColor.current) {
    Icon(imageVector = icon, contentDescription = null, modifier = modifier, tint = tint)
}
