/*
 * Fetches map corrections through CoreApiV2 when apiV2Enabled is set, otherwise through CoreApi,
 * and returns that call's result unchanged without storing anything locally.
 */
package com.velmenia.dev.appmobile.data.repositories.core

import com.velmenia.dev.appmobile.data.remote.api.CoreApi
import com.velmenia.dev.appmobile.data.remote.apiV2.core.CoreApiV2
import com.velmenia.dev.appmobile.utils.Resources
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MapCorrectionRepository @Inject constructor(
    val coreApi: CoreApi,
    private val coreApiV2: CoreApiV2,
    private val resources: Resources
) {

    suspend fun getFromRemote() =
        if (resources.apiV2Enabled) coreApiV2.getMapCorrections()
        else coreApi.getMapCorrections()
}
