/*
 * Reads the route status JSON from the SDK and parses it with Gson into OfgRouteStatus. The result
 * is nullable because Gson returns null for empty JSON input.
 */
package com.velmenia.dev.appmobile.utils.brilabex

import com.google.gson.Gson
import com.velmenia.dev.appmobile.utils.brilabex.models.ofg.OfgRouteStatus

internal suspend fun getRouteStatus(): OfgRouteStatus? = com.velmenia.dev.appmobile.utils.brilabex.brilabexApi {
    Gson().fromJson(
        com.brilabex.sdk.api.ApiNavigation.getRouteStatus(0),
        OfgRouteStatus::class.java
    )
}
