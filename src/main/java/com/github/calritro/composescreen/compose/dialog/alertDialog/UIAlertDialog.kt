/*
 * Shows an alert through the shared IBaseDialog stack: show() pushes this instance, dismiss()
 * removes it, and ShowDialog() draws the platform Dialog, whose dismiss request calls dismiss().
 * The colour defaults read ApplicationConfig.config when the object is built, so the config must
 * be assigned before the first construction.
 */
package com.github.calritro.composescreen.compose.dialog.alertDialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.github.calritro.composescreen.app.ProvideLayoutDirection
import com.github.calritro.composescreen.compose.dialog.base.IBaseDialog
import com.github.calritro.composescreen.utils.ApplicationConfig

/**
 * An alert with a title, a message and up to two buttons; a button shows only when its text is set.
 */
class UIAlertDialog(
    val title: String? = null,
    val message: String? = null,
    val buttonCancelTitle: String? = null,
    val buttonCancelBlock: (() -> Unit)? = null,
    val buttonActionText: String? = null,
    val buttonActionBlock: (() -> Unit)? = null,
    val buttonActionDismissAfterClick: Boolean = true,
    val setCanceledOnTouchOutside: Boolean = true,
    val cancelButtonContentColor: Color = ApplicationConfig.config.color.primary,
    val primaryButtonContainerColor: Color = ApplicationConfig.config.color.primary,
    val primaryButtonContentColor: Color = ApplicationConfig.config.color.onPrimary,
) : IBaseDialog {

    /**
     * Draws nothing itself; the dialog appears only once some composition calls ShowDialog for the
     * stacked entry.
     */
    override fun show() {
        IBaseDialog.stack.add(this)
    }

    fun dismiss() {
        IBaseDialog.stack.remove(this)
    }

    @Composable
    override fun ShowDialog() {
        // Back presses end in dismiss(), and so do outside taps when setCanceledOnTouchOutside is
        // true; usePlatformDefaultWidth false leaves the width to the content.
        Dialog(
            onDismissRequest = ::dismiss,
            properties = DialogProperties(
                dismissOnClickOutside = setCanceledOnTouchOutside,
                usePlatformDefaultWidth = false
            )
        ) {
            ProvideLayoutDirection {
                SampleUiAlertDialog()
            }
        }
    }
}
