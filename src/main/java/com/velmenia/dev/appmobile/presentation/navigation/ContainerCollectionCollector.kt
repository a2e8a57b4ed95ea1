/*
 * Reacts to radio frames: for each container-collection frame it passes the frame's serial number
 * to the view model.
 */
package com.velmenia.dev.appmobile.presentation.navigation

import com.velmenia.dev.appmobile.data.local.usbSerial.frameDto.RFConceptionFrameDto
import com.velmenia.dev.appmobile.data.local.usbSerial.frameDto.RFConceptionFrameType
import com.velmenia.dev.appmobile.data.local.usbSerial.frameDto.toContainerCollection

import kotlinx.coroutines.flow.FlowCollector

private class ContainerCollectionCollector(
    private val viewModel: NavigationScreenViewModel,
) : FlowCollector<RFConceptionFrameDto> {
    override suspend fun emit(value: RFConceptionFrameDto) {
        // Frames of any other type fall through silently, so the view model is never called for
        // them.
        if (value.type == RFConceptionFrameType.CONTAINER_COLLECTION) {
            val containerCollection = value.toContainerCollection()
            viewModel.onContainerCollection(containerCollection.serialNumber)
        }
    }
}
