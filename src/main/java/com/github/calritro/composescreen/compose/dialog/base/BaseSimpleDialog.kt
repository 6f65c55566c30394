/*
 * A base for centered modal Compose dialogs: a subclass supplies ComposeView, and ShowDialog wraps
 * it in a bordered card styled by the open properties, with a toast host drawn above it. show and
 * dismiss add this instance to IBaseDialog.stack or remove it, and flip a shared StateFlow.
 * onDismissRequest listeners collect that flow on a main-thread scope whose Job lives as long as
 * the dialog. cancelCoroutine ends every listener and toast launch, and because the Job is never
 * replaced, later launches on this scope do not run.
 */
package com.github.calritro.composescreen.compose.dialog.base

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.github.calritro.composescreen.app.ProvideLayoutDirection
import com.github.calritro.composescreen.compose.component.UIBorderCard
import com.github.calritro.composescreen.compose.toast.ToastCreator
import com.github.calritro.composescreen.compose.toast.ToastMessageModel
import com.github.calritro.composescreen.compose.toast.UIToastNotification
import com.github.calritro.composescreen.extension.noRippleClickable
import com.github.calritro.composescreen.utils.ApplicationConfig

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow

public abstract class BaseSimpleDialog : IBaseDialog, CoroutineScope {
    /**
     * Starts true, and show sets it back to true, so each dismissal after a show is reported once.
     */
    private val isShowDialogFlow = MutableStateFlow(true)
    /**
     * Read each time ShowDialog composes, by both the platform outside-click setting and the
     * full-screen Box click; Compose does not observe it, so changing it does not by itself
     * trigger recomposition.
     */
    private var setCanceledOnTouchOutside: Boolean = true
    private var job: Job = Job()
    /**
     * Main dispatcher, so dismiss actions and toast calls run on the UI thread.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    /**
     * These values are passed unchanged to UIBorderCard; modifier styles only the card, not the
     * full-screen layers around it.
     */
    public open var modifier: Modifier = Modifier
    public open var backgroundColor: Color = ApplicationConfig.config.color.surface
    public open var borderColor: Color = ApplicationConfig.config.color.outlineVariant
    public open var elevation: Dp = 0.dp
    public open var paddingValue: Dp = 16.dp
    public open var borderWidth: Dp = 1.dp
    public open var shape: CornerBasedShape = RoundedCornerShape(16.dp)
    public open var verticalArrangement: Arrangement.Vertical = Arrangement.Center
    public open var horizontalAlignment: Alignment.Horizontal = Alignment.CenterHorizontally

    /**
     * Returns this so it can be chained with onDismissRequest.
     */
    public fun setCanceledOnTouchOutside(value: Boolean): BaseSimpleDialog {
        setCanceledOnTouchOutside = value
        return this
    }

    public override fun show() {
        // Nothing is drawn here; resetting the flow to true lets the next dismiss emit false
        // again.
        IBaseDialog.stack.add(this)
        isShowDialogFlow.value = true
    }

    @Composable
    override fun ShowDialog() {
        // usePlatformDefaultWidth = false lets the dialog window span the screen, so the outer Box
        // can cover it and catch taps outside the card.
        Dialog(
            onDismissRequest = ::dismiss,
            properties = DialogProperties(
                dismissOnClickOutside = setCanceledOnTouchOutside,
                usePlatformDefaultWidth = false
            )
        ) {
            ProvideLayoutDirection {
                // Taps anywhere outside the card land on this Box and dismiss only when outside
                // cancelling is enabled.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .noRippleClickable {
                            if (setCanceledOnTouchOutside)
                                dismiss()
                        },
                    contentAlignment = Alignment.TopStart,
                ) {
                    // Centers the card within the full-screen area.
                    Box(
                        modifier = Modifier
                            .fillMaxSize(),
                        contentAlignment = Alignment.Center
                    ) {
                        Column(
                            modifier = Modifier.noRippleClickable {/** other wise click inner empty space dismiss a screen*/ },
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            UIBorderCard(
                                modifier = modifier,
                                backgroundColor = backgroundColor,
                                borderColor = borderColor,
                                elevation = elevation,
                                paddingValue = paddingValue,
                                borderWidth = borderWidth,
                                shape = shape,
                                verticalArrangement = verticalArrangement,
                                horizontalAlignment = horizontalAlignment,
                                content = {
                                    ComposeView()
                                }
                            )
                        }
                    }
                    // Placed last in the outer Box, so toasts are drawn above the card.
                    UIToastNotification()
                }
            }
        }
    }

    /**
     * Subclasses supply the card body here; it is composed inside UIBorderCard's content slot.
     */
    @Composable
    public abstract fun ComposeView()

    public fun dismiss() {
        // The platform back and outside-click requests also end here through onDismissRequest =
        // ::dismiss, so every close path notifies the same listeners.
        IBaseDialog.stack.remove(this)
        isShowDialogFlow.value = false
    }

    public fun onDismissRequest(action: () -> Unit): BaseSimpleDialog {
        // Each call starts its own collector that runs until cancelCoroutine(), so calling this
        // twice runs both actions. Because a StateFlow skips equal values, repeated dismiss()
        // calls fire an action only once per show. If the dialog was already dismissed, the action
        // runs right after registering.
        launch {
            isShowDialogFlow.collect {
                if (it.not()) {
                    action()
                }
            }
        }
        return this
    }

    public fun showToast(message: ToastMessageModel) {
        // Runs on the dialog's own scope, so cancelCoroutine also cancels toast calls that have
        // not finished.
        launch {
            ToastCreator.showToast(message)
        }
    }

    public fun cancelCoroutine() {
        // After this, dismiss still updates the flow and the stack, but no onDismissRequest action
        // runs.
        job.cancel()
    }
}
