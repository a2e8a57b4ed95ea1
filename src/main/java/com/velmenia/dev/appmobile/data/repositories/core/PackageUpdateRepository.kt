/*
 * Fetches the client version from one of two core APIs and downloads a file to local storage as a
 * progress flow. getClientVersion picks the V2 or V1 call from the apiV2Enabled flag on Resources,
 * and the V1 path converts the changelog body into the same VersionDto. Version lookups report
 * failure through Result, while downloadFile throws instead.
 */
package com.velmenia.dev.appmobile.data.repositories.core

import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.data.remote.api.CoreApi
import com.velmenia.dev.appmobile.data.remote.api.dto.responses.toVersionDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.CoreApiV2
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.version.VersionDto
import com.velmenia.dev.appmobile.utils.FileUtil
import com.velmenia.dev.appmobile.utils.Resources
import com.velmenia.dev.appmobile.utils.errors.UnicoError
import kotlinx.coroutines.flow.Flow
import retrofit2.awaitResponse
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PackageUpdateRepository @Inject constructor(
    private val coreApiV2: CoreApiV2,
    private val coreApi: CoreApi,
    private val resources: Resources
) {
    suspend fun getClientVersion(): Result<VersionDto> {
        return if (resources.apiV2Enabled) getClientVersionV2()
        else getClientVersionV1()
    }

    private suspend fun getClientVersionV2(): Result<VersionDto> {
        return coreApiV2.getVersion()
    }

    // Get client version v1
    suspend fun getClientVersionV1(): Result<VersionDto> =
        runCatching {
            val response = coreApi.getChangeLog().awaitResponse()
            // A failed status and a null body both end in UnicoError carrying the HTTP code, which
            // runCatching turns into a failed Result.
            response.body().takeIf { response.isSuccessful && it != null }?.toVersionDto()
                ?: throw UnicoError(response.code())
        }

    // Download file from web
    suspend fun downloadFile(
        url: String,
        localPath: String
    ): Flow<Int> {
        val response = coreApi.getFile(url).awaitResponse()
        val responseBody = response.body()
        // Errors are thrown here, not wrapped, so callers must catch them before collecting the
        // flow.
        if (!response.isSuccessful || responseBody == null) {
            throw UnicoError(response.code(), R.string.error_loading_package)
        }
        // The body's stream and declared length go to FileUtil, whose Int flow is returned
        // unchanged.
        return FileUtil.writeInputStreamToDisk(
            responseBody.byteStream(),
            localPath,
            responseBody.contentLength()
        )
    }
}
