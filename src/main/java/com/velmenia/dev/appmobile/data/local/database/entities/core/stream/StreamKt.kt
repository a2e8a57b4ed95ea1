@file:JvmName("StreamKt")

package com.velmenia.dev.appmobile.data.local.database.entities.core.stream

import android.graphics.Bitmap
import android.graphics.Color
import com.velmenia.dev.appmobile.utils.extensions.SvgString
import com.velmenia.dev.appmobile.utils.extensions.toBitmap

/**
 * Computes the stream logo in a bitmap of expected height.
 *
 * @receiver stream representation, non-null
 * @param height target height of the bitmap
 * @return associated [Stream] svg, converted into a bitmap
 */
fun Stream.getImage(height: Int): Bitmap =
    SvgString(logoSvg ?: "").toBitmap(height)

/**
 * Retrieves the associated stream colorInt, or use default if failed.
 *
 * @receiver stream representation, non-null
 * @return parsed color if possible, [Color.BLACK] if not
 */
fun Stream.getColorInt(): Int =
    runCatching { Color.parseColor(color) }
        .getOrDefault(Color.parseColor("#000000"))
