/*
 * Deletes one Poi through the SDK's deletePoi and returns the String the SDK gives back.
 */
package com.velmenia.dev.appmobile.utils.brilabex

import com.brilabex.sdk.api.model.Poi

internal suspend fun removePoi(brilabexPoi: Poi): String = com.velmenia.dev.appmobile.utils.brilabex.brilabexApi {
    com.brilabex.sdk.api.ApiPoi.deletePoi(
        brilabexPoi,
        0
    )
}
