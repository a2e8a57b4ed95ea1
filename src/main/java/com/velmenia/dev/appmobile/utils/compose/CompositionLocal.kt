/*
 * Wraps app content in composition locals drawn from the hosting activity and its view model, then
 * watches touches on that content. Feature flags come from the Hilt-provided MainActivityViewModel
 * as lifecycle-aware state, the width size class is computed from the activity's window, text gets
 * a default dark color, and the activity becomes the view model store owner, with caller-supplied
 * values passed after these. Inside that scope, the position of each pointer event is sent to the
 * touch event bus.
 */
package com.velmenia.dev.appmobile.utils.compose

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.pointerInput
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.datadog.android.compose.datadog
import com.velmenia.dev.appmobile.presentation.main.MainActivityViewModel
import com.velmenia.dev.appmobile.presentation.shared.lib.LocalFeatureFlags
import com.velmenia.dev.appmobile.presentation.shared.lib.LocalTouchEventBus
import com.velmenia.dev.appmobile.presentation.shared.lib.LocalWindowWidthSizeClass
import com.velmenia.dev.appmobile.presentation.theme.TextColors

@OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
@Composable
fun LocalProvidersInternal(
    activity: ComponentActivity,
    vararg values: ProvidedValue<*>,
    content: @Composable () -> Unit,
) {
    // Resolved before the provider below, so it uses the enclosing view model store owner rather
    // than the activity supplied there.
    val activityViewModel: MainActivityViewModel = hiltViewModel()

    // Each new flags value recomposes this provider and so every reader of LocalFeatureFlags.
    val featureFlags by activityViewModel.featureFlags.collectAsStateWithLifecycle()

    CompositionLocalProvider(
        LocalWindowWidthSizeClass provides with(activity) {
            calculateWindowSizeClass(this).widthSizeClass
        },
        LocalFeatureFlags provides featureFlags,
        LocalTextStyle provides LocalTextStyle.current.copy(color = TextColors.dark),
        LocalViewModelStoreOwner provides activity,
        *values,
    ) {
        // Read inside the provider block so that a bus passed through values is the one used.
        val touchEventBus = LocalTouchEventBus.current
        // Observes every touch in the initial pass without consuming it, forwarding its position to the bus.
        val onTouch = remember(touchEventBus) {
            PointerInputEventHandler {
                awaitPointerEventScope {
                    while (true) {
                        val event = awaitPointerEvent(pass = PointerEventPass.Initial)
                        touchEventBus.tryEmit(event.changes.first().position)
                    }
                }
            }
        }

        // The Initial pass lets this Box see a touch before content consumes it.
        Box(modifier = Modifier.datadog("Box").pointerInput(Unit, onTouch)) {
            content()
        }
    }
}
