package com.velmenia.dev.appmobile.data.local.usbSerial.frameDto

import com.velmenia.dev.appmobile.data.local.usbSerial.SerialCommunicationFrame

/**
 * Representation of the data on the given frame
 *
 * @constructor Creates an instance of the frame as a byte array (from serial data), a string concatenation of id, data length, data and checksum, and the calculated checksum as string
 * @property bytes
 * @property id
 * @property type
 * @property dataLength
 * @property data
 * @property checkSum
 */
data class RFConceptionFrameDto(
    val bytes: ByteArray,
    val id: String,
    val type: RFConceptionFrameType,
    val dataLength: String,
    val data: String,
    val checkSum: String,
) : SerialCommunicationFrame
