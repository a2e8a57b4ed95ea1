/*
 * Counts the onboard weighing device as connected only when the flag is true and the adapter is a
 * MobaFrameAdapter; any other adapter gives false.
 */
package com.velmenia.dev.appmobile.presentation.navigation.producingPlaceSheet

import com.velmenia.dev.appmobile.data.local.usbSerial.FrameAdapter
import com.velmenia.dev.appmobile.data.local.usbSerial.SerialCommunicationFrame
import com.velmenia.dev.appmobile.data.local.usbSerial.adapters.MobaFrameAdapter

private suspend fun ProducingPlaceSheetViewModel.isOnboardWeighingDeviceConnected(
    connected: Boolean,
    frameAdapter: FrameAdapter<out SerialCommunicationFrame>,
): Boolean {
    return connected && frameAdapter is MobaFrameAdapter
}
