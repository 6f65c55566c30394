/*
 * Presents a modal bottom sheet whose content subclasses supply through ComposeView, and tracks
 * whether it is shown so dismiss callbacks can fire. show and dismiss keep the instance in the
 * shared IBottomSheet.stack and flip a StateFlow, and onDismissRequest collectors on the main
 * dispatcher react to each false. Those collectors live in this object's Job until
 * cancelCoroutine.
 */
package com.github.calritro.composescreen.compose.bottomSheet

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.github.calritro.composescreen.app.ProvideLayoutDirection
import com.github.calritro.composescreen.compose.toast.UIToastNotification
import com.github.calritro.composescreen.extension.noRippleClickable

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
abstract class BaseSimpleBottomSheet : IBottomSheet, CoroutineScope {
    /**
     * Starts true, so a collector added before any dismiss does not run its action right away.
     */
    private val isShowDialogFlow = MutableStateFlow(true)
    private var job = Job()
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    override fun show() {
        IBottomSheet.stack.add(this)
        isShowDialogFlow.value = true
    }

    @Composable
    override fun ShowBottomSheet() {
        // Passing true skips the partially expanded state, so the sheet opens fully.
        ModalBottomSheet(onDismissRequest = { dismiss() }, sheetState = rememberModalBottomSheetState(true)) {
            ProvideLayoutDirection {
                // Taps on the area around the content dismiss the sheet, while the Column's empty
                // click handler takes taps on the content so they do not reach this Box.
                Box(
                    modifier = Modifier.noRippleClickable {
                        dismiss()
                    }, content = {
                        Column(modifier = Modifier.noRippleClickable {}) {
                            ComposeView()
                        }
                        UIToastNotification()
                    })
            }
        }
    }

    @Composable
    abstract fun ComposeView()

    fun dismiss() {
        IBottomSheet.stack.remove(this)
        isShowDialogFlow.value = false
    }

    fun onDismissRequest(action: () -> Unit): BaseSimpleBottomSheet {
        launch {
            // A StateFlow never completes, so this collector runs until cancelCoroutine. show sets
            // true again, and repeated dismiss calls emit false once, so action runs once a show.
            isShowDialogFlow.collect {
                if (!it)
                    action()
            }
        }
        return this
    }

    /**
     * Once the job is cancelled, running collectors stop and later onDismissRequest calls start
     * coroutines that never run their body.
     */
    fun cancelCoroutine() {
        job.cancel()
    }
}
