package com.velmenia.dev.appmobile.utils.brilabex.models.ofg

data class OfgRouteStartParams(
    /**
     * Index of the guide point the navigation starts from
     */
    val startFromIndex: Int,
    /**
     * Show only the route or start navigation based on the value
     */
    val showOnly: Boolean
)
