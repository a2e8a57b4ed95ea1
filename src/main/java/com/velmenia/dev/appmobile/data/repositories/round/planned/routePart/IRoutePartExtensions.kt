/*
 * Derives display and behaviour details for each kind of route part: its map icon bitmap, whether
 * it can be collected, and whether it opens a dialog. For segments it also gives a collect-mode
 * string resource and coordinate lists that include juncture points. The `when` expressions have
 * no `else` branch and are used as values, so the compiler requires them to cover every subtype.
 * Adding a route part type therefore forces each function here to be updated.
 */
package com.velmenia.dev.appmobile.data.repositories.round.planned.routePart

import android.content.Context
import android.graphics.Bitmap

import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.segment.InterventionMode
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.segment.Side
import com.velmenia.dev.appmobile.utils.ImageUtil
import com.velmenia.dev.appmobile.utils.extensions.SvgString
import com.velmenia.dev.appmobile.utils.extensions.toBitmap
import com.velmenia.dev.appmobile.utils.geo.IGeoPoint

fun IRoutePart.getImage(context: Context): Bitmap = when (this) {
    is ProducingPlaceRoutePart -> ImageUtil.vectorDrawableResToBitmap(context, R.drawable.ic_container_red, 0.7)
    is InterventionRoutePart -> ImageUtil.vectorDrawableResToBitmap(context, R.drawable.ic_shutter_focused, 0.7)
    is SegmentRoutePart -> {
        // Cases are tested in order, so `shouldIntervene == false` wins over any mode. For
        // example, a BACKWARD segment that should not be intervened on still gets the hlp icon.
        // Side is only consulted when the mode is neither BACKWARD nor ON_FOOT.
        val icon = when {
            !shouldIntervene -> R.drawable.ic_segment_hlp
            interventionMode == InterventionMode.BACKWARD -> R.drawable.ic_segment_backward
            interventionMode == InterventionMode.ON_FOOT -> R.drawable.ic_segment_on_foot
            else -> when (side) {
                Side.LEFT -> R.drawable.ic_segment_left
                Side.RIGHT -> R.drawable.ic_segment_right
                Side.BOTH -> R.drawable.ic_segment_both
            }
        }
        // All fixed-resource icons for segments, producing places, interventions, outlets and
        // depots use the same 0.7 factor.
        ImageUtil.vectorDrawableResToBitmap(context, icon, 0.7)
    }
    is OutletRoutePart -> ImageUtil.vectorDrawableResToBitmap(context, R.drawable.ic_outlet, 0.7)
    is DepotRoutePart -> ImageUtil.vectorDrawableResToBitmap(context, R.drawable.ic_depot, 0.7)
    is EventRoutePart -> when (logoSvg) {
        // A missing SVG logo falls back to a drawable at factor 1.0. A present logo is rendered
        // from its SVG text with `toBitmap(40)`.
        null -> ImageUtil.vectorDrawableResToBitmap(context, R.drawable.ic_error, 1.0)
        else -> SvgString(logoSvg).toBitmap(40)
    }
    is PoiRoutePart -> when (logoSvg) {
        null -> ImageUtil.vectorDrawableResToBitmap(context, R.drawable.ic_poi, 1.0)
        else -> SvgString(logoSvg).toBitmap(40)
    }
}

/**
 * Only producing places, interventions and events count as collectable.
 */
fun IRoutePart.isCollectable(): Boolean = when (this) {
    is ProducingPlaceRoutePart -> true
    is InterventionRoutePart -> true
    is EventRoutePart -> true
    is SegmentRoutePart -> false
    is OutletRoutePart -> false
    is DepotRoutePart -> false
    is PoiRoutePart -> false
}

/**
 * This differs from `isCollectable`: outlets open a dialog but are not collectable.
 */
fun IRoutePart.hasDialog(): Boolean = when (this) {
    is ProducingPlaceRoutePart -> true
    is InterventionRoutePart -> true
    is OutletRoutePart -> true
    is EventRoutePart -> true
    is DepotRoutePart -> false
    is PoiRoutePart -> false
    is SegmentRoutePart -> false
}

/**
 * Follows the same case order as the segment icon choice in `getImage`, so a segment's label and
 * icon stay consistent.
 */
val ISegmentRoutePart.collectModeRes: Int
    get() = when {
        !this.shouldIntervene -> R.string.deadheading
        interventionMode == InterventionMode.BACKWARD -> R.string.backward
        interventionMode == InterventionMode.ON_FOOT -> R.string.segment_on_foot
        else -> when (this.side) {
            Side.LEFT -> R.string.segment_left
            Side.RIGHT -> R.string.segment_right
            Side.BOTH -> R.string.segment_both
        }
    }

/**
 * A null juncture list yields an empty list. Otherwise the coordinates of every juncture are
 * concatenated in list order.
 */
val ISegmentRoutePart.junctureCoordinates: List<IGeoPoint>
    get() = this.junctures.orEmpty().flatMap { it.coordinates }

/**
 * Juncture points come first. For example, two junctures of 3 points and a segment of 5 points
 * give 11 points, the first 6 from junctures.
 */
val ISegmentRoutePart.fullCoordinates: List<IGeoPoint>
    get() = this.junctureCoordinates + this.coordinates
