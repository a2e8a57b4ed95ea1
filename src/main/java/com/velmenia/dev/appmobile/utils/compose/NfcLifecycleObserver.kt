package com.velmenia.dev.appmobile.utils.compose

import androidx.activity.compose.LocalActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner

/**
 * Ties NFC discovery to the host lifecycle: discovery runs only while the screen is resumed.
 */
@Composable
fun NfcLifecycleObserver() {

    val viewModel = hiltViewModel<NfcLifecycleObserverViewModel>()

    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // Without an activity nothing is registered, so discovery never starts.
    val activity = LocalActivity.current ?: return

    // Keyed on lifecycle, so a new owner removes the old observer before adding a new one.
    DisposableEffect(lifecycle) {

        // Create an observer that starts NFC discovery on resume
        // and stops it on pause
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> {
                    // Also fires right after addObserver if the lifecycle is already resumed.
                    viewModel.startNfcDiscovering(activity)
                }

                Lifecycle.Event.ON_PAUSE -> {
                    viewModel.stopNfcDiscovering(activity)
                }

                else -> {}
            }
        }

        // Add the observer to the lifecycle
        lifecycle.addObserver(observer)

        // When the effect leaves the Composition, remove the observer
        onDispose {
            lifecycle.removeObserver(observer)
        }
    }
}
