/*
 * Callbacks for navigation events: POI warning for a route part, route finish, and going off
 * route.
 */
package com.velmenia.dev.appmobile.models.listener

import com.velmenia.dev.appmobile.activities.NavigationActivity

interface BrilabexNaviListener {
    fun onPoiWarning(routePartId: String, activity: NavigationActivity?)
    fun onRouteFinish(activity: NavigationActivity?)
    fun onOffRoute()
}
