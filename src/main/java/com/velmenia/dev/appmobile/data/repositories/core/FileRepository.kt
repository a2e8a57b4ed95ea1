/*
 * Downloads remote files as bytes and uploads local files in two steps: fetch a server file name
 * with a pre-authenticated URL, then send the file there; apiV2Enabled only picks which API
 * supplies the URL.
 */
package com.velmenia.dev.appmobile.data.repositories.core

import com.velmenia.dev.appmobile.data.remote.api.CoreApi
import com.velmenia.dev.appmobile.data.remote.apiV2.core.CoreApiV2
import com.velmenia.dev.appmobile.utils.Resources
import com.velmenia.dev.appmobile.utils.extensions.toRequestBody
import retrofit2.awaitResponse
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FileRepository @Inject constructor (
    private val resources: Resources,
    private val coreApi: CoreApi,
    private val coreApiV2: CoreApiV2
) {

    suspend fun getRemoteFile(url: String): ByteArray {

        val response = coreApi.getFile(url).awaitResponse()
        val bytes = response.body()?.bytes()
        // A non-2xx status or a missing body throws IllegalStateException.
        if (!response.isSuccessful || bytes == null) error("Fichier non trouvé.")
        return bytes
    }

    suspend fun upload(file: File): Result<String> =
        (if (resources.apiV2Enabled)
            coreApiV2.getUploadUrls(file.name)
        else coreApi.getPreAuthenticatedUrls(file.name)).mapCatching { (
            fileName,
            preAuthUrl
        ) ->
            coreApi.uploadFile(preAuthUrl, file.toRequestBody()).getOrThrow()
            // Upload errors thrown by getOrThrow become a failed Result; on success the
            // server-given name is returned.
            fileName
        }
}
