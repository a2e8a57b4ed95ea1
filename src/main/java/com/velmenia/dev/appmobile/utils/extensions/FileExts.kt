/*
 * Converts files for local storage, upload and viewing. It builds an image entity from the
 * absolute path, makes a multipart-ready request body and opens a PDF through a content URI in an
 * external app.
 */
package com.velmenia.dev.appmobile.utils.extensions

import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.image.ImageFile
import java.io.File
import java.net.URLConnection
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

fun File.toImageEntity() = ImageFile(path = this.absolutePath)

/**
 * Reads the whole file into memory; the media type is guessed from the name's extension and is
 * null when unknown.
 */
fun File.toRequestBody(): RequestBody =
    readBytes().toRequestBody(URLConnection.guessContentTypeFromName(this.name)?.toMediaTypeOrNull())

fun File.openAsPdf(context: Context): Result<Unit> {
    // Exceptions from building the URI or starting the activity are returned as a failed Result.
    return runCatching {
        // The authority must match a FileProvider declared for this package, and the file must lie
        // within its configured paths.
        val uri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", this)
        val intent = Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(uri, "application/pdf")
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION) // Grant permission to read the file
        }
        context.startActivity(Intent.createChooser(intent, "Open PDF"))
    }
}
