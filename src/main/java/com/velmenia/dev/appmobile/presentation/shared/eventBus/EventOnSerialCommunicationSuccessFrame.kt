package com.velmenia.dev.appmobile.presentation.shared.eventBus

import com.velmenia.dev.appmobile.data.local.usbSerial.frameDto.RFConceptionFrameDto

/**
 * A frame decoded successfully from the serial (RF Conception) link, rebroadcast to listeners.
 */
data class EventOnSerialCommunicationSuccessFrame(override val payload: RFConceptionFrameDto) :
    Event<RFConceptionFrameDto>
