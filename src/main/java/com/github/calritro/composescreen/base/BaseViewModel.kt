/*
 * Holds one screen's state and effect stream, and is a coroutine scope on the main dispatcher.
 * setEvent passes events straight to handleEvents. Subclasses change state only through setState,
 * whose reducer maps the current state to a new one and writes it to Compose state, so readers
 * recompose. Effects go into an unbounded channel and leave through effect, which RootScreen
 * collects.
 */
package com.github.calritro.composescreen.base

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.github.calritro.composescreen.base.contract.ViewEvent
import com.github.calritro.composescreen.base.contract.ViewSideEffect
import com.github.calritro.composescreen.base.contract.ViewState
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

abstract class BaseViewModel<Event : ViewEvent, UiState : ViewState<Event>, Effect : ViewSideEffect> :
    CoroutineScope {

    private val job: Job = Job()
    override val coroutineContext: CoroutineContext get() = Dispatchers.Main + job

    // Lazy, so setInitialState runs after the subclass is constructed.
    private val _viewState: MutableState<UiState> by lazy { mutableStateOf(setInitialState()) }
    val viewState: State<UiState> get() = _viewState

    // A channel hands each effect to one collector, once.
    private val _effect = Channel<Effect>(Channel.UNLIMITED)
    val effect: Flow<Effect> = _effect.receiveAsFlow()

    abstract fun setInitialState(): UiState

    abstract fun handleEvents(event: Event)

    /**
     * Called when the screen or sheet that owns this view model is shown.
     */
    open fun initViewModel() {}

    fun setEvent(event: Event) {
        handleEvents(event)
    }

    protected fun setState(reducer: UiState.() -> UiState) {
        _viewState.value = _viewState.value.reducer()
    }

    protected fun setEffect(builder: () -> Effect) {
        // trySend on an unlimited channel never suspends. An effect sent before any collector
        // starts waits in the channel until one does.
        _effect.trySend(builder())
    }
}
