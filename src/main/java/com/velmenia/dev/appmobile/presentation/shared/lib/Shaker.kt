/*
 * Shakes wrapped content sideways on demand: content gets a modifier offsetting it by the animated
 * x value and a callback storing a request value, and each change of that value relaunches the
 * shake.
 */
package com.velmenia.dev.appmobile.presentation.shared.lib

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.spring
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

@Composable
fun Shaker(content: @Composable (modifier: Modifier, onAnimateRequested: (Long) -> Unit) -> Unit) {
    val offsetX = remember { Animatable(0f) }
    // Zero makes the first launch exit at once; repeating the same value leaves the key unchanged,
    // so no shake starts.
    var animateRequestTS by remember { mutableLongStateOf(0) }

    // Each new non-zero request value restarts the shake: alternate between +8 and -8, then settle at 0.
    LaunchedEffect(animateRequestTS) {
        if (animateRequestTS == 0L) return@LaunchedEffect
        // Indices 0 to 10 give six swings to +8 and five to -8.
        repeat(11) { i ->
            offsetX.animateTo(
                targetValue = if (i % 2 == 0) 8f else -8f,
                animationSpec = spring(stiffness = 100_000f)
            )
        }

        offsetX.animateTo(0f)
    }

    content(
        Modifier.offset { IntOffset(offsetX.value.roundToInt(), 0) }
    ) { animateRequestTS = it }
}
