/*
 * Decodes RFC-SENSOR frames that start with "RFC", end with CRLF and are split by semicolons.
 * onNewFrameData waits until a start marker and a later CRLF are both buffered, then passes that
 * frame to processFrame. Each frame that parses is answered through sendFrame with the reply from
 * getResponseMessage before it is published. Frames of type ERROR go to frameErrors; every other
 * type goes to decodedFrames. Frames that fail to parse also produce a message on frameErrors.
 */
package com.velmenia.dev.appmobile.data.local.usbSerial.adapters

import android.util.Log
import com.velmenia.dev.appmobile.data.local.usbSerial.FrameAdapter
import com.velmenia.dev.appmobile.data.local.usbSerial.frameDto.RFConceptionFrameDto
import com.velmenia.dev.appmobile.data.local.usbSerial.frameDto.RFConceptionFrameType
import com.velmenia.dev.appmobile.data.local.usbSerial.frameDto.getResponseMessage
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Frame adapter for RFC-SENSOR protocol
 *
 * @param sendFrame A function implementing the way to send data via the USB serial communication
 */
class RFConceptionFrameAdapter(private val sendFrame: (String) -> Unit) :
    FrameAdapter<RFConceptionFrameDto> {
    // Buffers let tryEmit hand frames and errors to a waiting collector; without them it always fails.
    private val _decodedFrames = MutableSharedFlow<RFConceptionFrameDto>(extraBufferCapacity = 16)
    override val decodedFrames: SharedFlow<RFConceptionFrameDto> = _decodedFrames.asSharedFlow()

    private val _frameErrors = MutableSharedFlow<String>(extraBufferCapacity = 16)
    override val frameErrors: SharedFlow<String> = _frameErrors.asSharedFlow()

    private val buffer = StringBuilder()

    override fun onNewFrameData(data: ByteArray) {
        buffer.append(String(data, Charsets.UTF_8))

        val startIndex = buffer.indexOf(START_SEQUENCE)
        // While no start marker, or no CRLF after it, has arrived, the bytes stay buffered for the
        // next call.
        if (startIndex == -1) return

        // The search starts at the marker, so a CRLF that comes before it is not taken as the end.
        val endIndex = buffer.indexOf(END_SEQUENCE, startIndex)
        if (endIndex == -1) return

        // Example: "xxRFC;A;b;c;d\r\n" gives startIndex 2 and endIndex 13. messageEnd is then 15,
        // and the message is "RFC;A;b;c;d\r\n", with the CRLF included.
        val messageEnd = endIndex + 2
        val message = buffer.substring(startIndex, messageEnd)
        buffer.delete(0, buffer.length)
        processFrame(message)
    }

    private fun processFrame(rawFrame: String) {
        val dto = parseFrame(rawFrame)
        if (dto == null) {
            // Handle parsing error
            _frameErrors.tryEmit("Erreur lors du parsing de la frame")
            return
        }

        // The reply is sent for every frame that parses, ERROR frames included, and always before
        // the frame is emitted.
        sendFrame(dto.getResponseMessage())

        // Handle frame based on type
        when (dto.type) {
            // ERROR frames never reach decodedFrames; only their id is reported, as text.
            RFConceptionFrameType.ERROR -> _frameErrors.tryEmit("La trame ${dto.id} est invalide (checksum)")

            else -> _decodedFrames.tryEmit(dto)
        }
    }

    private fun parseFrame(rawFrame: String): RFConceptionFrameDto? {
        return try {
            // parts[0] is the "RFC" marker, and parts[1] must equal some frameId. In the example
            // above, parts[4] is "d\r\n", trailing CRLF included. Fewer than five parts, or an
            // unknown id, throws; the catch turns this into null.
            val parts = rawFrame.split(FRAME_SEPARATION_CHAR)
            RFConceptionFrameDto(
                rawFrame.toByteArray(Charsets.UTF_8),
                parts[1],
                RFConceptionFrameType.entries.first { it.frameId == parts[1] },
                parts[2],
                parts[3],
                parts[4],
            )
        } catch (e: Exception) {
            Log.e("RFConceptionSensorFrameAdapter", "Unable to parseFrame: ${e.message}")
            return null
        }
    }

    companion object {
        const val START_SEQUENCE = "RFC"
        const val END_SEQUENCE = "\r\n"
        const val FRAME_SEPARATION_CHAR = ';'
        const val BIN_SEPARATION_CHAR = '|'
        const val CORRECT_MESSAGE = "OK"
        const val ERROR_MESSAGE = "NO"
    }
}
