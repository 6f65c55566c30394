/*
 * Describes a clickable icon in two shapes that differ only in where the icon comes from, a
 * drawable resource or an image vector. Both share an optional title, border flag, badge count and
 * tint, plus a required press callback.
 */
package com.github.calritro.composescreen.compose.component.clickableIcon

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import org.jetbrains.compose.resources.DrawableResource

sealed class IClickableIconModel {
    data class ClickableIconModel(
        val iconId: DrawableResource,
        val title: String? = null,
        val doesButtonHaveBorder: Boolean = false,
        val badgeCount: Int? = null,
        val tint: Color? = null,
        val onIconPressed: () -> Unit,
    ) : IClickableIconModel()

    data class ClickableIconVectorModel(
        val iconId: ImageVector,
        val title: String? = null,
        val doesButtonHaveBorder: Boolean = false,
        val badgeCount: Int? = null,
        val tint: Color? = null,
        val onIconPressed: () -> Unit,
    ) : IClickableIconModel()
}
