/*
 * Lists the stages a route part goes through in navigation and maps each to a hex colour string
 * and a marker bitmap. Both mappings are exhaustive whens, so a new constant needs a branch in
 * each.
 */
package com.velmenia.dev.appmobile.models.interfaces.routeParts

import android.content.Context
import android.graphics.Bitmap
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.utils.ImageUtil
import java.io.Serializable

enum class RouteState : Serializable {
    UNVISITED,
    TARGET,
    NEXT,
    IN_PROGRESS,
    PAUSE,
    VISITED,
    CANCELED;

    fun getColor(): String {
        return when (this) {
            UNVISITED -> "#FF0000"
            // NEXT, TARGET and PAUSE share a colour even though NEXT uses the unvisited icon.
            NEXT, TARGET, PAUSE -> "#FFDF00"
            IN_PROGRESS -> "#1C05F3"
            // Finished states, done or cancelled, share one colour.
            VISITED, CANCELED -> "#AAAAAA"
        }
    }

    /**
     * Renders a new bitmap at scale 2.0 on each call; nothing is cached, unlike the instruction
     * icon.
     */
    fun getImage(context: Context): Bitmap {
        return when (this) {
            UNVISITED, NEXT -> ImageUtil.vectorDrawableResToBitmap(
                context,
                R.drawable.ic_route_part_unvisited,
                2.0
            )
            TARGET -> ImageUtil.vectorDrawableResToBitmap(
                context,
                R.drawable.ic_route_part_target,
                2.0
            )
            IN_PROGRESS -> ImageUtil.vectorDrawableResToBitmap(
                context,
                R.drawable.ic_route_part_in_progress,
                2.0
            )
            PAUSE -> ImageUtil.vectorDrawableResToBitmap(
                context,
                R.drawable.ic_route_part_pause,
                2.0
            )
            VISITED -> ImageUtil.vectorDrawableResToBitmap(
                context,
                R.drawable.ic_route_part_visited,
                2.0
            )
            CANCELED -> ImageUtil.vectorDrawableResToBitmap(
                context,
                R.drawable.ic_route_part_canceled,
                2.0
            )
        }
    }
}
