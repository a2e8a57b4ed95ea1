package com.velmenia.dev.appmobile.data.local.usbSerial.frameDto

import com.velmenia.dev.appmobile.data.local.usbSerial.SerialCommunicationFrame

/**
 * Representation of the data on the given MOBA frame
 *
 * @constructor Creates an instance for the MOBA frame data
 * @property fullDate
 * @property weightG
 * @property weightT
 * @property weightN
 */
data class MobaFrameDto(
    val fullDate: Long,
    val weightG: Int,
    val weightT: Int,
    val weightN: Int,
) : SerialCommunicationFrame
