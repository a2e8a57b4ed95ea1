/*
 * Fetches the full POI category list from the SDK and keeps only categories whose name passes
 * isUnicoCategoryName.
 */
package com.velmenia.dev.appmobile.utils.brilabex

import com.brilabex.sdk.api.model.PoiCategory

internal suspend fun getPoiCategories(): List<PoiCategory> = com.velmenia.dev.appmobile.utils.brilabex.brilabexApi {
    com.brilabex.sdk.api.ApiPoi.getPoiCategoryList(0)
        .filter { it.name.isUnicoCategoryName() }
}
