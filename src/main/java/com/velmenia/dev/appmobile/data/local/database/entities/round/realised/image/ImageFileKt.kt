/*
 * Extensions on ImageFile that decode its local file into a Bitmap and decide whether it should be
 * sent.
 */
@file:JvmName("ImageFileKt")

package com.velmenia.dev.appmobile.data.local.database.entities.round.realised.image

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import com.velmenia.dev.appmobile.utils.FileUtil
import com.velmenia.dev.appmobile.utils.extensions.isNotNull
import java.io.File

fun ImageFile.toBitmap(context: Context): Bitmap? {
    return try {
        val uri: Uri = FileUtil.getFileProviderUri(context, File(path))
        MediaStore.Images.Media.getBitmap(context.contentResolver, uri)
    } catch (throwable: Throwable) {
        // Any failure, such as a missing file or a provider error, yields null instead of
        // throwing.
        null
    }
}

/**
 * True only when the file still exists on disk, has changed since the last send and already has a
 * url.
 */
val ImageFile.shouldSend: Boolean get() = File(path).exists() && updatedDate > sentDate && url.isNotNull()
