/*
 * A Material3 card with a given background colour, elevation, shape and border, whose content is
 * laid out in a padded column with the given arrangement and alignment. Every parameter is
 * required.
 */
package com.github.calritro.composescreen.compose.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

@Composable
fun UIBorderCard(
    modifier: Modifier,
    backgroundColor: Color,
    borderColor: Color,
    elevation: Dp,
    paddingValue: Dp,
    borderWidth: Dp,
    shape: Shape,
    verticalArrangement: Arrangement.Vertical,
    horizontalAlignment: Alignment.Horizontal,
    content: @Composable ColumnScope.() -> Unit,
) {
    // A border is always passed, built from borderWidth and borderColor.
    Card(
        modifier = modifier,
        shape = shape,
        colors = CardDefaults.cardColors(containerColor = backgroundColor),
        elevation = CardDefaults.cardElevation(defaultElevation = elevation),
        border = BorderStroke(borderWidth, borderColor),
    ) {
        // The padding sits inside the card, so the background and border surround the padded area.
        // The caller's modifier goes on the card, not on this column.
        Column(
            modifier = Modifier.padding(paddingValue),
            verticalArrangement = verticalArrangement,
            horizontalAlignment = horizontalAlignment,
            content = content,
        )
    }
}
