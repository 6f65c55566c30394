/*
 * Renders a themed text button as a centred row with an optional left icon, a bold single-line
 * title and an optional right icon, all tinted with one text color. Two composables share this
 * layout and differ only in icon type: drawable resources or image vectors. The enable flag goes
 * both to the click modifier and to the title's alpha.
 */
package com.github.calritro.composescreen.compose.component

import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.github.calritro.composescreen.extension.themeClickable
import org.jetbrains.compose.resources.DrawableResource

/**
 * The caller's modifier comes first, so any size or placement it sets wraps the clipped,
 * clickable, padded body. paddingHorizontal is a plain Int turned into dp, so the default 16 gives
 * 16.dp on each side.
 */
@Composable
fun UITextButton(
    title: String,
    enable: Boolean = true,
    modifier: Modifier = Modifier,
    paddingHorizontal: Int = 16,
    textColor: Color = MaterialTheme.colorScheme.primary,
    leftIcon: DrawableResource? = null,
    rightIcon: DrawableResource? = null,
    clickable: () -> Unit,
) {
    // Order matters here: clipping comes before themeClickable, so what follows is drawn inside
    // the medium shape, and padding comes after it, so the padded strip lies inside the clickable
    // region.
    Row(
        modifier = modifier
            .clipToBounds()
            .clip(MaterialTheme.shapes.medium)
            .themeClickable(enable = enable, action = { clickable() })
            .padding(horizontal = paddingHorizontal.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The spacer is added only together with its icon, so a title with no icons has no stray
        // gap.
        if (leftIcon != null) {
            UIIcon(
                icon = leftIcon,
                tint = textColor,
            )

            UISpacer(size = 8)
        }

        // With softWrap off and maxLines set to 1, the title stays on one line, and basicMarquee
        // scrolls it when it is wider than the space. The disabled state dims only the title: with
        // enable false it draws at 0.3 alpha, while the icons keep the full textColor tint.
        Text(
            modifier = Modifier
                .wrapContentWidth()
                .basicMarquee(),
            text = title,
            color = textColor.copy(alpha = if (enable) 1f else 0.3f),
            fontWeight = FontWeight.Bold,
            softWrap = false,
            maxLines = 1,
            style = MaterialTheme.typography.bodyLarge,
        )

        if (rightIcon != null) {
            UISpacer(size = 8)

            UIIcon(
                icon = rightIcon,
                tint = textColor,
            )
        }
    }
}

/**
 * Same layout and modifier order as UITextButton, but takes ImageVector icons instead of drawable
 * resources.
 */
@Composable
fun UITextButtonVector(
    title: String,
    enable: Boolean = true,
    modifier: Modifier = Modifier,
    paddingHorizontal: Int = 16,
    textColor: Color = MaterialTheme.colorScheme.primary,
    leftIconVector: ImageVector? = null,
    rightIconVector: ImageVector? = null,
    clickable: () -> Unit,
) {
    Row(
        modifier = modifier
            .clipToBounds()
            .clip(MaterialTheme.shapes.medium)
            .themeClickable(enable = enable, action = { clickable() })
            .padding(horizontal = paddingHorizontal.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (leftIconVector != null) {
            UIIcon(
                icon = leftIconVector,
                tint = textColor,
            )

            UISpacer(size = 8)
        }

        Text(
            modifier = Modifier
                .wrapContentWidth()
                .basicMarquee(),
            text = title,
            color = textColor.copy(alpha = if (enable) 1f else 0.3f),
            fontWeight = FontWeight.Bold,
            softWrap = false,
            maxLines = 1,
            style = MaterialTheme.typography.bodyLarge,
        )

        // This mirrors the left side, spacer first and then icon, so the gap always sits between
        // the title and the icon.
        if (rightIconVector != null) {
            UISpacer(size = 8)

            UIIcon(
                icon = rightIconVector,
                tint = textColor,
            )
        }
    }
}
