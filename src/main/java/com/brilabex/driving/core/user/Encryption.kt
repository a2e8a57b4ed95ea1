/*
 * Opens UTF-8 text readers and writers over files encrypted with Jetpack Security's EncryptedFile,
 * using an AES-256-GCM master key built once per instance. The context is held weakly, so both
 * methods return null once it has been collected. The reader also returns null when opening or
 * decrypting fails.
 */
package com.brilabex.driving.core.user

import android.content.Context
import androidx.security.crypto.EncryptedFile
import androidx.security.crypto.MasterKey
import java.io.File
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.io.Reader
import java.io.Writer
import java.lang.ref.WeakReference

internal class Encryption(context: Context) {

    private val wContext = WeakReference<Context>(context)

    /**
     * Content is encrypted in 4 KB segments with keys derived by HKDF, so a file can only be read
     * back with this same scheme and key.
     */
    private val encryptionScheme = EncryptedFile.FileEncryptionScheme.AES256_GCM_HKDF_4KB

    private val masterKey: MasterKey

    init {
        masterKey = MasterKey.Builder(context)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()
    }

    fun reader(file: File): Reader? {
        val context = wContext.get() ?: return null
        try {
            val encryptedFile = EncryptedFile.Builder(
                context,
                file,
                masterKey,
                encryptionScheme
            ).build()
            val inputStream = encryptedFile.openFileInput()
            return InputStreamReader(inputStream, Charsets.UTF_8)
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    fun writer(file: File): Writer? {
        val context = wContext.get() ?: return null
        // The old file is removed first because EncryptedFile refuses to open output on a file
        // that already exists.
        if (file.exists()) {
            file.delete()
        }
        val encryptedFile = EncryptedFile.Builder(
            context,
            file,
            masterKey,
            encryptionScheme
        ).build()
        val outputStream = encryptedFile.openFileOutput()
        val writer = OutputStreamWriter(outputStream, Charsets.UTF_8)
        return writer
    }
}
