package com.velmenia.dev.appmobile.utils.brilabex.models.ofg

import com.velmenia.dev.appmobile.utils.brilabex.models.BrilabexGeoPoint

data class OfgRouteStatus(
    /**
     * The index of the navigation target as a guide point in source route.
     */
    val currentIndex: Int,
    /**
     * Current projection of the position on the route
     */
    val projectionToRoute: BrilabexGeoPoint?
)
