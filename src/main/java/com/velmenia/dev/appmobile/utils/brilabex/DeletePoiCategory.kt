/*
 * Deletes the named POI category through the SDK, passing the same "FR" argument that
 * addCategoryToMap uses.
 */
package com.velmenia.dev.appmobile.utils.brilabex

internal suspend fun deletePoiCategory(category: String): Unit = com.velmenia.dev.appmobile.utils.brilabex.brilabexApi {
    com.brilabex.sdk.api.ApiPoi.deletePoiCategory(category, "FR", 0)
}
