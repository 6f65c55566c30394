// Stand-in for the outside swipe-to-go-back wrapper that the library calls: not the real
// component, only enough for the library's swipe back to work. A horizontal drag that starts
// at the start edge and travels past a threshold raises the host's back event, the same one that
// BackHandler listens to.
package unnamed

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.navigationevent.DirectNavigationEventInput
import androidx.navigationevent.compose.LocalNavigationEventDispatcherOwner
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

@Composable
fun SwipeToGoBackWrapper(content: @Composable () -> Unit) {
    val dispatcher = LocalNavigationEventDispatcherOwner.current?.navigationEventDispatcher
    val input = remember { DirectNavigationEventInput() }
    DisposableEffect(dispatcher) {
        dispatcher?.addInput(input)
        onDispose { dispatcher?.removeInput(input) }
    }
    val rtl = LocalLayoutDirection.current == LayoutDirection.Rtl
    Box(
        modifier = Modifier.pointerInput(rtl) {
            val edge = 48.dp.toPx()
            val threshold = 120.dp.toPx()
            var downX = 0f
            var fromEdge = false
            var travelled = 0f
            coroutineScope {
                // The edge is judged where the pointer went down, not where the drag passed touch slop.
                launch { awaitEachGesture { downX = awaitFirstDown(requireUnconsumed = false).position.x } }
                detectHorizontalDragGestures(
                    onDragStart = {
                        fromEdge = if (rtl) downX >= size.width - edge else downX <= edge
                        travelled = 0f
                    },
                    onDragEnd = { if (fromEdge && travelled > threshold) input.backCompleted() },
                    onHorizontalDrag = { _, dragAmount -> travelled += if (rtl) -dragAmount else dragAmount },
                )
            }
        }
    ) {
        content()
    }
}
