/*
 * Passes one Poi to the SDK's addPoi inside brilabexApi and returns the String the SDK gives back.
 */
package com.velmenia.dev.appmobile.utils.brilabex

import com.brilabex.sdk.api.model.Poi

internal suspend fun addPoi(brilabexPoi: Poi): String = com.velmenia.dev.appmobile.utils.brilabex.brilabexApi {
    com.brilabex.sdk.api.ApiPoi.addPoi(
        brilabexPoi,
        0
    )
}
