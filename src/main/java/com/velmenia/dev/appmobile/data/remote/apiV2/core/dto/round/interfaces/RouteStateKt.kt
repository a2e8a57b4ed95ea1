/*
 * Maps a route state to its marker icon as a bitmap and to the opacity used when drawing it.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.interfaces

import android.content.Context
import android.graphics.Bitmap

import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.utils.ImageUtil

/**
 * The when covers every enum value, so adding a state requires adding its drawable here.
 */
fun RouteState.getImage(context: Context?): Bitmap {
    val routePartCircleRes = when (this){

        RouteState.UNVISITED -> R.drawable.ic_route_part_unvisited
        RouteState.TARGET -> R.drawable.ic_route_part_target
        RouteState.IN_PROGRESS -> R.drawable.ic_route_part_in_progress
        RouteState.PAUSE -> R.drawable.ic_route_part_pause
        RouteState.VISITED -> R.drawable.ic_route_part_visited
        RouteState.CANCELED -> R.drawable.ic_route_part_canceled
    }
    return ImageUtil.vectorDrawableResToBitmap(context, routePartCircleRes, 2.0)
}
fun RouteState.getAlpha(isFocused: Boolean): Float{
    // Finished states fade to half opacity unless focused: VISITED unfocused gives 0.5, while
    // VISITED focused or PAUSE gives 1.0.
    return if ((this == RouteState.VISITED || this == RouteState.CANCELED) && !isFocused){
        0.5f
    }else{
        1.0f
    }
}
