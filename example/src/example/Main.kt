/*
 * Runs a desktop window with a fruit list built on the library's lazy list screen and a detail
 * screen for each fruit. The FAB sends AddFruit to the list's view model, whose setState replaces
 * the state with one that has one more fruit, and the list redraws from getItemsList. Clicking a
 * row builds a FruitScreen and calls show. That makes it Navigator's current screen and pushes the
 * list onto the back stack, and the onBack in Config pops it again.
 */
package example

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Window
import androidx.compose.ui.window.application
import com.github.calritro.composescreen.app.ComposeScreen
import com.github.calritro.composescreen.base.BaseHandler
import com.github.calritro.composescreen.base.BaseViewModel
import com.github.calritro.composescreen.base.contract.ViewEvent
import com.github.calritro.composescreen.base.contract.ViewSideEffect
import com.github.calritro.composescreen.base.contract.ViewState
import com.github.calritro.composescreen.base.navigation.Navigator
import com.github.calritro.composescreen.base.screen.baseLazy.BaseScreenLazyList
import com.github.calritro.composescreen.base.screen.baseScreen.BaseScreen
import com.github.calritro.composescreen.compose.errorScreen.ErrorScreenMessageModel
import com.github.calritro.composescreen.compose.fab.FabIconModel
import com.github.calritro.composescreen.compose.topbar.UITopBar
import com.github.calritro.composescreen.utils.Config
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

/**
 * Shared by both screens. FruitViewModel never sets errorScreen or isLoading, so they stay null
 * and false and RootScreen always draws the content.
 */
data class FruitState(
    val fruits: List<String>,
    override val errorScreen: ErrorScreenMessageModel<FruitEvent>? = null,
    override val isLoading: Boolean = false,
) : ViewState<FruitEvent>

sealed interface FruitEvent : ViewEvent {
    data object AddFruit : FruitEvent
}

interface FruitEffect : ViewSideEffect

class FruitViewModel : BaseViewModel<FruitEvent, FruitState, FruitEffect>() {
    override fun setInitialState() = FruitState(listOf("Apple", "Banana", "Cherry", "Date"))
    override fun handleEvents(event: FruitEvent) = when (event) {
        // The new name comes from the size before adding: with the four starting fruits, the first
        // press adds "Fruit 5" and the next adds "Fruit 6".
        FruitEvent.AddFruit -> setState { copy(fruits = fruits + "Fruit ${fruits.size + 1}") }
    }
}

class FruitHandler : BaseHandler<FruitViewModel, FruitEffect, FruitEvent> {
    override fun handleEffects(effect: FruitEffect, viewModel: FruitViewModel) {}
}

/**
 * A drawable built from a single resource item at drawable/add.png and used as the FAB icon.
 */
@OptIn(InternalResourceApi::class)
val addIcon = DrawableResource("drawable:add", setOf(ResourceItem(emptySet(), "drawable/add.png", -1, -1)))

class FruitListScreen : BaseScreenLazyList<FruitState, FruitEvent, FruitEffect, FruitViewModel>() {
    override val viewModel = FruitViewModel()
    override val handler = FruitHandler()
    override fun titleTopBar() = UITopBar.Text("Fruits")
    override fun iconFab() = FabIconModel(iconResource = addIcon, title = "Add") { viewModel.setEvent(FruitEvent.AddFruit) }
    override fun getItemsList(state: FruitState): List<Any> = state.fruits

    @Composable
    override fun ComposeView(state: FruitState) {
        Text("Pick a fruit", Modifier.padding(16.dp), style = MaterialTheme.typography.titleMedium)
    }

    @Composable
    override fun ItemUI(state: FruitState, index: Int, item: Any) {
        // clickable comes before padding, so the whole padded row opens the detail screen, not
        // only the text. show keeps the list on the back stack.
        Text(
            text = item.toString(),
            modifier = Modifier.fillMaxWidth().clickable { FruitScreen(item.toString()).show() }.padding(16.dp)
        )
    }
}

class FruitScreen(private val fruit: String) : BaseScreen<FruitState, FruitEvent, FruitEffect, FruitViewModel>() {
    /**
     * Each FruitScreen builds its own view model, so its state starts from the four initial fruits
     * and does not share the list's state.
     */
    override val viewModel = FruitViewModel()
    override val handler = FruitHandler()
    override fun titleTopBar() = UITopBar.Text(fruit)

    @Composable
    override fun ComposeView(state: FruitState) {
        Text("You picked $fruit. Press Escape to go back.", Modifier.padding(16.dp))
    }
}

fun main() = application {
    Window(onCloseRequest = ::exitApplication, title = "Compose screen example") {
        val colors = lightColorScheme()
        MaterialTheme(colorScheme = colors) {
            // onBack calls Navigator.back, which changes nothing and returns false when the back
            // stack is empty.
            ComposeScreen(FruitListScreen(), Config(colors, isDarkTheme = false, onBack = { Navigator.back() }))
        }
    }
}
