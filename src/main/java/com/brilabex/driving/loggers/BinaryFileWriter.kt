/*
 * Appends big-endian ints and doubles to a file; callers must close it.
 */
package com.brilabex.driving.loggers

import java.io.DataOutputStream
import java.io.File
import java.io.FileOutputStream

class BinaryFileWriter(file: File) {
    /**
     * Opened in append mode, so existing bytes are kept.
     */
    private val dataOutputStream = DataOutputStream(FileOutputStream(file, true))

    fun close() = dataOutputStream.close()

    fun writeDouble(d: Double) = dataOutputStream.writeDouble(d)

    fun writeInt(num: Int) = dataOutputStream.writeInt(num)
}
