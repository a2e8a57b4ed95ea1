/*
 * Appends doubles and ints to a file in big-endian binary form; the caller must call close to
 * flush and release the file.
 */
package com.brilabex.driving.core.common

import java.io.DataOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

class BinaryFileWriter @Throws(FileNotFoundException::class) constructor(file: File) {

    /**
     * Append mode keeps existing bytes, so each new writer adds after them; each double takes 8
     * bytes and each int 4.
     */
    private val dataOutputStream = DataOutputStream(FileOutputStream(file, true))

    @Throws(IOException::class)
    fun writeDouble(d: Double) {
        dataOutputStream.writeDouble(d)
    }

    @Throws(IOException::class)
    fun writeInt(num: Int){
        dataOutputStream.writeInt(num)
    }

    @Throws(IOException::class)
    fun close() {
        dataOutputStream.close()
    }
}
