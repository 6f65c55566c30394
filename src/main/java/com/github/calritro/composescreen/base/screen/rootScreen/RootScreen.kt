/*
 * Base for every screen. It owns the view model and handler, registers itself with Navigator on
 * show, and draws itself inside the app scaffold. ShowScreenFromApp stores the scaffold padding
 * and collects view model effects while composed, handing each one to the handler. Inside the
 * swipe-back and sticky header hosts, it picks one of three bodies from the state: a spinner while
 * loading, the error message, or ScreenContent. Subclasses override ScreenContent to lay out
 * ComposeView, and use FadingHeaderByScroll for a header that fades as the content scrolls.
 */
package com.github.calritro.composescreen.base.screen.rootScreen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.github.calritro.composescreen.base.BaseHandler
import com.github.calritro.composescreen.base.BaseViewModel
import com.github.calritro.composescreen.base.contract.ViewEvent
import com.github.calritro.composescreen.base.contract.ViewSideEffect
import com.github.calritro.composescreen.base.contract.ViewState
import com.github.calritro.composescreen.base.navigation.Navigator
import com.github.calritro.composescreen.base.screen.IRootScreen
import com.github.calritro.composescreen.base.screen.rootScreen.compose.StickyHeaderHost
import com.github.calritro.composescreen.base.screen.rootScreen.compose.WithSwipeBackIfNeeded
import com.github.calritro.composescreen.extension.noRippleClickable
import com.github.calritro.composescreen.utils.ScreenSize

abstract class RootScreen<
    State : ViewState<Event>,
    Event : ViewEvent,
    Effect : ViewSideEffect,
    VM : BaseViewModel<Event, State, Effect>,
> : IRootScreen {

    abstract val viewModel: VM
    abstract val handler: BaseHandler<VM, Effect, Event>

    val screenSize: MutableState<ScreenSize> = mutableStateOf(ScreenSize(0.dp, 0.dp))
    /**
     * Written by FadingHeaderByScroll with the header's measured height in dp.
     */
    val heightAwareFaideHeader: MutableState<Dp> = mutableStateOf(0.dp)
    override val hasStickyHeader: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Written by UIStickyHeader with the measured height, and reset to 0 dp by RunIfShowSticky
     * when the header is hidden.
     */
    override val stickyHeaderHeight: MutableState<Dp> = mutableStateOf(0.dp)

    // Starts hidden, so the bars fade in once the screen is first composed.
    private val visibleAnimation = mutableStateOf(false)

    // The Scaffold padding, stored on each ShowScreenFromApp.
    var padding: PaddingValues = PaddingValues(0.dp)

    @Composable
    abstract fun ComposeView(state: State)

    @Composable
    open fun ExpandedUI(listDetailUI: @Composable () -> Unit) {
        listDetailUI()
    }

    @Composable
    open fun FadingHeader() {}

    override fun isVisibleAnimation(): MutableState<Boolean> = visibleAnimation

    override fun show(keepCurrent: Boolean) {
        Navigator.show(this, keepCurrent)
        // Runs after the screen becomes Navigator's current one, on every call, so showing the
        // same screen twice initialises its view model twice.
        viewModel.initViewModel()
    }

    @Composable
    override fun ShowScreenFromApp(padding: PaddingValues) {
        this.padding = padding

        // Keyed on the view model, so collection starts once while the screen is composed and is
        // cancelled when it leaves. Effects sent in the meantime wait in the channel.
        LaunchedEffect(viewModel) {
            viewModel.effect.collect {
                handler.handleEffects(it, viewModel)
            }
        }

        WithSwipeBackIfNeeded(this) {
            StickyHeaderHost {
                val state = viewModel.viewState.value
                val errorScreen = state.errorScreen
                // Loading wins over an error: with isLoading true and an error set, only the
                // spinner shows.
                when {
                    state.isLoading -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        CircularProgressIndicator()
                    }

                    // A click anywhere on the message area sends the error's own event back to the
                    // view model.
                    errorScreen != null -> Box(
                        Modifier.fillMaxSize().noRippleClickable { viewModel.setEvent(errorScreen.event) },
                        contentAlignment = Alignment.Center
                    ) {
                        Text(text = errorScreen.message)
                    }

                    else -> ScreenContent(state)
                }
            }
        }
    }

    /**
     * The screen's own content: BaseScreen and BaseScreenLazyList lay it out.
     */
    @Composable
    internal open fun ScreenContent(state: State) {
        ComposeView(state)
    }

    /**
     * FadingHeader, drawn with its alpha falling as [scrolled] pixels grow to its height; its
     * measured height goes into heightAwareFaideHeader.
     */
    @Composable
    internal fun FadingHeaderByScroll(scrolled: () -> Int) {
        val density = LocalDensity.current
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .onSizeChanged { heightAwareFaideHeader.value = with(density) { it.height.toDp() } }
                .graphicsLayer {
                    // Example: a 120 px header scrolled 30 px gets alpha 0.75, and 120 px or more
                    // gives 0. A header with no height stays opaque, which avoids dividing by
                    // zero.
                    alpha = if (size.height <= 0f) 1f else (1f - scrolled() / size.height).coerceIn(0f, 1f)
                }
        ) {
            FadingHeader()
        }
    }
}
