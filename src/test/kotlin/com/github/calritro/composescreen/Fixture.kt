/*
 * Shared test fixtures: a counter-and-items state, events that reduce state or emit an effect, and
 * a view model and handler that record what they see. It adds a plain screen and a list screen
 * built on them, a drawable and a config factory, and runApp. runApp resets every global
 * singleton, composes the app from the given screen and then runs the test body.
 */
package com.github.calritro.composescreen

import androidx.compose.material3.Text
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.test.ComposeUiTest
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.runDesktopComposeUiTest
import com.github.calritro.composescreen.app.ComposeScreen
import com.github.calritro.composescreen.base.BaseHandler
import com.github.calritro.composescreen.base.BaseViewModel
import com.github.calritro.composescreen.base.contract.ViewEvent
import com.github.calritro.composescreen.base.contract.ViewSideEffect
import com.github.calritro.composescreen.base.contract.ViewState
import com.github.calritro.composescreen.base.navigation.Navigator
import com.github.calritro.composescreen.base.screen.baseLazy.BaseScreenLazyList
import com.github.calritro.composescreen.base.screen.baseScreen.BaseScreen
import com.github.calritro.composescreen.compose.bottomSheet.IBottomSheet
import com.github.calritro.composescreen.compose.dialog.base.IBaseDialog
import com.github.calritro.composescreen.compose.errorScreen.ErrorScreenMessageModel
import com.github.calritro.composescreen.compose.toast.ToastCreator
import com.github.calritro.composescreen.compose.topbar.TopBar
import com.github.calritro.composescreen.compose.topbar.UITopBar
import com.github.calritro.composescreen.utils.Config
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

data class TestState(
    val count: Int = 0,
    val items: List<String> = emptyList(),
    override val isLoading: Boolean = false,
    override val errorScreen: ErrorScreenMessageModel<TestEvent>? = null,
) : ViewState<TestEvent>

sealed interface TestEvent : ViewEvent {
    /**
     * Carries a reducer that setState applies to the current state, so a test can change any
     * field, for example copy(count = 1).
     */
    data class Update(val reduce: TestState.() -> TestState) : TestEvent
    data class Effect(val text: String) : TestEvent
}

data class TestEffect(val text: String) : ViewSideEffect

class TestViewModel(private val initial: TestState) : BaseViewModel<TestEvent, TestState, TestEffect>() {
    /**
     * Counts initViewModel calls, so tests can check that showing starts the view model once.
     */
    var initCalls = 0
    override fun setInitialState() = initial
    override fun initViewModel() { initCalls++ }
    /**
     * The when is exhaustive over the sealed events, so a new event type fails to compile until it
     * is handled here.
     */
    override fun handleEvents(event: TestEvent) = when (event) {
        is TestEvent.Update -> setState(event.reduce)
        is TestEvent.Effect -> setEffect { TestEffect(event.text) }
    }
}

class TestHandler : BaseHandler<TestViewModel, TestEffect, TestEvent> {
    /**
     * Effects in arrival order, for tests to compare against an expected list.
     */
    val effects = mutableListOf<TestEffect>()
    override fun handleEffects(effect: TestEffect, viewModel: TestViewModel) { effects += effect }
}

/** A scrolling screen: its content shows "<title> content <count>", its bottom bar "<title> bottom". */
open class TestScreen(val title: String = "Start", initial: TestState = TestState()) :
    BaseScreen<TestState, TestEvent, TestEffect, TestViewModel>() {
    /**
     * Each screen instance owns its own view model, so two screens of one class never share state.
     */
    override val viewModel = TestViewModel(initial)
    override val handler = TestHandler()
    override fun titleTopBar(): UITopBar = UITopBar.Text(title)
    @Composable
    override fun ComposeView(state: TestState) { Text("$title content ${state.count}") }
    @Composable
    override fun BottomBarView() { Text("$title bottom") }
}

/** A list screen over the state's items; each item shows as its own text. */
open class TestListScreen(val title: String = "List", initial: TestState) :
    BaseScreenLazyList<TestState, TestEvent, TestEffect, TestViewModel>() {
    override val viewModel = TestViewModel(initial)
    override val handler = TestHandler()
    override fun titleTopBar(): UITopBar = UITopBar.Text(title)
    /**
     * Supplies the state's items as the list rows.
     */
    override fun getItemsList(state: TestState): List<Any> = state.items
    @Composable
    override fun ComposeView(state: TestState) { Text("$title header") }
    @Composable
    override fun ItemUI(state: TestState, index: Int, item: Any) { Text(item.toString()) }
}

/**
 * Builds a drawable resource named drawable:<name>, backed by drawable/<name>.png with no
 * qualifiers.
 */
@OptIn(InternalResourceApi::class)
fun testDrawable(name: String) = DrawableResource("drawable:$name", setOf(ResourceItem(emptySet(), "drawable/$name.png", -1, -1)))

/**
 * onBack goes through Navigator.back(), so a back action pops the navigator's stack.
 */
fun testConfig(dark: Boolean = false) = Config(lightColorScheme(), dark, onBack = { Navigator.back() })

/** Runs [block] in a window of the given size after the app is started with [screen]. */
@OptIn(ExperimentalTestApi::class)
fun runApp(
    screen: () -> com.github.calritro.composescreen.base.screen.IRootScreen,
    width: Int = 1024,
    height: Int = 768,
    config: Config = testConfig(),
    block: ComposeUiTest.() -> Unit,
) = runDesktopComposeUiTest(width, height) {
    // The Navigator, dialog and sheet stacks, the toast slot and the lifted flag are singletons
    // that outlive a test, so each run starts by clearing them.
    Navigator.state.current.value = null
    Navigator.state.backStack.clear()
    IBaseDialog.stack.clear()
    IBottomSheet.stack.clear()
    ToastCreator.current.value = null
    TopBar.isLifted.value = false
    // The screen is built after the reset, so its construction sees cleared global state.
    val start = screen()
    setContent { ComposeScreen(start, config) }
    block()
}
