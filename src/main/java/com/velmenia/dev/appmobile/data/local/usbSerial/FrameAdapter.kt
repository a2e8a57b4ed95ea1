package com.velmenia.dev.appmobile.data.local.usbSerial

import kotlinx.coroutines.flow.SharedFlow

/**
 * Interface to adapt a set of bytes into a frame
 * @param T a frame type dto implementing [SerialCommunicationFrame]
 */
interface FrameAdapter<out T : SerialCommunicationFrame> {
    /**
     * [SharedFlow] of decoded frames
     */
    val decodedFrames: SharedFlow<T>

    /**
     * [SharedFlow] to handle parsing maybe communication errors
     */
    val frameErrors: SharedFlow<String>

    /**
     * Trigger when new data are added to the communication
     */
    fun onNewFrameData(data: ByteArray)
}
