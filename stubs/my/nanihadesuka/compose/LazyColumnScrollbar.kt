// Stand-in for com.github.nanihadesuka:LazyColumnScrollbar (my.nanihadesuka.compose), which no registry here
// serves: a LazyColumn wrapper that draws a scrollbar thumb at the end edge; dragging the thumb scrolls the list.
package my.nanihadesuka.compose

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch

/**
 * This stub's ScrollbarSettings has only six settings, with no side or padding setting as the
 * library has, so the thumb is always drawn at the end edge.
 */
data class ScrollbarSettings(
    val alwaysShowScrollbar: Boolean = false,
    val thumbThickness: Dp = 6.dp,
    val thumbMinLength: Float = 0.1f,
    val thumbSelectedColor: Color = Color(0xFF5281CA),
    val thumbUnselectedColor: Color = Color(0xFF2A59B6),
    val hideDelayMillis: Int = 400,
)

@Composable
fun LazyColumnScrollbar(
    state: LazyListState,
    modifier: Modifier = Modifier,
    settings: ScrollbarSettings = ScrollbarSettings(),
    content: @Composable () -> Unit,
) {
    Box(modifier) {
        content()
        // (start, length) of the visible part as fractions of the whole list; null when all of it is shown
        val thumb by remember(state) { derivedStateOf { visibleFraction(state) } }
        var dragging by remember { mutableStateOf(false) }
        var dragAt by remember { mutableStateOf(0f) }
        var trackPx by remember { mutableStateOf(1) }
        val scope = rememberCoroutineScope()
        val shown = thumb != null && (settings.alwaysShowScrollbar || dragging || state.isScrollInProgress)
        val alpha by animateFloatAsState(
            if (shown) 1f else 0f,
            tween(if (shown) 150 else 500, if (shown) 0 else settings.hideDelayMillis),
            label = "scrollbar"
        )
        val (start, length) = thumb ?: (0f to 0f)
        // The drag area is the whole strip, three thumb widths wide, rather than only the thumb as
        // in the library's default selection mode, and the strip exists only while the list is
        // longer than its viewport.
        if (thumb != null) Canvas(
            Modifier.align(Alignment.TopEnd).fillMaxHeight().width(settings.thumbThickness * 3).alpha(alpha)
                .onSizeChanged { trackPx = it.height.coerceAtLeast(1) }
                .draggable(
                    rememberDraggableState { delta ->
                        dragAt = (dragAt + delta / trackPx).coerceIn(0f, 1f)
                        val total = state.layoutInfo.totalItemsCount
                        scope.launch { state.scrollToItem((dragAt * total).toInt().coerceAtMost(total - 1).coerceAtLeast(0)) }
                    },
                    Orientation.Vertical,
                    onDragStarted = { dragging = true; dragAt = start },
                    onDragStopped = { dragging = false },
                )
        ) {
            val w = settings.thumbThickness.toPx()
            val len = (length.coerceAtLeast(settings.thumbMinLength)) * size.height
            drawRoundRect(
                if (dragging) settings.thumbSelectedColor else settings.thumbUnselectedColor,
                Offset(size.width - w, (start * size.height).coerceAtMost(size.height - len)),
                Size(w, len),
                CornerRadius(w / 2, w / 2)
            )
        }
    }
}

private fun visibleFraction(state: LazyListState): Pair<Float, Float>? {
    val info = state.layoutInfo
    val items = info.visibleItemsInfo
    val total = info.totalItemsCount
    if (total == 0 || items.isEmpty()) return null
    val top = info.viewportStartOffset
    val bottom = info.viewportEndOffset
    val seen = items.sumOf {
        (minOf(it.offset + it.size, bottom) - maxOf(it.offset, top)).coerceAtLeast(0).toDouble() / it.size.coerceAtLeast(1)
    }.toFloat()
    if (seen >= total - 0.01f) return null
    val first = items.first()
    val start = first.index + ((top - first.offset).toFloat() / first.size.coerceAtLeast(1)).coerceIn(0f, 1f)
    return start / total to seen / total
}
