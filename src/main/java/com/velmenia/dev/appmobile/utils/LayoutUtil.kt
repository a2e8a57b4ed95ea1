package com.velmenia.dev.appmobile.utils

import android.content.Context
import android.util.TypedValue

/**
 * Pixel results are truncated, not rounded: 10 dp at density 2.625 gives 26.25, which is returned
 * as 26.
 */
object LayoutUtil {

    /**
     * This method converts density independent pixels to device specific pixels.
     *
     * @param dip      A value in dp (density independent pixels) unit. Which we need to convert into pixels
     * @param context Context to get resources and device specific display metrics
     * @return          An int value to represent px equivalent to dp depending on device density
     */
    fun convertDipToPixel(dip: Int, context: Context): Int = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dip.toFloat(),
        context.resources.displayMetrics
    ).toInt()
}
