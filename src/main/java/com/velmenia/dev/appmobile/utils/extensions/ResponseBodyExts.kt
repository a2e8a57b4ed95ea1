/*
 * Streams an OkHttp response body into a .pdf file in the public Downloads directory and returns
 * that file, or any exception caught by runCatching, as a Result.
 */
package com.velmenia.dev.appmobile.utils.extensions

import android.os.Environment
import java.io.File
import java.io.FileOutputStream
import okhttp3.ResponseBody

fun ResponseBody.saveAsPdf(fileName: String): Result<File> {
    return runCatching {
        val file = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
            "$fileName.pdf"
        )

        byteStream().use { input ->
            FileOutputStream(file).use { output ->
                val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
                var read: Int
                // Copies chunk by chunk until read signals end of stream with -1.
                while (input.read(buffer).also { read = it } != -1) {
                    output.write(buffer, 0, read)
                }
                output.flush()
            }
        }

        file
    }
}
