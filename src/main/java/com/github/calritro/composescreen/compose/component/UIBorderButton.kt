/*
 * Two composables draw an outlined Material3 button with a bold single-line title and optional
 * icons before and after it. The first takes drawable resources and a caller-chosen shape; the
 * second takes image vectors, uses a fixed 10dp rounded shape and calls UISpacer(8) outside each
 * icon. Both keep the fill unchanged when disabled and halve the title's alpha, while icons keep
 * the full text color. The default border reads the enabled flag, so passing a custom border drops
 * that dimming.
 */
package com.github.calritro.composescreen.compose.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import org.jetbrains.compose.resources.DrawableResource

/**
 * Icons are drawn only for non-null resources; title and icons are laid out in the Button's row
 * content.
 */
@Composable
fun UIBorderButton(
    title: String,
    modifier: Modifier = Modifier,
    leftIconPainter: DrawableResource? = null,
    rightIconPainter: DrawableResource? = null,
    enabled: Boolean = true,
    textColor: Color = MaterialTheme.colorScheme.primary,
    backgroundColor: Color = MaterialTheme.colorScheme.surface,
    shape: Shape = ButtonDefaults.shape,
    border: BorderStroke? = BorderStroke(
        width = 1.dp,
        color = MaterialTheme.colorScheme.primary.copy(
            alpha = if (enabled) 1.0f else 0.5f
        )
    ),
    onClick: () -> Unit
) {
    // Container and disabled container share backgroundColor, so disabling changes no fill. The
    // title sets its own color, so contentColor does not decide the title's color.
    val buttonColors = ButtonDefaults.buttonColors(
        containerColor = backgroundColor,
        contentColor = MaterialTheme.colorScheme.primary,
        disabledContainerColor = backgroundColor,
    )
    // Zero horizontal content padding lets the icon padding and offsets alone set the spacing from
    // the button edges.
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = shape,
        colors = buttonColors,
        border = border,
        contentPadding = PaddingValues(horizontal = 0.dp, vertical = 8.dp)
    ) {
        if (leftIconPainter != null) {
            // The -10dp offset moves the icon only when drawn. Its layout slot still spans 20dp
            // plus 8dp padding per side.
            UIIcon(
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .offset((-10).dp, 0.dp)
                    .size(20.dp),
                icon = leftIconPainter,
                tint = textColor
            )
        }
        // Disabled titles use 0.5 alpha, matching the default border's disabled alpha.
        val finalTextColor = if (enabled) {
            textColor
        } else {
            textColor.copy(alpha = 0.5f)
        }
        // With a left icon, the title shifts the same -10dp as the icon, so their gap stays at the
        // 8dp padding. For example, the icon ends visually at 18dp and the title starts at 26dp.
        // Without softWrap and with maxLines 1, a long title stays on one line.
        Text(
            modifier = Modifier
                .wrapContentWidth()
                .offset(
                    if (leftIconPainter != null) {
                        (-10).dp
                    } else 0.dp, 0.dp
                ),
            text = title,
            color = finalTextColor,
            fontWeight = FontWeight.Bold,
            softWrap = false,
            maxLines = 1,
        )
        // The right icon shifts only -5dp left, half the left icon's shift, because the title
        // before it has already moved 10dp.
        if (rightIconPainter != null) {
            UIIcon(
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .offset((-5).dp)
                    .size(20.dp),
                icon = rightIconPainter,
                tint = textColor,
            )
        }
    }
}


/**
 * Same layout as UIBorderButton for ImageVector icons, without a shape parameter.
 */
@Composable
fun UIBorderButtonVector(
    title: String,
    modifier: Modifier = Modifier,
    leftIconVector: ImageVector? = null,
    rightIconVector: ImageVector? = null,
    enabled: Boolean = true,
    textColor: Color = MaterialTheme.colorScheme.primary,
    backgroundColor: Color = MaterialTheme.colorScheme.surface,
    border: BorderStroke? = BorderStroke(
        width = 1.dp,
        color = MaterialTheme.colorScheme.primary.copy(
            alpha = if (enabled) 1.0f else 0.5f
        )
    ),
    onClick: () -> Unit
) {
    val buttonColors = ButtonDefaults.buttonColors(
        containerColor = backgroundColor,
        contentColor = MaterialTheme.colorScheme.primary,
        disabledContainerColor = backgroundColor,
    )
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = RoundedCornerShape(10.dp),
        colors = buttonColors,
        border = border,
        contentPadding = PaddingValues(horizontal = 0.dp, vertical = 8.dp),
    ) {
        if (leftIconVector != null) {
            // Space is added before the left icon only when that icon exists.
            UISpacer(8)
            UIIcon(
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .offset((-10).dp, 0.dp)
                    .size(20.dp),
                icon = leftIconVector,
                tint = textColor
            )
        }
        // Same 0.5 alpha dimming as the border default.
        val finalTextColor = if (enabled) {
            textColor
        } else {
            textColor.copy(alpha = 0.5f)
        }
        // Same -10dp shift as the left icon keeps the icon and title together.
        Text(
            modifier = Modifier
                .wrapContentWidth()
                .offset(
                    if (leftIconVector != null) {
                        (-10).dp
                    } else 0.dp, 0.dp
                ),
            text = title,
            color = finalTextColor,
            fontWeight = FontWeight.Bold,
            softWrap = false,
            maxLines = 1,
        )
        if (rightIconVector != null) {
            UIIcon(
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .offset((-5).dp)
                    .size(20.dp),
                icon = rightIconVector,
                tint = textColor,
            )
            // The trailing spacer mirrors the leading one, so it appears only with a right icon.
            UISpacer(8)
        }
    }
}
