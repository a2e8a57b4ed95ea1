/*
 * TextFileWriter appends timestamped lines to a file. Output is buffered, so close must be called
 * to flush it.
 */
package com.brilabex.driving.core.common

import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.text.SimpleDateFormat
import java.util.Date

internal class TextFileWriter(file: File) {

    private val writer = BufferedWriter(FileWriter(file, true))

    fun close() {
        writer.close()
    }

    fun writeLine(msg: String) {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS")
        // Each line is the local-time timestamp, a space, the message, a trailing space, then a
        // newline.
        writer.write("${dateFormat.format(Date())} $msg \n")
    }
}
