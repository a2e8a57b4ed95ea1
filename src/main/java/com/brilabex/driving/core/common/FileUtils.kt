/*
 * Looks up an existing regular file named name.extension in a directory, e.g. ("log", "bin") finds
 * log.bin, and returns null when it is missing or is a directory.
 */
package com.brilabex.driving.core.common

import java.io.File

internal class FileUtils private constructor(){
    companion object {
        fun getFile(dir: File, name: String, extension: String): File? {
            val file = File(dir, "$name.$extension")
            return if (file.exists() && file.isFile) {
                file
            } else null
        }
    }
}
