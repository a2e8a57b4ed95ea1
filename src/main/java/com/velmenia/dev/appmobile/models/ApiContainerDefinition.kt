/*
 * Describes a collection container type: its optional tare, collect time and capacity, and the
 * unit it is measured in.
 */
package com.velmenia.dev.appmobile.models

import android.graphics.Bitmap
import com.velmenia.dev.appmobile.utils.ImageUtil

data class ApiContainerDefinition(
    val id: String,
    val label: String,
    private val logoSvg: String?,
    val tare: Float?,
    val collectTime: Float?,
    val capacityLiter: Double?,
    val measureUnit: CollectMeasureUnit
) {
    /**
     * Renders the private SVG logo, which may be null, at the requested height through ImageUtil.
     */
    fun getImage(height: Int): Bitmap {
        return ImageUtil.svgStringToBitmap(logoSvg, height)
    }

    enum class CollectMeasureUnit {
        l,
        kg
    }
}
