/*
 * Unloads the loaded geo files through the SDK's unloadGeoFiles call.
 */
package com.velmenia.dev.appmobile.utils.brilabex

internal suspend fun clearGeoFiles(): Unit = com.velmenia.dev.appmobile.utils.brilabex.brilabexApi {
    com.brilabex.sdk.api.ApiMaps.unloadGeoFiles(0)
}
