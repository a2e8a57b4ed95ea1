/*
 * Reads an RF Conception frame's data field into a ContainerCollection, checks the frame's
 * checksum, and builds the reply for a frame. The reply keeps the frame id and the first data
 * field and ends with a checksum made by the same extension isValidFrame uses.
 */
package com.velmenia.dev.appmobile.data.local.usbSerial.frameDto

import com.velmenia.dev.appmobile.data.local.usbSerial.entities.ContainerCollection
import com.velmenia.dev.appmobile.utils.extensions.checksum

/**
 * Convert the frame to an entity
 */
fun RFConceptionFrameDto.toContainerCollection(): ContainerCollection {
    // Fields are read by fixed position, and parts 1–3, 8–12 and 15 are skipped; data with fewer
    // than 20 fields throws IndexOutOfBoundsException.
    val parts = data.split(delimiters = charArrayOf())

    val idlet = parts[0]
    val serialNumber = parts[4]
    val chipPresence = parts[5] == "1"
    val scanTimestamp = parts[6]
    val emptied = parts[7] == "1"
    // Empty optional fields become null rather than empty strings.
    val latitude = parts[13].ifEmpty { null }
    val longitude = parts[14].ifEmpty { null }
    val fullWeight = parts[16].ifEmpty { null }
    val emptyWeight = parts[17].ifEmpty { null }
    val effectiveWeight = parts[18].ifEmpty { null }
    val collectTimestamp = parts[19].ifEmpty { null }

    return ContainerCollection(
        this,
        idlet,
        serialNumber,
        chipPresence,
        scanTimestamp,
        emptied,
        latitude,
        longitude,
        fullWeight,
        emptyWeight,
        effectiveWeight,
        collectTimestamp
    )
}

/**
 * Validate frame
 */
fun RFConceptionFrameDto.isValidFrame(): Boolean {
    // The checksum covers id, length and data, each followed by the separator, and is compared as
    // a string with checkSum.
    return "$id;$dataLength;$data;".checksum() == checkSum
}

/**
 * Return response message
 */
fun RFConceptionFrameDto.getResponseMessage(): String {
    val isValidFrame = isValidFrame()
    val idlet = data.split(delimiters = charArrayOf())[0]
    val data = "$idlet|${if (isValidFrame) "" else ""}"

    // Length is zero-padded to three digits, so a 7-character data gives "007".
    val frame = "$id;${data.length.toString().padStart(3, '0')};$data;"

    return "" + frame + frame.checksum() + ";\r\n"
}
