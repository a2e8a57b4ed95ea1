/*
 * Compose disposal handle for USB serial work: it stops frame listening on the view model, then
 * unregisters the receiver.
 */
package com.velmenia.dev.appmobile.presentation.navigation

import android.content.Context
import androidx.compose.runtime.DisposableEffectResult
import com.velmenia.dev.appmobile.core.broadcastReceiver.UsbReceiver

class UsbReceiverDisposable(
    private val viewModel: NavigationScreenViewModel,
    private val context: Context,
    private val usbReceiver: UsbReceiver,
) : DisposableEffectResult {
    override fun dispose() {
        viewModel.stopListeningSerialCommunicationFrames()
        // unregisterReceiver throws if this receiver is not registered on this context.
        context.unregisterReceiver(usbReceiver)
    }
}
