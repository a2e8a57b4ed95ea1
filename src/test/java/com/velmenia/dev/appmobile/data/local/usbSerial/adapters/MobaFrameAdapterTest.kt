/*
 * Feeds ASCII text into MobaFrameAdapter through onNewFrameData and collects what decodedFrames
 * emits into a list. The collector runs on Dispatchers.Unconfined, so frames are appended before
 * each send returns and the assertions can follow right away. The reading helper builds the five
 * lines of one reading: the given date line, a fixed time line and three wheel lines ending in
 * CRLF. The tests cover chunks that split lines, whole readings in one chunk, signed weights, and
 * groups that are dropped for a bad date or a wheel value that is not a number.
 */
package com.velmenia.dev.appmobile.data.local.usbSerial.adapters

import com.velmenia.dev.appmobile.data.local.usbSerial.frameDto.MobaFrameDto
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The MOBA scale's line decoding: five CRLF lines per reading (date, time, G, T, N), however the USB chunks cut them. */
@RunWith(RobolectricTestRunner::class) // the adapter logs its parse failures through android.util.Log
class MobaFrameAdapterTest {
    private val adapter = MobaFrameAdapter()
    /**
     * The list is synchronized because the collector appends to it from the adapter's emission
     * path while the test reads it.
     */
    private val readings = Collections.synchronizedList(mutableListOf<MobaFrameDto>())
    private val listening = CoroutineScope(Dispatchers.Unconfined).launch { adapter.decodedFrames.collect { readings += it } }

    private fun send(vararg chunks: String) = chunks.forEach { adapter.onNewFrameData(it.toByteArray(Charsets.US_ASCII)) }
    /**
     * The date argument keeps its own terminator so a test can pass a malformed date line, while
     * CRLF is added to each wheel line.
     */
    private fun reading(date: String, vararg wheels: String) = arrayOf(date, "&HEURE:08:30:00\r\n", *wheels.map { "$it\r\n" }.toTypedArray())

    @Test
    fun aLineCutAcrossChunksIsDecodedOnceItsCrlfArrives() {
        // The date line arrives across two chunks, and its CR and LF come in separate chunks after
        // that.
        send("&DATE:15.1", "2.20")
        send("26\r", "\n", "&HEURE:08:3", "0:00\r\n", "G: 120 kg\r\n", "T: 80 kg\r\n", "N: 4")
        // The N line has no CRLF yet, so no reading exists; a reading appears only once all five
        // lines are complete.
        assertEquals(emptyList<MobaFrameDto>(), readings) // the N line has no CRLF yet
        send("1 kg\r\n")
        val at = LocalDateTime.of(2026, 12, 15, 8, 30).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        // The expected timestamp comes from the date and time lines in the system zone, and N
        // joins its two chunks as 41.
        assertEquals(listOf(MobaFrameDto(at, 120, 80, 41)), readings)
        // Each test cancels its collector so it does not outlive the test.
        listening.cancel()
    }

    @Test
    fun aChunkHoldingAWholeReadingDecodesEveryLineOfIt() {
        // All five lines arrive in one chunk and still yield exactly one reading.
        send(reading("&DATE:15.12.2026\r\n", "G: 120 kg", "T: 80 kg", "N: 40 kg").joinToString(""))
        assertEquals(listOf(40), readings.map { it.weightN })
        listening.cancel()
    }

    @Test
    fun theWheelLinesGiveGTAndNInOrderWithTheirSign() {
        // Each line is its own chunk; T keeps its minus sign.
        send(*reading("&DATE:15.12.2026\r\n", "G: 95 kg", "T: -12 kg", "N: 107 kg"))
        assertEquals(listOf(Triple(95, -12, 107)), readings.map { Triple(it.weightG, it.weightT, it.weightN) })
        listening.cancel()
    }

    @Test
    fun aGroupWithABadDateIsDroppedWholeAndTheNextFiveLinesStartAfresh() {
        send(*reading("&DATE:--.12.2026\r\n", "G: 1 kg", "T: 2 kg", "N: 3 kg"))
        send(*reading("&DATE:16.12.2026\r\n", "G: 120 kg", "T: 80 kg", "N: 40 kg"))
        // Only the second group's reading comes out, so after the bad date the next five lines
        // were read as a new group.
        assertEquals(listOf(40), readings.map { it.weightN })
        listening.cancel()
    }

    @Test
    fun aWheelLineWithoutANumberDropsTheReadingInsteadOfWeighingZero() {
        send(*reading("&DATE:15.12.2026\r\n", "G: 120 kg", "T: 80 kg", "N: ERR kg"))
        send(*reading("&DATE:15.12.2026\r\n", "G: 120 kg", "T: 80 kg", "N: 33 kg"))
        // The group with ERR yields nothing, not a zero weight, and the next group decodes
        // normally.
        assertEquals(listOf(33), readings.map { it.weightN })
        listening.cancel()
    }
}
