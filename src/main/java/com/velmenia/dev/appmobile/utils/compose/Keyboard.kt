/*
 * Exposes the soft keyboard as Compose state in two ways: an open/closed value read from the root
 * window's IME insets, and a height in dp measured from the visible display frame. Each composable
 * remembers one MutableState and registers a view-tree listener in a DisposableEffect that writes
 * to it. The listener is removed on dispose.
 */
package com.velmenia.dev.appmobile.utils.compose

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

@Composable
fun rememberKeyboardState(): State<KeyboardState> {
    val view = LocalView.current
    // Seeded from the current insets, so the first composition has a value before any pre-draw
    // pass runs.
    val state = remember { mutableStateOf(getKeyboardState(view)) }
    val windowInfo = LocalWindowInfo.current

    // Keyed on the window info, not the view, so only a new LocalWindowInfo re-registers the
    // listener.
    DisposableEffect(windowInfo) {
        val listener = ViewTreeObserver.OnPreDrawListener {
            state.value = getKeyboardState(view)
            // Returning true lets the frame draw; false would cancel it.
            true
        }
        view.viewTreeObserver.addOnPreDrawListener(listener)
        onDispose {
            view.viewTreeObserver.removeOnPreDrawListener(listener)
        }
    }
    return state
}

@Composable
fun rememberKeyboardHeight(): State<Dp> {
    val view = LocalView.current
    val density = LocalDensity.current
    val state = remember { mutableStateOf(0.dp) }

    DisposableEffect(view) {
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            val rect = Rect()
            view.getWindowVisibleDisplayFrame(rect)
            // The view's height minus the visible frame's height: a 2000 px view with a 1200 px
            // visible frame gives 800 px, converted with the current density.
            state.value = with(density) {
                (view.height - rect.height()).toDp()
            }
        }
        view.viewTreeObserver.addOnGlobalLayoutListener(listener)
        onDispose {
            view.viewTreeObserver.removeOnGlobalLayoutListener(listener)
        }
    }
    return state
}

private fun getKeyboardState(view: View): KeyboardState {
    val wi = ViewCompat.getRootWindowInsets(view)
    // Null insets count as closed.
    return if (wi?.isVisible(WindowInsetsCompat.Type.ime()) == true) KeyboardState.OPEN
    else KeyboardState.CLOSE
}
