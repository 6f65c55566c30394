/*
 * Draws an alert dialog as an extension of UIAlertDialog, reading its title, message, button
 * texts, click blocks, colors and flags. A full-screen box acts as the backdrop and can dismiss
 * the dialog when tapped outside, while a width-capped card in the middle holds the text and up to
 * two buttons. Each button calls dismiss() and its optional block in a set order. A toast layer is
 * composed last, inside the same box.
 */
package com.github.calritro.composescreen.compose.dialog.alertDialog

import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.github.calritro.composescreen.compose.component.UISpacer
import com.github.calritro.composescreen.compose.toast.UIToastNotification
import com.github.calritro.composescreen.extension.noRippleClickable

@Composable
fun UIAlertDialog.SampleUiAlertDialog(
    modifier: Modifier = Modifier
) {
    // The outer box fills the whole screen so that any tap outside the card lands on its click
    // handler.
    Box(
        modifier = modifier
            .fillMaxSize()
            .noRippleClickable {
                // Outside taps close the dialog only when setCanceledOnTouchOutside is true;
                // otherwise they are swallowed and the dialog stays open.
                if (setCanceledOnTouchOutside) {
                    dismiss()
                }
            },
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The empty click handler gives the card its own clickable area, so taps inside it are
            // consumed there instead of reaching the backdrop and triggering the outside-tap
            // dismiss. The card is capped at 300dp wide, and the surrounding 16dp horizontal
            // padding keeps it off the screen edges on narrow screens.
            Card(
                modifier = Modifier
                    .noRippleClickable { }
                    .widthIn(max = 300.dp),
                colors = CardDefaults.cardColors(
                    containerColor = MaterialTheme.colorScheme.surface
                )
            ) {
                Column(
                    modifier = Modifier.padding(16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    title?.let {
                        // The title sits in a fixed 56dp-tall strip and is centered both
                        // horizontally and vertically within it. A null title skips the strip
                        // entirely.
                        Text(
                            text = it,
                            modifier = Modifier
                                .height(56.dp)
                                .fillMaxWidth()
                                .wrapContentWidth(Alignment.CenterHorizontally)
                                .wrapContentHeight(Alignment.CenterVertically),
                            style = MaterialTheme.typography.headlineMedium,
                        )
                    }
                    message?.let {
                        // wrapContentWidth centers the message block when it is narrower than the
                        // card. TextAlign.Right only affects how lines are aligned inside that
                        // block once the message wraps onto several lines.
                        Text(
                            text = it,
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentWidth(Alignment.CenterHorizontally),
                            textAlign = TextAlign.Right,
                            style = MaterialTheme.typography.bodyMedium
                        )
                    }

                    // Both buttons use weight(1f), so when both are shown they split the row width
                    // equally after the 8dp spacer. When only one is shown, it takes the whole
                    // row.
                    Row(
                        modifier = Modifier
                            .padding(top = 32.dp)
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        buttonCancelTitle?.let {
                            // Cancel always closes the dialog before running buttonCancelBlock, so
                            // the block runs after dismiss() has been requested.
                            TextButton(
                                onClick = {
                                    dismiss()
                                    buttonCancelBlock?.invoke()
                                },
                                modifier = Modifier.weight(1f)
                            ) {
                                Text(
                                    text = it,
                                    modifier = Modifier.basicMarquee(),
                                    color = cancelButtonContentColor
                                )
                            }
                        }

                        // The spacer is added only when both buttons exist, so a single button
                        // gets no leading or trailing gap.
                        if (buttonCancelTitle != null && buttonActionText != null) {
                            UISpacer(8)
                        }

                        buttonActionText?.let { textTitle ->
                            Button(
                                onClick = {
                                    if (buttonActionDismissAfterClick) {
                                        // The action button closes the dialog only when
                                        // buttonActionDismissAfterClick is set. buttonActionBlock
                                        // runs in either case, which lets the caller keep the
                                        // dialog open, for example while validating.
                                        dismiss()
                                    }
                                    buttonActionBlock?.invoke()
                                },
                                modifier = Modifier.weight(1f),
                                shape = MaterialTheme.shapes.large,
                                colors = ButtonDefaults.buttonColors(
                                    containerColor = primaryButtonContainerColor,
                                    contentColor = primaryButtonContentColor
                                )
                            ) {
                                // maxLines = 1 combined with basicMarquee scrolls a long label
                                // horizontally instead of wrapping it.
                                Text(
                                    text = textTitle,
                                    modifier = Modifier
                                        .wrapContentWidth()
                                        .basicMarquee(),
                                    color = primaryButtonContentColor,
                                    fontWeight = FontWeight.Bold,
                                    maxLines = 1,
                                )
                            }
                        }
                    }
                }
            }
        }

        // The toast is composed after the dialog column inside the same box, so it is drawn above
        // the dialog content.
        UIToastNotification()
    }
}
