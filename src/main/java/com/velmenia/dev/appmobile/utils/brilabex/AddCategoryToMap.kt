/*
 * Registers the receiver Poi's category on the map: adds it with the given icon, sets a warning
 * for it, then makes its user POIs visible, all inside one brilabexApi block.
 */
package com.velmenia.dev.appmobile.utils.brilabex

import com.brilabex.sdk.api.model.Poi
import com.brilabex.sdk.api.model.PoiCategory

internal suspend fun Poi.addCategoryToMap(iconPath: String): Unit = com.velmenia.dev.appmobile.utils.brilabex.brilabexApi {
    com.brilabex.sdk.api.ApiPoi.addPoiCategory(category, iconPath, "FR", 0)
    com.brilabex.sdk.api.ApiPoi.setPoiWarning(
        PoiCategory(50, false, category, "beep.ogg"),
        0
    )
    com.brilabex.sdk.api.ApiPoi.makeUserPoiVisible(255, category, true, 0)
}
