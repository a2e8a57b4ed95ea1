/*
 * Unloads the geo file with this id; BrilabexNavigationService queues this call at LOW priority.
 */
package com.velmenia.dev.appmobile.utils.brilabex

import com.brilabex.sdk.api.ApiMaps

suspend fun unloadGeoFileBlock(id: String) {
    ApiMaps.unloadGeoFile(id, 0)
}
