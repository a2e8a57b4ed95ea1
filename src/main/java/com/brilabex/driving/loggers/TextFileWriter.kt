/*
 * Appends lines of text to a file, each prefixed with the current local time down to milliseconds.
 */
package com.brilabex.driving.loggers

import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.text.SimpleDateFormat
import java.util.Date

class TextFileWriter(file: File) {
    private val writer = BufferedWriter(FileWriter(file, /*append*/ true))

    fun writeLine(msg: String) = writer.write("${SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(Date())} $msg \n")

    fun close() = writer.close()
}
