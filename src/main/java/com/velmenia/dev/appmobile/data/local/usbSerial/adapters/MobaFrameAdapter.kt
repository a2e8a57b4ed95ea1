/*
 * Turns an ASCII byte stream into MobaFrameDto readings. onNewFrameData gathers text, cuts it at
 * each CRLF and hands every line to processFrame. processFrame collects five lines in order: a
 * date line, a time line and three weight lines. From these it builds one reading, with the
 * timestamp in epoch milliseconds in the system zone, and emits it on decodedFrames. After each
 * batch of five, whether or not it parsed, the next line starts a new batch.
 */
package com.velmenia.dev.appmobile.data.local.usbSerial.adapters

import android.util.Log
import com.velmenia.dev.appmobile.data.local.usbSerial.FrameAdapter
import com.velmenia.dev.appmobile.data.local.usbSerial.frameDto.MobaFrameDto
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class MobaFrameAdapter : FrameAdapter<MobaFrameDto> {
    // A buffer lets tryEmit hand readings to a waiting collector; without one it always fails.
    private val _decodedFrames = MutableSharedFlow<MobaFrameDto>(extraBufferCapacity = 16)
    override val decodedFrames: SharedFlow<MobaFrameDto> = _decodedFrames.asSharedFlow()

    private val _frameErrors = MutableSharedFlow<String>()
    override val frameErrors: SharedFlow<String> = _frameErrors.asSharedFlow()

    /**
     * Holds the lines of the reading being built; positions 0 to 4 are fixed, as date, time, then
     * the three weights.
     */
    private val dtoBuffer: MutableList<String> = mutableListOf()

    /**
     * Text received but not yet ended by CRLF.
     */
    private val buffer = StringBuilder()

    fun processFrame(frame: String) {
        dtoBuffer.add(frame)
        if (dtoBuffer.size < 5) return

        try {
            // If either pattern misses, the text "null" ends up in the parsed string, and parse
            // throws; the catch below then drops the whole batch.
            val date = Regex("(?<=&DATE:)\\d{2}\\.\\d{2}\\.\\d{4}").find(dtoBuffer[0])?.value
            val hour = Regex("(?<=&HEURE:)\\d{2}\\:\\d{2}\\:\\d{2}").find(dtoBuffer[1])?.value
            val localDateTime =
                LocalDateTime.parse(
                    "$date $hour",
                    DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm:ss"),
                )

            val dto =
                MobaFrameDto(
                    fullDate =
                        localDateTime.atZone(ZoneId.systemDefault())
                            .toInstant()
                            .toEpochMilli(),
                    weightG = dtoBuffer[2].toIntWeight(),
                    weightT = dtoBuffer[3].toIntWeight(),
                    weightN = dtoBuffer[4].toIntWeight(),
                )
            // tryEmit succeeds while fewer than 16 readings wait for slow collectors; beyond that
            // the reading is dropped.
            _decodedFrames.tryEmit(dto)
        } catch (e: Exception) {
            Log.e("MobaFrameAdapter", "Unable to parseFrame: ${e.message}")
        }
        dtoBuffer.clear()
    }

    override fun onNewFrameData(data: ByteArray) {
        buffer.append(String(data, Charsets.US_ASCII))

        var endIndex = buffer.indexOf(END_SEQUENCE)
        while (endIndex != -1) {
            // The frame keeps its CRLF. Everything after it in the buffer, including the start of a
            // following frame, is kept for the next frame.
            val messageEnd = endIndex + 2
            // Example: buffer "ab\r\ncd" gives endIndex 2, frame "ab\r\n", and leaves "cd" in the
            // buffer.
            val frame = buffer.substring(0, messageEnd)
            buffer.delete(0, messageEnd)
            processFrame(frame)
            endIndex = buffer.indexOf(END_SEQUENCE)
        }
    }

    /**
     * Takes the first signed integer in the line, so "-12.5" gives -12. A value beyond the Int
     * range throws, and processFrame catches it like any other parse failure.
     */
    private fun String.toIntWeight(): Int {
        return Regex("-?\\d+").find(this)?.value?.toInt()
            ?: throw IllegalArgumentException("No valid integer found in '$this'")
    }

    companion object {
        const val END_SEQUENCE = "\r\n"
    }
}
