package com.velmenia.dev.appmobile.data.local.database.entities.core.poi.poiDefinition

import android.graphics.Bitmap
import com.velmenia.dev.appmobile.utils.extensions.SvgString
import com.velmenia.dev.appmobile.utils.extensions.toBitmap

/**
 * Extension function for converting the logo SVG string of a point of interest to a Bitmap.
 *
 * @param height The desired height of the resulting Bitmap.
 * @return The Bitmap representation of the logo SVG.
 */
fun PoiDefinition.getImage(height: Int): Bitmap = SvgString(logoSvg ?: "")
    .toBitmap(height)
