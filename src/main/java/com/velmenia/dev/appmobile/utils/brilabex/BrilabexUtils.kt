/*
 * Defines map category names, a check for the POI-like categories, and an empirical bar-height
 * formula based on screen density and map size.
 */
package com.velmenia.dev.appmobile.utils.brilabex

import android.content.res.Configuration
import android.util.DisplayMetrics
import androidx.compose.ui.unit.IntSize

const val POI_CATEGORY_NAME = "POI"

const val PRODUCING_PLACE_CATEGORY_NAME = "PRODUCING_PLACE"

const val DEPOT_CATEGORY_NAME = "DEPOT"

const val OUTLET_CATEGORY_NAME = "OUTLET"

const val INSTRUCTION_CATEGORY_NAME = "INSTRUCTION"

const val EVENT_CATEGORY_NAME_PREFIX = "EVENT_"

const val MAP_COMMENT_CATEGORY_NAME = "MAP_COMMENT"

/**
 * EVENT_CATEGORY_NAME_PREFIX is only a prefix here; isUnicoCategoryName turns it into a wildcard.
 */
private val poiCategoryNames = listOf(
    POI_CATEGORY_NAME,
    PRODUCING_PLACE_CATEGORY_NAME,
    DEPOT_CATEGORY_NAME,
    OUTLET_CATEGORY_NAME,
    INSTRUCTION_CATEGORY_NAME,
    EVENT_CATEGORY_NAME_PREFIX
)

fun getEventCategoryName(eventDefinitionId: String) = "$EVENT_CATEGORY_NAME_PREFIX$eventDefinitionId"

/**
 * Matches the whole string against POI|PRODUCING_PLACE|DEPOT|OUTLET|INSTRUCTION|EVENT_.*, so
 * EVENT_42 and bare EVENT_ match, but MAP_COMMENT and POI_X do not.
 */
fun String.isUnicoCategoryName() =
    poiCategoryNames
        .map { if (it == EVENT_CATEGORY_NAME_PREFIX) "$it.*" else it }
        .joinToString("|")
        .toRegex()
        .matches(this)

/**
 * Any orientation other than landscape takes ydpi and the portrait ratio. A square map takes the
 * second branch.
 */
fun computeBrilabexBarHeight(currentOrientation: Int, displayMetrics: DisplayMetrics, brilabexMapIntSize: IntSize): Int {
    // dpi along the axis matching the current orientation
    val dpiSize =
        if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) displayMetrics.xdpi else displayMetrics.ydpi
    // empirically determined ratio per orientation
    val resolutionPixelRatio = if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) 282.222 else 283.534
    // Example: portrait, ydpi 400, map 1080x1920 gives 400/(283.534/52) + 1080*0.218 ≈ 73.36 +
    // 235.44 = 308.8, truncated to 308.
    val widthHeight = brilabexMapIntSize.width to brilabexMapIntSize.height
    /*
     * a map wider than high uses divisor 38 and its height,
     * otherwise divisor 52 and its width
     */
    return if (widthHeight.first > widthHeight.second) {
        (dpiSize / (resolutionPixelRatio / 38) + widthHeight.second * 0.157).toInt()
    } else {
        (dpiSize / (resolutionPixelRatio / 52) + widthHeight.first * 0.218).toInt()
    }
}
