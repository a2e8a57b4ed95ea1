/*
 * Serializes the geo JSON model to a string with Gson and loads it into the map under the given
 * id.
 */
package com.velmenia.dev.appmobile.utils.brilabex

import com.google.gson.Gson
import com.velmenia.dev.appmobile.utils.brilabex.models.BrilabexGeoJson

internal suspend fun loadGeoFile(id: String, geoJson: BrilabexGeoJson): Unit = com.velmenia.dev.appmobile.utils.brilabex.brilabexApi {
    com.brilabex.sdk.api.ApiMaps.loadGeoFile(
        id, Gson().toJson(geoJson), 0
    )
}
