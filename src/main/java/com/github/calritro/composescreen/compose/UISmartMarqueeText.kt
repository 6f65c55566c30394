/*
 * Measures the text in the given style as one unwrapped line, converts the width to dp and
 * compares it with containerWidth. Only wider text gets basicMarquee. The Box fills the width and
 * places the text by alignment.
 */
package com.github.calritro.composescreen.compose

import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.Dp

/**
 * One line of text that scrolls only when it is wider than [containerWidth].
 */
@Composable
fun UISmartMarqueeText(text: String, containerWidth: Dp, fontStyle: TextStyle, alignment: Alignment) {
    val textWidth = with(LocalDensity.current) {
        // Uses the same style, no wrapping and one line, matching the Text below, so the measured
        // width matches what is drawn.
        rememberTextMeasurer().measure(text, fontStyle, softWrap = false, maxLines = 1).size.width.toDp()
    }
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = alignment) {
        Text(
            text = text,
            modifier = if (textWidth > containerWidth) Modifier.basicMarquee() else Modifier,
            style = fontStyle,
            softWrap = false,
            maxLines = 1,
        )
    }
}
