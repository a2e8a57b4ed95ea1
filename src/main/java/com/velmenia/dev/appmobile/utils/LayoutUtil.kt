package com.velmenia.dev.appmobile.utils

import android.content.Context
import android.text.Editable
import android.util.TypedValue
import android.view.View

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

    /** Left of the view in its window: its left plus its parents' lefts up to the root view. */
    @JvmStatic
    fun getViewRelativeLeft(view: View): Int =
        if (view.parent === view.rootView || view.parent !is View) view.left else view.left + getViewRelativeLeft(view.parent as View)

    /** Top of the view in its window: its top plus its parents' tops up to the root view. */
    @JvmStatic
    fun getViewRelativeTop(view: View): Int =
        if (view.parent === view.rootView || view.parent !is View) view.top else view.top + getViewRelativeTop(view.parent as View)

    /** Null, empty or only blanks count as empty. */
    fun isEditableEmpty(editable: Editable?): Boolean = editable.isNullOrBlank()
}
