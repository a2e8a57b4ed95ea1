/*
 * Returns the raw String from the SDK's getRoute call without interpreting it.
 */
package com.velmenia.dev.appmobile.utils.brilabex

internal suspend fun isComputedRouteLoaded(): String = com.velmenia.dev.appmobile.utils.brilabex.brilabexApi {
    com.brilabex.sdk.api.ApiNavigation.getRoute(0, 1, 0)
}
