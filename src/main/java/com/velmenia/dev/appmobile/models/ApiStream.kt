/*
 * Describes a stream with its optional density, document type and code, and turns its color string
 * into an Android color int and its logo into a bitmap.
 */
package com.velmenia.dev.appmobile.models

import android.graphics.Bitmap
import android.graphics.Color
import com.velmenia.dev.appmobile.utils.ImageUtil

data class ApiStream(
    val id: String,
    val label: String,
    private val color: String,
    val logoSvg: String?,
    val volumicMass: Float?,
    val bsdType: BsdType?,
    val code: String?
) {

    // Falls back to black when the stored color string cannot be parsed
    fun getColor(): Int = try {
        // Android's parseColor accepts forms such as "#RRGGBB" and "#AARRGGBB" and throws
        // IllegalArgumentException for anything else.
        Color.parseColor(color)
    } catch (e: IllegalArgumentException) {
        Color.parseColor("#000000")
    }

    enum class BsdType {
        BSDD, DASRI
    }

    fun getImage(height: Int): Bitmap {
        return ImageUtil.svgStringToBitmap(logoSvg, height)
    }

}
