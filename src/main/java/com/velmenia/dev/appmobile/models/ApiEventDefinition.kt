/*
 * Describes an event type and the kind of entity it concerns. The picture, signature and comment
 * requirements each default to false.
 */
package com.velmenia.dev.appmobile.models

import android.graphics.Bitmap
import com.velmenia.dev.appmobile.utils.ImageUtil

data class ApiEventDefinition(
    val id: String,
    val label: String,
    val type: Type,
    val logoSvg: String?,
    val isPictureRequired: Boolean = false,
    val isSignatureRequired: Boolean = false,
    val isCommentRequired: Boolean = false
) {
    /**
     * Renders the SVG logo, which may be null, at the requested height through ImageUtil.
     */
    fun getImage(height: Int): Bitmap {
        return ImageUtil.svgStringToBitmap(logoSvg, height)
    }

    enum class Type {
        PRODUCER, CONTAINER, PRODUCING_PLACE, BULKY, PLACE, VEHICLE
    }
}
