/*
 * Renders an EventDefinition's SVG logo as a Bitmap of the given height, substituting an empty SVG
 * string when no logo is stored.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.core.event.eventDefinition

import android.graphics.Bitmap

import com.velmenia.dev.appmobile.utils.extensions.SvgString
import com.velmenia.dev.appmobile.utils.extensions.toBitmap

fun EventDefinition.getImage(height: Int): Bitmap{
    return SvgString(this.logoSvg ?: "").toBitmap(height)
}
