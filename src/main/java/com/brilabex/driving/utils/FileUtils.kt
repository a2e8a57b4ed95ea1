/*
 * Returns dir/name.extension only if it exists as a regular file; a directory or a missing path
 * gives null.
 */
package com.brilabex.driving.utils

import java.io.File

class FileUtils private constructor() {

    companion object {

        fun getFile(dir: File, name: String, extension: String) : File? {
            val newFile = File(dir,"$name.$extension")
            return if (newFile.exists() && newFile.isFile) {
                newFile
            }   else {
                null
            }
        }
    }
}
