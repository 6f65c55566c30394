/*
 * Two overloads, one for a drawable and one for a vector icon, build the same three forms and hand
 * them to ClickableIconForm, which picks one and wraps it in a badge box. A title with a border
 * gives a bordered button, a title alone gives a text button, and no title gives a plain icon
 * button. Without a title, doesButtonHaveBorder is ignored. Each form calls onIconPressed when
 * clicked.
 */
package com.github.calritro.composescreen.compose.component.clickableIcon

import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import com.github.calritro.composescreen.compose.component.UIBorderButton
import com.github.calritro.composescreen.compose.component.UIBorderButtonVector
import com.github.calritro.composescreen.compose.component.UIIcon
import com.github.calritro.composescreen.compose.component.UITextButton
import com.github.calritro.composescreen.compose.component.UITextButtonVector
import org.jetbrains.compose.resources.DrawableResource

@Composable
fun ClickableIcon(
    iconId: DrawableResource,
    title: String? = null,
    doesButtonHaveBorder: Boolean = false,
    badgeCount: Int? = null,
    tint: Color? = null,
    onIconPressed: () -> Unit,
) {
    // When tint is null, titled buttons fall back to the theme's primary colour but the bare icon
    // falls back to the local content colour, so the two forms are coloured differently.
    val color = tint ?: MaterialTheme.colorScheme.primary
    // Each lambda receives the title only after ClickableIconForm has checked it is not null.
    ClickableIconForm(
        title, doesButtonHaveBorder, badgeCount,
        bordered = { UIBorderButton(title = it, leftIconPainter = iconId, textColor = color, onClick = onIconPressed) },
        text = { UITextButton(title = it, textColor = color, leftIcon = iconId, clickable = onIconPressed) },
        icon = { IconButton(onClick = onIconPressed) { UIIcon(icon = iconId, tint = tint ?: LocalContentColor.current) } },
    )
}

@Composable
fun ClickableIcon(
    iconVector: ImageVector,
    title: String? = null,
    doesButtonHaveBorder: Boolean = false,
    badgeCount: Int? = null,
    tint: Color? = null,
    onIconPressed: () -> Unit,
) {
    val color = tint ?: MaterialTheme.colorScheme.primary
    ClickableIconForm(
        title, doesButtonHaveBorder, badgeCount,
        bordered = { UIBorderButtonVector(title = it, leftIconVector = iconVector, textColor = color, onClick = onIconPressed) },
        text = { UITextButtonVector(title = it, textColor = color, leftIconVector = iconVector, clickable = onIconPressed) },
        icon = { IconButton(onClick = onIconPressed) { UIIcon(icon = iconVector, tint = tint ?: LocalContentColor.current) } },
    )
}

// Titled with a border: bordered; titled: text; else the icon alone. A count above 0 shows a badge.
@Composable
private fun ClickableIconForm(
    title: String?,
    doesButtonHaveBorder: Boolean,
    badgeCount: Int?,
    bordered: @Composable (String) -> Unit,
    text: @Composable (String) -> Unit,
    icon: @Composable () -> Unit,
) {
    BadgedBox(badge = { if (badgeCount != null && badgeCount > 0) Badge { Text(text = badgeCount.toString()) } }) {
        when {
            // The border check comes first, so a titled button with a border never reaches the
            // text form.
            title != null && doesButtonHaveBorder -> bordered(title)
            title != null -> text(title)
            else -> icon()
        }
    }
}
