/*
 * Represents a street segment collected along one side or both, drawn as a line through its
 * coordinates. Its type label and icon are chosen from the side, and it converts itself into the
 * map and navigation variants of a route part.
 */
package com.velmenia.dev.appmobile.models.segment

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color

import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.models.GeoPoint
import com.velmenia.dev.appmobile.models.interfaces.routeParts.ApiRoutePart
import com.velmenia.dev.appmobile.models.interfaces.routeParts.MapsRoutePart
import com.velmenia.dev.appmobile.models.interfaces.routeParts.NaviRoutePart
import com.velmenia.dev.appmobile.utils.ImageUtil

import java.io.Serializable

class ApiSegment(
    override val id: String,
    override val label: String = "",
    private val side: Side,
    val coordinates: Array<GeoPoint>
) : ApiRoutePart, Serializable {

    enum class Side: Serializable {
        LEFT, RIGHT, BOTH
    }

    override val address: String?
        get() = coordinates[0].address

    override val typeLabel: String
        get() = when (side) {
            Side.LEFT -> "Mono-Gauche"
            Side.RIGHT -> "Mono-Droit"
            Side.BOTH -> "Bi-Lateral"
            else -> "Type Inconnu"
        }

    /**
     * A single fixed colour for every side; MapsSegment uses it for the polyline.
     */
    override val typeColor
        get() = Color.parseColor("#F25F5A")

    override fun toMaps(): MapsRoutePart = MapsSegment(this)

    override fun toNavi(): NaviRoutePart {
        return NaviSegment(this)
    }

    override fun getImage(context: Context?): Bitmap {
        return when (side) {
            // Each side maps to its own vector icon, scaled by 0.7.
            Side.LEFT -> ImageUtil.vectorDrawableResToBitmap(context, R.drawable.ic_segment_left, 0.7)
            Side.RIGHT -> ImageUtil.vectorDrawableResToBitmap(context, R.drawable.ic_segment_right, 0.7)
            Side.BOTH -> ImageUtil.vectorDrawableResToBitmap(context, R.drawable.ic_segment_both, 0.7)
            else -> ImageUtil.getEmptyBitmap(40)
        }
    }

    override val collectInstruction: String?
        get() = null
}
