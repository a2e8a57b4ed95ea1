package com.velmenia.dev.appmobile.utils.brilabex

import com.brilabex.sdk.api.ApiMaps
import com.velmenia.dev.appmobile.utils.geo.IGeoPoint
import com.velmenia.dev.appmobile.utils.geo.toBrilabexPosition

/**
 * The point is converted to a Brilabex position before the map moves.
 */
suspend fun zoomToBlock(geoPoint: IGeoPoint) {
    ApiMaps.showCoordinatesOnMap(geoPoint.toBrilabexPosition(), 1000, 0)
}
