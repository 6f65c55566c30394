/*
 * Base class for modal bottom sheets that pair a composable screen with a view model. show puts
 * the sheet on a shared stack and starts the view model. ShowBottomSheet draws the sheet and
 * passes the view model's side effects to the handler. dismiss takes the sheet off the stack and
 * sets a boolean flow to false, which runs the callbacks added through onDismissRequest on the
 * main thread under one job.
 */
package com.github.calritro.composescreen.compose.bottomSheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.github.calritro.composescreen.app.ProvideLayoutDirection
import com.github.calritro.composescreen.base.BaseHandler
import com.github.calritro.composescreen.base.BaseViewModel
import com.github.calritro.composescreen.base.contract.ViewEvent
import com.github.calritro.composescreen.base.contract.ViewSideEffect
import com.github.calritro.composescreen.base.contract.ViewState
import com.github.calritro.composescreen.compose.toast.UIToastNotification
import com.github.calritro.composescreen.extension.noRippleClickable

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow

@OptIn(ExperimentalMaterial3Api::class)
abstract class BaseBottomSheet<
    State : ViewState<Event>,
    Event : ViewEvent,
    Effect : ViewSideEffect,
    VM : BaseViewModel<Event, State, Effect>,
> : IBottomSheet, CoroutineScope {

    /**
     * Forwards to the view model by default and can be reassigned to send events elsewhere. The
     * lambda reads viewModel only when called, so the abstract property is not touched during
     * construction.
     */
    var onEventSent: (Event) -> Unit = { event -> viewModel.setEvent(event) }
    abstract val viewModel: VM
    abstract val handler: BaseHandler<VM, Effect, Event>
    /**
     * Starts true; show sets it to true and dismiss to false. A StateFlow skips equal values, so
     * repeated dismiss calls run each action only once per show.
     */
    private val isShowDialogFlow = MutableStateFlow(true)
    private var setCanceledOnTouchOutside = true

    @Composable
    abstract fun ComposeView(state: State)

    /**
     * Parent of every collector launched by onDismissRequest. cancelCoroutine cancels it and it is
     * never replaced, so coroutines launched after that are cancelled at once.
     */
    private var job: Job = Job()

    override val coroutineContext: CoroutineContext get() = Dispatchers.Main + job

    fun setCanceledOnTouchOutside(value: Boolean): BaseBottomSheet<State, Event, Effect, VM> {
        this.setCanceledOnTouchOutside = value
        return this
    }

    override fun show() {
        IBottomSheet.stack.add(this)
        isShowDialogFlow.value = true
        viewModel.initViewModel()
    }

    @Composable
    override fun ShowBottomSheet() {

        // Keyed on the view model, so collection restarts only when a different instance is
        // supplied, and it stops when the sheet leaves composition.
        LaunchedEffect(viewModel) {
            viewModel.effect.collect {
                handler.handleEffects(it, viewModel)
            }
        }

        ProvideLayoutDirection {
            ModalBottomSheet(
                onDismissRequest = { dismiss() },
                sheetState = rememberModalBottomSheetState(true),
                properties = ModalBottomSheetProperties(shouldDismissOnClickOutside = setCanceledOnTouchOutside),
            ) {

                // When outside-touch cancelling is on, taps on the sheet area around the content
                // dismiss it.
                Box(modifier = Modifier.noRippleClickable(onClick = {
                    if (setCanceledOnTouchOutside) dismiss()
                }), contentAlignment = Alignment.TopStart) {

                    // The empty click handler consumes taps on the content so they never reach the
                    // Box and dismiss the sheet.
                    Column(
                        modifier = Modifier.noRippleClickable(onClick = {}),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        ComposeView(viewModel.viewState.value)
                    }

                    UIToastNotification()

                }

            }
        }

    }

    fun dismiss() {
        IBottomSheet.stack.remove(this)
        isShowDialogFlow.value = false
    }

    fun onDismissRequest(action: () -> Unit): BaseBottomSheet<State, Event, Effect, VM> {
        // Each call adds another collector. The flow skips repeated values, so action runs once
        // per change to false. It also runs at once if the sheet is already dismissed when the
        // callback is added.
        launch {
            isShowDialogFlow.collect {
                if (!it) {
                    action()
                }
            }
        }
        return this
    }

    fun cancelCoroutine() {
        job.cancel()
    }

}
