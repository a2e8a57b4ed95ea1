package com.velmenia.dev.appmobile.utils.extensions

import android.graphics.Bitmap
import com.caverock.androidsvg.SVG
import com.velmenia.dev.appmobile.utils.ImageUtil

/**
 * Inline wrapper that keeps this text from being mixed up with plain String parameters.
 */
@JvmInline
value class SvgString(val value: String)

/**
 * Renders the SVG at the given height, keeping its aspect ratio. Text that is not a valid SVG gives
 * an empty square bitmap of that size.
 */
fun SvgString.toBitmap(size: Int): Bitmap = try {
    ImageUtil.svgToBitmap(SVG.getFromString(value), size)
} catch (e: Exception) {
    ImageUtil.getEmptyBitmap(size)
}
