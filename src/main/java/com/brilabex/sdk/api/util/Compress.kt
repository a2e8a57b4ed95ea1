/*
 * GZIP helpers: compress encodes a string and gzips it, and decompress gunzips bytes back into a
 * raw byte array that the caller decodes.
 */
package com.brilabex.sdk.api.util

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

@Throws(IOException::class)
internal fun String.compress(): ByteArray {
    // The string length only sets the starting buffer size; the stream grows as needed.
    val out = ByteArrayOutputStream(length)
    val gzip = GZIPOutputStream(out)

    // Kotlin's toByteArray encodes as UTF-8. Closing before reading out writes the GZIP trailer.
    gzip.write(this.toByteArray())
    gzip.close()
    val compressed = out.toByteArray()
    out.close()

    return compressed
}

@Throws(IOException::class)
internal fun ByteArray.decompress(): ByteArray {
    val gzipInput = GZIPInputStream(ByteArrayInputStream(this))

    val buffer = ByteArray(1024)
    val result = ByteArrayOutputStream()

    gzipInput.use {
        while (true) {
            val length = it.read(buffer, 0, buffer.size)
            // read returns -1 at end of stream, and a zero-length read also ends the loop.
            if (length <= 0) {
                break
            }
            result.write(buffer, 0, length)
        }
    }

    val unziped = result.toByteArray()
    result.close()

    return unziped
}
