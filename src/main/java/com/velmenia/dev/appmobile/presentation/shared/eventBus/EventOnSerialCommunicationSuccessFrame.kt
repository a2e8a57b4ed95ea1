package com.velmenia.dev.appmobile.presentation.shared.eventBus

import com.velmenia.dev.appmobile.data.local.usbSerial.SerialCommunicationFrame

/**
 * A frame decoded successfully from the serial (on-board weighing) link, rebroadcast to listeners.
 */
data class EventOnSerialCommunicationSuccessFrame(override val payload: SerialCommunicationFrame.SuccessFrame) :
    Event<SerialCommunicationFrame.SuccessFrame>
