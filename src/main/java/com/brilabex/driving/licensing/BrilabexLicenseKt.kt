/*
 * Reads an asset file as UTF-8 text for license loading. Any I/O failure becomes
 * InvalidLicenseException.
 */
@file:JvmName("BrilabexLicenseKt")

package com.brilabex.driving.licensing

import android.content.Context
import java.io.IOException
import java.io.InputStreamReader

@Throws(InvalidLicenseException::class)
internal fun Context.readAssetsFile(fileName: String): String {
    try {
        val inputStream = this.assets.open(fileName)

        var text = ""
        InputStreamReader(inputStream, Charsets.UTF_8).use { reader ->
            text = reader.readText()
        }
        return text
    } catch (e: IOException) {
        throw InvalidLicenseException("License file '$fileName' was not found in assets.")
    }
}
