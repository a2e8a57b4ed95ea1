/*
 * Refreshes the local stream table from the server and serves local stream queries. getFromRemote
 * chooses the V2 or V1 API path based on resources.apiV2Enabled. Each path clears the table and
 * then inserts the mapped streams. Failures come back as a Result instead of being thrown.
 */
package com.velmenia.dev.appmobile.data.repositories.core

import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.data.local.database.entities.core.stream.StreamDAO
import com.velmenia.dev.appmobile.data.remote.api.CoreApi
import com.velmenia.dev.appmobile.data.remote.api.dto.responses.StreamDtoV1
import com.velmenia.dev.appmobile.data.remote.api.dto.responses.toStream as toStreamV1
import com.velmenia.dev.appmobile.data.remote.apiV2.core.CoreApiV2
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.stream.toStream
import com.velmenia.dev.appmobile.utils.Resources
import com.velmenia.dev.appmobile.utils.errors.UnicoError
import retrofit2.awaitResponse
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class StreamRepository @Inject constructor(
    private val coreApi: CoreApi,
    private val coreApiV2: CoreApiV2,
    private val streamDao: StreamDAO,
    private val resources: Resources,
) {
    suspend fun getFromRemote(): Result<Unit> =
        if (resources.apiV2Enabled) getFromRemoteV2() else getFromRemoteV1()

    /**
     * getOrThrow runs before deleteAll, so a failed fetch leaves the stored streams untouched, and
     * runCatching turns the thrown error into Result.failure.
     */
    suspend fun getFromRemoteV2() = runCatching {
        val streams = coreApiV2.getStreams().getOrThrow()
        streamDao.deleteAll()
        streamDao.upsertMany(streams.map { it.toStream() })
    }

    suspend fun getFromRemoteV1() = runCatching {
        val response = coreApi.getStreams().awaitResponse()
        val streams = response.body()
        when {
            // A non-success status or an empty body both fail the call. For example, a 404 becomes
            // Result.failure holding UnicoError(404, cant_get_streams), and local data is not
            // deleted.
            !response.isSuccessful || streams == null -> throw UnicoError(
                response.code(),
                R.string.cant_get_streams
            )

            else -> {
                streamDao.deleteAll()
                streamDao.upsertMany(streams.map(StreamDtoV1::toStreamV1))
            }
        }
    }

    fun getById(id: String) = streamDao.getById(id)

    fun getByIdProducingPlace(idProducingPlace: String) =
        streamDao.getByIdProducingPlace(idProducingPlace)

    fun getAll() = streamDao.getAll()
}
