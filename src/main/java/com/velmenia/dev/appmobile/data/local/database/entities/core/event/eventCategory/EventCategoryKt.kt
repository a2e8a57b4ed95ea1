/*
 * Renders a category's SVG logo as a bitmap of the given height, and passes an empty string when
 * the category has no logo.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.core.event.eventCategory

import android.graphics.Bitmap

import com.velmenia.dev.appmobile.utils.extensions.SvgString
import com.velmenia.dev.appmobile.utils.extensions.toBitmap

fun EventCategory.getImage(height: Int): Bitmap =
    SvgString(this.logoSvg ?: "").toBitmap(height)
